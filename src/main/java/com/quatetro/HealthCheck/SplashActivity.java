/*
 * Shows the splash screen, schedules the app's alarm, seeds a height-to-weight reference table and
 * asks the server whether a newer app version exists. onCreate queues one SaveHeightWeightTask per
 * reference row and then calls getversioninfo, whose Retrofit callback either shows an update
 * dialog or calls ProceedToApp. ProceedToApp waits SPLASH_DISPLAY_LENGTH milliseconds, opens
 * LoginActivity and finishes the splash, so the save tasks may still be running after navigation.
 * The tasks share the activity's Nutri DAO field and the Count counter.
 */
package com.quatetro.HealthCheck;

import Classes.VersionInfo;

import Database_classes.Customer_Birthday_Alert;
import Database_classes.customer_height_weight;

import HealthCheck.PreferenceHelper;

import Retrofit.RestClient;

import alarm_generator_package.AlarmManagerBroadcastReceiver;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import model.NutritionDAO;

import retrofit.Call;
import retrofit.Response;

public class SplashActivity extends AppCompatActivity
{
    /**
     * Delay in milliseconds that ProceedToApp waits before opening the login screen.
     */
    private final int SPLASH_DISPLAY_LENGTH = 800;

    String ForceUpdateVersion, UpdateVersion,Previous_time,Fat_option;
    Context mContext = this;
    customer_height_weight cust_data;
    /**
     * Starts at 1 and goes up once per reference row whose save does not return -1, so 16
     * successful saves leave it at 17; it is changed only in onPostExecute, on the main thread.
     */
    int Count = 1;
    public ProgressDialog mProgressDialog;
    NutritionDAO Nutri;
    private AlarmManagerBroadcastReceiver alarm = null;

    public static final String ONE_TIME = "onetime";

    public Button login;
    public TextView Forget_password,password;
    public Button register;


    SaveHeightWeightTask task;
    String[] height_inch,height_cm,weight_m_min1,weight_m_min2,weight_m_max1,weight_m_max2;
    GetAlarmTable alarmTask;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash);
        // The key is written before it is read back into Fat_option, so every launch reads it
        // after a fresh "Visible" write.
        PreferenceHelper.setValue(mContext,"Fat_option","Visible");
        Fat_option = PreferenceHelper.getValue1(mContext,"Fat_option");

        // A translucent status bar lets the splash layout draw beneath the status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        alarm = new AlarmManagerBroadcastReceiver();
        // The alarm is set again on every launch of the splash screen.
        alarm.SetAlarm(mContext);
        //Time Alert
        Previous_time = PreferenceHelper.getValue1(mContext,"time_alert");
        // The default "0:00" is stored only when no "time_alert" value exists yet; later launches
        // keep the stored time, and Previous_time itself is not updated by the write.
        if(Previous_time == null)
        {
            PreferenceHelper.setValue(SplashActivity.this, "time_alert","0:00");
        }
        Nutri = new NutritionDAO(mContext);

        // The six arrays are parallel: index i describes one height in every array. Heights are
        // feet.inches strings, not decimals, so "5.10" is 5 ft 10 in = 70 in × 2.54 = 177.8 cm,
        // the matching height_cm entry.
        height_inch = new String[]{"5.0", "5.1", "5.2", "5.3","5.4","5.5","5.6","5.7","5.8","5.9","5.10","5.11","6.0","6.1","6.2","6.3"};
        height_cm =  new String[]{"152.4", "154.9", "157.5", "160.0","162.6","165.1","167.6","170.2","172.7","175.3","177.8","180.3","182.9","185.4","188.0","190.5"};

        // Each weight array also has 16 entries, one for each height above, and the values rise
        // with height.
        weight_m_min1 = new String[]{"42", "43", "45", "46","48","49","51","52","54","55","57","59","60","62","64","65"};
        weight_m_min2 = new String[]{"46", "48", "50", "51","53","55","56","58","60","61","63","65","67","69","71","73"};

        weight_m_max1 = new String[]{"53", "55", "57", "59","61","63","65","67","69","71","73","75","77","79","81","83"};
        weight_m_max2 = new String[]{"58", "60", "62", "64","66","68","70","72","75","77","79","81","84","86","88","91"};

        // The bound 15 matches the 16 entries; adding a height means extending all six arrays and
        // this bound together.
        for(int i=0;i<=15;i++)
        {
            // Inserting height/weight reference data
            cust_data = new customer_height_weight(height_inch[i],height_cm[i],weight_m_min1[i],weight_m_min2[i],weight_m_max1[i],weight_m_max2[i]);
            // Each row gets its own task; with AsyncTask's default serial executor the rows are
            // saved one after another in array order, off the main thread.
            task = new SaveHeightWeightTask(mContext, cust_data);
            task.execute();
            PreferenceHelper.setValue(mContext,"Fat_option","Visible");

        }

        // Called after the saves are only queued, so the version check and any navigation do not
        // wait for the reference rows to be written.
        getversioninfo();
    }


    /**
     * Asks for all four permissions in one request, and only if at least one is missing; the
     * context is cast to Activity, and the answer arrives in the activity's permission-result
     * callback with permissionCode.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkMultiplePermissions(int permissionCode,  Context context) {

        String[] PERMISSIONS = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.SEND_SMS
        };
        if (!hasPermissions(context, PERMISSIONS))
        {
            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, permissionCode );
        }
    }


    /**
     * Returns true below API 23, where runtime permissions do not apply, or when the context or
     * the list is null; otherwise it returns false at the first permission not granted, e.g.
     * camera granted but SEND_SMS denied gives false.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }



    /**
     * Every path of the version check that lets the user continue ends here: the login screen
     * opens after the delay and the splash is finished, so Back from login does not return to it.
     */
    protected void ProceedToApp()
    {
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Intent i = new Intent(mContext, LoginActivity.class);
                startActivity(i);
                finish();


            }
        }, SPLASH_DISPLAY_LENGTH);
    }


    // Save height/weight reference row
    public class SaveHeightWeightTask extends AsyncTask<Void, Void, Long>
    {

        /**
         * The weak reference lets the activity be collected while the task is still queued;
         * onPostExecute checks it before touching activity state.
         */
        customer_height_weight mData = null;
        private final WeakReference<Activity> activityWeakRef;


        public SaveHeightWeightTask(Context ctx, customer_height_weight cust_data)
        {
            // The cast requires an Activity; onCreate passes mContext, which is this activity.
            activityWeakRef = new WeakReference<Activity>((Activity) ctx);
            this.mData = cust_data;

        }


        @Override
        protected Long doInBackground(Void... arg0) {
            // Runs on a background thread using the outer Nutri field set in onCreate; the
            // returned row result is treated as a failure when it is -1.
            return Nutri.save_height_weight(mData);
        }


        @Override
        protected void onPostExecute(final Long result) {

            // The splash usually finishes 800 ms after the version response, so late saves skip
            // the Count update.
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {

                if (result != -1) {



                    Count++;

                }

            }

        }
    }

    /**
     * Shows a toast and then starts GetAlarmTable through newq.
     */
    public void callWS()
    {
        Toast.makeText(SplashActivity.this, "In newq",Toast.LENGTH_SHORT).show();
        newq();

    }

    private void newq() {
        alarmTask = new GetAlarmTable(SplashActivity.this);
        alarmTask.execute();
    }
    /**
     * Reads the birthday-alert rows in the background and copies each row's birthdate and time
     * into its fields; since the loop overwrites them, the last row's values are what remain.
     */
    private class GetAlarmTable extends AsyncTask<Void, Void, ArrayList<Customer_Birthday_Alert>>

    {

        ArrayList<Customer_Birthday_Alert> birthday_alert;
        String Birthdate,time;
        private final WeakReference<Activity> activityWeakRef;

        public GetAlarmTable(Activity context) {
            activityWeakRef = new WeakReference<Activity>(context);

        }

        @Override
        protected ArrayList<Customer_Birthday_Alert> doInBackground(Void... arg0) {

            // Replaces the activity's shared Nutri field with a new DAO instance before querying.
            Nutri = new NutritionDAO(mContext);
            birthday_alert = Nutri.getBirthdayalert();



            return birthday_alert;
        }

        @Override
        protected void onPostExecute(final ArrayList<Customer_Birthday_Alert> checklist) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                // A null or empty list leaves Birthdate and time null.
                if (checklist != null && checklist.size() != 0) {
                    for (int i = 0; i < checklist.size(); i++) {
                        Birthdate = checklist.get(i).getBirthdate();
                        time = checklist.get(i).getTime();


                    }
                }
            }
        }

    }

    /**
     * The request is enqueued, so this returns at once and all navigation happens in the callback.
     */
    public void getversioninfo()
    {
        // Check the server for a newer app version
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<VersionInfo> call_user_login = service.getversion();
        call_user_login.enqueue(new retrofit.Callback<VersionInfo>() {
            @Override
            public void onResponse(Response<VersionInfo> response) {

                Log.d("MainActivity", "Status Code = " + response.code());
                // Non-2xx responses, status "0" and other statuses show at most a toast and let
                // the user continue, as a network failure does.
                if (response.isSuccess()) {
                    VersionInfo result = response.body();

                    // Only status "1" carries version data to compare; the other branches below
                    // just move on.
                    if(result.getStatus().equals("1"))
                    {
                        PackageManager manager = mContext.getPackageManager();
                        PackageInfo info;
                        try
                        {
                            // Only the first entry of the data list is used.
                            VersionInfo.Datum version_data = result.getData().get(0);

                            info = manager.getPackageInfo(mContext.getPackageName(), 0);
                            // The installed integer versionCode is compared with the server's
                            // version number parsed from a string.
                            int CurrentVersion = info.versionCode;
                            UpdateVersion = version_data.getCurrentVersionNo();
                            ForceUpdateVersion = version_data.getForceUpdateVersionNo();
                            int UpdatedVersionInt = Integer.parseInt(UpdateVersion);
                            // Example: installed 5 and server 7 shows the dialog; a server value
                            // of 5 or lower goes straight on to the login screen.
                            if(UpdatedVersionInt > CurrentVersion)
                            {
                                AlertDialog.Builder builder = new AlertDialog.Builder( mContext);
                                builder.setTitle("Update Available");
                                builder.setMessage("New Update for Nutrition App "+UpdateVersion+" is Available and Old version is out of date,Please update  Nutrition App ");
                                builder.setCancelable(true);
                                builder.setPositiveButton(
                                        "Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id)
                                            {
                                                // finishAffinity closes this activity and those
                                                // below it in the task before the store page opens.
                                                finishAffinity();
                                                try
                                                {
                                                    // Tries the store app's market URI first; if no app
                                                    // handles it, the store's web page is opened
                                                    // instead.
                                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.healthscan")));
                                                } catch (ActivityNotFoundException e) {
                                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.healthscan")));
                                                }
                                            }
                                        });
                                // "Later" is added only when the force-update number is below the
                                // installed code: installed 5, force 4 gives "Later"; force 5 or 6
                                // leaves only "Ok".
                                if (Integer.parseInt(ForceUpdateVersion) < CurrentVersion)
                                {
                                    builder.setNegativeButton(
                                            "Later",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id)
                                                {
                                                    dialog.dismiss();
                                                    ProceedToApp();
                                                }
                                            });
                                }
                                // The builder was given mContext, which is this activity, so the
                                // dialog attaches to the splash window.
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                            else
                            {
                                ProceedToApp();
                            }
                        } catch (PackageManager.NameNotFoundException e)
                        {
                            // No path here calls ProceedToApp, so in this case the app stays on
                            // the splash screen.
                            e.printStackTrace();
                        }
                    }
                    else if(result.getStatus().equals("0"))
                    {
                        Toast.makeText(SplashActivity.this, "No data available",Toast.LENGTH_SHORT).show();
                        ProceedToApp();
                    }
                    else
                    {
                        Toast.makeText(SplashActivity.this, "No data available!!",Toast.LENGTH_SHORT).show();
                        ProceedToApp();

                    }
                }
                else
                {
                    ProceedToApp();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ProceedToApp();
            }
        });


    }




}
