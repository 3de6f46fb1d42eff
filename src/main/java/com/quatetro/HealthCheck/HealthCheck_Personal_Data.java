/*
 * Collects a new customer's personal details (name, contact, birth date, gender, height,
 * profession, address and an optional before photo), checks them when Next is clicked, and stores
 * them offline through NutritionDAO. Saving runs as a chain of AsyncTasks: AddCustomerTask stores
 * the customer, GetLoaclPersonalData reads the customers back and takes the last id, and
 * AddToCheckupTask stores a pending check-up for that id, then starts AddTodate and opens
 * HealthCheck_Diet_habbits. The tasks pass data through activity fields (Nutri, cust_data,
 * checkup, date_month, final_date, Month_p, day_p, date_birth), so each field must be set before
 * the task that reads it runs. Typing in a text field starts a background lookup of stored
 * customers that fills the suggestion lists of the five autocomplete fields. A photo taken or
 * picked is Base64-encoded and uploaded with Retrofit, and the returned URL is saved as the before
 * photo.
 */
package com.quatetro.HealthCheck;

import Classes.PostPhoto;

import Database_classes.Check_up;
import Database_classes.Personal_date_month;
import Database_classes.customer_personal_data;

import HealthCheck.CommomFunctions;
import HealthCheck.ImageLoader.DownloadImage;
import HealthCheck.PreferenceHelper;

import Retrofit.RestClient;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.NutritionDAO;
import model.RequestBodyCustom;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * Builds its screen by inflating its own layout into the drawer's content frame, so every
 * findViewById call depends on that inflation having run first in onCreate.
 */
@SuppressWarnings("deprecation")
public class HealthCheck_Personal_Data extends DrawerActivity1 {

	/**
	 * Several tasks reassign this DAO. AddCustomerTask and AddToCheckupTask use whichever instance
	 * was assigned just before they were started.
	 */
	NutritionDAO Nutri;
	Context context = this;
	/**
	 * Holds the most recent customer list, written from the background by both Getpersonal_data
	 * and GetLoaclPersonalData.
	 */
	ArrayList<customer_personal_data> personal_data;

	/**
	 * Same value as Activity.RESULT_OK, so onActivityResult can compare result codes against it.
	 */
	public static final int RESULT_OK = -1;
	/**
	 * Request codes shared by the photo picker dialog and onActivityResult to tell a camera result
	 * from a gallery result.
	 */
	protected static final int CAPTURE_IMAGE = 1;
	protected static final int CHOOSE_FROM_GALLERY = 2;
	protected static final int FILE = 3;
	private int PICK_Before_Photo_CAMERA = 2001;
	private int PICK_After_Photo_CAMERA = 2002;
	private int PICK_Before_Photo_Gallary = 2004;
	private int PICK_After_Photo_Gallary = 2005;

	/**
	 * Last Base64 string produced by getStringImage.
	 */
	String encodedImage;

	AutoCompleteTextView Address,proffession,customer_name,email,mobile;
	EditText birth_date,height,feet,inch;
	TextView age,inchTocms;
	RadioButton radioButton;
	RadioGroup radioSexGroup;
	RadioButton radioSexButton,radioButton_male;

	LinearLayout height_feet;

	Uri imageUri;
	/**
	 * Its tag carries the Base64 image between onActivityResult and UploadPhoto, which reads the
	 * tag instead of its argument.
	 */
	ImageView Before_photo; 
	ImageView After_photo; 
	Integer SerialId;
	Spinner height_unit;
	Calendar myCalendar = Calendar.getInstance();
	/**
	 * Stores the picked date in myCalendar and the _birthYear, _month and _day fields, refreshes
	 * the label and derived date fields, then works out the age. Example: on 10 March 2024 with a
	 * birth date of 15 March 2010, the years start at 14, the months are equal and 10 < 15, so the
	 * age becomes 13.
	 */
	DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {

			myCalendar.set(Calendar.YEAR, year);
			myCalendar.set(Calendar.MONTH, monthOfYear);
			myCalendar.set(Calendar.DATE, dayOfMonth);
			_birthYear = year;
			_month = monthOfYear;
			_day = dayOfMonth;   
			try {
				// Must run before the age check, so the label and final_date are updated even when
				// the age is then rejected.
				updateLabel();
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// The tag uses two-digit months, e.g. "05-03-2010", while the label uses "05-3-2010"
			// and final_date uses "2010-3-05".
			String myFormat_database = "dd-MM-yyyy";
			SimpleDateFormat sdf_database = new SimpleDateFormat(myFormat_database, Locale.US);

			Calendar today = Calendar.getInstance();
			int curYear = today.get(Calendar.YEAR);
			// Age in whole years: one less while this year's birthday is still ahead. Only an age
			// of 7 or more is accepted.
			int years = curYear - year;
			if (today.get(Calendar.MONTH) < monthOfYear
					|| (today.get(Calendar.MONTH) == monthOfYear && today.get(Calendar.DATE) < dayOfMonth)) {
				years--;
			}

			// the age must be more than 6 years
			if (years >6)
			{
				birth_date.setTag(sdf_database.format(myCalendar.getTime()));
				age.setText(" "+years);
			}
			else
			{
				// A single space trims to empty, so the age check on Next treats a rejected birth
				// date as missing.
				age.setText(" ");
				CommomFunctions.ShowAlert(mContext, "Warning",
						"Age required is minimum 6 years!");
			}


		}
	};
	/**
	 * Birth date in yyyy-M-dd form, set by updateLabel and saved as DOB. It stays null until a
	 * date is picked.
	 */
	String final_date;
	private int _birthYear;

	private int _day;
	private int _month;
	TextView name_nutrition, pkg, expdata,serialid;
	Boolean flag_feet = false ;
	public Button next ;
	customer_personal_data cust_data;
	Check_up checkup;
	String Nutritionname,EXPDATE,PKG,Limitation,DoctorId,currentdate;
	String PackageName,PackageDate,PackageLimitation,Mode;
	AddCustomerTask task;
	AddToCheckupTask task1;

	Integer personalid_for_checkup;
	int Feet;

	int h = 400; 

	// Personal_date_month:
	Personal_date_month date_month;
	/**
	 * date_birth, Month_p and day_p are derived in updateLabel and copied into the date_month
	 * record by AddToCheckupTask.
	 */
	Date date_birth;
	String Month_p,day_p;
	String uploadImage;
	String userID;
	AddTodate task_date ;
	/**
	 * Height in centimetres as a double. The inch watcher and the Next handler set it, and the
	 * range check and the saved height read it.
	 */
	double value;
	/**
	 * Text form of the height. The cm watcher stores the raw typed text, the inch watcher a
	 * rounded number, and Next an unrounded one.
	 */
	String centimeter;

	// suggestions for the autocomplete fields
	List<String> listItems = new ArrayList<String>();
	List<String> DefaultList = new ArrayList<String>();
	List<String> someList = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//-------From drawer
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// content_main belongs to the drawer layout set up by the superclass. Clearing it first
		// leaves only this screen's layout inside the frame.
		ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_main);
		contentFrameLayout.removeAllViews();//Remove all views from previous activities
		//Important to retrieve the layout from xml
		inflater.inflate(R.layout.activity_helth_check__personal__datra, contentFrameLayout, true);
		//-------

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Values saved in preferences on earlier screens. The nutritionist name, package and
		// expiry fill the header texts below.
		DoctorId  = PreferenceHelper.getValue1(mContext,"DoctorRegostrationId");
		Limitation = PreferenceHelper.getValue1(mContext,"Limitation");
		Nutritionname = PreferenceHelper.getValue1(mContext,"NUtritionName");
		EXPDATE       = PreferenceHelper.getValue1(mContext,"Expdate");
		PKG           = PreferenceHelper.getValue1(mContext, "Package");
		next = (Button) findViewById(R.id.Button_next_personal_data);
		name_nutrition = (TextView) findViewById(R.id.textView_doctor_name);
		serialid = (TextView) findViewById(R.id.textView_serialid);
		pkg = (TextView) findViewById(R.id.textView_doctor_pkg);
		expdata = (TextView) findViewById(R.id.textView_doctor_expdate);
		birth_date = (EditText) findViewById(R.id.textView_Date);
		height_unit = (Spinner) findViewById(R.id.spinner_height);
		proffession = (AutoCompleteTextView) findViewById(R.id.textView_customer_profession);
		height = (EditText) findViewById(R.id.Edittext_height);
		height_feet = (LinearLayout) findViewById(R.id.Linear_height_feet);

		mobile = (AutoCompleteTextView) findViewById(R.id.textView_customer_Mobile);
		email = (AutoCompleteTextView) findViewById(R.id.textView_customer_email);
		Address = (AutoCompleteTextView) findViewById(R.id.textView_customer_Address);
		customer_name = (AutoCompleteTextView) findViewById(R.id.textView_customer_name);
		inchTocms = (TextView) findViewById(R.id.height_inch_cm);
		age = (TextView) findViewById(R.id.textView_customer_age);
		feet = (EditText) findViewById(R.id.feet);
		inch = (EditText) findViewById(R.id.inch);
		age.setText("0");
		Before_photo = (ImageView) findViewById(R.id.imageview_before);
		After_photo = (ImageView) findViewById(R.id.imageview_after);
		radioSexGroup=(RadioGroup)findViewById(R.id.Radiogroup_Gender);
		radioButton_male = (RadioButton) radioSexGroup.findViewById(R.id.Radio_male);		

		//-------
		Mode  = getIntent().getStringExtra("Mode");
		PackageName  = getIntent().getStringExtra("packagename");
		PackageDate = getIntent().getStringExtra("packageExpdate");
		PackageLimitation = getIntent().getStringExtra("pakage_limitation");
		// Male is preselected so radioButton is never null when Next reads its label as the
		// gender.
		radioButton_male.setChecked(true);
		radioButton=radioButton_male;
		pkg.setText(PKG+"( Exp."+EXPDATE+" )");
		expdata.setText("Exp."+EXPDATE);
		name_nutrition.setText(Nutritionname);
		//--------

		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH counts from zero, hence the +1. No zero padding is added, so 5 March 2024
		// gives "2024-3-5", which becomes the check-up date.
		String Year = "" + cal.get(Calendar.YEAR);  
		String Month = "" +cal.get(Calendar.MONTH);
		int month_integer = Integer.parseInt(Month)+1;
		String Day = "" +cal.get(Calendar.DATE); 
		currentdate = (Year+"-"+month_integer+"-"+Day);

		//-------

		//onClick on birth date editText 
		//------------
		birth_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker opens on myCalendar's date, which is today at first and then the last
				// date picked. setMaxDate stops future dates from being chosen.
				DatePickerDialog objDatePicker = new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
				objDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
				objDatePicker.show();


			}
		});
		//---------
		// input filter for the height in cm: digits with at most one decimal place

		class DecimalDigitsInputFilter implements InputFilter {

			Pattern mPattern;

			public DecimalDigitsInputFilter(int digitsBeforeZero,int digitsAfterZero) {
				// With (3,1) this accepts up to three digits, optionally followed by a point and
				// one digit, e.g. "175.5". It rejects "1755" and "175.55". Empty text and a lone
				// "." also match, so the field can be cleared or a decimal begun.
				mPattern=Pattern.compile("[0-9]{0," + digitsBeforeZero + "}+((\\.[0-9]{0," + digitsAfterZero + "})?)||(\\.)?");
			}

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {

				// The match runs on the text the field would hold once the new characters go in.
				// Returning "" drops the new input; returning null keeps it unchanged.
				Matcher matcher=mPattern.matcher(dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
				if(!matcher.matches())
					return "";
				return null;
			}

		}



		//-------


		InputFilter[] FilterArray = new InputFilter[1];
		// Three digits before the point and one after, enough for heights up to 999.9.
		FilterArray[0] = new DecimalDigitsInputFilter(3,1);


		height.setFilters(FilterArray);   

		//======================== single select Radio button logic ======================//
		radioSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Tracks the checked gender button; Next saves its label text as the gender.
				radioButton = (RadioButton) findViewById(checkedId);
			}
		});
		//-------
		Before_photo.setOnClickListener(new View.OnClickListener() {



			@Override
			public void onClick(View v) {

				// The picker is offered only when a network is available, because the chosen image
				// is uploaded straight away.
				if(CommomFunctions.isNetworkAvailable(context))
				{
				AlertDialogToPickAttachment();
				}
				else
				{
					CommomFunctions.showtoastint(context, R.string.internet_connection_msg);
				}

			}


		});
		//---------
		ArrayAdapter<CharSequence> heightUnitAdapter = ArrayAdapter.createFromResource(context, R.array.height_unit, android.R.layout.simple_spinner_item);
		heightUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		height_unit.setAdapter(heightUnitAdapter);

		height_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View v, int position, long id) 
			{
				if (height_unit.getSelectedItem().equals("cm")) 
				{
					height.setVisibility(View.VISIBLE);
					height_feet.setVisibility(View.GONE);
					inchTocms.setVisibility(View.VISIBLE);
				}
				else if (height_unit.getSelectedItem().equals("feet/inch")) 
				{
					height.setVisibility(View.GONE);
					height_feet.setVisibility(View.VISIBLE);
					inchTocms.setVisibility(View.VISIBLE);
				}

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		// Copies the typed centimetres into the label and into centimeter without parsing them.
		height.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {


				centimeter = height.getText().toString();	

				inchTocms.setText("Height in cms  - " + height.getText().toString() + " cm" );




			}
		});

		// Only edits to the inch field trigger conversion, so changing feet alone does not refresh
		// the label. Example: 5 feet 7 inches gives 152.4 + 17.78 = 170.18, which is shown and
		// stored as 170.
		inch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {

				value = convertFeetandInchesToCentimeter(  (feet.getText().toString()) ,   (inch.getText().toString()) );
				centimeter = "" + Math.round(value); 
				inchTocms.setText("Height in cms  - " + Math.round(value) + " cm" );
			}
		});


		//--------------------------------AUTO COMPLETE ---------------------

		//------------Allow user to enter the data into autocmplete view but also suggest before entering
		// logic :   need to pass value to async task and on onpostexecute() filter the values according
		//           to vl passed and set the filtered vl in textboy
		//----Customer name---------
		customer_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				String enteredText = customer_name.getText().toString();
				Getpersonal_data task_derive = new Getpersonal_data(HealthCheck_Personal_Data.this,enteredText);
				task_derive.execute();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		//-----------------
		//------height---------
		height.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				String enteredText = height.getText().toString();
				Getpersonal_data task_derive = new Getpersonal_data(HealthCheck_Personal_Data.this,enteredText);
				task_derive.execute();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		//---------------------


		//----professiom---------
		proffession.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				String enteredText = proffession.getText().toString();
				Getpersonal_data task_derive = new Getpersonal_data(HealthCheck_Personal_Data.this,enteredText);
				task_derive.execute();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		//----Address---------
		Address.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				String enteredText = Address.getText().toString();
				Getpersonal_data task_derive = new Getpersonal_data(HealthCheck_Personal_Data.this,enteredText);
				task_derive.execute();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		//----email---------
		email.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				String enteredText = email.getText().toString();
				Getpersonal_data task_derive = new Getpersonal_data(HealthCheck_Personal_Data.this,enteredText);
				task_derive.execute();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		//----mobile---------
		mobile.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				String enteredText = mobile.getText().toString();
				Getpersonal_data task_derive = new Getpersonal_data(HealthCheck_Personal_Data.this,enteredText);
				task_derive.execute();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		//---------
		//-------CLICK ON NEXT---------
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// On click Next first check the all value are the filled properly or not 	
				//(1) Validations

				if (height_unit.getSelectedItem().equals("feet/inch")) 
				{

					// Feet must be a whole number from 3 to 10 and inches a non-empty whole number
					// up to 11, or the field is marked and Next stops here.
					if (!feet.getText().toString().equals("") && (Integer.parseInt(feet.getText().toString()) >= 3 && Integer.parseInt(feet.getText().toString()) <= 10)) {
						if (!inch.getText().toString().equals("") && Integer.parseInt(inch.getText().toString()) <= 11) {
							flag_feet = true;
							//------------ collect the value from feet and inch
							value = feet.getText().toString().equals("") ? 	0	: convertFeetandInchesToCentimeter(  (feet.getText().toString()) ,   (inch.getText().toString()) );
							// Unlike the inch watcher, this keeps the unrounded value, e.g.
							// "170.18".
							centimeter = "" + value;
							inchTocms.setText("Height in cms  - " + Math.round(value) + " cm" );	
						}
						else{
							inch.setError("Please enter the inch between 0 to 11");
							inch.requestFocus();
							flag_feet = false;
							return;
						}
					}
					else{
						feet.setError("Please enter the feet between 4 to 9");
						feet.requestFocus();
						return;
					}	
				}
				else{
					// An empty cm field, or one holding only a decimal point, counts as 0 here, and
					// the range check below then rejects it.
					try {
						value = height.getText().toString().equals("") ? 0 : Double.parseDouble(height.getText().toString());
					} catch (NumberFormatException e) {
						value = 0;
					}
					centimeter = "" + value;
					inchTocms.setText("Height in cms  - " + Math.round(value) + " cm" );

				}


				// Checks run in order and the first failure stops the rest. An empty name only
				// moves focus and shows no error text.
				if(customer_name.getText().toString().trim().length() == 0){
					customer_name.requestFocus();
					customer_name.requestFocus();
				}
				else if(birth_date.getText().toString().trim().length() == 0){
					birth_date.setError("Enter date of birth!");			    	
					birth_date.requestFocus();
				}

				else if (height_unit.getSelectedItem().equals("cm") && height.getText().toString().trim().length() == 0) {
					height.setError("Enter height between 120 to 300 cm");
					height.requestFocus();
				}

				else if ( (Math.round(value)  >= 120) && (Math.round(value) < 302) ){



					if(proffession.getText().toString().trim().length() == 0){
						proffession.setError("Enter proffession!");
						proffession.requestFocus();
					}
					else if(Address.getText().toString().trim().length() == 0){
						Address.setError("Enter address !");
						Address.requestFocus();
					}
					else if(mobile.getText().toString().trim().length() == 0){
						mobile.setError("Enter 10 digit Number !");
						mobile.requestFocus(); 
					}
					else if(mobile.getText().toString().trim().length() < 10){
						mobile.setError("Enter 10 digit no!");
						mobile.requestFocus();
					}
					else if(age.getText().toString().trim().length() == 0){
						Toast.makeText(HealthCheck_Personal_Data.this, "Age required is minimum 10 years", Toast.LENGTH_SHORT).show();
					}


					else{						   
						//save()  into local db for future use  
						Nutri = new NutritionDAO(context);	
						// A new record is always stored offline with online id "0", the uploaded
						// before photo's URL (empty when none was uploaded) and no after photo.
						// Height is always saved as rounded centimetres, whichever unit was
						// entered.
						cust_data = new customer_personal_data();
						cust_data.setCustomerName(customer_name.getText().toString());
						cust_data.setContact(mobile.getText().toString());
						cust_data.setEmail(email.getText().toString());
						// final_date comes from updateLabel; the birth date check above ensures a
						// date was picked.
						cust_data.setDOB(final_date);
						cust_data.setAge(age.getText().toString());
						cust_data.setAddress(Address.getText().toString());
						cust_data.setProfession(proffession.getText().toString());
						// PhotoURL holds the URL from the last upload that finished. It stays
						// empty if none has finished.
						cust_data.setPhotoBefore(PhotoURL);
						cust_data.setPhotoAfter("");
						cust_data.setGender(radioButton.getText().toString());
						cust_data.setHeight(""+Math.round(value));
						cust_data.setHeight_unit("cm");
						cust_data.setStatus("offline");
						cust_data.setOnline_id("0");
						cust_data.setFollowup_date("0");



						// Starts the chain that saves the customer, creates the check-up, stores
						// the birth day and month, and opens the next screen.
						task = new AddCustomerTask(context);
						task.execute();	    


					}
				}
				else if (height_unit.getSelectedItem().equals("feet/inch")) {
					Toast.makeText(HealthCheck_Personal_Data.this, "Enter height between 120 to 302 cm", Toast.LENGTH_SHORT).show();
				}
				else{
					Toast.makeText(HealthCheck_Personal_Data.this, "Enter height between 120 to 302 cm", Toast.LENGTH_SHORT).show();
				}



			}
		});


	}

	//------------------------------ ---------------FUNCTION FOR CALCULATION------------ ---------------

	public static double convertFeetandInchesToCentimeter(String feet , String inches) {
		// Blank or null parts count as 0. If feet fails to parse, inches is never read and stays
		// 0; if only inches fails, the feet value is kept. Example: "5" and "7" give 5 × 30.48 + 7
		// × 2.54 = 170.18.
		double feetTocms = 0.0 ;
		double inchTocms = 0.0;

		try {

			if( feet !=null && feet.trim().length() != 0){
				feetTocms = Double.parseDouble(feet);
			}
			if( inches !=null && inches.trim().length() != 0){
				inchTocms = Double.parseDouble(inches);
			}

		}catch (NumberFormatException e) {
		}

		return ( feetTocms * 30.48 ) + (inchTocms * 2.54) ;
	}


	private void convertTofeetInchesfeet(String value) throws NumberFormatException {
		Double valuedouble = new Double(value);
		int intValue = (int) Math.floor(valuedouble*30.48);
		Feet = intValue;
		intValue = (int) Math.round((((double) valuedouble)*2.54)+((double) intValue*12));
		String ouput= feet+"cm ";

	}

	private void convertTofeetInches(String value) throws NumberFormatException {
		Double valuedouble = new Double(value);
		int intValue = (int) Math.round((((double) valuedouble)*2.54)+((double) Feet*12));
		String ouput= intValue+"cm ";

		inchTocms.setText("Height in Cms - "+ouput);
	}

	public static boolean isBetween(int x, int lower) {
		return x > lower && x < lower;
	}
	//------------------------------ ---------------FUNCTION FOR CALENDER------------ ---------------

	//----------------------------------------------------------
	public void date()
	{
	}

	/**
	 * Example: 5 March 2010 gives the label "05-3-2010" and final_date "2010-3-05". The split then
	 * gives Month_p "3" and day_p "05", and date_birth is midnight of that day in the default time
	 * zone.
	 */
	private void updateLabel() throws ParseException {

		String myFormat = "dd-M-yyyy";
		String myFormat1 = "yyyy-M-dd";

		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);

		birth_date.setText(sdf.format(myCalendar.getTime()));
		final_date = sdf1.format(myCalendar.getTime());

		String from [] = final_date.split("-");
		Month_p = from[1];
		day_p = from[2];

		date_birth = sdf1.parse(final_date);

	}
	/**
	 * Returns true when the number lies outside l..max, after marking the field with an error.
	 * Empty text makes parseInt throw a NumberFormatException to the caller.
	 */
	private boolean isValid(EditText editText, int l, int max) {
		int number = Integer.parseInt(editText.getText().toString());
		if (number < l || number > max) {
			editText.setError("Value beetween "+l+" to "+max);
			editText.requestFocus();
			return true;
		} 
		return false;
	}

	/**
	 * Opposite sense to isValid: returns true when the value is inside l..max and false after
	 * marking an out-of-range field.
	 */
	private boolean isValid_value(EditText editText, float l, float max) {
		float number = Float.parseFloat(editText.getText().toString());
		if (number < l || number > max) {
			editText.setError("Value beetween "+l+" to "+max);
			editText.requestFocus();
			return false;
		} 
		return true;
	}
	/**
	 * Same sense as isValid but parses a float, so decimal feet values are accepted.
	 */
	private boolean isValid_feet(EditText editText, float l, float max) {
		float number = Float.parseFloat(editText.getText().toString());
		if (number < l || number > max) {
			editText.setError("Value beetween "+l+" to "+max);
			editText.requestFocus();
			return true;
		} 
		return false;
	}

	/**
	 * "Take Photo" sends ACTION_IMAGE_CAPTURE with no output file, so the camera returns only a
	 * small bitmap in the "data" extra. "Choose from Library" opens a chooser for any image
	 * content.
	 */
	private void AlertDialogToPickAttachment() {

		final CharSequence[] items = { "Take Photo", "Choose from Library","Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(HealthCheck_Personal_Data.this);
		builder.setTitle("Add Photo!");
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (items[item].equals("Take Photo")) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(intent, CAPTURE_IMAGE);
				} else if (items[item].equals("Choose from Library")) {
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(
							Intent.createChooser(intent, "Chose from Library"),
							CHOOSE_FROM_GALLERY);

				} else if (items[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});

		builder.show();
	}

	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Nothing is done unless storage permission is granted and the picker returned RESULT_OK.
		// A cancelled pick changes nothing. Without the permission it is asked for, and the photo
		// can then be taken or picked again.
		if (ContextCompat.checkSelfPermission(context,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& resultCode == RESULT_OK) {

			// Camera result: the bitmap comes from the intent's "data" extra. A null intent or
			// extras throws and is caught below, leaving the photo unchanged.
			if (requestCode == CAPTURE_IMAGE) {
				File f = new File(Environment.getExternalStorageDirectory()
						.toString());

				for (File temp : f.listFiles()) {
					if (temp.getName().equals("tempqq.jpg")) {
						break;
					}
				}

				try {

					Bitmap bm = (Bitmap) data.getExtras().get("data");
					if (bm != null && bm.toString().length() > 0) {

						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

						String uploadImage = getStringImage(bm);

						System.out.println("photo  "+ uploadImage);

						// The tag must be set before UploadPhoto, which sends the tag's value.
						Before_photo.setTag(""+uploadImage);

						UploadPhoto(uploadImage);
					}
					// Returning here keeps the gallery branch below from being checked for a
					// camera result.
					return;

				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}

			if (requestCode == CHOOSE_FROM_GALLERY) // Taking image from gallery
			{
				Bitmap bm = null;
				if (data != null) {
					try {
						// Loads the full picked image through the content resolver, so the upload
						// can be much larger than a camera thumbnail.
						bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());

					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// If no data came back or the bitmap failed to load, bm is null and nothing is
				// uploaded.
				if (bm != null) {
					String uploadImage = getStringImage(bm);

					Before_photo.setTag(""+uploadImage);

					UploadPhoto(uploadImage);
				}
			}
		}
		else if (ContextCompat.checkSelfPermission(context,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
		{
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
		}
	}

	/**
	 * Encodes at JPEG quality 100. Base64.DEFAULT wraps lines in the output. The result is also
	 * kept in encodedImage.
	 */
	public String getStringImage(Bitmap bmp){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] imageBytes = baos.toByteArray();
		encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
		return encodedImage;
	}

	//----------                  UPLOAD SINGLE PHOTO --------------------------
	String PhotoURL = "";
	/**
	 * Sends one "photo" field taken from Before_photo's tag. The uploadImage argument is only
	 * printed. The request body is turned into a JSON string with Gson and passed to GetPhotoPost.
	 */
	private void UploadPhoto(String uploadImage) {

		// Uploading beforeImage
		List<RequestBodyCustom.RequestInfo> request = new ArrayList<RequestBodyCustom.RequestInfo>();

		request.add(new RequestBodyCustom.RequestInfo("photo", Before_photo.getTag().toString()));

		System.out.println("uploadimg"+ uploadImage);


		RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
		System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());

		// convert to json using gson lib

		String  string_json = new Gson().toJson(mRequestBodyCustom);

		//send through retrofit class to server and resonse...
		RestClient.Health_Nutrition_Interface service = RestClient.getClient();
		Call<PostPhoto> callUploadImg = service.GetPhotoPost(string_json);

		// With no network the call is never queued, and no message is shown.
		if (CommomFunctions.isNetworkAvailable(this)) 
		{
			callUploadImg.enqueue(new Callback<PostPhoto>() {
				@Override
				public void onResponse(Response<PostPhoto> response) {
					Log.d("MainActivity", "Status Code = " + response.code());
					if (response.isSuccess()) {
						// request successful

						System.out.println(response.body()
								.getData());

						// String concatenation turns a null data value into the text "null".
						PhotoURL= ""+response.body()
								.getData();

						// Reloads the image view from the server URL, so the view shows the
						// uploaded copy.
						DownloadImage downloadimage = new DownloadImage(HealthCheck_Personal_Data.this,Before_photo);
						downloadimage.execute(PhotoURL);


					} else {
						Log.d("MainActivity", "response = not response");
						CommomFunctions.showtoastint(context, R.string.internet_connection_msg);

					}
				}

				@Override
				public void onFailure(Throwable t) {
					Log.d("MainActivity", "response = on Fail");	
					CommomFunctions.showtoastint(context, R.string.internet_connection_msg);
				}
			});
		}


	} 


	/**
	 * Holds the activity weakly so a pending lookup does not keep a closed screen alive. The typed
	 * text is lowercased for a case-insensitive match.
	 */
	public class Getpersonal_data extends AsyncTask<Void, Void, ArrayList<customer_personal_data>> {
		private final WeakReference<Activity> activityWeakRef;

		String text;
		public Getpersonal_data(Activity context,String text_p) {
			activityWeakRef = new WeakReference<Activity>(context);
			text = text_p.toLowerCase();


		}

		@Override
		protected ArrayList<customer_personal_data> doInBackground(Void... params) {

			// Loads all stored customers for suggestions and also writes them into the shared
			// personal_data field.
			Nutri = new NutritionDAO(mContext);
			personal_data = Nutri.getPersonalCustomer_autocomplete();

			return personal_data;

		}


		@Override
		protected void onPostExecute(ArrayList<customer_personal_data> checklist) {


			if (activityWeakRef.get() != null
					&& !activityWeakRef.get().isFinishing()) {


				// A null or empty result leaves the previous suggestions in place.
				if (checklist != null && checklist.size() != 0) {

					listItems.clear();

					//================== autocomplete code here=====================
					//for loop to save the value in array 
					for (int i = 0; i<personal_data.size(); i++){
						// Each of the five fields of each customer is added when it contains the
						// typed text. Empty text matches everything, so every stored value becomes
						// a suggestion.
						if (personal_data.get(i).getCustomerName().toLowerCase().contains(text)) {
							listItems.add(personal_data.get(i).getCustomerName());	 		       
						}

						if (personal_data.get(i).getProfession().toLowerCase().contains(text)) {
							listItems.add(personal_data.get(i).getProfession());	 		       
						}
						if (personal_data.get(i).getAddress().toLowerCase().contains(text)) {
							listItems.add(personal_data.get(i).getAddress());	 		       
						}
						if (personal_data.get(i).getContact().toLowerCase().contains(text)) {
							listItems.add(personal_data.get(i).getContact());	 		       
						}
						if (personal_data.get(i).getEmail().toLowerCase().contains(text)) {
							listItems.add(personal_data.get(i).getEmail());	 		       
						}
					}

					// Removing duplicate element from list 
					listItems = CommomFunctions.RemoveDuplicates(listItems);


					// One adapter is shared by all five fields, so a field can suggest values
					// taken from the others.
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,android.R.layout.simple_dropdown_item_1line, listItems);
					customer_name.setAdapter(adapter);
					proffession.setAdapter(adapter);
					Address.setAdapter(adapter);
					email.setAdapter(adapter);
					mobile.setAdapter(adapter);


				}

			}

		}

	}

	//---------------------------------------------------------------------------------------------------------
	@Override
	public void setReference() {

	}

	/**
	 * Replaces the default back action with a confirmation dialog. YES starts HomeActivity without
	 * finishing this screen; NO only closes the dialog.
	 */
	@Override
	public void onBackPressed() {

		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
		builder.setTitle("Do you want to back Home ..??");
		builder.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {
			public void onClick(
					DialogInterface dialog,
					int which) {

				// Do nothing
			}
		});
		builder.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
			public void onClick(
					DialogInterface dialog,
					int which) {
				Intent i = new Intent(HealthCheck_Personal_Data.this, HomeActivity.class);
				startActivity(i);
			}
		});
		builder.show();

	}


	//=================================== Save the customer's personal data =============================================


	public class AddCustomerTask extends AsyncTask<Void, Void, Long> {

		/**
		 * Weak reference so the result is ignored if the activity has gone or is finishing.
		 */
		private final WeakReference<Activity> activityWeakRef;

		public AddCustomerTask(Context ctx) {

			activityWeakRef = new WeakReference<Activity>((Activity) ctx);

		}

		@Override
		protected Long doInBackground(Void... params) {



			// Saves cust_data, which the Next handler filled before starting this task; the
			// returned id is checked for -1 below.
			return Nutri.save(cust_data);
		}

		@Override
		protected void onPostExecute(Long result) {

			if (activityWeakRef.get() != null
					&& !activityWeakRef.get().isFinishing()) {
				// -1 is treated as a failed insert. In that case the chain stops and no message is
				// shown.
				if (result != -1) {

					GetLoaclPersonalData task_personal = new GetLoaclPersonalData(
							HealthCheck_Personal_Data.this);
					task_personal.execute();

					// The shared counter is also increased in AddTodate, so a fully saved customer
					// raises it twice.
					CommomFunctions.counter++;
					System.out.println("mRequestBodyCustom.toStringNew() = "
							+ String.valueOf(activityWeakRef.get()));

				}

			}
		}
	}



	//
	public class GetLoaclPersonalData extends AsyncTask<Void, Void, ArrayList<customer_personal_data>>
	{


		private final WeakReference<Activity> activityWeakRef;
		public GetLoaclPersonalData(Activity context) {
			activityWeakRef = new WeakReference<Activity>(context);
		}


		@Override
		protected ArrayList<customer_personal_data> doInBackground(Void... params) {

			Nutri = new NutritionDAO(mContext);
			// Reads all customers so the id of the row just saved can be found.
			personal_data = Nutri.getAllCustomers();

			return personal_data;

		}
		@Override
		protected void onPostExecute(ArrayList<customer_personal_data> checklist) {
			if (activityWeakRef.get() != null
					&& !activityWeakRef.get().isFinishing()) {


				if (checklist != null && checklist.size() != 0) {



					// the last saved customer

					int size  = checklist.size();

					// The last row of the list is taken as the customer just saved. This holds
					// only while getAllCustomers returns rows with the newest last.
					personalid_for_checkup = checklist.get(size-1).getCustid();

					// The new customer's id is kept in SerialId and stored in preferences under
					// "off_custid".
					SerialId = personalid_for_checkup;   

					PreferenceHelper.setValue(mContext,"off_custid",""+personalid_for_checkup);



					Nutri = new NutritionDAO(mContext);	
					// The check-up is built here, before AddToCheckupTask reads it from the field.
					// It uses today's date from onCreate, status "offline" and work "pending".
					checkup = new Check_up();
					checkup.setPersonal_id(""+personalid_for_checkup);
					checkup.setDate(currentdate);
					checkup.setStatus("offline");
					checkup.setWorkdone("pending");


					task1 = new AddToCheckupTask(mContext,""+personalid_for_checkup);
					task1.execute();


				}
			}
		}

	}


	//----------------------------------------------


	public class AddToCheckupTask extends AsyncTask<Void, Void, Long> {

		private final WeakReference<Activity> activityWeakRef;
		String p_id;

		/**
		 * The customer id travels as a string and becomes the cust_p of the birth day and month
		 * record.
		 */
		public AddToCheckupTask(Context ctx,String custid) {

			activityWeakRef = new WeakReference<Activity>((Activity) ctx);
			p_id = custid;



		}

		@Override
		protected Long doInBackground(Void... params) {



			// Saves the checkup field that GetLoaclPersonalData set just before starting this
			// task.
			return Nutri.save_Check_up(checkup);
		}

		@Override
		protected void onPostExecute(Long result) {

			if (activityWeakRef.get() != null
					&& !activityWeakRef.get().isFinishing()) {
				// On success the birth day and month are stored with AddTodate. The diet habits
				// screen opens at once with Mode "PersonalData", without waiting for that save.
				if (result != -1) {

					//Adding the month
					Nutri = new NutritionDAO(context);
					// day_p, Month_p and date_birth come from updateLabel, so they hold the last
					// date picked on this screen.
					date_month = new Personal_date_month();
					date_month.setCust_p(p_id);
					date_month.setDate_p(day_p);
					date_month.setMonth_p(Month_p);
					date_month.setBirthday(date_birth);
					task_date = new AddTodate(context);
					task_date.execute();


					Intent i = new Intent(mContext, HealthCheck_Diet_habbits.class);
					i.putExtra("Mode","PersonalData");
					startActivity(i);


				}
				System.out.println("mRequestBodyCustom.toStringNew() = "
						+ String.valueOf(activityWeakRef.get()));

			}
		}
	}

	//------------------------------------------------  ----------------------------
	public class AddTodate extends AsyncTask<Void, Void, Long> {

		/**
		 * Weak reference so the result is ignored once the activity has gone or is finishing.
		 */
		private final WeakReference<Activity> activityWeakRef;

		public AddTodate(Context ctx) 
		{
			activityWeakRef = new WeakReference<Activity>((Activity) ctx);

		}

		@Override
		protected Long doInBackground(Void... params) 
		{

			// Saves the date_month record that AddToCheckupTask filled just before starting this
			// task.
			return Nutri.save_date_month(date_month);
		}

		@Override
		protected void onPostExecute(Long result) 
		{

			if (activityWeakRef.get() != null
					&& !activityWeakRef.get().isFinishing()) 
			{
				// Only a result other than -1 raises the shared counter; a failure is silent.
				if (result != -1) 
				{
					CommomFunctions.counter++;
					System.out.println("mRequestBodyCustom.toStringNew() = "
							+ String.valueOf(activityWeakRef.get()));

				} 

			}

		}
	}



}
