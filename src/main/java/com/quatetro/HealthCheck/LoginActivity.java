/*
 * Runs the sign-in screen for a doctor account and seeds the local store from the server. A stored
 * doctor registration id sends the user straight to HomeActivity. Otherwise the login form is
 * checked and the credentials are posted as a Gson-serialised JSON string through the Retrofit
 * client. When the response status is "1", the doctor's profile is written to PreferenceHelper,
 * HomeActivity is started, the local NutritionDAO tables are cleared, and the member list is
 * fetched and saved row by row through AsyncTasks. The callbacks and tasks share mutable activity
 * fields (the DAO, the progress dialog, the record being saved), so each write to those fields
 * affects any later code that reads them. The screen also has a forgotten-password dialog, links
 * to the legal pages and an exit prompt on back press.
 */
package com.quatetro.HealthCheck;

import Classes.ForgetPassword;
import Classes.MemberList;
import Classes.User;
import Classes.getAllCustomerImages;

import Database_classes.Customer_Image;
import Database_classes.customer_personal_data;

import HealthCheck.CommomFunctions;
import HealthCheck.PreferenceHelper;

import Retrofit.RestClient;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import model.NutritionDAO;
import model.RequestBodyCustom;

import retrofit.Call;
import retrofit.Response;

public class LoginActivity extends AppCompatActivity {
    /**
     * The activity itself, used as the Context for intents, dialogs, preferences and every
     * NutritionDAO built here.
     */
    Context context = this;
    public EditText username;
    EditText username_txt;
    /**
     * Declared as a TextView but assigned the password EditText in onCreate; only its text and
     * error are used.
     */
    public TextView password;
    public EditText forget_pwd;
    public Button login, register;
    public TextView Forget_password;
    TextView Create_account;
    String DoctorId;
    TextView terms, privacy, disclaimer, text;
    CheckBox check;
    /**
     * Becomes true once the exit dialog is confirmed; onBackPressed then finishes directly instead
     * of asking again.
     */
    private Boolean exit = false;
    /**
     * Holds the list from the most recent member request and is overwritten by each MemberRecords
     * or BirthdayRecord response.
     */
    private ArrayList<MemberList.Datum> member;

    ArrayList<customer_personal_data> personal_data;
    ArrayList<Customer_Image> image_data;

    /**
     * Shared by every request: each call stores a new dialog here, and each callback dismisses
     * whichever dialog the field holds when it runs.
     */
    public ProgressDialog mProgressDialog;
    private ArrayList<getAllCustomerImages.Datum> image_list;
    /**
     * Scratch fields overwritten on every loop pass while member or image responses are copied
     * into records; they keep only the last entry's values.
     */
    String CustomerName, birth_date, age, height, gender,
            proffession, Address, email, height_unit, mobile,
            Custid_image, Cust_type, Cust_url, Doctor,custid,followupdate,encodedImage;
    /**
     * Replaced with a new NutritionDAO in many places; the save tasks read this field when their
     * background step runs, not when they are created.
     */
    NutritionDAO nutridao;
    customer_personal_data cust_data;
    Customer_Image cust_image;
    /**
     * Set only by GetLocalCustomers and GetOfflineImageData, and only when the loaded list is
     * non-empty.
     */
    int customer_count,image_count;
    AddOnlineCustTask task;
    AddOnlineCustImageTask task_image;
 /**
  * Written by the logo download thread started in userLogin.
  */
 Bitmap bitmap1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Keeps the soft keyboard hidden when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        username = (EditText) findViewById(R.id.EditText_username);
        password = (EditText) findViewById(R.id.EditText_password);
        Forget_password = (TextView) findViewById(R.id.Text_forget_password);
        Create_account = (TextView) findViewById(R.id.Text_create_account);
        // Reads the same preference key that userLogin writes after a successful login; both
        // spellings must match or the auto-skip never fires.
        DoctorId = PreferenceHelper.getValue1(context, "DoctorRegostrationId");
        terms = (TextView) findViewById(R.id.Text_terms);
        privacy = (TextView) findViewById(R.id.Text_privacy);
        disclaimer = (TextView) findViewById(R.id.Text_disclaimer);
        check = (CheckBox) findViewById(R.id.checkbox);
        text = (TextView) findViewById(R.id.text);


        // A stored id means a login already happened, so HomeActivity opens and this activity
        // finishes to keep it off the back stack; finish() does not return early, so the listeners
        // below are still attached.
        if (DoctorId != null) {
            Intent i = new Intent(context, HomeActivity.class);
            startActivity(i);
            finish();
        }


        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, TermsAndCondition.class);
                startActivity(i);
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, HealthCheck_Privacy_Policy.class);
                startActivity(i);
            }
        });
        disclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Disclaimer.class);
                startActivity(i);
            }
        });
        Forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the forgotten-password dialog; username_txt is pointed at the dialog's
                // field, and setForget_password reads that field, so it must run while this
                // dialog's view is held there.
                final Dialog dialog = new Dialog(context);
                dialog.setTitle("Forget password ?");
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                // A window feature must be requested before setContentView, which is why this call
                // precedes it; with no title bar, the title set above is not shown.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dilog_forget_password);
                username_txt = (EditText) dialog.findViewById(R.id.forget_uname);
                Button ok_send = (Button) dialog.findViewById(R.id.ok_btn);
                dialog.show();
                ok_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A blank or all-space entry leaves the dialog open with an error;
                        // otherwise the request is sent and the dialog closes at once, before any
                        // response arrives.
                        if (username_txt.getText().toString().trim().length() == 0) {
                            username_txt.setError("Enter username!");
                            username_txt.requestFocus();

                        } else {
                            setForget_password();
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

    }

    public void OnclickRegister(View v) {

        // Opens registration on top of this screen, so back returns to the login form.
        Intent i = new Intent(context, RegisterActivity.class);
        startActivity(i);

    }


    /**
     * Checks in order: username, password, then the terms checkbox; only the first failing check
     * is reported. For example, an empty username with the box unchecked shows only the username
     * error.
     */
    public void OnclickLogin(View v) {
        if (username.getText().toString().trim().length() == 0) {
            username.setError("Enter username!");
            username.requestFocus();
            Toast.makeText(LoginActivity.this, "Please Enter Username..!!", Toast.LENGTH_SHORT).show();
        } else if (password.getText().toString().trim().length() == 0) {
            password.setError("Enter password!");
            password.requestFocus();
            Toast.makeText(LoginActivity.this, "Please Enter Password..!!", Toast.LENGTH_SHORT).show();
        } else if (!check.isChecked()) {
            Toast.makeText(LoginActivity.this, "Please Accept Terms and Condition.", Toast.LENGTH_SHORT).show();

        } else {
            // userLogin reads both fields while building its request, so clearing them right
            // afterwards does not change what is sent; the form is cleared before the server
            // answers.
            userLogin();
            username.setText("");
            password.setText("");

        }
    }

    public void userLogin() {

        // The request is a list of key/value pairs, GroupCode set to the typed username and
        // Password to the typed password, wrapped in RequestBodyCustom and sent as one JSON
        // string.
        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("GroupCode", username.getText().toString()));
        request.add(new RequestBodyCustom.RequestInfo("Password", password.getText().toString()));
        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);

        Gson gson = new Gson();
        String string_json = gson.toJson(mRequestBodyCustom);
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<User> call_user_login = service.Login(string_json);

        // Cancelable, but cancelling only hides the dialog; the enqueued call still completes and
        // runs its callback.
        mProgressDialog = ProgressDialog.show(context, "PleaseWait", "Loading", true);
        mProgressDialog.setCancelable(true);
        call_user_login.enqueue(new retrofit.Callback<User>() {

            @Override
            public void onResponse(Response<User> response) {

                // Dismissed before any status check, so the dialog closes for every response,
                // including error codes.
                mProgressDialog.dismiss();
                Log.d("MainActivity", "Status Code = " + response.code());
                // A non-success HTTP response falls through with only the log line above and no
                // message to the user.
                if (response.isSuccess()) {

                    User result = response.body();
                    // Status "1" is a successful login and "0" an invalid login; any other status
                    // value leads to no action.
                    if (result.getStatus().equals("1")) {
                        // The doctor's details come from the first entry of the data list; the
                        // logo, features, days, points and price are read from that same entry.
                        User.Datum Doctor_data = result.getData().get(0);
                        String Expdate = result.getExpiryDate();
                        String Packg = result.getPackageName();
                        final String logo = result.getData().get(0).getLogo();

                        String features,days,price,points;
                        // The logo is downloaded off the main thread; its saved path is stored once it is in.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String localPath = "";
                                // getBitmapFromURL returns null if the download fails, and then
                                // localPath stays empty.
                                bitmap1 = getBitmapFromURL(logo);

                                // The file name embeds the current time in milliseconds, e.g.
                                // healthscan1700000000000.jpg, so repeated saves get distinct
                                // names.
                                String fileName = "healthscan" + System.currentTimeMillis() + ".jpg";

                                if (bitmap1 != null) {

                                    // The logo is saved only if external-storage write permission
                                    // is already granted; without it, an empty path is stored.
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        localPath = CommomFunctions.createDirectoryAndSaveUserProfile(context, bitmap1, fileName);
                                    }
                                    Log.e("localpath", localPath);
                                }
                                // Runs on the background thread whether or not the download
                                // worked, so "logo" ends up either a saved file path or an empty
                                // string, possibly after HomeActivity has already started.
                                PreferenceHelper.setValue(context, "logo", localPath);
                            }
                        }).start();
                        features = result.getData().get(0).getFeatures();
                        days=result.getData().get(0).getDays();
                        points=result.getData().get(0).getPoints();
                        String Limitation = result.getLimitation();

                        price=result.getData().get(0).getPrice();

                        Intent intent = new Intent(context, HomeActivity.class);
                        PreferenceHelper.setValue(context, "NUtritionName", Doctor_data.getDoctorName());
                        // This is the id onCreate checks on the next launch to skip the login
                        // screen.
                        PreferenceHelper.setValue(context, "DoctorRegostrationId", Doctor_data.getDoctorRegistrationId());
                        // Kept in the Doctor field as well, because MemberRecords here and Photos
                        // read it later.
                        Doctor = Doctor_data.getDoctorRegistrationId();
                        PreferenceHelper.setValue(context, "OrganizationName", Doctor_data.getOrganizationName());
                        PreferenceHelper.setValue(context, "contact", Doctor_data.getContact());
                        PreferenceHelper.setValue(context, "Email", Doctor_data.getEmail());
                        PreferenceHelper.setValue(context, "Address", Doctor_data.getAddress());
                        PreferenceHelper.setValue(context, "Location", Doctor_data.getLocation());
                        PreferenceHelper.setValue(context, "Password", Doctor_data.getPassword());
                        PreferenceHelper.setValue(context, "StartDate", Doctor_data.getStartDate());
                        PreferenceHelper.setValue(context, "EndDate", Doctor_data.getEndDate());
                        PreferenceHelper.setValue(context, "RegDate", Doctor_data.getRegDate());
                        PreferenceHelper.setValue(context, "points", Doctor_data.getPoints());
                        PreferenceHelper.setValue(context, "Expdate", Expdate);
                        PreferenceHelper.setValue(context, "Package", Packg);
                        PreferenceHelper.setValue(context, "Limitation", Limitation);
                        PreferenceHelper.setValue(context, "feature", features);
                        PreferenceHelper.setValue(context, "days", days);
                        PreferenceHelper.setValue(context, "price", price);
                        // All profile preferences are written before HomeActivity starts, so they
                        // are in place when it opens.
                        startActivity(intent);

                       // The local customer, checkup, diet, health-parameter, derived-info and
                       // birthday tables are cleared first, so MemberRecords refills them from
                       // empty for the doctor who just logged in.
                       nutridao = new NutritionDAO(context);
                        nutridao.delete_customer();
                        nutridao.delete_checkup();
                        nutridao.delete_diet();
                        nutridao.delete_health_parameter();
                        nutridao.delete_derivedinfo();
                        nutridao.delete_birthday();
                        // Starts the member download while HomeActivity is opening; its progress
                        // dialog is shown on this activity.
                        MemberRecords(Doctor);


                    } else if (result.getStatus().equals("0")) {

                        Toast.makeText(LoginActivity.this, "Invalid UserName or Password..!!", Toast.LENGTH_SHORT).show();
                    }

                }

            }


            @Override
            public void onFailure(Throwable t) {
                // Reached when the call itself fails to complete, as opposed to a completed
                // response with an error status.
                Toast.makeText(LoginActivity.this, "Internet connection is not avilable.!!", Toast.LENGTH_SHORT).show();
                mProgressDialog.dismiss();
            }
        });

    }

    /////////convet url to bitmap////////

    public static Bitmap getBitmapFromURL(String imageUrl) {
        // Stays null if opening the connection or reading the stream throws an IOException, or if
        // BitmapFactory cannot decode the bytes.
        Bitmap bitmap = null;
        try {
            // Relaxes StrictMode for the calling thread so network access there is not flagged;
            // the login logo download already calls this from a worker thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }




    //////////forget password//////////
    public void setForget_password() {

        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        // Sends only the name typed into the forgotten-password dialog, under the key "username".
        request.add(new RequestBodyCustom.RequestInfo("username", username_txt.getText().toString()));
        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);

        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        Gson gson = new Gson();
        String string_json = gson.toJson(mRequestBodyCustom);
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<ForgetPassword> call_forget_password = service.Getpassword(string_json);
        mProgressDialog = ProgressDialog.show(context, "PleaseWait", "Loading", true);
        mProgressDialog.setCancelable(true);
        call_forget_password.enqueue(new retrofit.Callback<ForgetPassword>() {

            @Override
            public void onResponse(Response<ForgetPassword> response) {

                mProgressDialog.dismiss();
                Log.d("MainActivity", "Status Code = " + response.code());
                if (response.isSuccess()) {

                    ForgetPassword result = response.body();
                    // Status "1" shows a success alert whose OK button only closes it, "0" reports
                    // a mail error, and any other value shows the invalid-credentials toast.
                    if (result.getStatus().equals("1")) {
                        new AlertDialog.Builder(context).setTitle("Success!").setMessage("Your password has been send on your mail!")
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_info).show();

                    } else if (result.getStatus().equals("0")) {
                        Toast.makeText(LoginActivity.this, "Error to send mail", Toast.LENGTH_SHORT).show();

                    } else {

                        Toast.makeText(LoginActivity.this, "Invalid UserName or Password..!!", Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(Throwable t) {
                // As with login, only transport failures reach here; the dialog is dismissed after
                // the toast is queued.
                Toast.makeText(LoginActivity.this, "Internet Connection Problem", Toast.LENGTH_SHORT).show();
                mProgressDialog.dismiss();
            }
        });

    }


    //*******************************Member list**************************//


    private void MemberRecords(final String doctorid) {

        // Asks for every member of the given doctor id; the request body has the single key
        // "Doctor".
        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("Doctor", doctorid));
        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);

        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        Gson gson = new Gson();
        String string_json = gson.toJson(mRequestBodyCustom);
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<MemberList> call_members = service.GetAllMembers(string_json);
        // Unlike the login and password dialogs, this one is not set cancelable.
        mProgressDialog = ProgressDialog.show(context, "PleaseWait", "Loading", true);
        call_members.enqueue(new retrofit.Callback<MemberList>() {
            @Override
            public void onResponse(Response<MemberList> response) {
                mProgressDialog.dismiss();
                if (response.isSuccess()) {
                    MemberList result = response.body();
                    if (result.getStatus().equals("1")) {
                        // The cast assumes getData returns an ArrayList; an empty or null list
                        // skips the loop and saves nothing.
                        member = (ArrayList<MemberList.Datum>) result.getData();
                        if (member != null && member.size() > 0) {

                            for (int i = 0; i < member.size(); i++) {

                                Log.e("" + i, "" + member.get(i).getCustomerName());
                                CustomerName = member.get(i).getCustomerName();
                                mobile = member.get(i).getContact();
                                email = member.get(i).getEmail();
                                birth_date = member.get(i).getDOB();
                                age = member.get(i).getAge();
                                Address = member.get(i).getAddress();
                                proffession = member.get(i).getProfession();
                                gender = member.get(i).getGender();
                                height = member.get(i).getHeight();
                                height_unit = member.get(i).getHeightUnit();
                                custid = member.get(i).getCustomerId();
                                followupdate = member.get(i).getFollowupDate();



                                // A new DAO is created on each pass; tasks already queued use
                                // whichever instance the field holds when their background step
                                // runs.
                                nutridao = new NutritionDAO(context);
                                // A fresh record is built for each member, so each
                                // AddOnlineCustTask holds its own object. Photo paths start empty,
                                // status is "online", and online_id keeps the server's CustomerId.
                                cust_data = new customer_personal_data();
                                cust_data.setCustomerName(CustomerName);
                                cust_data.setContact(mobile);
                                cust_data.setEmail(email);
                                cust_data.setDOB(birth_date);
                                cust_data.setAge(age);
                                cust_data.setAddress(Address);
                                cust_data.setProfession(proffession);
                                cust_data.setPhotoBefore("");
                                cust_data.setPhotoAfter("");
                                cust_data.setGender(gender);
                                cust_data.setHeight(height);
                                cust_data.setHeight_unit(height_unit);
                                cust_data.setStatus("online");
                                cust_data.setOnline_id(custid);
                                cust_data.setFollowup_date(followupdate);


                                cust_data.setDoctorid(doctorid);

                                // Starts one save task per member; with AsyncTask's default serial
                                // executor these run one after another. For example, 3 members
                                // give 3 tasks and 3 save calls.
                                task = new AddOnlineCustTask(context, cust_data);
                                task.execute();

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
                // Shows an alert dialog rather than a toast, unlike the login and password
                // failures.
                CommomFunctions.ShowAlert(context, "oops!", "Internet Connection Problem");
            }
        });
    }


    /**
     * Sends the same "Doctor" request as MemberRecords and walks the returned members the same
     * way.
     */
    private void BirthdayRecord(final String doctorid) {

        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("Doctor", doctorid));
        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);

        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        Gson gson = new Gson();
        String string_json = gson.toJson(mRequestBodyCustom);
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<MemberList> call_members = service.GetAllMembers(string_json);
        mProgressDialog = ProgressDialog.show(context, "PleaseWait", "Loading", true);
        call_members.enqueue(new retrofit.Callback<MemberList>() {
            @Override
            public void onResponse(Response<MemberList> response) {
                mProgressDialog.dismiss();
                if (response.isSuccess()) {
                    MemberList result = response.body();
                    if (result.getStatus().equals("1")) {
                        member = (ArrayList<MemberList.Datum>) result.getData();
                        if (member != null && member.size() > 0) {

                            for (int i = 0; i < member.size(); i++) {

                                Log.e("" + i, "" + member.get(i).getCustomerName());
                                CustomerName = member.get(i).getCustomerName();
                                mobile = member.get(i).getContact();
                                email = member.get(i).getEmail();
                                birth_date = member.get(i).getDOB();
                                age = member.get(i).getAge();
                                Address = member.get(i).getAddress();
                                proffession = member.get(i).getProfession();
                                gender = member.get(i).getGender();
                                height = member.get(i).getHeight();
                                height_unit = member.get(i).getHeightUnit();
                                custid = member.get(i).getCustomerId();
                                followupdate = member.get(i).getFollowupDate();




                                nutridao = new NutritionDAO(context);
                                // Each pass sets the doctor id on the object already held in
                                // cust_data and saves that object; the values read into the
                                // scratch fields above are not set on it.
                                cust_data.setDoctorid(doctorid);

                                task = new AddOnlineCustTask(context, cust_data);
                                task.execute();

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
                CommomFunctions.ShowAlert(context, "oops!", "Internet Connection Problem");
            }
        });
    }




////////// get customer photos/////////////
    private void Photos() {

        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        // Uses the Doctor field, which is set only after a successful login, as the request's
        // doctor id.
        request.add(new RequestBodyCustom.RequestInfo("Doctor", Doctor));
        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);

        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());

        Gson gson = new Gson();

        String string_json = gson.toJson(mRequestBodyCustom);
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<getAllCustomerImages> call_images = service.getimages(string_json);
        mProgressDialog = ProgressDialog.show(context, "PleaseWait", "Loading", true);
        call_images.enqueue(new retrofit.Callback<getAllCustomerImages>() {
            @Override
            public void onResponse(Response<getAllCustomerImages> response) {
                mProgressDialog.dismiss();
                if (response.isSuccess()) {
                    getAllCustomerImages result = response.body();
                    if (result.getStatus().equals("1")) {
                        image_list = (ArrayList<getAllCustomerImages.Datum>) result.getData();
                        if (image_list != null && image_list.size() > 0) {

                            for (int i = 0; i < image_list.size(); i++) {

                                Custid_image = image_list.get(i).getCustomerId();
                                Cust_type = image_list.get(i).getType();
                                Cust_url = image_list.get(i).getPhoto();
                                // Downloads each image on the thread that delivers this callback,
                                // one image after another inside the loop.
                                Bitmap BitmapFromURL = CommomFunctions.getBitmapFromURL(Cust_url);
                                Log.v("BitmapFromURL", "" + BitmapFromURL);



                               // The file name is built from the current time in milliseconds for
                               // each image.
                               String fileName = "healthscan" + System.currentTimeMillis() + ".jpg";

                                // Stays empty when no bitmap was returned, and that empty path is
                                // stored as the offline URL.
                                String localPath ="";
                                if (BitmapFromURL != null) {
                                    {
                                        localPath = CommomFunctions.createDirectoryAndSaveUserProfile(context, BitmapFromURL, fileName);
                                    }
                                    Log.e("localpath", localPath);
                                }

                                nutridao = new NutritionDAO(context);
                                // The shared cust_image field is replaced on each pass.
                                // AddOnlineCustImageTask saves whatever this field holds when its
                                // background step runs, not the value it held when the task was
                                // created.
                                cust_image = new Customer_Image();
                                cust_image.setCustid(Custid_image);
                                cust_image.setType(Cust_type);
                                // The remote URL field is set to "0", and the saved local file
                                // path goes in url_offline.
                                cust_image.setUrl("0");
                                cust_image.setUrl_offline(localPath);
                                cust_image.setStatus_image("online");





                               task_image = new AddOnlineCustImageTask(context);
                               task_image.execute();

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
                CommomFunctions.ShowAlert(context, "oops!", "Internet Connection Problem");

            }

        });
    }



    public class GetLocalCustomers extends AsyncTask<Void, Void, ArrayList<customer_personal_data>> {
        /**
         * A weak reference, so a pending task does not keep a destroyed activity alive;
         * onPostExecute checks it before acting.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetLocalCustomers(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<customer_personal_data> doInBackground(Void... arg0) {

            nutridao = new NutritionDAO(context);
            // Loads all local customers off the main thread and also stores the list in
            // personal_data.
            personal_data = nutridao.getAllCustomers();

            return personal_data;
        }

        @Override
        protected void onPostExecute(ArrayList<customer_personal_data> checklist) {
            // Skips everything, including the chained image load, if the activity is gone or
            // finishing, or if the DAO returned null.
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing() && checklist != null) {
                if (checklist.size() != 0) {

                    // personal_data is the same list returned above, e.g. 5 rows give
                    // customer_count 5; an empty list leaves the previous count unchanged.
                    customer_count = personal_data.size();

                }
                // Chains the image count load so it starts only after the customer load has
                // finished.
                GetOfflineImageData task2 = new GetOfflineImageData(LoginActivity.this);
                task2.execute();
            }
        }
    }

    public class GetOfflineImageData extends AsyncTask<Void, Void, ArrayList<Customer_Image>> {
        private final WeakReference<Activity> activityWeakRef;

        public GetOfflineImageData(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Customer_Image> doInBackground(Void... arg0) {

            nutridao = new NutritionDAO(context);
            // Loads every stored customer image off the main thread into image_data.
            image_data = nutridao.getAllImages();

            return image_data;
        }

        @Override
        protected void onPostExecute(ArrayList<Customer_Image> checklist) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing() && checklist != null) {
                if (checklist.size() != 0) {

                    // Set only for a non-empty list, e.g. 4 stored images give image_count 4.
                    image_count = image_data.size();

                }

            }
        }}

    //---------------------Add online member asyn task-----------------------//

    public class AddOnlineCustTask extends AsyncTask<Void, Void, Long> {
        private final WeakReference<Activity> activityWeakRef;

        /**
         * The record to save, fixed when the task is created, so later changes to cust_data do not
         * swap which object this task saves.
         */
        customer_personal_data customer = null;

        public AddOnlineCustTask(Context ctx, customer_personal_data customer) {
            // The cast requires an Activity context; a plain Context would throw here.
            activityWeakRef = new WeakReference<Activity>((Activity) ctx);
            this.customer = customer;
        }

        @Override
        protected Long doInBackground(Void... arg0) {
            // Saves through the shared nutridao field as it stands when this runs on the worker
            // thread.
            return nutridao.save(customer);
        }

        @Override
        protected void onPostExecute(Long result) {
            // A result of -1 is treated as a failed save; any other value only prints a log line,
            // and only while the activity is alive.
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing())
                if (result != -1) {
                    System.out.println("mRequestBodyCustom.toStringNew() = " + activityWeakRef.get());
                }

        }

    }

    //---------------------Add online customer image asyn task-----------------------//

    public class AddOnlineCustImageTask extends AsyncTask<Void, Void, Long> {
        private final WeakReference<Activity> activityWeakRef;


        public AddOnlineCustImageTask(Context ctx) {
            // Keeps no record of its own; the image to save is read from the activity's cust_image
            // field.
            activityWeakRef = new WeakReference<Activity>((Activity) ctx);
        }

        @Override
        protected Long doInBackground(Void... arg0) {
            // Saves the current cust_image at the moment the background step runs.
            return nutridao.save_Customer_Image(cust_image);
        }

        @Override
        protected void onPostExecute(Long result) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing())
                if (result != -1) {
                    // Shows a long toast for each image saved, so a batch of images produces one
                    // toast per row.
                    Toast.makeText(activityWeakRef.get(), "online Image added successfully", Toast.LENGTH_LONG).show();
                    System.out.println("mRequestBodyCustom.toStringNew() = " + activityWeakRef.get());
                }

        }

    }
    /////////////////confirm exit on back press///////////
    @Override
    public void onBackPressed() {
        // After a confirmed exit, a further back press finishes without asking again.
        if (exit) {
            finish();
        } else {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
            builder.setTitle("Exit Application..??");
            builder.setIcon(R.drawable.logout);
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // finishAffinity closes this activity and the activities below it in the same
                    // task that share its affinity; the dialog's NO button only closes the dialog.
                    finishAffinity();
                    // Sets exit again after a 3 * 1000 ms (3 second) delay; exit is already set
                    // just below, so the flag is true from the moment YES is pressed.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            exit = true;
                        }
                    }, 3 * 1000);
                    finish();
                    exit = true;
                }
            });
            builder.show();
        }
    }


}
