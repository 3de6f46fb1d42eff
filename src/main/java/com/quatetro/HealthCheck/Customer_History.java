package com.quatetro.HealthCheck;

import Classes.CustomerHistory;
import Classes.getimagesonline;

import Database_classes.Check_up;
import Database_classes.Customer_Image;
import Database_classes.customer_personal_data;
import Database_classes.derived_information;
import Database_classes.health_parameter;

import HealthCheck.CommomFunctions;
import HealthCheck.PreferenceHelper;

import Retrofit.RestClient;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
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
import java.util.List;

import model.NutritionDAO;
import model.RequestBodyCustom;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class Customer_History extends AppCompatActivity {

    TextView nutritionName, nutritionmobile;
    String Nutritionname, NutritionPhone;
    TableLayout tableLayout_checkup;
    LinearLayout tableLayout_product;
    TableRow tableRow_checkup;
    TextView name, dob, proffession, mobile, address, city, date, Age, vf, bmr, bmi, bodyage, bodyfat, height, weight, TTF, MM, ideal_weight, extra_weight, product_checkup, PDF_date;
    private ArrayList<CustomerHistory.Datum> member;
    RelativeLayout gesture;
    String BMI, VF, Mass_men, Fat, PKG, Cust_url, Cust_type, CustomerId_of_customerlist;
    LinearLayout Before_array, After_array;
    String pdf_date;
    RelativeLayout relativeLayout;
    String Online_customerid, Offline_customerid, Offline_checkupid, customerid, Online_checkupid, online_custid, image_type, image_status, url_offline, Custid_image;
    private ArrayList<getimagesonline.Datum> image_list;
    ImageView logo_nutri;
    Context mContext = this;
    public ProgressDialog mProgressDialog;
    NutritionDAO Nutri;
    ArrayList<Check_up> checkup_data;
    int checkup_lastid, checkup_firstid, CheckupSize;
    ArrayList<Customer_Image> personal_data_image;
    TextView srlno, email;
    TextView nutrition_info;
    ArrayList<health_parameter> health_data;
    ArrayList<derived_information> derived_data;
    ArrayList<customer_personal_data> personal_data;
    Date oneWayTripDate, checkupDate;
    String nutri_info, Customer_off_id_serialid, bmi_val, logo;
    String final_name, final_name1, final_proffession, final_address, final_mobilr, final_mail, final_height, final_date, final_city, final_ideal_wt, final_bmi, final_bmr, final_mm, final_age, final_weight, final_BAge, final_vf, final_TTf, final_Bfat;
    Button generatePdf;
    private static final String TAG = "TAg";
    String off_custid;
    String gender, age, fat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_pdf_design_history);

        CustomerId_of_customerlist = PreferenceHelper.getValue1(mContext, "Customer_followup");
        Customer_off_id_serialid = PreferenceHelper.getValue1(mContext, "Customer_off_id_serialid");
        Online_checkupid = PreferenceHelper.getValue1(mContext, "Online_checkupid");
        nutri_info = PreferenceHelper.getValue1(Customer_History.this, "nutri_info");
        Online_customerid = PreferenceHelper.getValue1(mContext, "Online_customerid");
        Offline_checkupid = PreferenceHelper.getValue1(mContext, "Offline_checkupid");
        logo = PreferenceHelper.getValue1(Customer_History.this, "logo");
        customerid = getIntent().getStringExtra("Customer_followup");
        online_custid = PreferenceHelper.getValue1(mContext, "onlineid");
        nutritionName = (TextView) findViewById(R.id.nutrition_name);
        nutritionmobile = (TextView) findViewById(R.id.nutrition_mobile);
        PDF_date = (TextView) findViewById(R.id.textView_generate_date);
        Before_array = (LinearLayout) findViewById(R.id.Array_before_photo);
        After_array = (LinearLayout) findViewById(R.id.Array_after_photo);
        nutrition_info = (TextView) findViewById(R.id.nutrition_info);
        Nutritionname = PreferenceHelper.getValue1(Customer_History.this, "NUtritionName");
        NutritionPhone = PreferenceHelper.getValue1(Customer_History.this, "contact");
        PKG = PreferenceHelper.getValue1(Customer_History.this, "Package");
        nutritionName.setText(Nutritionname);
        nutritionmobile.setText(NutritionPhone);
        name = (TextView) findViewById(R.id.name1);
        dob = (TextView) findViewById(R.id.dob1);
        Age = (TextView) findViewById(R.id.age1);
        proffession = (TextView) findViewById(R.id.textView_proffesion1);
        srlno = (TextView) findViewById(R.id.textViewsrl_no);
        mobile = (TextView) findViewById(R.id.textView_mobile1);
        address = (TextView) findViewById(R.id.textView_address1);
        city = (TextView) findViewById(R.id.textView_city1);
        date = (TextView) findViewById(R.id.textView_date1);
        vf = (TextView) findViewById(R.id.textView_VF1);
        bmr = (TextView) findViewById(R.id.textView_BMR1);
        bmi = (TextView) findViewById(R.id.textView_BMI1);
        bodyage = (TextView) findViewById(R.id.textView_Body_Age1);
        bodyfat = (TextView) findViewById(R.id.textView_Body_fat1);
        height = (TextView) findViewById(R.id.textView_height1);
        weight = (TextView) findViewById(R.id.textView_weight1);
        TTF = (TextView) findViewById(R.id.textView_Body_TTF1);
        MM = (TextView) findViewById(R.id.textView_Body_MM1);
        ideal_weight = (TextView) findViewById(R.id.textView_idealweight1);
        extra_weight = (TextView) findViewById(R.id.textView_extraweight1);
        product_checkup = (TextView) findViewById(R.id.selected_product);
        logo_nutri = (ImageView) findViewById(R.id.logo_nutri);
        gesture = (RelativeLayout) findViewById(R.id.gesture_history);
        tableLayout_checkup = (TableLayout) findViewById(R.id.tablelayout_checkup);
        tableLayout_product = (LinearLayout) findViewById(R.id.linear_prod);
        relativeLayout = (RelativeLayout) findViewById(R.id.sample_pdf_design_history);
        gesture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gesture.setVisibility(View.GONE);

            }
        });

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        pdf_date = sdf.format(new Date());
        if (logo != null && logo.length() > 0) {
            File f = new File(logo);
            if (f.exists()) {
                Picasso.with(Customer_History.this).load(f).into(logo_nutri);
            } else {
                Toast.makeText(Customer_History.this, "File not exist", Toast.LENGTH_SHORT).show();
            }
        }
        PDF_date.setText(pdf_date);
        if (nutri_info != null && nutri_info.length() > 0) {
            nutrition_info.setText(nutri_info);
        }

        generatePdf = (Button) findViewById(R.id.pdf);
        relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final Dialog dialog1 = new Dialog(Customer_History.this);
                dialog1.setTitle("Do you want to share this file..?");
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.dilog_spinner_share_sms_dilog);
                Button sms = (Button) dialog1.findViewById(R.id.imageView_SMS);
                Button pdf = (Button) dialog1.findViewById(R.id.imageView_pdf);

                sms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String Message = "Body Fat Analysis" + "\n" + final_name1 + "\n" + final_mobilr + "\n" + final_mail + "\nDate :" + final_date + "\nAge :" + final_age + "\nHt : " + final_height + "\nIdeal Wt : " + final_ideal_wt + "\nWt : " + final_weight + "\nBFat% : " + final_Bfat + "\nVF : " + final_vf + "\nBMR : " + final_bmr + " KCal" + "\nBMI : " + final_bmi + "\nBAge : " + final_BAge + " Years" + "\nTSF% : " + final_TTf + "\nMM% : " + final_mm + "\nWellness Coach : " + Nutritionname + "\nMob. : " + NutritionPhone;
                        if (PKG.equals("Free")) {
                            CommomFunctions.ShowAlert(Customer_History.this, "Message", "You don't have permission to share report,To share report,Renew your package!");
                        } else {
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

                        if (PKG.equals("Free")) {
                            CommomFunctions.ShowAlert(Customer_History.this, "Message", "You don't have permission to share report,To share report,Renew your package!");

                        } else {

                            new PdfGenerationTask().execute();
                        }
                    }
                });
                dialog1.show();

                return false;
            }
        });

        MemberRecords();

        GetLoaclCheckup task_cust_image1 = new GetLoaclCheckup(this);
        task_cust_image1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == 0) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);

        }
    }

    public boolean isStoragePermissionGranted() {
        boolean flag = true;
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
            } else {
                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(Customer_History.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                flag = false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "<23 Permission is granted");
        }
        return flag;
    }

    public void BMI() {
        if (Integer.parseInt(BMI) > 18 && Integer.parseInt(BMI) < 24) {
            bmi_val = "Healthy";

        } else if (Integer.parseInt(BMI) > 20 && Integer.parseInt(BMI) < 23) {
            bmi_val = "ideal";
        } else if (Integer.parseInt(BMI) > 30 && Integer.parseInt(BMI) < 40) {
            bmi_val = "Obese";
        }
    }

    public void VF() {

        if (Float.parseFloat(VF) <= 9) {
            vf.setTextColor(Color.parseColor("#74ba32"));
        } else if (Float.parseFloat(VF) > 9 && Float.parseFloat(VF) < 15) {
            vf.setTextColor(Color.parseColor("#FFA500"));
        } else if (Float.parseFloat(VF) > 14 && Float.parseFloat(VF) < 31) {
            vf.setTextColor(Color.parseColor("#ff0000"));
        }
    }
    //Online DATA
    private void MemberRecords() {
        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("chkup", Online_checkupid));
        request.add(new RequestBodyCustom.RequestInfo("cust", Online_customerid));

        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        String string_json = new Gson().toJson(mRequestBodyCustom);
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<CustomerHistory> callHistory = service.gethistorycustomer(string_json);
        mProgressDialog = ProgressDialog.show(mContext, "PleaseWait", "Loading", true);
        callHistory.enqueue(new Callback<CustomerHistory>() {
            @Override
            public void onResponse(Response<CustomerHistory> response) {
                mProgressDialog.dismiss();
                if (response.isSuccess()) {
                    CustomerHistory result = response.body();
                    if (result.getStatus().equals("1")) {
                        member = (ArrayList<CustomerHistory.Datum>) result.getData();
                        if (member == null || member.size() <= 0) {
                            CommomFunctions.ShowAlert(mContext, "oops!", "Member not available");

                        } else {

                            for (int i = 0; i < member.size(); i++) {
                                final_name = member.get(i).getCustomerName().substring(0, 1).toUpperCase() + member.get(i).getCustomerName().substring(1);
                                final_proffession = member.get(i).getProfession().isEmpty() ? "" : member.get(i).getProfession().substring(0, 1).toUpperCase() + member.get(i).getProfession().substring(1);
                                final_address = member.get(i).getAddress().isEmpty() ? "" : member.get(i).getAddress().substring(0, 1).toUpperCase() + member.get(i).getAddress().substring(1);
                                final_city = member.get(i).getAddress().isEmpty() ? "" : member.get(i).getAddress().substring(0, 1).toUpperCase() + member.get(i).getAddress().substring(1);
                                final_name1 = member.get(0).getCustomerName().substring(0, 1).toUpperCase() + member.get(0).getCustomerName().substring(1);
                                final_mobilr = member.get(0).getContact();
                                final_mail = member.get(0).getEmail();
                                final_age = member.get(0).getAge();
                                final_height = member.get(0).getHeight() + "" + member.get(i).getHeightUnit();
                                SimpleDateFormat input1 = new SimpleDateFormat("yyyy-MM-dd");
                                SimpleDateFormat output1 = new SimpleDateFormat("dd-MM-yyyy");
                                try {
                                    checkupDate = input1.parse(member.get(0).getCheckupDate());
                                    final_date = output1.format(checkupDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                final_BAge = member.get(0).getBodyAge();
                                final_Bfat = member.get(0).getBodyFat();
                                final_bmi = member.get(0).getBMI();
                                final_bmr = member.get(0).getBMR();
                                final_vf = member.get(0).getVF();
                                final_mm = member.get(0).getWholeBodyMass();
                                final_TTf = member.get(0).getWholeBodyFat();
                                final_weight = member.get(0).getWeight() + "" + member.get(0).getWeightUnit();
                                final_ideal_wt = member.get(0).getIdealWeight();
                                name.setText(final_name);
                                srlno.setText(member.get(0).getCustomerId());
                                mobile.setText(member.get(i).getContact());
                                dob.setText(member.get(i).getDOB());
                                Age.setText(member.get(i).getAge() + " years");
                                address.setText(final_address);
                                city.setText(final_address);
                                proffession.setText(final_proffession);
                                ideal_weight.setText(member.get(i).getIdealWeight());
                                extra_weight.setText(member.get(i).getExtraLessWeight());
                                BMI = member.get(i).getBMI();
                                VF = member.get(i).getVF();
                                Mass_men = member.get(i).getWholeBodyMass();
                                Fat = member.get(i).getBodyFat();
                                LayoutInflater inflater1 = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View listview_prod = inflater1.inflate(R.layout.inner_prod_view, null);
                                TextView prod = (TextView) listview_prod.findViewById(R.id.products);
                                TextView view = (TextView) listview_prod.findViewById(R.id.products_date);
                                prod.setText(" * " + member.get(i).getProductName() + "-(" + member.get(i).getCheckupDate() + ")");
                                tableLayout_product.addView(listview_prod);

                                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View listview = inflater.inflate(R.layout.inner_tablerow_view, null);
                                TableRow tablerow_checkup = (TableRow) listview.findViewById(R.id.tableRow_checkup);
                                TextView chkup_date = (TextView) tablerow_checkup.findViewById(R.id.textView_date1);
                                TextView chkup_height = (TextView) tablerow_checkup.findViewById(R.id.textView_height1);
                                TextView chkup_weight = (TextView) tablerow_checkup.findViewById(R.id.textView_weight1);
                                TextView chkup_body_fat = (TextView) tablerow_checkup.findViewById(R.id.textView_Body_fat1);
                                TextView chkup_vf = (TextView) tablerow_checkup.findViewById(R.id.textView_VF1);
                                TextView chkup_bmr = (TextView) tablerow_checkup.findViewById(R.id.textView_BMR1);
                                TextView chkup_bmi = (TextView) tablerow_checkup.findViewById(R.id.textView_BMI1);
                                TextView chkup_bodyage = (TextView) tablerow_checkup.findViewById(R.id.textView_Body_Age1);
                                TextView chkup_ttf = (TextView) tablerow_checkup.findViewById(R.id.textView_Body_TTF1);
                                TextView chkup_mm = (TextView) tablerow_checkup.findViewById(R.id.textView_Body_MM1);
                                SimpleDateFormat input2 = new SimpleDateFormat("yyyy-MM-dd");
                                SimpleDateFormat output2 = new SimpleDateFormat("dd-MM-yyyy");
                                try {
                                    checkupDate = input2.parse(member.get(i).getCheckupDate());
                                    chkup_date.setText(output2.format(checkupDate));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                chkup_height.setText(member.get(i).getHeight());
                                chkup_weight.setText(member.get(i).getWeight());
                                chkup_body_fat.setText(member.get(i).getBodyFat());
                                chkup_vf.setText(member.get(i).getVF());
                                chkup_bmr.setText(member.get(i).getBMR());
                                chkup_bodyage.setText(member.get(i).getBodyAge());
                                chkup_ttf.setText(member.get(i).getWholeBodyFat());
                                chkup_mm.setText(member.get(i).getWholeBodyMass());
                                // BMI color

                                if (Float.parseFloat(member.get(i).getBMI()) <= 18) {
                                    chkup_bmi.setTextColor(Color.parseColor("#ecffb3"));
                                    chkup_bmi.setText(member.get(i).getBMI());
                                } else if (Float.parseFloat(member.get(i).getBMI()) > 17 && Float.parseFloat(member.get(i).getBMI()) < 21) {

                                    chkup_bmi.setTextColor(Color.parseColor("#e6ffb3"));
                                    chkup_bmi.setText(member.get(i).getBMI());

                                } else if (Float.parseFloat(member.get(i).getBMI()) > 19 && Float.parseFloat(member.get(i).getBMI()) < 24) {
                                    chkup_bmi.setTextColor(Color.parseColor("#c3e600"));
                                    chkup_bmi.setText(member.get(i).getBMI());

                                } else if (Float.parseFloat(member.get(i).getBMI()) > 22 && Float.parseFloat(member.get(i).getBMI()) < 26) {
                                    chkup_bmi.setTextColor(Color.parseColor("#e6ffb3"));
                                    chkup_bmi.setText(member.get(i).getBMI());

                                } else if (Float.parseFloat(member.get(i).getBMI()) > 24 && Float.parseFloat(member.get(i).getBMI()) < 31) {
                                    chkup_bmi.setTextColor(Color.parseColor("#ffff99"));
                                    chkup_bmi.setText(member.get(i).getBMI());

                                } else if (Float.parseFloat(member.get(i).getBMI()) > 29 && Float.parseFloat(member.get(i).getBMI()) < 41) {
                                    chkup_bmi.setTextColor(Color.parseColor("#e6e600"));
                                    chkup_bmi.setText(member.get(i).getBMI());

                                } else if (Float.parseFloat(member.get(i).getBMI()) >= 40) {
                                    chkup_bmi.setTextColor(Color.parseColor("#ff704d"));
                                    chkup_bmi.setText(member.get(i).getBMI());

                                }

                                // VF Color

                                if (Float.parseFloat(member.get(i).getVF()) <= 9) {
                                    chkup_vf.setTextColor(Color.parseColor("#74ba32"));
                                    // Green
                                } else if (Float.parseFloat(member.get(i).getVF()) > 9 && Float.parseFloat(member.get(i).getVF()) < 15) {
                                    chkup_vf.setTextColor(Color.parseColor("#FFA500"));
                                    // Oranage
                                } else if (Float.parseFloat(member.get(i).getVF()) > 14 && Float.parseFloat(member.get(i).getVF()) < 31) {
                                    chkup_vf.setTextColor(Color.parseColor("#d50f25"));
                                    // Red
                                }

                                // Mass Color
                                if (member.get(i).getGender().equals("Male")) {
                                    if (Float.parseFloat(member.get(i).getWholeBodyMass()) > 4 && Float.parseFloat(member.get(i).getWholeBodyMass()) < 32.9f) {
                                        chkup_mm.setTextColor(Color.parseColor("#f1c40f"));
                                        // Under
                                    } else if (Float.parseFloat(member.get(i).getWholeBodyMass()) > 32.8f && Float.parseFloat(member.get(i).getWholeBodyMass()) < 35.9f) {
                                        chkup_mm.setTextColor(Color.parseColor("#74ba32"));
                                        // Green healthy
                                    } else if (Float.parseFloat(member.get(i).getWholeBodyMass()) > 35.9 && Float.parseFloat(member.get(i).getWholeBodyMass()) < 37.4) {
                                        chkup_mm.setTextColor(Color.parseColor("#FFA500"));
                                        // Between muscle
                                    } else if (Float.parseFloat(member.get(i).getWholeBodyMass()) > 37.5f && Float.parseFloat(member.get(i).getWholeBodyMass()) < 61) {
                                        chkup_mm.setTextColor(Color.parseColor("#3ABEFE"));
                                        // High muscle
                                    }
                                } else {
                                    if (Float.parseFloat(member.get(i).getWholeBodyMass()) > 4 && Float.parseFloat(member.get(i).getWholeBodyMass()) < 25.9f) {
                                        chkup_mm.setTextColor(Color.parseColor("#f1c40f"));
                                        // Under
                                    } else if (Float.parseFloat(member.get(i).getWholeBodyMass()) > 26 && Float.parseFloat(member.get(i).getWholeBodyMass()) < 28) {
                                        chkup_mm.setTextColor(Color.parseColor("#74ba32"));
                                        // Green healthy
                                    } else if (Float.parseFloat(member.get(i).getWholeBodyMass()) > 27 && Float.parseFloat(member.get(i).getWholeBodyMass()) < 29.1f) {
                                        chkup_mm.setTextColor(Color.parseColor("#FFA500"));
                                        // Between muscle
                                    } else if (Float.parseFloat(member.get(i).getWholeBodyMass()) > 29 && Float.parseFloat(member.get(i).getWholeBodyMass()) < 60.1f) {
                                        chkup_mm.setTextColor(Color.parseColor("#3ABEFE"));
                                        // High muscle
                                    }
                                }
                                //Male body fat by age
                                if (member.get(i).getGender().equals("Male")) {
                                    if (Integer.parseInt(member.get(i).getAge().trim()) < 40) {
                                        if (Float.parseFloat(member.get(i).getBodyFat()) < 8f) {
                                            fat = "low";
                                            chkup_body_fat.setTextColor(Color.parseColor("#3ABEFE"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) > 7 && Float.parseFloat(member.get(i).getBodyFat()) < 20) {
                                            fat = "Normal";
                                            chkup_body_fat.setTextColor(Color.parseColor("#74ba32"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) > 19 && Float.parseFloat(member.get(i).getBodyFat()) < 25) {
                                            fat = "High";
                                            chkup_body_fat.setTextColor(Color.parseColor("#f1c40f"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) >= 25) {
                                            fat = "Very High";
                                            chkup_body_fat.setTextColor(Color.parseColor("#ff0000"));
                                        }
                                    } else if (Integer.parseInt(member.get(i).getAge().trim()) > 39 && Integer.parseInt(member.get(i).getAge().trim()) < 60) {

                                        if (Float.parseFloat(member.get(i).getBodyFat()) < 11) {
                                            fat = "low";
                                            chkup_body_fat.setTextColor(Color.parseColor("#3ABEFE"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) > 10 && Float.parseFloat(member.get(i).getBodyFat()) < 22) {
                                            fat = "Normal";
                                            chkup_body_fat.setTextColor(Color.parseColor("#74ba32"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) > 21 && Float.parseFloat(member.get(i).getBodyFat()) < 28) {
                                            fat = "High";
                                            chkup_body_fat.setTextColor(Color.parseColor("#f1c40f"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) >= 28) {
                                            fat = "Very High";
                                            chkup_body_fat.setTextColor(Color.parseColor("#ff0000"));
                                        }
                                    } else if (Integer.parseInt(member.get(i).getAge().trim()) > 59 && Integer.parseInt(member.get(i).getAge().trim()) < 80) {
                                        if (Float.parseFloat(member.get(i).getBodyFat()) < 13) {
                                            fat = "low";
                                            chkup_body_fat.setTextColor(Color.parseColor("#3ABEFE"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) > 12 && Float.parseFloat(member.get(i).getBodyFat()) < 25) {
                                            fat = "Normal";
                                            chkup_body_fat.setTextColor(Color.parseColor("#74ba32"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) > 24 && Float.parseFloat(member.get(i).getBodyFat()) < 30) {
                                            fat = "High";
                                            chkup_body_fat.setTextColor(Color.parseColor("#f1c40f"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) >= 30) {
                                            fat = "Very High";
                                            chkup_body_fat.setTextColor(Color.parseColor("#ff0000"));
                                        }
                                    }
                                }
                                //Female body fat by age
                                else {
                                    if (Integer.parseInt(member.get(i).getAge().trim()) > 19 && Integer.parseInt(member.get(i).getAge().trim()) < 40) {
                                        if (Float.parseFloat(member.get(i).getBodyFat()) < 21) {
                                            fat = "low";
                                            chkup_body_fat.setTextColor(Color.parseColor("#3ABEFE"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) > 20 && Float.parseFloat(member.get(i).getBodyFat()) < 33) {
                                            fat = "Normal";
                                            chkup_body_fat.setTextColor(Color.parseColor("#74ba32"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) > 32 && Float.parseFloat(member.get(i).getBodyFat()) < 39) {
                                            fat = "High";
                                            chkup_body_fat.setTextColor(Color.parseColor("#f1c40f"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) >= 39) {
                                            fat = "Very High";
                                            chkup_body_fat.setTextColor(Color.parseColor("#ff0000"));
                                        }

                                    } else if (Integer.parseInt(member.get(i).getAge().trim()) > 39 && Integer.parseInt(member.get(i).getAge().trim()) < 60) {
                                        if (Float.parseFloat(member.get(i).getBodyFat()) < 23) {
                                            fat = "low";
                                            chkup_body_fat.setTextColor(Color.parseColor("#3ABEFE"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) > 22 && Float.parseFloat(member.get(i).getBodyFat()) < 34) {
                                            fat = "Normal";
                                            chkup_body_fat.setTextColor(Color.parseColor("#74ba32"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) > 33 && Float.parseFloat(member.get(i).getBodyFat()) < 40) {
                                            fat = "High";
                                            chkup_body_fat.setTextColor(Color.parseColor("#f1c40f"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) >= 40) {
                                            fat = "Very High";
                                            chkup_body_fat.setTextColor(Color.parseColor("#ff0000"));
                                        }
                                    } else if (Integer.parseInt(member.get(i).getAge().trim()) > 59 && Integer.parseInt(member.get(i).getAge().trim()) < 80) {

                                        if (Float.parseFloat(member.get(i).getBodyFat()) < 24) {
                                            fat = "low";
                                            chkup_body_fat.setTextColor(Color.parseColor("#3ABEFE"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) > 23 && Float.parseFloat(member.get(i).getBodyFat()) < 36) {
                                            fat = "Normal";
                                            chkup_body_fat.setTextColor(Color.parseColor("#74ba32"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) > 35 && Float.parseFloat(member.get(i).getBodyFat()) < 42) {
                                            fat = "High";
                                            chkup_body_fat.setTextColor(Color.parseColor("#f1c40f"));
                                        } else if (Float.parseFloat(member.get(i).getBodyFat()) >= 42) {
                                            fat = "Very High";
                                            chkup_body_fat.setTextColor(Color.parseColor("#ff0000"));
                                        }
                                    }
                                }

                                tableLayout_checkup.addView(listview);
                                if (member.size() == 1) {
                                    LayoutInflater inflater2 = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View listview1 = inflater2.inflate(R.layout.inner_tablerow_view, null);
                                    TableRow row = (TableRow) listview.findViewById(R.id.tableRow_checkup);
                                    tableLayout_checkup.addView(listview1);
                                }
                            }
                        }
                    } else {
                        CommomFunctions.ShowAlert(mContext, "oops!", "Member not available");

                    }
                }

            }

            @Override
            public void onFailure(Throwable t) {
                mProgressDialog.dismiss();
                Log.d("MainActivity", "response = on Fail" + t.getMessage());
                CommomFunctions.ShowAlert(mContext, "oops!", "Internet Connection Problem");
            }
        });

    }

    private void Photos() {
        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("Online_customerid", Online_customerid));
        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        String string_json = new Gson().toJson(mRequestBodyCustom);
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<getimagesonline> callPhotos = service.GetimagesOnline(string_json);
        callPhotos.enqueue(new Callback<getimagesonline>() {
            @Override
            public void onResponse(Response<getimagesonline> response) {
                if (response.isSuccess()) {
                    getimagesonline result = response.body();
                    if (result.getStatus().equals("1")) {
                        image_list = (ArrayList<getimagesonline.Datum>) result.getData();
                        if (image_list == null || image_list.size() <= 0) {

                        } else {
                            for (int i = 0; i < image_list.size(); i++) {
                                Custid_image = image_list.get(i).getCustomerId();
                                Cust_type = image_list.get(i).getType();
                                Cust_url = image_list.get(i).getPhoto();
                                final LayoutInflater finalLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View listview = finalLayoutInflater.inflate(R.layout.photo_pdf_view, null);
                                ImageView photo = (ImageView) listview.findViewById(R.id.imag_view);
                                Picasso.with(mContext).load(Cust_url).into(photo);

                                if (Cust_type.equals("Before")) {
                                    Before_array.addView(listview);
                                } else {
                                    After_array.addView(listview);
                                }

                            }
                        }
                    }
                } else {
                    Log.d("MainActivity", "response = not response");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mProgressDialog.dismiss();
                Log.d("MainActivity", "response = on Fail" + t.getMessage());
                CommomFunctions.ShowAlert(mContext, "oops!", "Internet Connection Problem");
            }
        });
    }



    @Override
    public void onBackPressed() {
        Intent i = new Intent(mContext, HealthCheck_CheckUpData.class);
        startActivity(i);
    }


    public class GetLoaclImageData_Befor extends AsyncTask<Void, Void, ArrayList<Customer_Image>> {

        private final WeakReference<Activity> activityWeakRef;
        String chkpid_first;

        public GetLoaclImageData_Befor(Activity context, String chkpid_first) {

            this.activityWeakRef = new WeakReference<Activity>(context);
            this.chkpid_first = chkpid_first;
        }

        @Override
        protected ArrayList<Customer_Image> doInBackground(Void... params) {
            Nutri = new NutritionDAO(Customer_History.this);
            personal_data_image = Nutri.getAllCustomerImage(chkpid_first);
            return personal_data_image;
        }

        @Override
        protected void onPostExecute(ArrayList<Customer_Image> checklist) {

            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {
                if (checklist == null) {

                } else {
                    if (checklist.size() == 0) {

                    } else {
                        for (int i = 0; i < checklist.size(); i++) {

                            image_type = checklist.get(i).getType();
                            image_status = checklist.get(i).getStatus_image();
                            url_offline = checklist.get(i).getUrl_offline();
                            final LayoutInflater finalLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View listview = finalLayoutInflater.inflate(R.layout.photo_pdf_final, null);
                            ImageView photo = (ImageView) listview.findViewById(R.id.imag_view);

                            File finalFile = new File(url_offline);
                            Picasso.with(mContext).load(finalFile).into(photo);
                            Before_array.addView(listview);
                        }
                    }
                }

            }


        }
    }

    public class AfterImage extends AsyncTask<Void, Void, ArrayList<Customer_Image>> {
        String chkpid;
        String chkpid_first;
        private final WeakReference<Activity> activityWeakRef;

        public AfterImage(Activity context, String chk_firstid) {

            this.activityWeakRef = new WeakReference<Activity>(context);
            this.chkpid_first = chk_firstid;
        }

        @Override
        protected ArrayList<Customer_Image> doInBackground(Void... params) {
            Nutri = new NutritionDAO(Customer_History.this);
            personal_data_image = Nutri.getAllCustomerImage(Offline_checkupid);
            return personal_data_image;
        }

        @Override
        protected void onPostExecute(ArrayList<Customer_Image> checklist) {

            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {
                if (checklist == null) {

                } else {
                    if (checklist.size() == 0) {

                    } else {
                        for (int i = 0; i < checklist.size(); i++) {
                            image_type = checklist.get(i).getType();
                            image_status = checklist.get(i).getStatus_image();
                            url_offline = checklist.get(i).getUrl_offline();
                            final LayoutInflater finalLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View listview = finalLayoutInflater.inflate(R.layout.photo_pdf_final, null);
                            ImageView photo = (ImageView) listview.findViewById(R.id.imag_view);
                            File finalFile = new File(url_offline);
                            System.out.println(finalFile);
                            BitmapFactory.decodeFile(finalFile.getAbsolutePath());
                            Picasso.with(mContext).load(finalFile).into(photo);
                            After_array.addView(listview);
                        }
                    }

                    GetLoaclImageData_Befor task_cust_image_before = new GetLoaclImageData_Befor(Customer_History.this, chkpid_first);
                    task_cust_image_before.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

    //    Find checkup First and Last
    public class GetLoaclCheckup extends AsyncTask<Void, Void, ArrayList<Check_up>> {
        private final WeakReference<Activity> activityWeakRef;

        public GetLoaclCheckup(Activity context) {

            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Check_up> doInBackground(Void... params) {
            Nutri = new NutritionDAO(Customer_History.this);
            checkup_data = Nutri.getCheckup(Customer_off_id_serialid);
            return checkup_data;
        }

        @Override
        protected void onPostExecute(ArrayList<Check_up> checklist) {

            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {
                if (checklist == null || checklist.size() == 0) {

                } else {
                    checkup_lastid = checklist.get(checklist.size() - 1).getId();
                    CheckupSize = checklist.size();

                    checkup_firstid = checklist.get(0).getId();
                    if (checkup_firstid == Integer.parseInt(Offline_checkupid)) {
                        GetLoaclImageData_Befor task_cust_image_before = new GetLoaclImageData_Befor(Customer_History.this, "" + checkup_firstid);
                        task_cust_image_before.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        AfterImage task_cust_image4 = new AfterImage(Customer_History.this, "" + checkup_firstid);
                        task_cust_image4.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                }
            }
        }
    }

    private class PdfGenerationTask extends AsyncTask<Void, Void, String> {

        public PdfGenerationTask() {

        }

        protected String doInBackground(Void... arg0) {

            PdfDocument document = new PdfDocument(); // create pdf doc

            View content = findViewById(R.id.sample_pdf_design_history);

            int pageNumber = 1;

            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(content.getWidth(), content.getHeight() - 20, pageNumber).create();

            PdfDocument.Page page = document.startPage(pageInfo);

            // The view belongs to the UI thread, so it is drawn there while this task waits.
            if (!CommomFunctions.drawOnUiThread(Customer_History.this, content, page.getCanvas())) {
                return null;
            }

            document.finishPage(page);

            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss");

            String pdfName = String.valueOf(final_name).replaceAll("[\\\\/\\u0000]", "_") + "-Health Scan(PDF)" + sdf.format(Calendar.getInstance().getTime()) + ".pdf";

            File outputFile = new File(Environment.getExternalStorageDirectory(), pdfName);

            try {
                outputFile.createNewFile();
                OutputStream out = new FileOutputStream(outputFile);
                document.writeTo(out);
                document.close();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            return outputFile.getPath(); // return output file path
        }

        protected void onPostExecute(final String filePath) {
            if (filePath != null) {



                generatePdf.setEnabled(true);
                final Dialog dialog1 = new Dialog(Customer_History.this);
                dialog1.setTitle("Do you want to share this file..?");
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.dilog_spinner_share_option);
                Button whatsapp = (Button) dialog1.findViewById(R.id.imageView_whatsapp);
                final TextView text_path = (TextView) dialog1.findViewById(R.id.path);
                text_path.setText(filePath);
                whatsapp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                        sendIntent.setType("application/pdf");
                        startActivity(sendIntent);
                    }
                });

                dialog1.show();
                ImageView view = (ImageView) dialog1.findViewById(R.id.cancel);

                Toast.makeText(getApplicationContext(), "Pdf saved at " + filePath, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Error in Pdf creation" + filePath, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
