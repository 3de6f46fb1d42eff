/*
 * Home screen: click handlers open other screens, a timer polls the server every two seconds for a
 * notification count, and Back offers to upload stored data before exiting. The upload is a chain
 * of AsyncTasks, most reading or writing through NutritionDAO in doInBackground and starting the
 * next step from onPostExecute or a Retrofit callback. Customers with status "offline" are
 * registered first, and the static count and size tell when every registration has been written
 * back. Then each pending checkup's person, health, diet, derived and product rows are read in
 * turn, merged into one JSON body, sent, and the checkup row rewritten.
 */
package com.quatetro.HealthCheck;

import Classes.Customer_Registration;
import Classes.MemberList;
import Classes.MyBirthdayAlert;
import Classes.MyData;
import Classes.MyDiet;
import Classes.MyHealth;
import Classes.MyProduct;
import Classes.NewNotification;
import Classes.online;

import Database_classes.Check_up;
import Database_classes.Checkup_product;
import Database_classes.Customer_Image;
import Database_classes.Personal_Checkup_data;
import Database_classes.customer_height_weight;
import Database_classes.customer_personal_data;
import Database_classes.derived_information;
import Database_classes.diet_habbit;
import Database_classes.health_parameter;

import HealthCheck.CommomFunctions;
import HealthCheck.PreferenceHelper;

import Retrofit.RestClient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatetro.HealthCheck.Online_Input_Classes.Model_class;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import model.NutritionDAO;
import model.RequestBodyCustom;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * Hosts the home layout inside the content_main frame inherited from DrawerActivity1 and keeps
 * most values of the upload chain as instance fields, so the inner AsyncTask classes, which are
 * non-static, read and overwrite the same fields as the activity's own methods.
 */
public class HomeActivity extends DrawerActivity1 {
    LinearLayout upload1,upload2,upload3;
    /**
     * notifyimage and new_text_notify are switched by Notification() between a plain and a "new"
     * look; msg_img and msg_txt are switched the same way by MSG().
     */
    ImageView notifyimage,msg_img;
    TextView new_text_notify,msg_txt;
    /**
     * The activity itself serves as the Context for preferences, NutritionDAO instances, intents
     * and toasts, including those raised from the inner tasks and Retrofit callbacks.
     */
    Context mContext = this;
    /**
     * Static, so shared by every instance of this activity. RegisterOfflineCustomers resets count to 1
     * and sets size to the number of offline customers before registering them.
     * UpdatetoCustomerTask adds one to count per finished local update.
     */
    static int count = 1;
    static int size = 0;
    /**
     * Number of stored customers, added to once by GetLoaclSizeofCustomerData after onCreate;
     * OnclickCheckUp compares it with limitation on the "Free" package. It is an instance field,
     * so each new HomeActivity starts again from 0.
     */
    int customer_counrt = 0;
    /**
     * Filled in onCreate: OnlineId_Customer, PKG, limitation and Notify_time from preferences,
     * Mode and the three Package fields from the launching intent.
     */
    String OnlineId_Customer,PKG,limitation,Notify_time,Mode,PackageDate,PackageName,PackageLimitation;
    /**
     * Poll period in milliseconds for scheduleAtFixedRate, so 2000 means one notification request
     * every two seconds while the timer runs.
     */
    public static final long NOTIFY_INTERVAL = 2000;
    private final int SPLASH_DISPLAY_LENGTH = 2000;
    int counter = 0;
    /**
     * Created during construction on the main thread, so it is bound to the main looper and the
     * Runnables the timer posts run where the views may be changed.
     */
    private Handler mHandler = new Handler();
    /**
     * Created in onCreate and cancelled in onDestroy.
     */
    private Timer mTimer = null;
    /**
     * currentTime is formatted once in onCreate, so every poll of this instance sends the same
     * Time value.
     */
    String Address,gender, height,height_unit,followupdate,currentTime;
    /**
     * DoctorId comes from the "DoctorRegostrationId" preference and is sent as DoctorId on each
     * registration and as Userid on each poll; encodedImage holds the last string built by
     * getStringImage.
     */
    String DoctorId,ol_id,encodedImage;
    Button upload_data1,upload_data3,upload_data;
    /**
     * Replaced with a fresh NutritionDAO by most doInBackground methods and by update() and
     * upload(). UpdatetoCustomerTask and UpdateCheckuptable create none and use whichever instance
     * was stored last, set just before them by update() and upload() respectively.
     */
    NutritionDAO nutridao;
    customer_personal_data data;
    Check_up check;
    Customer_Image cust_image;
    MembersAdapter adp;
    private ArrayList<MemberList.Datum> member;
    /**
     * The latest objects built by the derived, diet, health and product stages. The health, diet
     * and derived stages also hand theirs to the next task's constructor, while the product stage
     * reads myProduct straight from this field.
     */
    MyData myData;
    MyDiet myDiet;
    MyHealth myhealth;
    MyProduct myProduct;
    String Derived_checkupid,Derived_Idealweight,Derived_ExtraWeight;
    /**
     * Scratch values: the health stage overwrites them from each row before adding them to its
     * request list, so after the loop they hold the last row's values.
     */
    String health_id;
    String weight;
    String weight_unit;
    String body_age;
    String bmr;
    String body_fat;
    String bmi;
    String vf;
    String wholebody_fat;
    String trunk_fat;
    String leg_fat;
    String arm_fat;
    String wholebody_mass;
    String trunk_mass;
    String leg_mass;
    String arm_mass;
    String comment;
    /**
     * Same for the diet stage: overwritten per row, left holding the last row's values.
     */
    String diet_check_id;
    String medication;
    String discomfort;
    String morning_coffee_tea;
    String breakfast;
    String MidDaySnack;
    String lunch;
    String Evening_coffee_tea;
    String Evening_snack;
    String dinner;
    String favourite_sweet;
    String veg;
    String waterintake;
    String eating_out;
    String walkexercise;
    String alchohal;
    String smoking;
    String panguthka;
    /**
     * Product scratch fields; in the fallback branch they take fixed values, and only
     * Productid_checkupProduct reaches the request.
     */
    String CheckUpid_checkupProduct;
    String Productid_checkupProduct;
    String ProductName_checkupProduct;
    String ProductDescription_checkupProduct;
    String checkup_id;
    String custid;
    /**
     * Shared result list reassigned by RegisterOfflineCustomers, GetLoaclPersonData and
     * GetLoaclSizeofCustomerData in their background methods.
     */
    ArrayList<customer_personal_data> personal_data;
    ArrayList<customer_height_weight> employeeList;
    ArrayList<Customer_Image> personal_data_image;
    ArrayList<derived_information> derived_info;
    ArrayList<health_parameter> health_data;
    ArrayList<diet_habbit> diet_data;
    ArrayList<Checkup_product> checkup_prod_data;
    /**
     * checkup_data holds GetOfflineData's result and check_up holds GetAllCheckUpTableData's.
     */
    ArrayList<Check_up>checkup_data,check_up;
    ArrayList<Personal_Checkup_data> personal_checkup_data;
    /**
     * upload() dismisses it on an HTTP error or a failed call, and only when it is non-null.
     */
    public ProgressDialog mProgressDialog;
    List<RequestBodyCustom> ListofItems;
    /**
     * Online_id is the online id taken from the last person row GetLoaclPersonData read; status
     * holds the "status_notify" preference as read in onCreate, and the timer checks this field,
     * not the preference.
     */
    String Online_id,status;
    MyBirthdayAlert myBirthdayAlert;
    String CustomerName,mobile,email,age,CheckupId;
    // Date of each checkup being uploaded, by local checkup id.
    HashMap<String, String> CheckupDate = new HashMap<>();
    String proffession,birth_date,CheckupAllid;

    /**
     * Builds the screen, loads the stored settings and starts two things that outlive this method:
     * the background customer count and the repeating notification poll.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService( LAYOUT_INFLATER_SERVICE );
        ViewGroup contentFrameLayout = (ViewGroup) findViewById( R.id.content_main );
        // Cleared first so only the home layout ends up in the frame.
        contentFrameLayout.removeAllViews();
        inflater.inflate( R.layout.activity_home, contentFrameLayout );

        OnlineId_Customer = PreferenceHelper.getValue1(mContext,"OnlineId_cust");
        DoctorId = PreferenceHelper.getValue1(mContext,"DoctorRegostrationId");

        // The key is reset to "unread" each time the screen is created, before status reads it
        // back below.
        PreferenceHelper.setValue(mContext,"status_notify","unread");
        PKG = PreferenceHelper.getValue1(mContext,"Package");
        limitation = PreferenceHelper.getValue1(mContext,"Limitation");
        Notify_time = PreferenceHelper.getValue1(mContext,"notify_time");
        status = PreferenceHelper.getValue1(mContext,"status_notify");
        // Renewal details passed by whoever started this screen; getStringExtra yields null for
        // any extra the intent lacks.
        Mode = getIntent().getStringExtra("Mode_Renew");
        PackageName = getIntent().getStringExtra("packageName");
        PackageDate = getIntent().getStringExtra("packageexpdate");
        PackageLimitation = getIntent().getStringExtra("packageLimitation");
        notifyimage = (ImageView) findViewById(R.id.notify);
        new_text_notify = (TextView)findViewById(R.id.newtext);
        msg_img = (ImageView)findViewById(R.id.msg_img);
        msg_txt = (TextView)findViewById(R.id.msg);
        // "hh" is the 12-hour clock and "a" the AM/PM marker, so a quarter past three in the
        // afternoon formats as 03:15:00 PM, in the device's default locale.
        SimpleDateFormat df = new SimpleDateFormat("hh:mm:ss a");
        currentTime = df.format(new Date());
        // Runs in the background; until it finishes, customer_counrt stays 0.
        GetLoaclSizeofCustomerData task = new GetLoaclSizeofCustomerData(HomeActivity.this);
        task.execute();
        // A new instance starts with mTimer null, so a timer is created and then scheduled with
        // delay 0: the first check runs at once and then every NOTIFY_INTERVAL ms on the Timer's
        // own thread, keeping to the original schedule even when a run is late.
        if (mTimer != null) {
            mTimer.cancel();
        } else {
            // recreate new
            mTimer = new Timer();
        }
            // schedule task
            mTimer.scheduleAtFixedRate(new TimeDisplayTimerTask(), 0, NOTIFY_INTERVAL);

    }

    @Override
    protected void onDestroy() {
        // The poll ends with this instance, so its thread no longer asks the server or holds it.
        mTimer.cancel();
        super.onDestroy();
    }


    /**
     * Public, void and taking one View: the form Android needs to call a method named in a
     * layout's onClick attribute. The handlers below follow the same form.
     */
    public void OnclickFeedback(View v) {
        Intent i = new Intent(mContext, Feedback.class);
        startActivity(i);
    }

    /**
     * On the "Free" package a new checkup is refused once customer_counrt equals limitation: with
     * limitation "100" and 100 stored customers the alert shows, with 99 the personal-data screen
     * opens. Other packages always open it. parseInt throws NumberFormatException if the stored
     * limitation is not a whole number.
     */
    public void OnclickCheckUp(View v) {

        if(PKG.equals("Free")){
            if(customer_counrt==Integer.parseInt(limitation)){
                CommomFunctions.ShowAlert(mContext,"Message","Sorry,You have already 100 customers,So you can not add more customer,To add more customers,Renew your package!");

            }else {
                Intent i = new Intent(mContext, HealthCheck_Personal_Data.class);
                // Mode "PersonalData" is the extra the opened screen receives; both branches send
                // the same one.
                i.putExtra("Mode","PersonalData");
                startActivity(i);
            }
        }else {
            Intent i = new Intent(mContext, HealthCheck_Personal_Data.class);
            i.putExtra("Mode","PersonalData");
            startActivity(i);
        }

    }

    public void OnclickMember(View v) {
        Intent i = new Intent(mContext, MembersActivity.class);
        startActivity(i);
    }

    /**
     * The preference is marked "read" before the notification screen opens.
     */
    public void OnclickNotification(View v){
        PreferenceHelper.setValue(mContext,"status_notify","read");
        Intent i = new Intent(mContext, NotificationActivity.class);
        startActivity(i);
    }

    public void OnclickContactAdmin(View v){
        Intent i = new Intent(mContext, ContactAdminActivity.class);
        startActivity(i);
    }

    public void OnclickMembers(View v) {

        Intent i = new Intent(mContext, MembersActivity.class);
    }

    public void OnclickReports(View v) {
        Intent i = new Intent(mContext, Customer_FollowUpDateWise_List.class);
        startActivity(i);
    }

    public void OnclickBirthdayAlert(View v) {
        Intent i = new Intent(mContext, Customer_Birthday.class);
        startActivity(i);
    }

    public void OnclickShareApp(View v) {
        Intent i = new Intent(mContext, HealthCheck_ShareApp.class);
        startActivity(i);
    }

    /**
     * Back does not call super, so it never leaves the screen by itself; it asks GetOfflineData to
     * count pending checkups, which then offers an upload or an exit.
     */
    @Override
    public void onBackPressed() {
        HomeActivity.GetOfflineData task_cust_detail = new HomeActivity.GetOfflineData(HomeActivity.this);
        task_cust_detail.execute();
    }

    /**
     * Required override of DrawerActivity1; this screen does nothing in it.
     */
    @Override
    public void setReference() {
    }


    /**
     * Called from customer_reg once the server has accepted a customer. Builds a row marked
     * "online" that carries the server id olid, and hands it to UpdatetoCustomerTask to write over
     * the local row offlineID; that task's completion advances the shared count.
     */
    public void update(String Name, String mobile,String email,String address,String Date,String age,String profession,
                       String gender,String height,String height_unit,String followupdate,String olid,Integer offlineID){
        // UpdatetoCustomerTask creates no DAO of its own, so it uses this one.
        nutridao = new NutritionDAO(mContext);
        data = new customer_personal_data();
        data.setCustomerName(Name);
        data.setContact(mobile);
        data.setEmail(email);
        data.setDOB(Date);
        data.setAge(age);
        data.setAddress(address);
        data.setProfession(profession);
        // Both photo fields are set to empty strings in the row written back.
        data.setPhotoBefore("");
        data.setPhotoAfter("");
        data.setGender(gender);
        data.setHeight(height);
        data.setHeight_unit(height_unit);
        // The opposite of the "offline" status RegisterOfflineCustomers asks the DAO for.
        data.setStatus("online");
        data.setOnline_id(olid);
        data.setFollowup_date(followupdate);

        System.out.println("Before Update Customer ID Update");

        UpdatetoCustomerTask task_cust_detail_update = new UpdatetoCustomerTask(HomeActivity.this,data,offlineID);
        task_cust_detail_update.execute();

    }
    /**
     * Sends one customer to the server as key/value pairs wrapped in RequestBodyCustom and turned
     * into a JSON string by Gson. The call is queued with enqueue, so this method returns at once
     * and the result arrives in the callback. Status "1" leads to update() with the new server id;
     * "0" and "3" only toast; any other status, an HTTP error or a failure only logs, so neither
     * update() nor UpdatetoCustomerTask runs for that customer.
     */
    public void customer_reg(final Integer offlineID, final String Name, final String Date, final String age, final String address,final String mobile,
                             final String email,final String height,final String height_unit,final String gender,final String profession,
                             final String followupdate,final String OnlineId){
        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("CustomerName", Name));
        request.add(new RequestBodyCustom.RequestInfo("Contact", mobile));
        request.add(new RequestBodyCustom.RequestInfo("Email", email));
        request.add(new RequestBodyCustom.RequestInfo("Address", address ));
        request.add(new RequestBodyCustom.RequestInfo("DOB", Date));
        request.add(new RequestBodyCustom.RequestInfo("Age", age));
        request.add(new RequestBodyCustom.RequestInfo("Profession", profession));
        request.add(new RequestBodyCustom.RequestInfo("Gender", gender));
        request.add(new RequestBodyCustom.RequestInfo("height", height));
        request.add(new RequestBodyCustom.RequestInfo("unit", height_unit));
        // DoctorId comes from preferences and is the same for every customer sent.
        request.add(new RequestBodyCustom.RequestInfo("DoctorId", DoctorId));
        request.add(new RequestBodyCustom.RequestInfo("followupdate", followupdate));
        request.add(new RequestBodyCustom.RequestInfo("OnlineId", OnlineId));
        final RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        // The service takes the whole body as one JSON string rather than as an object.
        String string_json = new Gson().toJson(mRequestBodyCustom);
        System.out.println("Before Customer online Reg");
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<Customer_Registration> call_registration = service.GetCustomerRegistration(string_json);
        call_registration.enqueue(new Callback<Customer_Registration>() {

            @Override
            public void onResponse(Response<Customer_Registration> response) {
                if (response.isSuccess()) {
                    Customer_Registration result = response.body();
                    // Statuses are compared as exact strings, so a value such as " 1" matches none
                    // of the branches.
                    if (result.getStatus().equals("1")) {
                        String ol_id = result.getCustomerId().toString();
                        // The values come from this call's final parameters, captured by the
                        // callback, so each reply updates the customer it belongs to even though
                        // RegisterOfflineCustomers reuses its fields for every customer in its
                        // loop.
                        update(Name,mobile,email,address,Date,age,profession,gender,height,height_unit,followupdate,ol_id,offlineID);

                    } else if (result.getStatus().equals("0")) {
                        Toast.makeText(mContext, "Registration unsuccessful !", Toast.LENGTH_SHORT).show();

                    } else if (result.getStatus().equals("3")) {
                        Toast.makeText(mContext, "User is already exist.  !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d("MainActivity", "response = not response");
                }

            }

            @Override
            public void onFailure(Throwable t) {
                Log.d("MainActivity", "response = on Fail" + t.getMessage());

            }
        });
    }

    /**
     * Sends the merged checkup JSON built by GetAllCheckup_ProductTableData. On status "1" it
     * marks local checkup chkid as online and "Done" through UpdateCheckuptable, keeping
     * offline_id, the local person id, as its personal id and the date GetAllCheckUpTableData
     * stored for chkid. Status "3" toasts and other statuses do nothing; an HTTP error or a
     * failure dismisses mProgressDialog and logs, and a failure also toasts.
     */
    public void upload(String data,final String pid,final String chkid,final String offline_id){
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<online> call_upload = service.uploaddata(data);
        call_upload.enqueue(new Callback<online>() {

            @Override
            public void onResponse(Response<online> response) {
                Log.d("MainActivity", "Status Code = " + response.code());
                if (response.isSuccess()) {
                    online result = response.body();
                    if (result.getStatus().equals("1")) {
                        // UpdateCheckuptable uses this DAO instance.
                        nutridao = new NutritionDAO(mContext);
                        check = new Check_up();
                        check.setPersonal_id(offline_id);
                        // The date was stored under the checkup id before this checkup's chain
                        // began; get returns null for an id that is not in the map.
                        check.setDate(CheckupDate.get(chkid));
                        check.setStatus("online");
                        check.setWorkdone("Done");
                        System.out.println("Before Update Checkup Update");
                        UpdateCheckuptable update = new UpdateCheckuptable(HomeActivity.this, check, chkid);
                        update.execute();

                    } else if (result.getStatus().equals("3")) {
                        Toast.makeText(mContext, "data is already exist.  !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("MainActivity", "response = not response");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Log.d("MainActivity", "response = on Fail" + t.getMessage());
                Toast.makeText(mContext, "Internet Connection Problem", Toast.LENGTH_SHORT).show();
            }
        });
    }

//notification

     private ArrayList<NewNotification> notification;
    /**
     * Runs on the Timer's background thread, which must not touch views, so each tick only posts
     * the check to mHandler.
     */
    class TimeDisplayTimerTask extends TimerTask {

        @Override
        public void run() {
            // hand the check over to the UI thread
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The catch keeps an exception thrown by the check, for example from a null
                    // status, from reaching the main looper and ending the app; the next tick
                    // tries again.
                    try {
                        if(!status.equals("read")){

                            Notification();

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

        }

    }



    /**
     * Sends Userid and the onCreate time to the newnotify service and shows the count from the
     * first entry of the reply. With status "1", a count below 1 shows the plain icon and
     * "NOTIFICATION", while a count of "3" shows the new icon and "3-NOTIFICATION". Status "0"
     * toasts, which can repeat every two seconds while the poll runs. A failed call is ignored and
     * the next tick asks again.
     */
    public void Notification() {
         List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("Userid", DoctorId));
        request.add(new RequestBodyCustom.RequestInfo("Time", currentTime));

        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        String string_json = new Gson().toJson(mRequestBodyCustom);

        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<NewNotification> call_notify = service.newnotify(string_json);
        call_notify.enqueue(new Callback<NewNotification>() {

            @Override
            public void onResponse(Response<NewNotification> response) {
                Log.d("MainActivity", "Status Code = " + response.code());
                if (response.isSuccess()) {

                    NewNotification result = response.body();
                    NewNotification.Datum notify = result.getData().get(0);
                    if (result.getStatus().equals("1")) {
                        String count = notify.getCount();
                        if (Integer.parseInt(count) < 1) {
                            notifyimage.setImageResource(R.drawable.notification1);
                            new_text_notify.setText("NOTIFICATION");

                        } else {
                            notifyimage.setImageResource(R.drawable.new_notify);
                            new_text_notify.setText(Integer.parseInt(count)+ "-NOTIFICATION");


                        }

                    } else if (result.getStatus().equals("0")) {
                        Toast.makeText(HomeActivity.this, "Notification is not available..!!",
                                Toast.LENGTH_SHORT).show();

                    }

                }

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }

    /**
     * Same request and reply handling as Notification(), but the Time sent is the "notify_time"
     * preference and the result drives the contact-admin icon and text: a count of "2" shows the
     * red bubble and "2-CONTACT ADMIN". When the count is below 1 only the icon changes back;
     * msg_txt keeps whatever text it had.
     */
    public void MSG() {
         List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("Userid", DoctorId));
        request.add(new RequestBodyCustom.RequestInfo("Time", Notify_time));

        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        String string_json = new Gson().toJson(mRequestBodyCustom);

        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<NewNotification> call_notify = service.newnotify(string_json);
        call_notify.enqueue(new Callback<NewNotification>() {

            @Override
            public void onResponse(Response<NewNotification> response) {
                Log.d("MainActivity", "Status Code = " + response.code());
                if (response.isSuccess()) {

                    NewNotification result = response.body();
                    NewNotification.Datum notify = result.getData().get(0);
                    if (result.getStatus().equals("1")) {
                        String count = notify.getCount();
                        if (Integer.parseInt(count) < 1) {
                            msg_img.setImageResource(R.drawable.speechbubble);

                        } else {
                            msg_img.setImageResource(R.drawable.redspeech);
                            msg_txt.setText(Integer.parseInt(count)+ "-CONTACT ADMIN");


                        }

                    } else if (result.getStatus().equals("0")) {
                        Toast.makeText(HomeActivity.this, "Notification is not available..!!",
                                Toast.LENGTH_SHORT).show();

                    }

                }

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }




    /**
     * Compresses the bitmap to JPEG at quality 100 in memory, Base64-encodes the bytes with
     * DEFAULT flags, which break lines every 76 characters, and both stores the text in
     * encodedImage and returns it.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * First step of one checkup's chain: reads the local person rows for pId, takes their online
     * id, saves it in Online_id, OnlineId_Customer and the "OnlineId_cust" preference, and starts
     * the health stage. An empty or null result ends the chain, so that checkup is not uploaded.
     */
    public class GetLoaclPersonData extends AsyncTask<Void, Void, ArrayList<customer_personal_data>> {
        private final WeakReference<Activity> activityWeakRef;
        String pId;
        String checkID;

        public GetLoaclPersonData(Activity context, String personid,String checkID) {
            activityWeakRef = new WeakReference<>(context);
            pId = personid;
            this.checkID = checkID;

        }

        @Override
        protected ArrayList<customer_personal_data> doInBackground(Void... params) {
            nutridao = new NutritionDAO(mContext);
            personal_data = nutridao.getpersonaldata_personalid(pId);
            return personal_data;
        }

        @Override
        protected void onPostExecute(ArrayList<customer_personal_data> checklist) {
            // The weak reference lets the activity be collected while the task runs; if it is gone
            // or finishing, the chain stops here. The tasks below make the same check first.
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing()) {
                activityWeakRef.clear();
                return;
            }
            if(checklist!=null){
                if(checklist.size()!=0) {

                    // Each pass overwrites the online id, so with several rows the last one wins.
                    for (int i = 0; i < checklist.size(); i++) {
                        System.out.println("Online ID found "+checklist.get(i).getOnline_id());
                            Online_id = checklist.get(i).getOnline_id();
                        OnlineId_Customer = Online_id;
                        PreferenceHelper.setValue(mContext,"OnlineId_cust",Online_id);

                    }
                    System.out.println("Before Health Data Get");
                    // The constructor's order is checkup id, pid, offline id: the online id goes
                    // in as pid and the local person id as offline_id.
                    GetLoaclHealthData task_cust_health = new GetLoaclHealthData(HomeActivity.this,checkID,Online_id,pId);
                    task_cust_health.execute();

                }
            }


        }
    }
    /**
     * Second step: reads the health rows for the checkup, turns them into MyHealth, then passes it
     * with the ids to the diet stage. An empty or null result ends the chain for this checkup.
     */
    public class GetLoaclHealthData extends AsyncTask<Void, Void, ArrayList<health_parameter>> {
        private final WeakReference<Activity> activityWeakRef;
        ArrayList<health_parameter> hList;
        String mCheckupid;
        String pid;
        String offline_id;

        public GetLoaclHealthData(Activity context, String chkid, String pid, String offline_id) {
            activityWeakRef = new WeakReference<>(context);
            mCheckupid = chkid;
            this.pid = pid;
            this.offline_id = offline_id;

        }

        @Override
        protected ArrayList<health_parameter> doInBackground(Void... params) {
            nutridao = new NutritionDAO(mContext);
            System.out.println("CheckupAllid = "+mCheckupid);
            hList = nutridao.gethealthdata(mCheckupid);
            return hList;
        }

        @Override
        protected void onPostExecute(ArrayList<health_parameter> checklist) {
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing()) {
                activityWeakRef.clear();
                return;
            }
            if(checklist!=null){
                if(checklist.size()!=0) {
                    hList = checklist;
                    List<MyHealth.Request> data_health = new ArrayList<>();
                    // data_health keeps growing across rows, 17 pairs per row, and myhealth is
                    // rebuilt from it on every pass, so the object passed on is the one built
                    // after the last row's pairs were added: with two rows, after 34 pairs.
                    for (int i = 0; i < checklist.size(); i++) {
                        health_id = checklist.get(i).getCheckup();
                        weight = checklist.get(i).getWeight();
                        weight_unit = checklist.get(i).getWeight_Unit();
                        body_age = checklist.get(i).getBodyAge();
                        bmr = checklist.get(i).getBMR();
                        body_fat = checklist.get(i).getBodyFat();
                        bmi = checklist.get(i).getBMI();
                        vf = checklist.get(i).getVF();
                        wholebody_fat = checklist.get(i).getWholeBodyFat();
                        trunk_fat = checklist.get(i).getTrunkFat();
                        arm_fat = checklist.get(i).getArmsFat();
                        leg_fat = checklist.get(i).getLegsFat();
                        wholebody_mass = checklist.get(i).getWholeBodyMass();
                        trunk_mass = checklist.get(i).getTrunkMass();
                        arm_mass = checklist.get(i).getArmsMass();
                        leg_mass = checklist.get(i).getLegsMass();
                        comment = checklist.get(i).getComments();

                        data_health.add(new MyHealth.Request("health_id",health_id));
                        data_health.add(new MyHealth.Request("weight", weight));
                        data_health.add(new MyHealth.Request("weight_unit",weight_unit));
                        data_health.add(new MyHealth.Request("body_age",body_age));
                        data_health.add(new MyHealth.Request("bmr", bmr));
                        data_health.add(new MyHealth.Request("body_fat",body_fat));
                        data_health.add(new MyHealth.Request("bmi",bmi));
                        data_health.add(new MyHealth.Request("vf", vf));
                        data_health.add(new MyHealth.Request("wholebody_fat",wholebody_fat ));
                        data_health.add(new MyHealth.Request("trunk_fat", trunk_fat));
                        data_health.add(new MyHealth.Request("leg_fat", leg_fat));
                        data_health.add(new MyHealth.Request("arm_fat",arm_fat));
                        data_health.add(new MyHealth.Request("wholebody_mass",wholebody_mass));
                        data_health.add(new MyHealth.Request("trunk_mass",trunk_mass));
                        data_health.add(new MyHealth.Request("leg_mass",leg_mass));
                        data_health.add(new MyHealth.Request("arm_mass",arm_mass));
                        data_health.add(new MyHealth.Request("comment",comment));

                        myhealth = new MyHealth(data_health);
                        // The JSON here only feeds the log line; the object itself travels on.
                        String string_json = new Gson().toJson(myhealth);
                        System.out.println("healthData = "+string_json);

                    }

                    System.out.println("Before Diet Data Get");
                    GetLoaclDietData task_cust_diet = new GetLoaclDietData(HomeActivity.this,mCheckupid,pid,myhealth,offline_id);
                    task_cust_diet.execute();

                }
            }


        }

    }
    /**
     * Third step: the same pattern for the diet rows, 18 pairs per row into one growing list
     * wrapped in MyDiet, then the derived stage starts with the health and diet objects. No diet
     * rows means no upload for this checkup.
     */
    public class GetLoaclDietData extends AsyncTask<Void, Void, ArrayList<diet_habbit>> {
        private final WeakReference<Activity> activityWeakRef;
        ArrayList<diet_habbit> dietList;
        String mCheck;
        String pid;
        MyHealth hList;
        String offline_id;

        public GetLoaclDietData(Activity context,String chek,String pid,MyHealth hList,String offline_id) {
            activityWeakRef = new WeakReference<>(context);
            mCheck = chek;
            this.pid = pid;
            this.hList = hList;
            this.offline_id = offline_id;

        }

        @Override
        protected ArrayList<diet_habbit> doInBackground(Void... params) {
            nutridao = new NutritionDAO(mContext);
            dietList = nutridao.getAllDietData(mCheck);
            return dietList;
        }

        @Override
        protected void onPostExecute(ArrayList<diet_habbit> checklist) {
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing()) {
                activityWeakRef.clear();
                return;
            }
            if(checklist!=null){
                if(checklist.size()!=0) {
                    dietList = checklist;
                    List<MyDiet.Request> data_diet = new ArrayList<>();
                    for (int i = 0; i < checklist.size(); i++) {
                        diet_check_id = checklist.get(i).getCheckupId();
                        medication = checklist.get(i).getMedication();
                        discomfort = checklist.get(i).getDiscomfort();
                        morning_coffee_tea = checklist.get(i).getMorningCoffeeTea();
                        breakfast = checklist.get(i).getBreakFast();
                        MidDaySnack = checklist.get(i).getMidDaySnacks();
                        lunch = checklist.get(i).getLunch();
                        Evening_coffee_tea = checklist.get(i).getEveningCoffeeTea();
                        Evening_snack = checklist.get(i).getEveningSnacks();
                        dinner = checklist.get(i).getDinner();
                        favourite_sweet = checklist.get(i).getFavoriteSweet();
                        veg = checklist.get(i).getVeg();
                        waterintake = checklist.get(i).getWaterIntake();
                        eating_out = checklist.get(i).getEatingOut();
                        walkexercise = checklist.get(i).getWalk_Exercise();
                        alchohal = checklist.get(i).getAlcohol();
                        smoking = checklist.get(i).getSmoking();
                        panguthka = checklist.get(i).getPan_Gutkha();

                        data_diet.add(new MyDiet.Request("diet_check_id", diet_check_id));
                        data_diet.add(new MyDiet.Request("medication", medication));
                        data_diet.add(new MyDiet.Request("discomfort", discomfort));
                        data_diet.add(new MyDiet.Request("morning_coffee_tea", morning_coffee_tea));
                        data_diet.add(new MyDiet.Request("breakfast", breakfast));
                        data_diet.add(new MyDiet.Request("MidDaySnack", MidDaySnack));
                        data_diet.add(new MyDiet.Request("lunch", lunch));
                        data_diet.add(new MyDiet.Request("Evening_coffee_tea",Evening_coffee_tea));
                        data_diet.add(new MyDiet.Request("Evening_snack",Evening_snack));
                        data_diet.add(new MyDiet.Request("dinner",dinner));
                        data_diet.add(new MyDiet.Request("favourite_sweet",favourite_sweet));
                        data_diet.add(new MyDiet.Request("veg",veg));
                        data_diet.add(new MyDiet.Request("waterintake",  waterintake));
                        data_diet.add(new MyDiet.Request("eating_out",eating_out));
                        data_diet.add(new MyDiet.Request("walkexercise",walkexercise));
                        data_diet.add(new MyDiet.Request("alchohal", alchohal));
                        data_diet.add(new MyDiet.Request("smoking",  smoking));
                        data_diet.add(new MyDiet.Request("panguthka",panguthka));


                        myDiet = new MyDiet(data_diet);
                        String string_json = new Gson().toJson(myDiet);
                        System.out.println("dietdata = "+string_json);
                    }
                    System.out.println("Before Derived Data Get");
                    GetAllDerivedTableData task_cust_derived = new GetAllDerivedTableData(HomeActivity.this,mCheck,pid,hList,myDiet,offline_id);
                    task_cust_derived.execute();
                }
            }


        }

    }


    /**
     * Fourth step: each derived row gives three pairs (checkup id, ideal weight, extra weight) in
     * MyData, which goes with the earlier objects to the product stage. No derived rows ends the
     * chain.
     */
    public class GetAllDerivedTableData extends AsyncTask<Void, Void, ArrayList<derived_information>> {
        private final WeakReference<Activity> activityWeakRef;
        ArrayList<derived_information> derList;
        String mCheck;
        String pid;
        MyHealth hList;
        MyDiet dietList;
        String offline_id;

        public GetAllDerivedTableData(Activity context,String check,String pid,MyHealth hList,MyDiet dietList,String offline_id) {
            activityWeakRef = new WeakReference<>(context);
            mCheck= check;
            this.pid = pid;
            this.hList = hList;
            this.dietList = dietList;
            this.offline_id = offline_id;

        }

        @Override
        protected ArrayList<derived_information> doInBackground(Void... params) {
            nutridao = new NutritionDAO(mContext);
            derList = nutridao.getAllDerivedData(mCheck);
            return derList;
        }

        @Override
        protected void onPostExecute(ArrayList<derived_information> checklist) {
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing()) {
                activityWeakRef.clear();
                return;
            }
            if(checklist!=null){
                if(checklist.size()!=0) {
                    derList = checklist;
                    List<MyData.Request> data_mydata = new ArrayList<>();
                    for (int i = 0; i < checklist.size(); i++) {
                        Derived_checkupid = checklist.get(i).getCheckupId();
                        Derived_Idealweight = checklist.get(i).getIdealWeight();
                        Derived_ExtraWeight = checklist.get(i).getExtraLessWeight();

                        data_mydata.add(new MyData.Request("Derived_checkupid",Derived_checkupid));
                        data_mydata.add(new MyData.Request("Derived_Idealweight",Derived_Idealweight));
                        data_mydata.add(new MyData.Request("Derived_ExtraWeight",Derived_ExtraWeight));

                        myData = new MyData(data_mydata);
                        String string_json = new Gson().toJson(myData);
                        System.out.println("derivedata = "+string_json);
                    }
                    System.out.println("Before Product Data Get");
                    GetAllCheckup_ProductTableData task_cust_product = new GetAllCheckup_ProductTableData(HomeActivity.this,mCheck,pid,hList,dietList,myData,offline_id);
                    task_cust_product.execute();
                }
            }


        }

    }

    /**
     * Last step: gathers product ids, adds the online id, checkup date and checkup id, wraps
     * everything in Model_class, serialises it with Gson and calls upload() with the ids it needs
     * to mark the local checkup afterwards. A null result sends nothing.
     */
    public class GetAllCheckup_ProductTableData extends AsyncTask<Void, Void, ArrayList<Checkup_product>> {
        private final WeakReference<Activity> activityWeakRef;
        String check;
        ArrayList<Checkup_product> prodList;
        String pid;
        MyHealth hList;
        MyDiet dietList;
        MyData derList;
        String offline_id;

        public GetAllCheckup_ProductTableData(Activity context,String mCheckupid,String pid,MyHealth hList,MyDiet dietList,MyData derList,String offline_id) {
            activityWeakRef = new WeakReference<>(context);
            this.check = mCheckupid;
            this.pid = pid;
            this.hList = hList;
            this.dietList = dietList;
            this.derList = derList;
            this.offline_id = offline_id;
        }

        @Override
        protected ArrayList<Checkup_product> doInBackground(Void... params) {
            nutridao = new NutritionDAO(mContext);
            prodList = nutridao.getAllCheckupProduct(check);
            return prodList;
        }

        @Override
        protected void onPostExecute(ArrayList<Checkup_product> checklist) {
            // Built before the activity check, so it starts empty in both branches.
            List<MyProduct.Request> data_myprod = new ArrayList<>();
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing()) {
                activityWeakRef.clear();
                return;
            }
            if(checklist!=null){

                if(checklist.size()!=0) {
                    prodList = checklist;
                    for (int i = 0; i < checklist.size(); i++) {
                        CheckUpid_checkupProduct = checklist.get(i).getCheckupid_product();
                        Productid_checkupProduct = checklist.get(i).getCheckup_prod_id();
                        ProductName_checkupProduct = checklist.get(i).getCheckup_product_name();
                        ProductDescription_checkupProduct = checklist.get(i).getCheckup_product_desc();

                        // Only each row's product id reaches the request, one "Productid" pair per
                        // row, so three products give three pairs.
                        data_myprod.add(new MyProduct.Request("Productid",Productid_checkupProduct));
                    }
                    // Model_class below reads myProduct straight from this field rather than from
                    // a constructor argument.
                    myProduct = new MyProduct(data_myprod);
                    String string_json = new Gson().toJson(myProduct);
                    System.out.println("Online ID = "+OnlineId_Customer);
                    System.out.println("prod = "+string_json);
                    List<RequestBodyCustom.RequestInfo> request_other_info = new ArrayList<>();
                    // pid here is the server id GetLoaclPersonData read, not the local person id,
                    // which travels as offline_id.
                    request_other_info.add(new RequestBodyCustom.RequestInfo("Online_Id",pid));
                    request_other_info.add(new RequestBodyCustom.RequestInfo("Date",CheckupDate.get(check)));
                    request_other_info.add(new RequestBodyCustom.RequestInfo("CheckupId",check));

                    Model_class model_class = new Model_class(hList,dietList,derList,myProduct,request_other_info);
                    String string_json_input = new Gson().toJson(model_class);
                    System.out.println("AllData = "+string_json_input);
                    upload(string_json_input, pid,check,offline_id);

                }else {
                    // no stored products: send a default product entry
                    CheckUpid_checkupProduct = "0";
                    Productid_checkupProduct = "1";
                    ProductName_checkupProduct = "Cell Activator";
                    ProductDescription_checkupProduct = "NA";
                    data_myprod.add(new MyProduct.Request("Productid",Productid_checkupProduct));

                    myProduct = new MyProduct(data_myprod);
                    String string_json = new Gson().toJson(myProduct);
                    System.out.println("Online ID = "+OnlineId_Customer);
                    System.out.println("prod = "+string_json);
                    // Unlike the branch above, this request carries Online_Id and Date but no
                    // CheckupId.
                    List<RequestBodyCustom.RequestInfo> request_other_info = new ArrayList<>();
                    request_other_info.add(new RequestBodyCustom.RequestInfo("Online_Id",pid));
                    request_other_info.add(new RequestBodyCustom.RequestInfo("Date",CheckupDate.get(check)));
                    Model_class model_class = new Model_class(hList,dietList,derList,myProduct,request_other_info);
                    String string_json_input = new Gson().toJson(model_class);
                    System.out.println("AllData = "+string_json_input);
                    upload(string_json_input, pid,check,offline_id);

                }
            }
        }

    }

    /**
     * Loads customers whose local status is "offline" and registers each with the server. Once the
     * registrations have been written back, UpdatetoCustomerTask starts the checkup upload.
     */
    public class RegisterOfflineCustomers extends AsyncTask<Void, Void, ArrayList<customer_personal_data>> {
        private final WeakReference<Activity> activityWeakRef;
        String mobile, email, age, gender, height, height_unit, followupdate;

        String Name,
                 Date, profession,
                address;
        String OnlineId;

        public RegisterOfflineCustomers(Activity context) {
            activityWeakRef = new WeakReference<>(context);

        }

        @Override
        protected ArrayList<customer_personal_data> doInBackground(Void... params) {
            nutridao = new NutritionDAO(mContext);
            personal_data = nutridao.getpersonaldata_with_status("offline");
            // With no offline customers the registration step is skipped and the checkup stage
            // starts straight away; onPostExecute then does nothing, since the list is empty.
            if(personal_data.size()==0){
                GetAllCheckUpTableData task_cust_checkup1 = new GetAllCheckUpTableData(HomeActivity.this);
                task_cust_checkup1.execute();
            }

            return personal_data;
        }

        @Override
        protected void onPostExecute(ArrayList<customer_personal_data> checklist) {
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing()) {
                activityWeakRef.clear();
                return;
            }

            if(checklist!=null){
                if(checklist.size()!=0) {
                    // Set before any registration is sent. Replies arrive as callbacks on the main
                    // thread, the same thread running this loop, so no UpdatetoCustomerTask can
                    // raise count until the loop has finished.
                    size = checklist.size();
                    count = 1;
                    for (int i = 0; i < checklist.size(); i++) {
                        System.out.println("Count is "+count);
                        Name = checklist.get(i).getCustomerName();
                        Date = checklist.get(i).getDOB();
                        age = checklist.get(i).getAge();
                        address = checklist.get(i).getAddress();
                        mobile = checklist.get(i).getContact();
                        email = checklist.get(i).getEmail();
                        height = checklist.get(i).getHeight();
                        height_unit = checklist.get(i).getHeight_unit();
                        gender = checklist.get(i).getGender();
                        profession = checklist.get(i).getProfession();
                        followupdate = checklist.get(i).getFollowup_date();
                        OnlineId = checklist.get(i).getOnline_id();
                        // getCustid() is the local row id that update() later writes over.
                        customer_reg(checklist.get(i).getCustid(), Name, Date, age, address, mobile, email, height, height_unit, gender, profession, followupdate, OnlineId);
                    }
                    // The checkups are uploaded by UpdatetoCustomerTask once every registration
                    // has been written back, since GetLoaclPersonData reads the online id from
                    // the local row.

                }
            }


        }
    }




    /**
     * Writes the uploaded checkup back through the DAO that upload() just set, passing its id and
     * the statuses "offline" and "Done"; nothing follows it in the chain.
     */
    public class UpdateCheckuptable extends AsyncTask<Void, Void, Long> {
        private final WeakReference<Activity> activityWeakRef;
        Check_up data;
        String chkid;

        public UpdateCheckuptable(Context ctx, Check_up data,String chkid) {
            activityWeakRef = new WeakReference<>((Activity) ctx);
            this.data = data;
            this.chkid = chkid;
        }

        @Override
        protected Long doInBackground(Void... params) {

            return nutridao.update_checkup_table_final(data,"offline","Done",chkid);
        }

        @Override
        protected void onPostExecute(Long result) {
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing()) {
                activityWeakRef.clear();
                return;
            }
        }
    }

    /**
     * Writes a registered customer's row with the DAO update() just set, then counts it. When
     * count passes size the checkup stage starts: with three offline customers count goes 1, 2, 3,
     * 4 and only the third write starts GetAllCheckUpTableData. A task that finds the activity
     * finishing returns before counting.
     */
    public class UpdatetoCustomerTask extends AsyncTask<Void, Void, Long> {
        private final WeakReference<Activity> activityWeakRef;
        customer_personal_data customer;
        Integer offID;

        public UpdatetoCustomerTask(Context ctx, customer_personal_data customer, Integer offID) {
            activityWeakRef = new WeakReference<>((Activity) ctx);
            this.customer = customer;
            this.offID = offID;
        }

        @Override
        protected Long doInBackground(Void... params) {

            return nutridao.update_personal_data(customer,offID);
        }

        @Override
        protected void onPostExecute(Long result) {
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing()) {
                activityWeakRef.clear();
                return;
            }
            count=count+1;
            // count starts at 1, so it passes size once every customer has been written back.
            if(count>size){
                System.out.println("Before Checkup Data Get");
                GetAllCheckUpTableData task_cust_checkup1 = new GetAllCheckUpTableData(HomeActivity.this);
                task_cust_checkup1.execute();
            }

        }
    }

    /**
     * Reads the checkups the DAO returns for "offline" and "Done", records each one's date in
     * CheckupDate and starts a separate GetLoaclPersonData chain per checkup. The success dialog
     * shows as soon as the chains are started, before any upload reply has come back; with no
     * pending checkups neither happens.
     */
    public class GetAllCheckUpTableData extends AsyncTask<Void, Void, ArrayList<Check_up>> {
        ProgressDialog progressdialog;
        private final WeakReference<Activity> activityWeakRef;
        public GetAllCheckUpTableData(Activity context) {
            activityWeakRef = new WeakReference<>(context);
        }

        @Override
        protected ArrayList<Check_up> doInBackground(Void... params) {
            nutridao = new NutritionDAO(mContext);
            check_up = nutridao.getCheckupdata_offline("offline","Done");
            return check_up;
        }

        @Override
        protected void onPostExecute(ArrayList<Check_up> checklist) {
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing()) {
                activityWeakRef.clear();
                return;
            }

            if(checklist!=null){
                if(checklist.size()!=0) {
                    for (int i = 0; i < checklist.size(); i++) {
                        String personid = checklist.get(i).getPersonal_id();
                        // CheckupId is overwritten on each pass; each date is kept under its
                        // checkup id for its own chain.
                        CheckupDate.put(checklist.get(i).getId().toString(), checklist.get(i).getDate());
                        CheckupId = checklist.get(i).getId().toString();
                        String checkID = checklist.get(i).getId().toString();
                        System.out.println("Before Personal Data Get");
                        GetLoaclPersonData task_cust_person_data = new GetLoaclPersonData(HomeActivity.this, personid, checkID);
                        // execute() uses AsyncTask's default serial executor, so the background
                        // parts of these chains run one after another, while their onPostExecute
                        // steps interleave on the main thread.
                        task_cust_person_data.execute();

                    }
                     AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                builder.setTitle("Data Successfully uploaded !!");
                builder.setIcon(R.drawable.checked);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.show();



                }
            }

        }
    }




    /**
     * Started by Back: counts the pending checkups. With any, it asks whether to upload and, on
     * YES with a network, starts RegisterOfflineCustomers; with none, it asks whether to exit. The
     * NO buttons only close their dialog.
     */
    public class GetOfflineData extends AsyncTask<Void, Void, ArrayList<Check_up>> {
        private final WeakReference<Activity> activityWeakRef;


        public GetOfflineData(Activity context) {
            activityWeakRef = new WeakReference<>(context);
        }

        @Override
        protected ArrayList<Check_up> doInBackground(Void... params) {
            nutridao = new NutritionDAO(mContext);
            checkup_data = nutridao.getChekupdata_offline_with_Size("Done","offline");
            return checkup_data;
        }

        @Override
        protected void onPostExecute(ArrayList<Check_up> checklist) {
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing()) {
                activityWeakRef.clear();
                return;
            }
            offline_size = checklist.size();
            if(offline_size!=0){
                // offer to upload pending checkups before leaving
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                builder.setTitle("Do you want to upload data..??");
                builder.setIcon(R.drawable.upload);
                builder.setNegativeButton("NO",new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {


                    }
                });

                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Without a network only the toast shows and nothing is started; pressing
                        // Back again offers the upload again.
                        if(!CommomFunctions.isNetworkAvailable(mContext)){
                        Toast.makeText(mContext, "Internet connection is not avilable", Toast.LENGTH_SHORT).show();
                    }else{
                            RegisterOfflineCustomers task_cust_detail = new RegisterOfflineCustomers(HomeActivity.this);
                            task_cust_detail.execute();
                    }

                    }
                });

                builder.show();

            }else {
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                builder.setTitle("Exit Application..??");
                builder.setNegativeButton("NO",new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {


                    }
                });

                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity finishes this activity and those below it in the same
                        // task that share its affinity.
                        finishAffinity();

                    }
                });


                builder.show();
            }

        }
    }


    /**
     * Counts every stored customer in the background for the Free-package limit in OnclickCheckUp,
     * adding the count to customer_counrt; a null or empty result leaves it unchanged.
     */
    public class GetLoaclSizeofCustomerData extends AsyncTask<Void, Void, ArrayList<customer_personal_data>> {
        private final WeakReference<Activity> activityWeakRef;

        public GetLoaclSizeofCustomerData(Activity context) {
            activityWeakRef = new WeakReference<>(context);

        }

        @Override
        protected ArrayList<customer_personal_data> doInBackground(Void... params) {
            nutridao = new NutritionDAO(mContext);
            personal_data = nutridao.getAllCustomers();
            return personal_data;
        }

        @Override
        protected void onPostExecute(ArrayList<customer_personal_data> checklist) {
            ArrayList<customer_personal_data> data = new ArrayList<>();
            data = checklist;
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing()) {
                activityWeakRef.clear();
                return;
            }
            if(checklist!=null){
                if(checklist.size()!=0){
                    // Adds the list size: starting from 0 with 100 stored customers, the count
                    // becomes 100.
                    customer_counrt = customer_counrt+personal_data.size();
                }
            }


        }
    }
}
