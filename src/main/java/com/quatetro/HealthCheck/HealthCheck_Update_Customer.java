/*
 * Shows one customer's stored details in editable fields and saves the edits back to the local
 * database. onCreate inflates the screen into the drawer's content area, reads customer ids from
 * preferences and starts GetLocalCustomer, which fills the fields and sets PhotoURL, Followupdate
 * and the before-photo tag. Choosing a new after photo encodes it as Base64 JPEG and posts it, and
 * a successful reply replaces PhotoURL. The update button builds a customer_personal_data from the
 * fields and those shared values, then runs UpdateCustomerTask, which writes through NutritionDAO
 * and opens MembersActivity. CustomerDetails and customer_update are remote counterparts that
 * fetch and send the same fields over the REST client.
 */
package com.quatetro.HealthCheck;

import Classes.CustomerDetails;
import Classes.CustomerUpdate;
import Classes.PostPhoto;

import Database_classes.customer_personal_data;
import Database_classes.health_parameter;

import HealthCheck.CommomFunctions;
import HealthCheck.ImageLoader.DownloadImage;
import HealthCheck.PreferenceHelper;

import Retrofit.RestClient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import model.NutritionDAO;
import model.RequestBodyCustom;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class HealthCheck_Update_Customer extends DrawerActivity1 {
    EditText customer_name;
    /**
     * Holds the date the picker opens on and the last date picked. It starts at the current
     * moment, so the first picker shows today rather than the loaded birth date.
     */
    Calendar myCalendar = Calendar.getInstance();
    ArrayList<customer_personal_data> personal_data;
    EditText birth_date;
    EditText mobile;
    EditText email;
    TextView age;
    NutritionDAO nutridao;
    NutritionDAO custupdate;
    EditText Address;
    EditText proffession;
    TextView serialid;
    /**
     * Record being saved, built in the update click handler and read later by UpdateCustomerTask
     * on its worker thread.
     */
    customer_personal_data data;
    Button update;
    ImageView Before_photo;
    ImageView After_photo;
    TextView height;
    TextView height_unit;
    /**
     * Read from preferences in onCreate. CustomerId_of_customerlist keys the local load and save,
     * cust_id the remote update, check_id the remote fetch, and online_customer_id is copied onto
     * the saved record.
     */
    String cust_id;
    String check_id;
    String CustomerId_of_customerlist;
    String online_customer_id;
    String Followupdate;
    /**
     * Last Base64 string produced by getStringImage.
     */
    String encodedImage;
    TextView Gender;
    RadioButton radioButton;
    RadioButton radioSexButton;
    RadioGroup radioSexGroup;
    private int _birthYear;
    private int _day;
    private int _month;
    public ProgressDialog mProgressDialog;
    /**
     * After-photo value that gets saved. It starts empty and is set by the local load, the remote
     * fetch and each successful upload, whichever came last.
     */
    String PhotoURL = "";
    Context mContext = this;
    ArrayList<health_parameter> health_data;
    /**
     * On a pick, copies the date into myCalendar, shows it as yyyy-MM-dd through updateLabel, and
     * for an accepted year stores the same text as the field's tag and shows the age.
     */
    android.app.DatePickerDialog.OnDateSetListener dateSetListener = new android.app.DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
            String myFormat = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            String myFormat1 = "yyyy-MM-dd";
            SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);
            final Calendar today = Calendar.getInstance();
            // A year equal to the current one or later is rejected. The age is one less while
            // this year's birthday is still ahead.
            int age_val = today.get(Calendar.YEAR) - year;
            if (age_val > 0) {
                // The tag is set only for an accepted year, so after a rejected pick the text
                // shows the new date while the tag keeps the earlier one.
                birth_date.setTag(sdf1.format(myCalendar.getTime()));
                // Calendar.MONTH and the picker's monthOfYear are both zero-based, so they compare
                // directly. Example: a birth year five years back with the day in next month gives
                // 5, then 4 because that birthday is still ahead.
                if (today.get(Calendar.MONTH) < monthOfYear
                        || (today.get(Calendar.MONTH) == monthOfYear && today.get(Calendar.DAY_OF_MONTH) < dayOfMonth)) {
                    age_val--;
                }
                age.setText(age_val + "");
            } else {
                age.setText(" ");
                Toast.makeText(HealthCheck_Update_Customer.this, "Please select valid date!", Toast.LENGTH_SHORT).show();

            }

        }

    };


    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated into the drawer's content_main after clearing it, and findViews
        // must run after this because the views exist only once inflated.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater)
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup contentView = (ViewGroup) findViewById(R.id.content_main);
        contentView.removeAllViews();
        inflater.inflate(R.layout.activity_health_check__update__customer, contentView, true);
        findViews();
        check_id = PreferenceHelper.getValue1(mContext, "CheckupId");
        cust_id = PreferenceHelper.getValue1(mContext, "cust_id");
        CustomerId_of_customerlist = PreferenceHelper.getValue1(mContext, "CustomerId_of_customerlist");
        online_customer_id = PreferenceHelper.getValue1(mContext, "online_customer_id");
        // Started after findViews because its onPostExecute writes into the views.
        GetLocalCustomer task_cust_detail = new GetLocalCustomer(this);
        task_cust_detail.execute();
        birth_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens on myCalendar's date, not the birth date shown in the field.
                new DatePickerDialog(mContext, dateSetListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }

        });
        update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saves the edited customer to the local database
                nutridao = new NutritionDAO(mContext);
                // data and nutridao are fields because UpdateCustomerTask reads both in the
                // background, so both must be assigned before the task starts.
                data = new customer_personal_data();

                // parseInt needs a numeric preference value; a missing or non-numeric id throws
                // here before anything is saved.
                data.setCustid(Integer.parseInt(CustomerId_of_customerlist));
                data.setCustomerName(customer_name.getText().toString());
                data.setContact(mobile.getText().toString());
                data.setEmail(email.getText().toString());
                // Saved as shown: yyyy-MM-dd if the picker was used, otherwise the text loaded
                // from the database.
                data.setDOB(birth_date.getText().toString());
                data.setAge(age.getText().toString());
                data.setAddress(Address.getText().toString());
                data.setProfession(proffession.getText().toString());
                // The saved record keeps the loaded before photo and the loaded or newly uploaded
                // after photo.
                data.setPhotoBefore((String) Before_photo.getTag());
                data.setPhotoAfter(PhotoURL);
                data.setGender(Gender.getText().toString());
                data.setHeight(height.getText().toString());
                data.setHeight_unit(height_unit.getText().toString());
                // Marked offline and given the online id and follow-up date gathered in onCreate
                // and the load, so those values stay the same across the save.
                data.setStatus("offline");
                data.setOnline_id(online_customer_id);
                data.setFollowup_date(Followupdate);
                UpdateCustomerTask task_cust_detail_update = new UpdateCustomerTask(HealthCheck_Update_Customer.this);
                task_cust_detail_update.execute();
            }
        });
        // Only the after photo has a tap handler, so only it can be replaced here.
        After_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialogToPickAttachment();
            }
        });
    }

    @Override
    public void setReference() {
    }

    /**
     * Writes the same yyyy-MM-dd form that the date listener stores as the tag.
     */
    private void updateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        birth_date.setText(sdf.format(myCalendar.getTime()));

    }

    private void findViews() {
        update = (Button) findViewById(R.id.Button_next_update_personal_data);
        birth_date = (EditText) findViewById(R.id.textView_update_Date);
        height_unit = (TextView) findViewById(R.id.textView_update_height);

        proffession = (EditText) findViewById(R.id.textView_customer_update_profession);
        height = (TextView) findViewById(R.id.TextView_update_height);

        mobile = (EditText) findViewById(R.id.textView_customer_update_Mobile);
        email = (EditText) findViewById(R.id.textView_customer_update_email);
        Address = (EditText) findViewById(R.id.textView_customer_update_Address);
        customer_name = (EditText) findViewById(R.id.textView_customer_update_name);
        age = (TextView) findViewById(R.id.textView_customer_update_age);
        Before_photo = (ImageView) findViewById(R.id.imageview_member_update_before);
        After_photo = (ImageView) findViewById(R.id.imageview_member_update_after);
        Gender = (TextView) findViewById(R.id.Textview_gender);
        serialid = (TextView) findViewById(R.id.textView_customer_Id);

    }

    /**
     * Same value as Activity.RESULT_OK, so onActivityResult compares against the platform's
     * success code.
     */
    public static final int RESULT_OK = -1;

    /**
     * Items are matched by their text. Camera uses request code 1 and the gallery code 2, which
     * onActivityResult checks.
     */
    private void AlertDialogToPickAttachment() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(HealthCheck_Update_Customer.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Take Photo")) {
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // A capture intent with no output location returns a small bitmap in the
                    // "data" extra, which is what onActivityResult reads for code 1.
                    startActivityForResult(intent, 1);
                } else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(
                            Intent.createChooser(intent, "Chose from Library"),
                            2);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String uploadImage;
        // Cancelled or failed picks fall through and change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    // Any exception here, such as missing extras, is caught and printed, so no
                    // upload starts.
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    if (bm != null) {
                        if (bm.toString().length() > 0) {
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                            uploadImage = getStringImage(bm);
                            System.out.println("mansi  " + uploadImage);

                            // UploadPhoto reads the encoded photo from this tag, not from its
                            // parameter, so the tag must be set first.
                            After_photo.setTag("" + uploadImage);
                            UploadPhoto(uploadImage);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 2) {
                Bitmap bm = null;
                if (data != null) {

                    try {
                        // An IOException leaves bm null, and the null check below then skips the
                        // upload.
                        bm = MediaStore.Images.Media.getBitmap(getApplicationContext()
                                .getContentResolver(), data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                if (bm != null) {
                    uploadImage = getStringImage(bm);

                    After_photo.setTag("" + uploadImage);

                    UploadPhoto(uploadImage);
                }

            }

        }

    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes with DEFAULT flags, which wrap lines, then
     * keeps the string in encodedImage as well as returning it.
     */
    public String getStringImage(Bitmap bmp) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;

    }

    /**
     * Sends one "photo" entry built from After_photo's tag, serialised with Gson, through
     * GetPhotoPost. Without a network the call is built but never enqueued, and PhotoURL keeps its
     * old value.
     */
    private void UploadPhoto(String uploadImage) {
        List<RequestBodyCustom.RequestInfo> request = new ArrayList<RequestBodyCustom.RequestInfo>();
        request.add(new RequestBodyCustom.RequestInfo("photo", After_photo.getTag()
                .toString()));
        System.out.println("uploadimg" + uploadImage);
        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        String string_json = (new Gson()).toJson(mRequestBodyCustom);

        // Rest api
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<PostPhoto> callUploadImg = service
                .GetPhotoPost(string_json);

        if (CommomFunctions.isNetworkAvailable(HealthCheck_Update_Customer.this)) {

            callUploadImg.enqueue(new Callback<PostPhoto>() {

                @Override
                public void onResponse(Response<PostPhoto> response) {
                    Log.d("MainActivity", "Status Code = " + response.code());
                    // On success the returned value becomes PhotoURL and is downloaded into
                    // After_photo, so the picture shown is the server's copy. Otherwise a
                    // connection message is shown and PhotoURL is left as it was.
                    if (response.isSuccess()) {
                        PostPhoto data = response.body();
                        System.out.println(data.getData());
                        // Appending "" turns a null result into the text "null".
                        PhotoURL = data.getData() + "";
                        DownloadImage download1 = new DownloadImage(HealthCheck_Update_Customer.this, After_photo);
                        download1.execute(PhotoURL);

                    } else {
                        Log.d("MainActivity", "response = not response");
                        CommomFunctions.showtoastint(mContext, R.string.internet_connection_msg);
                    }

                }

                @Override
                public void onFailure(Throwable t) {
                    Log.d("MainActivity", "response = on Fail");
                    CommomFunctions.showtoastint(mContext, R.string.internet_connection_msg);

                }
            });

        }
    }

    /**
     * Fetches the customer by check_id, sent under the key Customerid, behind a cancelable
     * progress dialog that is dismissed in both callbacks. A status of "1" is read as having at
     * least one datum, and the first one fills the fields. A non-success HTTP reply leaves the
     * fields unchanged and shows no message.
     */
    public void CustomerDetails() {

        List<RequestBodyCustom.RequestInfo> request = new ArrayList<RequestBodyCustom.RequestInfo>();
        request.add(new RequestBodyCustom.RequestInfo("Customerid", check_id));

        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        String string_json = (new Gson()).toJson(mRequestBodyCustom);
        // Rest api

        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<CustomerDetails> callCustomerDetails = service
                .GetAllCustomerDetails(string_json);
        mProgressDialog = ProgressDialog.show(mContext, "PleaseWait", "Loading", true);
        mProgressDialog.setCancelable(true);

        callCustomerDetails.enqueue(new Callback<CustomerDetails>() {

            @Override
            public void onResponse(Response<CustomerDetails> response) {

                mProgressDialog.dismiss();
                Log.d("MainActivity", "Status Code = " + response.code());

                if (response.isSuccess()) {

                    CustomerDetails result = response.body();

                    if (result.getStatus().equals("1")) {
                        CustomerDetails.Datum customer = result.getData().get(0);
                        customer_name.setText(customer.getCustomerName());
                        birth_date.setText(customer.getDOB());
                        age.setText(customer.getAge());
                        proffession.setText(customer.getProfession());
                        Address.setText(customer.getAddress());
                        mobile.setText(customer.getContact());
                        height.setText(customer.getHeight());
                        height_unit.setText(customer.getHeightUnit());
                        email.setText(customer.getEmail());
                        Gender.setText(customer.getGender());

                        // As with the local load, the before-photo URL is kept in the view's tag
                        // and the after-photo URL in PhotoURL, the two places the save paths read.
                        Before_photo.setTag(customer.getPhotoBefore());
                        PhotoURL = customer.getPhotoAfter();
                        DownloadImage download = new DownloadImage(mContext, Before_photo);
                        download.execute(customer.getPhotoBefore());

                        DownloadImage download1 = new DownloadImage(mContext, After_photo);
                        download1.execute(customer.getPhotoAfter());
                    } else {
                        Toast.makeText(mContext, "No data.!!", Toast.LENGTH_SHORT).show();

                    }

                }

            }

            @Override
            public void onFailure(Throwable t) {

                Toast.makeText(mContext, "No data.", Toast.LENGTH_SHORT).show();

                mProgressDialog.dismiss();
            }
        });

    }

    /**
     * Checks fields in order and stops at the first failure: name, birth date, profession,
     * address, then mobile, which must be at least 10 characters after trimming. A 9-digit number
     * gets "Enter 10 digit no!", while any longer one passes. Email and age are not checked.
     */
    public void customer_update() {

        if (customer_name.getText().toString().trim().length() == 0) {

            customer_name.setError("Enter Customer Name!");
            customer_name.requestFocus();
        } else if (birth_date.getText().toString().trim().length() == 0) {

            birth_date.setError("Enter date of birth!");
            birth_date.requestFocus();
        } else if (proffession.getText().toString().trim().length() == 0) {

            proffession.setError("Enter proffession!");
            proffession.requestFocus();
        } else if (Address.getText().toString().trim().length() == 0) {

            Address.setError("Enter address !");
            Address.requestFocus();

        } else if (mobile.getText().toString().trim().length() == 0) {

            mobile.setError("Enter 10 digit Number !");
            mobile.requestFocus();
        } else if (mobile.getText().toString().trim().length() < 10) {

            mobile.setError("Enter 10 digit no!");
            mobile.requestFocus();
        } else {

            List<RequestBodyCustom.RequestInfo> request = new ArrayList<RequestBodyCustom.RequestInfo>();
            // Keys are sent exactly as the server's update call takes them, spelling included.
            request.add(new RequestBodyCustom.RequestInfo("CustomerId", cust_id));

            request.add(new RequestBodyCustom.RequestInfo("CustomerName", customer_name.getText().toString()));
            request.add(new RequestBodyCustom.RequestInfo("Contact", mobile.getText().toString()));
            request.add(new RequestBodyCustom.RequestInfo("Email", email.getText().toString()));
            request.add(new RequestBodyCustom.RequestInfo("Address", Address.getText().toString()));
            request.add(new RequestBodyCustom.RequestInfo("DOB", birth_date.getText().toString()));
            request.add(new RequestBodyCustom.RequestInfo("Age", age.getText().toString()));
            request.add(new RequestBodyCustom.RequestInfo("Profession", proffession.getText().toString()));
            // Needs the before-photo tag set by an earlier load, since toString is called on it.
            request.add(new RequestBodyCustom.RequestInfo("PhotoBefor", Before_photo.getTag().toString()));
            // PhotoURL holds the loaded after photo until an upload succeeds and replaces it.
            request.add(new RequestBodyCustom.RequestInfo("PhotoAfter", PhotoURL));
            request.add(new RequestBodyCustom.RequestInfo("Gender", Gender.getText().toString()));
            request.add(new RequestBodyCustom.RequestInfo("height", height.getText().toString()));
            request.add(new RequestBodyCustom.RequestInfo("unit", height_unit.getText().toString()));

            RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
            System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
            String string_json = (new Gson()).toJson(mRequestBodyCustom);
            // Rest api

            RestClient.Health_Nutrition_Interface service = RestClient.getClient();
            Call<CustomerUpdate> callUpdate = service
                    .GetAllCustomerUpdate(string_json);

            callUpdate.enqueue(new Callback<CustomerUpdate>() {

                @Override
                public void onResponse(Response<CustomerUpdate> response) {

                    Log.d("MainActivity", "Status Code = " + response.code());
                    if (response.isSuccess()) {

                        CustomerUpdate result = response.body();

                        // Status "1" shows success and opens MembersActivity, status "0" shows a
                        // failure toast, and any other status shows nothing.
                        if (result.getStatus().equals("1")) {

                            Toast.makeText(mContext, "Successfully Update !!", Toast.LENGTH_SHORT).show();

                            Intent i = new Intent(mContext, MembersActivity.class);
                            startActivity(i);
                        } else {
                            if (result.getStatus().equals("0")) {


                                Toast.makeText(mContext, "Update unsuccessful !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Log.d("MainActivity", "response = not response");
                    }

                }

                @Override
                public void onFailure(Throwable t) {
                    Log.d("MainActivity", "response = on Fail" + t.getMessage());
                    Toast.makeText(mContext, "Internet Connection Problem", Toast.LENGTH_SHORT).show();
                    Toast.makeText(mContext, "response = on Fail" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        }

    }

    public class UpdateCustomerTask extends AsyncTask<Void, Void, Long> {

        /**
         * A weak reference lets the task run without keeping the activity alive. onPostExecute
         * acts only while the activity still exists and is not finishing.
         */
        private final WeakReference<Activity> activityWeakRef;

        public UpdateCustomerTask(Context ctx) {
            activityWeakRef = new WeakReference<Activity>((Activity) ctx);
        }

        @Override
        protected Long doInBackground(Void... arg0) {
            // The result is compared with -1 in onPostExecute, where -1 means the update failed.
            return nutridao.update(data, CustomerId_of_customerlist);
        }

        @Override
        protected void onPostExecute(Long result) {
            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {
                // A -1 result skips the toast, but MembersActivity is still opened.
                if (result != -1) {

                    Toast.makeText(activityWeakRef.get(),
                            "customer updated successfully", Toast.LENGTH_LONG)
                            .show();
                }

                // Uses the outer activity's mContext and startActivity rather than the weak
                // reference.
                Intent i = new Intent(mContext, MembersActivity.class);
                startActivity(i);
            }
        }
    }

    public class GetLocalCustomer extends
            AsyncTask<Void, Void, ArrayList<customer_personal_data>> {
        private final WeakReference<Activity> activityWeakRef;

        public GetLocalCustomer(Activity context) {
            activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<customer_personal_data> doInBackground(Void... arg0) {

            // Created on the worker thread. A later tap on update replaces it with a new instance
            // before saving.
            nutridao = new NutritionDAO(mContext);
            personal_data = nutridao.getpersonaldata(CustomerId_of_customerlist);

            return personal_data;

        }

        @Override
        protected void onPostExecute(
                ArrayList<customer_personal_data> checklist) {
            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {
                // Each entry overwrites the same fields, so with several rows the last one wins,
                // including Followupdate and PhotoURL. A null or empty list leaves the fields
                // blank, PhotoURL empty and Followupdate null.
                if (checklist != null && checklist.size() != 0) {
                    for (int i = 0; i < checklist.size(); i++) {
                        customer_name.setText(checklist.get(i).getCustomerName());
                        serialid.setText("Serial Id - " + CustomerId_of_customerlist);
                        birth_date.setText(checklist.get(i).getDOB());
                        age.setText(checklist.get(i).getAge());
                        proffession.setText(checklist.get(i).getProfession());
                        Address.setText(checklist.get(i).getAddress());
                        mobile.setText(checklist.get(i).getContact());
                        height.setText(checklist.get(i).getHeight());
                        height_unit.setText(checklist.get(i).getHeight_unit());
                        email.setText(checklist.get(i).getEmail());
                        Gender.setText(checklist.get(i).getGender());

                        Followupdate = checklist.get(i).getFollowup_date();
                        Before_photo.setTag(checklist.get(i).getPhotoBefore());
                        PhotoURL = checklist.get(i).getPhotoAfter();
                        // Each DownloadImage loads the given photo URL into its ImageView, one
                        // task for the before photo and one for the after photo.
                        DownloadImage download = new DownloadImage(mContext, Before_photo);
                        download.execute(checklist.get(i).getPhotoBefore());

                        DownloadImage download1 = new DownloadImage(mContext, After_photo);
                        download1.execute(checklist.get(i).getPhotoAfter());
                    }
                }
            }
        }
    }
}
