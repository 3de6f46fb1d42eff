/*
 * Lays out a one-page body-composition report for one customer checkup, then lets the user share
 * it as an SMS summary or as a PDF file saved to external storage. onCreate reads identifiers and
 * coach details from PreferenceHelper and starts a chain of AsyncTasks that query NutritionDAO.
 * The chain loads personal data, then health parameters, then the checkup list, then photos, then
 * derived weights, then chosen products, and each task starts the next from its onPostExecute.
 * Each step fills TextViews and copies values into shared String fields, which the SMS text and
 * the colour-coding methods read later. A long press on the report opens the share dialog, and the
 * PDF option draws the laid-out report onto a PdfDocument page.
 */
package model;

import Database_classes.Check_up;
import Database_classes.Checkup_product;
import Database_classes.Customer_Image;
import Database_classes.customer_personal_data;
import Database_classes.derived_information;
import Database_classes.health_parameter;

import HealthCheck.CommomFunctions;
import HealthCheck.PreferenceHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatetro.HealthCheck.Customer_FollowUpDateWise_List;
import com.quatetro.HealthCheck.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Pdf_Activity extends Activity implements View.OnClickListener{

	private static final String TAG = "TAg";
	/**
	 * Report TextViews bound in onCreate. The loading tasks fill them, and BMI, VF, Body_Fat and
	 * Body_Mass recolour bmi, vf, bodyfat and MM according to the measured value.
	 */
	TextView name,dob,Age,proffession,mobile,address,city,date,vf,bmr,bmi,bodyage,bodyfat,height,weight,ideal_weight,extra_weight,product,path,TTF,MM;
	TextView tv_date,tv_mail,tv_mobile,tv_name;
	Date parsedDate;
	/**
	 * State shared by the tasks. off_custid and checkup_id select the database rows. The final_*
	 * values are copied from query rows and joined into the SMS text. VF, Fat, Mass_men, BMI, age
	 * and gender keep the raw strings that the colour methods parse, so they must hold numeric or
	 * expected text by the time those methods run. pdfName and pdfPath are set by
	 * PdfGenerationTask.
	 */
	String off_custid,gender,Gender,age,url_offline,image_type,image_status,pdfName,pdfPath,bmi_val,
	logo,Nutritionname,NutritionPhone,PKG,
	Mass_men,Fat,VF,BMI,final_bmi,final_bmr,final_vf,final_Bfat,final_TTf,final_mm,
	final_name,final_proffession,final_address,final_city,final_mobilr,final_mail,final_date,final_age,final_height,final_ideal_wt,final_weight,Pdf_cust_name,final_name1,final_BAge;
	/**
	 * Set by GetLoaclCheckup from the first and last rows of the checkup list. CheckupSize decides
	 * whether last-checkup photos are loaded as well as first-checkup photos.
	 */
	int CheckupSize,checkup_lastid,checkup_firstid;
	/**
	 * Photo containers. GetLoaclImageData_Befor appends one inflated photo_pdf_final view per
	 * image of the first checkup to Before_array. GetLoaclImageData appends the last checkup's
	 * images to After_array.
	 */
	LinearLayout Before_array ,After_array;
	/**
	 * Replaced with a new NutritionDAO in every task's doInBackground before its query.
	 */
	NutritionDAO Nutri;
	/**
	 * Each list holds the latest result of its query and is also returned to the task's
	 * onPostExecute.
	 */
	ArrayList<customer_personal_data>personal_data;
	ArrayList<Customer_Image>personal_data_image;
	ArrayList<health_parameter>health_data; 
	ArrayList<Check_up>checkup_data; 
	ArrayList<derived_information>derived_data;
	ArrayList<Checkup_product>checkup_prod_data;
	RelativeLayout relativeLayout,gesture;
	/**
	 * The activity itself, handed to Picasso when the photo tasks load images.
	 */
	Context mcontext = this;
	Button generatePdf;
	/**
	 * fat receives the label chosen by Body_Fat, which is low, Normal, High or Very High.
	 * Pdf_generate_date is today's date as shown on the report.
	 */
	String fat,Custid_image,nutri_info,Pdf_generate_date;
	ImageView logo_nutri;
	TextView nutritionmobile;
	TextView nutrition_info,nutritionName,pdf_date,srlno;
	/**
	 * checkup_id keys the health, derived and product queries. off_custid keys the personal data
	 * and checkup list queries.
	 */
	String checkup_id;
	File outputFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sample_pdf_design);
		// The returned flag is not used here. On API 23+ without the grant, this call only starts
		// the system request, and the answer arrives later in onRequestPermissionsResult.
		isStoragePermissionGranted();
		// Every identifier and coach detail comes from stored preferences under these keys.
		// checkup_id and off_custid decide what each database query in the task chain returns.
		checkup_id = PreferenceHelper.getValue1(Pdf_Activity.this, "checkupid");
		off_custid = PreferenceHelper.getValue1(Pdf_Activity.this, "off_custid");
		nutri_info= PreferenceHelper.getValue1(Pdf_Activity.this, "nutri_info");
		logo= PreferenceHelper.getValue1(Pdf_Activity.this, "logo");
		Nutritionname= PreferenceHelper.getValue1(Pdf_Activity.this, "NUtritionName");
		NutritionPhone= PreferenceHelper.getValue1(Pdf_Activity.this, "contact");
		Custid_image= PreferenceHelper.getValue1(Pdf_Activity.this, "CustomerId_of_customerlist");
		PKG= PreferenceHelper.getValue1(Pdf_Activity.this, "Package");
		nutritionName =(TextView)findViewById(R.id.nutrition_name);
		nutritionmobile =(TextView)findViewById(R.id.nutrition_mobile);
		pdf_date = (TextView) findViewById(R.id.textView_generate_date);
		product=(TextView) findViewById(R.id.selected_product);
		Before_array = (LinearLayout)findViewById(R.id.Array_before_photo);
		After_array = (LinearLayout)findViewById(R.id.Array_after_photo);
		relativeLayout = (RelativeLayout) findViewById(R.id.sample_pdf_design);
		srlno =(TextView) findViewById(R.id.textViewsrl_no);
		name =(TextView) findViewById(R.id.name1);
		dob =(TextView) findViewById(R.id.dob1);
		Age =(TextView) findViewById(R.id.age1);
		proffession =(TextView) findViewById(R.id.textView_proffesion1);
		mobile =(TextView) findViewById(R.id.textView_mobile1);
		address =(TextView) findViewById(R.id.textView_address1);
		city =(TextView) findViewById(R.id.textView_city1);
		date =(TextView) findViewById(R.id.textView_date1);
		vf =(TextView) findViewById(R.id.textView_VF1);
		bmr =(TextView) findViewById(R.id.textView_BMR1);
		bmi =(TextView) findViewById(R.id.textView_BMI1);
		bodyage =(TextView) findViewById(R.id.textView_Body_Age1);
		bodyfat =(TextView) findViewById(R.id.textView_Body_fat1);
		height =(TextView) findViewById(R.id.textView_height1);
		weight =(TextView) findViewById(R.id.textView_weight1);
		TTF =(TextView) findViewById(R.id.textView_Body_TTF1);
		MM =(TextView) findViewById(R.id.textView_Body_MM1);
		nutrition_info =(TextView) findViewById(R.id.nutrition_info);
		ideal_weight =(TextView) findViewById(R.id.textView_idealweight1);
		extra_weight =(TextView) findViewById(R.id.textView_extraweight1);
		logo_nutri =(ImageView)findViewById(R.id.logo_nutri1);
		// Tapping this overlay hides it with GONE, and nothing in the code shows it again.
		gesture = (RelativeLayout) findViewById(R.id.gesture);
		gesture.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				gesture.setVisibility(View.GONE);
			}
		});

		// dd-MM-yyyy gives a two-digit day, a two-digit month and a four-digit year, the same
		// display format used for DOB and checkup dates below.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		Pdf_generate_date = sdf.format(new Date());
		pdf_date.setText(Pdf_generate_date);
		nutritionName.setText(Nutritionname);
		nutritionmobile.setText(NutritionPhone);
		// logo is treated as a local file path. A null or empty value skips the logo entirely. A
		// non-empty path that does not exist shows a toast and leaves the ImageView as it is.
		if (logo!=null&&logo.length()>0) {
			File f=new File(logo);
			if (f.exists()) {
				Picasso.with(Pdf_Activity.this).load(f).into(logo_nutri);
			}
			else
			{
				Toast.makeText(Pdf_Activity.this, "File not exist", Toast.LENGTH_SHORT).show();
			}
		}
		// Without stored text, the nutrition_info view keeps whatever the layout gives it.
		if (nutri_info!=null&&nutri_info.length()>0) {
			nutrition_info.setText(nutri_info);
		}
		// Starts the loading chain. Every later task, the colour coding and all final_* values
		// depend on this first query succeeding.
		GetLocalCustomer task_cust_detail = new GetLocalCustomer(Pdf_Activity.this);
		task_cust_detail.execute();
		// Enabled again by PdfGenerationTask.onPostExecute after a file has been written.
		generatePdf=(Button)findViewById(R.id.pdf);
		// A long press anywhere on the report opens a dialog offering an SMS summary or a PDF
		// export.
		relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				final Dialog dialog1 = new Dialog(Pdf_Activity.this);
				dialog1.setTitle("Do you want to share this file..?");
				dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
				// requestWindowFeature has to come before setContentView, because a window feature
				// cannot be requested once content has been added.
				dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog1.setContentView(R.layout.dilog_spinner_share_sms_dilog);
				Button sms=(Button) dialog1.findViewById(R.id.imageView_SMS);
				Button pdf=(Button) dialog1.findViewById(R.id.imageView_pdf);
				sms.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String  Message;
						// Built from the final_* fields that the tasks fill in. A field whose task
						// has not run yet, or whose query returned nothing, is concatenated as the
						// text null.
						Message="Body Fat Analysis\n"+final_name1+"\n"+final_mobilr+"\n"+final_mail
								+"\n"+"Date :"+final_date
								+"\n"+"Age :"+final_age
								+"\n"+"Ht : "+final_height
								+"\n"+"Ideal Wt : "+final_ideal_wt
								+"\n"+"Wt : "+final_weight
								+"\n"+"BFat% : "+final_Bfat
								+"\n"+"VF : "+final_vf
								+"\n"+"BMR : "+final_bmr+" KCal"
								+"\n"+"BMI : "+final_bmi
								+"\n"+"BAge : "+final_BAge+" Years"
								+"\n"+"TSF% : "+final_TTf
								+"\n"+"MM% : "+final_mm
								+"\n"+"Wellness Coach : "+Nutritionname
								+"\n"+"Mob. : "+NutritionPhone;
						// The package value "Free" blocks sharing with an alert. Any other value
						// goes on to the share action.
						if (PKG.equals("Free"))
						{
							CommomFunctions.ShowAlert(Pdf_Activity.this, "Message", "You don't have permission to share report,To share report,Renew your package!");
						}
						else
						{
							// ACTION_VIEW with an sms: URI opens a messaging app with the body
							// prefilled through the sms_body extra. No recipient is set, so the
							// user picks one there.
							Intent sendIntent = new Intent(Intent.ACTION_VIEW);
							sendIntent.setData(Uri.parse("sms:"));
							sendIntent.putExtra("sms_body", Message);
							startActivity(sendIntent);
						}
					}
				});
				pdf.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The same package check as the SMS option guards the PDF export.
						if (PKG.equals("Free"))
						{
							CommomFunctions.ShowAlert(Pdf_Activity.this, "Message", "You don't have permission to share report,To share report,Renew your package!");
						}
						else
						{
							// PDF writing runs off the UI thread. The page size is taken from the
							// report view's current laid-out size.
							new PdfGenerationTask().execute();
						}
					}
				});

				dialog1.show();

				// Returning false reports the long click as not consumed.
				return false;
			}
		});

	}
	/**
	 * Opens an SMS compose screen with an empty address and body. On success this activity is
	 * finished. If no app handles the intent, ActivityNotFoundException is caught and a toast is
	 * shown instead.
	 */
	protected void sendSMS() {
		Log.i("Send SMS", "");


		Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		smsIntent.setData(Uri.parse("smsto:"));  
		smsIntent.setType("vnd.android-dir/mms-sms");
		smsIntent.putExtra("address"  , "");
		smsIntent.putExtra("sms_body"  , "");
		try {
			startActivity(smsIntent);
			finish();
			Log.i("Finished sending SMS...", "");
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, 
					"SMS faild, please try again later.", Toast.LENGTH_SHORT).show();
		}

	}

	public void setReference(){
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
	}
	/**
	 * Only logs the outcome of the first requested permission. A denial is not acted on here, so a
	 * later PDF write simply fails with an IOException if storage access is missing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// results are empty when the request is interrupted
		if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
			Log.v(TAG,"Permission: "+permissions[0]+ "was "+grantResults[0]);
		}
	}
	/**
	 * Below API 23, permissions are granted at install time, so the method returns true. On newer
	 * versions it returns true when write access is held. Otherwise it asks for both write and
	 * read access under request code 1 and returns false at once, before the user answers.
	 */
	public  boolean isStoragePermissionGranted() {
		boolean result = true;
		if (Build.VERSION.SDK_INT >= 23) {
			if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE )
					== PackageManager.PERMISSION_GRANTED)
			{
				Log.v(TAG,"Permission is granted");
			} else {
				Log.v(TAG,"Permission is revoked");
				ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
				result = false;
			}
		}
		else
		{
			Log.v(TAG,"<23 Permission is granted");
		}
		return result;
	}
	/**
	 * First link of the chain. It loads the customer's personal data for off_custid, fills the
	 * identity fields, keeps age and gender for the colour methods, and starts GetLoaclHealthData
	 * only when at least one row came back. Holding the activity through a WeakReference lets
	 * onPostExecute skip UI work once the activity is gone or finishing.
	 */
	public class GetLocalCustomer extends AsyncTask<Void, Void, ArrayList<customer_personal_data>>
    {
        private final WeakReference<Activity> activityWeakRef;

        public GetLocalCustomer(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<customer_personal_data> doInBackground(Void... arg0)
        {
            Nutri = new NutritionDAO(Pdf_Activity.this);
            personal_data=Nutri.getpersonaldata(off_custid);
            return personal_data;
        }

        @Override
        protected void onPostExecute(ArrayList<customer_personal_data> checklist) {
            // context may be null if the user has navigated away from the activity
            // which kicked off the task, so first check that it is not null and
            // that the activity is not finishing or destroyed.
            Activity activity = this.activityWeakRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // A null or empty result ends the chain here, so no health data, colours, photos,
            // derived weights or products are loaded.
            if (checklist!= null &&checklist.size()!= 0)
            {
                // With several rows, every field is overwritten on each pass, so the last row's
                // values are the ones shown and shared.
                for (int i = 0; i < checklist.size(); i++)
                {

                    // Capitalises the first letter, e.g. "abc" becomes "Abc". Unlike the
                    // profession and address lines, there is no empty check, so substring(0, 1)
                    // needs a name of at least one character.
                    final_name=checklist.get(i).getCustomerName().substring(0, 1).toUpperCase() + checklist.get(i).getCustomerName().substring(1);
                    final_name1=checklist.get(i).getCustomerName().substring(0, 1).toUpperCase() + checklist.get(i).getCustomerName().substring(1);
                    final_proffession=checklist.get(i).getProfession().isEmpty() ? "" : checklist.get(i).getProfession().substring(0, 1).toUpperCase() + checklist.get(i).getProfession().substring(1);
                    final_address=checklist.get(i).getAddress().isEmpty() ? "" : checklist.get(i).getAddress().substring(0, 1).toUpperCase() + checklist.get(i).getAddress().substring(1);
                    final_city=checklist.get(i).getAddress().isEmpty() ? "" : checklist.get(i).getAddress().substring(0, 1).toUpperCase() + checklist.get(i).getAddress().substring(1);
                    final_mobilr=checklist.get(i).getContact();
                    final_mail=checklist.get(i).getEmail();
                    // The age text gets a " year" suffix, e.g. "32" becomes "32 year".
                    final_age=checklist.get(i).getAge()+" year";
                    // Value and unit are joined with no space, e.g. "170" and "cm" give "170cm".
                    final_height=checklist.get(i).getHeight()+checklist.get(i).getHeight_unit();
                    name.setText(final_name);
                    srlno.setText(off_custid);

                    // DOB is stored as yyyy-MM-dd and shown as dd-MM-yyyy. On a ParseException,
                    // the dob view keeps its previous text and parsedDate keeps its previous
                    // value.
                    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        parsedDate = input.parse(checklist.get(i).getDOB());                 // parse input
                        dob.setText(output.format(parsedDate));    // format output
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    Age.setText(checklist.get(i).getAge()+" year");
                    proffession.setText(final_proffession);
                    mobile.setText(checklist.get(i).getContact());
                    address.setText(final_address);
                    city.setText(final_city);
                    // Raw age and gender kept for Body_Fat and Body_Mass. age must be integer text
                    // after trimming, and gender is compared exactly with "Male".
                    age=checklist.get(i).getAge();
                    gender=checklist.get(i).getGender();
                    height.setText(checklist.get(i).getHeight());
                    Pdf_cust_name =checklist.get(i).getCustomerName();
                }
                // The health query runs only after personal data has loaded, so gender and age are
                // already set when the colour methods run later in the chain.
                GetLoaclHealthData task_cust_health = new GetLoaclHealthData(Pdf_Activity.this);
                task_cust_health.execute();

            }

        }
    }
	/**
	 * Second link. It loads health parameters for checkup_id, fills the measurement views, keeps
	 * the raw strings for colour coding and the SMS, colours the BMI right away, and starts
	 * GetLoaclCheckup when rows were found.
	 */
	public class GetLoaclHealthData extends AsyncTask<Void, Void, ArrayList<health_parameter>>
    {
        private final WeakReference<Activity> activityWeakRef;

        public GetLoaclHealthData(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<health_parameter> doInBackground(Void... arg0)
        {
            Nutri = new NutritionDAO(Pdf_Activity.this);
            health_data=Nutri.gethealthdata(checkup_id);
            return health_data;
        }

        @Override
        protected void onPostExecute(ArrayList<health_parameter> checklist) {
            // context may be null if the user has navigated away from the activity
            // which kicked off the task, so first check that it is not null and
            // that the activity is not finishing or destroyed.
            Activity activity = this.activityWeakRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (checklist!= null &&checklist.size()!= 0)
            {
                for (int i = 0; i < checklist.size(); i++)
                {
                    vf.setText(checklist.get(i).getVF());
                    bmr.setText(checklist.get(i).getBMR());
                    bodyage.setText(checklist.get(i).getBodyAge());
                    bodyfat.setText(checklist.get(i).getBodyFat());
                    weight.setText(checklist.get(i).getWeight());
                    TTF.setText(checklist.get(i).getWholeBodyFat());
                    MM.setText(checklist.get(i).getWholeBodyMass());
                    // Raw strings for VF(), Body_Fat() and Body_Mass(), which run later from
                    // GetLoaclCheckup.onPostExecute, and for the SMS text.
                    VF=checklist.get(i).getVF();
                    Fat=checklist.get(i).getBodyFat();
                    Mass_men=checklist.get(i).getWholeBodyMass();
                    BMI=checklist.get(i).getBMI();
                    final_BAge=checklist.get(i).getBodyAge();
                    final_Bfat=checklist.get(i).getBodyFat();
                    final_bmi=checklist.get(i).getBMI();
                    final_bmr=checklist.get(i).getBMR();
                    final_vf=checklist.get(i).getVF();
                    final_mm=checklist.get(i).getWholeBodyMass();
                    final_TTf=checklist.get(i).getWholeBodyFat();
                    
                    // Weight and its unit are concatenated with no separator, in the same way as
                    // height.
                    final_weight=checklist.get(i).getWeight()+checklist.get(i).getWeight_Unit();
                    
                    
                    // Runs here, right after the BMI field is assigned from this row, because
                    // BMI() parses that field. For example, "23.5" fails the first two tests and
                    // matches the >19 and <24 branch.
                    BMI();
                    bmi.setText(checklist.get(i).getBMI());
                    
                }
                // A null or empty health result ends the chain here, so the checkup dates, photos,
                // derived weights and products stay unloaded.
                GetLoaclCheckup task_cust_checkup = new GetLoaclCheckup(Pdf_Activity.this);
                task_cust_checkup.execute();

            }

        }
    }
	/**
	 * Third link. It loads every checkup of customer off_custid, records the count and the first
	 * and last ids, shows the checkup date, chooses how photos are loaded, and then applies the
	 * VF, body fat and muscle mass colours.
	 */
	public class GetLoaclCheckup extends AsyncTask<Void, Void, ArrayList<Check_up>>
    {
        private final WeakReference<Activity> activityWeakRef;

        public GetLoaclCheckup(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Check_up> doInBackground(Void... arg0)
        {
            Nutri = new NutritionDAO(Pdf_Activity.this);
            checkup_data=Nutri.getCheckup(off_custid);
            return checkup_data;
        }

        @Override
        protected void onPostExecute(ArrayList<Check_up> checklist) {
            Activity activity = this.activityWeakRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (checklist!= null &&checklist.size()!= 0)
            {
                // First and last are taken in the order the DAO returns them. With a single
                // checkup, both ids are the same.
                checkup_lastid = checklist.get(checklist.size() - 1).getId();
                CheckupSize=checklist.size();
                checkup_firstid = checklist.get(0).getId();
                // Each pass overwrites the date view and final_date, so the last row that parses
                // is the one shown. A row that fails to parse leaves the earlier value in place.
                for (int i = 0; i < checklist.size(); i++)
                {
                    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        parsedDate = input.parse(checklist.get(i).getDate());                 // parse input
                        date.setText(output.format(parsedDate));    // format output
                        final_date = output.format(parsedDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
                // With two or more checkups, the last checkup's images are loaded as after photos,
                // and that task then loads the first checkup's images as before photos. With one
                // checkup, only before photos are loaded. THREAD_POOL_EXECUTOR runs these tasks in
                // parallel instead of on AsyncTask's serial default executor.
                if (CheckupSize>1)
                {
                    GetLoaclImageData task_cust_image = new GetLoaclImageData(Pdf_Activity.this,""+checkup_lastid,""+checkup_firstid);
                    task_cust_image.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
                else
                {
                    GetLoaclImageData_Befor task_cust_image_before=new GetLoaclImageData_Befor(Pdf_Activity.this,""+checkup_firstid);
                    task_cust_image_before.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                // These run only here, after both the personal data task (gender, age) and the
                // health task (VF, Fat, Mass_men) have completed, because this task is started
                // only from GetLoaclHealthData.
                VF();
                Body_Fat();
                Body_Mass();

            }
        }
    }
	/**
	 * The ranges are tested in order and the first match wins, so a value in an overlap takes the
	 * earlier colour. For example, 20 matches >17 and <21 before it reaches >19 and <24. BMI must
	 * hold numeric text, or Float.parseFloat throws.
	 */
	public void BMI()
	{
		if (Float.parseFloat(BMI)<=18) {
			bmi.setTextColor(Color.parseColor("#ecffb3"));
		}
		else if (Float.parseFloat(BMI)>17&&Float.parseFloat(BMI)<21) {
			bmi.setTextColor(Color.parseColor("#e6ffb3"));
		}

		else if (Float.parseFloat(BMI)>19&&Float.parseFloat(BMI)<24) {
			bmi.setTextColor(Color.parseColor("#c3e600"));
		}

		else if (Float.parseFloat(BMI)>22 && Float.parseFloat(BMI)<26) {
			bmi.setTextColor(Color.parseColor("#c3e600"));
		}
		else if (Float.parseFloat(BMI)>24 && Float.parseFloat(BMI)<31) {
			bmi.setTextColor(Color.parseColor("#ffff99"));
		}
		else if (Float.parseFloat(BMI)>29 && Float.parseFloat(BMI)<41) {
			bmi.setTextColor(Color.parseColor("#e6e600"));
		}
		else if (Float.parseFloat(BMI)>= 40) {
			bmi.setTextColor(Color.parseColor("#ff704d"));
		}

	}
	/**
	 * Colours visceral fat in three bands: up to 9, above 9 and below 15, and above 14 and below
	 * 31. For example, 12 gets "#FFA500". A value of 31 or more matches no branch and keeps the
	 * current colour.
	 */
	public void VF()
	{
		if (Float.parseFloat(VF)<=9) {
			vf.setTextColor(Color.parseColor("#74ba32"));
		}

		else if (Float.parseFloat(VF)>9 && Float.parseFloat(VF)<15) {
			vf.setTextColor(Color.parseColor("#FFA500"));
		}
		else if (Float.parseFloat(VF)>14 && Float.parseFloat(VF)<31) {
			vf.setTextColor(Color.parseColor("#d50f25"));
		}
	}
	/**
	 * Picks the male table only when gender equals "Male" exactly, case included. Every other
	 * value uses the second table. Values that fall between or outside the listed ranges match no
	 * branch and keep the current text colour. For example, a male value of 34 fails <32.9 and
	 * matches >32.8 and <35.9, which gives "#74ba32".
	 */
	public void Body_Mass()
	{

		if (gender.equals("Male")) {
			if (Float.parseFloat(Mass_men)>4 && Float.parseFloat(Mass_men)<32.9F) {
				MM.setTextColor(Color.parseColor("#f1c40f"));
			}
			else if (Float.parseFloat(Mass_men)>32.8F &&Float.parseFloat(Mass_men)<35.9F) {
				MM.setTextColor(Color.parseColor("#74ba32"));
			}
			else if (Float.parseFloat(Mass_men)>35.9 && Float.parseFloat(Mass_men)<37.4) {
				MM.setTextColor(Color.parseColor("#FFA500"));
			}
			else if (Float.parseFloat(Mass_men)>37.5F && Float.parseFloat(Mass_men)<61) {
				MM.setTextColor(Color.parseColor("#3ABEFE"));
			}
		} else {
			if (Float.parseFloat(Mass_men)>4 && Float.parseFloat(Mass_men)< 25.9F) {
				MM.setTextColor(Color.parseColor("#f1c40f"));
			}
			else if (Float.parseFloat(Mass_men)>26 &&  Float.parseFloat(Mass_men)<28) {
				MM.setTextColor(Color.parseColor("#74ba32"));
			}

			else if (Float.parseFloat(Mass_men)>27 && Float.parseFloat(Mass_men)<29.1F) {
				MM.setTextColor(Color.parseColor("#FFA500"));
			}
			else if (Float.parseFloat(Mass_men)>29 && Float.parseFloat(Mass_men)<60.1F) {
				MM.setTextColor(Color.parseColor("#3ABEFE"));
			}
		}
	}
	/**
	 * Chooses an age band first, then a fat band within it, and sets both the fat label and the
	 * colour. For example, a male aged 45 with fat 18 falls in the 40–59 band, where 18 is >10 and
	 * <22, so the label is "Normal". Ages outside every band leave the label and colour unchanged,
	 * such as a male of 80 or more, or a female under 20 or of 80 or more.
	 */
	public void Body_Fat()
	{
		if (gender.equals("Male"))
		{
			// age is parsed as an integer after trimming, so "45 " works but "45.5" throws
			// NumberFormatException.
			if (Integer.parseInt(age.trim())<40)
			{
				if (Float.parseFloat(Fat)<8) {
					fat="low";
					bodyfat.setTextColor(Color.parseColor("#3ABEFE"));
				}
				else if (Float.parseFloat(Fat)>7 && Float.parseFloat(Fat)<20) {
					fat="Normal";
					bodyfat.setTextColor(Color.parseColor("#74ba32"));
				}
				else if (Float.parseFloat(Fat)>19 && Float.parseFloat(Fat)<25) {
					fat="High";
					bodyfat.setTextColor(Color.parseColor("#f1c40f"));
				}
				else if (Float.parseFloat(Fat)>=25) {
					fat="Very High";
					bodyfat.setTextColor(Color.parseColor("#ff0000"));
				}
			}
			else if (Integer.parseInt(age.trim())>39 && Integer.parseInt(age.trim())<60)
			{
				if (Float.parseFloat(Fat)<11) {
					fat="low";
					bodyfat.setTextColor(Color.parseColor("#3ABEFE"));
				}
				else if (Float.parseFloat(Fat)>10 && Float.parseFloat(Fat)<22) {
					fat="Normal";
					bodyfat.setTextColor(Color.parseColor("#74ba32"));
				}
				else if (Float.parseFloat(Fat)>21 && Float.parseFloat(Fat)<28) {
					fat="High";
					bodyfat.setTextColor(Color.parseColor("#f1c40f"));
				}
				else if (Float.parseFloat(Fat)>=28) {
					fat="Very High";
					bodyfat.setTextColor(Color.parseColor("#ff0000"));
				}
			}

			else if (Integer.parseInt(age.trim())>59 && Integer.parseInt(age.trim())<80)
			{
				if (Float.parseFloat(Fat)<13) {
					fat="low";
					bodyfat.setTextColor(Color.parseColor("#3ABEFE"));
				}
				else if (Float.parseFloat(Fat)>12 && Float.parseFloat(Fat)<25) {
					fat="Normal";
					bodyfat.setTextColor(Color.parseColor("#74ba32"));
				}
				else if (Float.parseFloat(Fat)>24 && Float.parseFloat(Fat)<30) {
					fat="High";
					bodyfat.setTextColor(Color.parseColor("#f1c40f"));
				}
				else if (Float.parseFloat(Fat)>=30) {
					fat="Very High";
					bodyfat.setTextColor(Color.parseColor("#ff0000"));
				}
			}

		} else {
			// The female bands start at 20, one year higher than the male table's open-ended first
			// band.
			if (Integer.parseInt(age.trim())>19 && Integer.parseInt(age.trim())<40) {

				if (Float.parseFloat(Fat)<21) {
					fat="low";
					bodyfat.setTextColor(Color.parseColor("#3ABEFE"));
				}
				else if (Float.parseFloat(Fat)>20 && Float.parseFloat(Fat)<33) {
					fat="Normal";
					bodyfat.setTextColor(Color.parseColor("#74ba32"));
				}
				else if (Float.parseFloat(Fat)>32 && Float.parseFloat(Fat)<39) {
					fat="High";
					bodyfat.setTextColor(Color.parseColor("#f1c40f"));
				}
				else if (Float.parseFloat(Fat)>=39) {
					fat="Very High";
					bodyfat.setTextColor(Color.parseColor("#ff0000"));
				}
			}  else if (Integer.parseInt(age.trim())>39 && Integer.parseInt(age.trim())<60)
			{
				if (Float.parseFloat(Fat)<23) {
					fat="low";
					bodyfat.setTextColor(Color.parseColor("#3ABEFE"));
				}
				else if (Float.parseFloat(Fat)>22 && Float.parseFloat(Fat)<34) {
					fat="Normal";
					bodyfat.setTextColor(Color.parseColor("#74ba32"));
				}
				else if (Float.parseFloat(Fat)>33 && Float.parseFloat(Fat)<40) {
					fat="High";
					bodyfat.setTextColor(Color.parseColor("#f1c40f"));
				}
				else if (Float.parseFloat(Fat)>=40) {
					fat="Very High";
					bodyfat.setTextColor(Color.parseColor("#ff0000"));
				}
			}

			else if (Integer.parseInt(age.trim())>59 && Integer.parseInt(age.trim())<80)
			{
				if (Float.parseFloat(Fat)<24) {
					fat="low";
					bodyfat.setTextColor(Color.parseColor("#3ABEFE"));
				}
				else if (Float.parseFloat(Fat)>23 && Float.parseFloat(Fat)<36) {
					fat="Normal";
					bodyfat.setTextColor(Color.parseColor("#74ba32"));
				}
				else if (Float.parseFloat(Fat)>35 && Float.parseFloat(Fat)<42) {
					fat="High";
					bodyfat.setTextColor(Color.parseColor("#f1c40f"));
				}
				else if (Float.parseFloat(Fat)>=42) {
					fat="Very High";
					bodyfat.setTextColor(Color.parseColor("#ff0000"));
				}
			}
		}
	}

	/**
	 * Starts the follow-up list screen without calling super, so Back does not finish this
	 * activity and it stays on the back stack.
	 */
	@Override
	public void onBackPressed() 
	{	
		Intent i = new Intent(this, Customer_FollowUpDateWise_List.class);
		startActivity(i);	
	}

	/**
	 * Loads the images of checkup chkpid, the last checkup, into After_array, one inflated row per
	 * image. It then starts the before-photo task with chkpid_first. That happens when the result
	 * is an empty list too, but not when it is null.
	 */
	public class GetLoaclImageData extends AsyncTask<Void, Void, ArrayList<Customer_Image>>
    {
        private final WeakReference<Activity> activityWeakRef;
        String chkpid,chkpid_first;

        public GetLoaclImageData(Activity context,String chkid,String chkpid_first) {
            this.activityWeakRef = new WeakReference<Activity>(context);
            this.chkpid=chkid;
            this.chkpid_first=chkpid_first;
        }

        @Override
        protected ArrayList<Customer_Image> doInBackground(Void... arg0)
        {
            Nutri = new NutritionDAO(Pdf_Activity.this);
            personal_data_image=Nutri.getAllCustomerImage(chkpid+"");
            return personal_data_image;
        }

        @Override
        protected void onPostExecute(ArrayList<Customer_Image> checklist) {
        // context may be null if the user has navigated away from the activity
        // which kicked off the task, so first check that it is not null and
        // that the activity is not finishing or destroyed.
            Activity activity = this.activityWeakRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            } else {


                if (checklist != null) {
                    if (checklist.size() != 0)
                    {
                        for (int i = 0; i < checklist.size(); i++)
                        {
                            image_type = checklist.get(i).getType();
                            image_status = checklist.get(i).getStatus_image();
                            url_offline = checklist.get(i).getUrl_offline();
                            // Each image gets its own inflated photo_pdf_final view, which is
                            // appended to the container so the photos appear in query order.
                            final View listview = ((LayoutInflater) getSystemService(
                                    Context.LAYOUT_INFLATER_SERVICE)).inflate(
                                    R.layout.photo_pdf_final, null);
                            ImageView prod_img = (ImageView) listview.findViewById(R.id.imag_view);
                            // url_offline is a local file path. Picasso loads it asynchronously,
                            // so the image may appear after the view has been added.
                            File finalFile = new File(url_offline);
                            System.out.println(finalFile);
                            Picasso.with(mcontext).load(finalFile).into(prod_img);
                            After_array.addView(listview);
                        }
                    }

                    GetLoaclImageData_Befor task_cust_image_before=new GetLoaclImageData_Befor(Pdf_Activity.this,chkpid_first);
                    task_cust_image_before.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

	/**
	 * Loads the images of the first checkup into Before_array and then moves the chain on to
	 * derived data.
	 */
	public class GetLoaclImageData_Befor extends AsyncTask<Void, Void, ArrayList<Customer_Image>>
    {
        private final WeakReference<Activity> activityWeakRef;
        String chkpid_first;

        public GetLoaclImageData_Befor(Activity context,String chkpid_first) {
            this.activityWeakRef = new WeakReference<Activity>(context);
            this.chkpid_first=chkpid_first;
        }

        @Override
        protected ArrayList<Customer_Image> doInBackground(Void... arg0)
        {
            Nutri = new NutritionDAO(Pdf_Activity.this);
            personal_data_image=Nutri.getAllCustomerImage(chkpid_first);
            return personal_data_image;
        }

        @Override
        protected void onPostExecute(ArrayList<Customer_Image> checklist)
        {
        // context may be null if the user has navigated away from the activity
        // which kicked off the task, so first check that it is not null and
        // that the activity is not finishing or destroyed.
            Activity activity = this.activityWeakRef.get();
            if (activity == null || activity.isFinishing())
            {
                return;
            } else {
                if (checklist != null && checklist.size() != 0) {
                    for (int i = 0; i < checklist.size(); i++) {
                        image_type = checklist.get(i).getType();
                        image_status = checklist.get(i).getStatus_image();
                        url_offline = checklist.get(i).getUrl_offline();
                        final View listview = ((LayoutInflater) getSystemService(
                                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                                R.layout.photo_pdf_final, null);
                        ImageView prod_img = (ImageView) listview.findViewById(R.id.imag_view);
                        File finalFile = new File(url_offline);
                        Picasso.with(mcontext).load(finalFile).into(prod_img);
                        Before_array.addView(listview);

                    }
                    GetLoaclDerived task_cust_derived = new GetLoaclDerived(Pdf_Activity.this);
                    task_cust_derived.execute();

                }
                // Runs whether or not images were found, so derived weights and products still
                // load for a checkup that has no photos.
                GetLoaclDerived task_cust_derived = new GetLoaclDerived(Pdf_Activity.this);
                task_cust_derived.execute();
            }
        }
    }
	/**
	 * Loads derived information for checkup_id, shows the ideal and extra or less weight, keeps
	 * the ideal weight for the SMS, and starts the product task only when rows were found.
	 */
	public class GetLoaclDerived extends AsyncTask<Void, Void, ArrayList<derived_information>>
    {
        private final WeakReference<Activity> activityWeakRef;

        public GetLoaclDerived(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<derived_information> doInBackground(Void... arg0)
        {
            Nutri = new NutritionDAO(Pdf_Activity.this);
            derived_data=Nutri.getderived(checkup_id);
            return derived_data;
        }

        @Override
        protected void onPostExecute(ArrayList<derived_information> checklist) {
            // context may be null if the user has navigated away from the activity
            // which kicked off the task, so first check that it is not null and
            // that the activity is not finishing or destroyed.
            Activity activity = this.activityWeakRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            } else {
                if (checklist != null) {
                    if (checklist.size() != 0) {
                        for (int i = 0; i < checklist.size(); i++) {
                            // With several rows, the last row's values are the ones that stay on
                            // screen and in final_ideal_wt.
                            ideal_weight.setText(checklist.get(i).getIdealWeight());
                            extra_weight.setText(checklist.get(i).getExtraLessWeight());
                            final_ideal_wt=checklist.get(i).getIdealWeight();
                        }
                        GetAllCheckup_ProductTableData task_cust_product=new GetAllCheckup_ProductTableData(Pdf_Activity.this);
                        task_cust_product.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }
                }
            }
        }
    }

	/**
	 * Last link of the chain. It joins the product names chosen for checkup_id into one line for
	 * the report.
	 */
	@SuppressWarnings("unused")
	public class GetAllCheckup_ProductTableData extends AsyncTask<Void, Void, ArrayList<Checkup_product>>
    {
        private final WeakReference<Activity> activityWeakRef;

        public GetAllCheckup_ProductTableData(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Checkup_product> doInBackground(Void... arg0)
        {
            Nutri = new NutritionDAO(Pdf_Activity.this);
            checkup_prod_data=Nutri.getAllCheckupProduct(checkup_id);
            return checkup_prod_data;
        }

        @Override
        protected void onPostExecute(ArrayList<Checkup_product> checklist) {
            // context may be null if the user has navigated away from the activity
            // which kicked off the task, so first check that it is not null and
            // that the activity is not finishing or destroyed.
            Activity activity = this.activityWeakRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            } else {
                if (checklist != null) {
                    if (checklist.size() != 0)
                    {
                        String producttext="";
                        for (int i = 0; i < checklist.size(); i++)
                        {

                            // Each name is prefixed with " * ", e.g. products A and B give " * A *
                            // B". An empty result leaves the product view unchanged.
                            producttext=producttext+" * "+ checklist.get(i).getCheckup_product_name();

                        }
                        product.setText(producttext);
                    }
                }
            }
        }
    }

    /**
     * Renders the laid-out report view onto one PdfDocument page, writes it to the external
     * storage root, and returns the file path, or null if drawing or writing fails.
     */
    private class PdfGenerationTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            PdfDocument document = new PdfDocument();
            // The page takes the view's current measured size, so the report must already be laid
            // out. The page is 20 units shorter than the view, e.g. a view 2000 high gives a page
            // 1980 high, so anything drawn in the last 20 units falls outside the page.
            View content = findViewById(R.id.sample_pdf_design);
            int pageNumber = 1;

            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(
                    content.getWidth(),
                    content.getHeight() - 20,
                    pageNumber).create();

            PdfDocument.Page page = document.startPage(pageInfo);
            // The view belongs to the UI thread, so it is drawn there while this task waits.
            if (!CommomFunctions.drawOnUiThread(Pdf_Activity.this, content, page.getCanvas())) {
                return null;
            }

            document.finishPage(page);


            // hh is the 12-hour hour field with no AM/PM marker. The stamp is 14 digits, giving a
            // name such as "abc-Health Scan(PDF)" followed by those digits and ".pdf".
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss");
            pdfName = Pdf_cust_name +"-"+"Health Scan(PDF)"+sdf.format(Calendar.getInstance().getTime()) + ".pdf";
            outputFile =
                    new File(Environment.getExternalStorageDirectory(),pdfName);
            try {
                // createNewFile returns false if the file already exists. That is not treated as
                // an error, and FileOutputStream then overwrites the file.
                outputFile.createNewFile();
                // try-with-resources closes the stream before the outer finally closes the
                // document.
                try (OutputStream out = new FileOutputStream(outputFile)) {
                    document.writeTo(out);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // Closes the document on both the success path and the IOException path.
                document.close();
            }

            return outputFile.getPath();
        }

        @Override
        protected void onPostExecute(final String filePath) {

            pdfPath=filePath;
            if (filePath != null) {
                generatePdf.setEnabled(true);
                Toast.makeText(getApplicationContext(), "Pdf saved at " + filePath, Toast.LENGTH_SHORT).show();

                final Dialog dialog1 = new Dialog(Pdf_Activity.this);
                dialog1.setTitle("Do you want to share this file..?");
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.dilog_spinner_share_option);
                Button whatsapp = (Button) dialog1.findViewById(R.id.imageView_whatsapp);
                TextView text_path = (TextView) dialog1.findViewById(R.id.path);
                text_path.setText(filePath);

                whatsapp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // The file is passed as a file URI built from the saved path and attached
                        // as EXTRA_STREAM, so the receiving app reads it straight from external
                        // storage.
                        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                        sendIntent.setType("application/pdf");
                        startActivity(sendIntent);
                    }
                });
                dialog1.show();
                ImageView view = (ImageView) dialog1.findViewById(R.id.cancel);




            } else {
                Toast.makeText(getApplicationContext(), "Error in Pdf creation" + filePath, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
