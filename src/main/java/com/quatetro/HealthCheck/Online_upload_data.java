/*
 * Uploads locally saved customers, checkups and customer photos to a REST server in three steps,
 * one per button, and marks each uploaded local row online. Step one reads the customers the DAO
 * returns for status "offline" and posts each registration. Each reply with status 1 writes the
 * server's customer id back locally, and the static count and size decide when the checkup panel
 * replaces the customer panel. Step two starts one chain of AsyncTasks per checkup: it finds the
 * customer's server id, reads the health, diet, derived and product rows, carries each built
 * payload forward and posts one combined JSON body. Step three encodes each offline image file as
 * a Base64 JPEG and posts it. Checkup dates are shared through CheckupDate, and the DAO through
 * the nutridao field, which the later update tasks reuse.
 */
package com.quatetro.HealthCheck;

import Classes.Customer_Registration;
import Classes.Image_online;
import Classes.MyBirthdayAlert;
import Classes.MyData;
import Classes.MyDiet;
import Classes.MyHealth;
import Classes.MyProduct;
import Classes.online;

import Database_classes.Check_up;
import Database_classes.Checkup_product;
import Database_classes.Customer_Image;
import Database_classes.Personal_and_alert;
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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quatetro.HealthCheck.Online_Input_Classes.Model_class;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.NutritionDAO;
import model.RequestBodyCustom;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * This activity pushes locally stored data to the server in three steps, started by three buttons:
 * customers first, then checkups, then photos.
 */
public class Online_upload_data extends DrawerActivity1 {
    /**
     * Panels for the three steps. Finishing a step hides its panel and reveals the next, so
     * upload2 appears only after step one and upload3 only after step two has started its chains.
     */
    LinearLayout upload1, upload2, upload3;
    /**
     * Buttons in step order: upload_data starts the customer step, upload_data1 the checkup step
     * and upload_data3 the image step.
     */
    Button upload_data, upload_data1, upload_data3;
    /**
     * Last list returned by a customer query task. Several tasks overwrite it, and each one works
     * from the list its own doInBackground returned, not from this field.
     */
    ArrayList<customer_personal_data> personal_data;
    /**
     * DoctorId is read once in onCreate and sent with every registration and image request.
     * Online_id and OnlineId_Customer hold the server customer id found most recently in step two.
     */
    String checkup_id,CheckupId,DoctorId,OnlineId_Customer,Online_id,ol_id;
    /**
     * Shared DAO handle. Each query task replaces it in doInBackground, but the three update tasks
     * only read it, so it must hold an instance before any of them runs. update, upload and
     * upload_image each set it just before starting one.
     */
    NutritionDAO nutridao;
    customer_personal_data data;
    ArrayList<Check_up> check_up;
    /**
     * Built in upload's success callback to carry the new online status and workdone value into
     * UpdateCheckuptable.
     */
    Check_up check;
    ArrayList<health_parameter> health_data;
    ArrayList<diet_habbit> diet_data;
    ArrayList<derived_information> derived_info;
    ArrayList<Checkup_product> checkup_prod_data;
    List<RequestBodyCustom> ListofItems;
    /**
     * Payload wrappers last built by the step-two stages. Each stage also hands its own wrapper to
     * the next task, and the final request is assembled from those handed-over values.
     */
    MyHealth myhealth;
    MyDiet myDiet;
    MyData myData;
    MyProduct myProduct;
    ArrayList<Customer_Image> personal_data_image;
    MyBirthdayAlert myBirthdayAlert;
    /**
     * Scratch fields for the health loop. Each row's values land here and are copied into request
     * pairs at once, so after the loop only the last row's values remain.
     */
    String CheckupAllid, wholebody_fat, trunk_fat, arm_fat, leg_fat, wholebody_mass, trunk_mass, arm_mass, leg_mass, comment;

    /**
     * Scratch fields for the product loop. Only the product id is copied into the request.
     */
    String CheckUpid_checkupProduct, Productid_checkupProduct, ProductName_checkupProduct, ProductDescription_checkupProduct;
    /**
     * Scratch fields for the derived loop. Each row's three values are copied into request pairs
     * straight away.
     */
    String Derived_checkupid, Derived_Idealweight, Derived_ExtraWeight;
    /**
     * Scratch fields for the diet loop. They are overwritten per row in the same way as the health
     * fields.
     */
    String diet_check_id, morning_coffee_tea, breakfast, Evening_coffee_tea, Evening_snack, dinner, favourite_sweet, veg, waterintake, eating_out, walkexercise, alchohal, smoking, panguthka, medication, discomfort, MidDaySnack, lunch;

    /**
     * Health values from the first health columns. They are used the same way as the health fields
     * declared above.
     */
    String health_id, weight, weight_unit, body_age, bmr, body_fat, bmi, vf;
    Customer_Image cust_image;
    public ProgressDialog mProgressDialog;
    /**
     * Holds the most recent Base64 string produced by getStringImage.
     */
    String encodedImage;
    /**
     * These are static, so they outlive any one instance of the activity and are shared by every
     * task. RegisterOfflineCustomers sets size to the number of offline customers and resets count to
     * 1, and UpdatetoCustomerTask raises count once per finished local update.
     */
    static int count = 1, size = 0;
    // Date of each checkup being uploaded, by local checkup id.
    HashMap<String, String> CheckupDate = new HashMap<>();

    /**
     * Left empty; this screen looks up its views in onCreate instead.
     */
    @Override
    public void setReference() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces whatever sits in content_main with this screen's layout. The parent's onCreate
        // must already have set a content view containing content_main, or the lookup below
        // returns null.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_main);
        contentFrameLayout.removeAllViews();
        inflater.inflate(R.layout.activity_online_upload_data, contentFrameLayout, true);

        // Values saved earlier in preferences. DoctorId is fixed for the life of this screen, and
        // OnlineId_Customer is later overwritten by step two.
        checkup_id = PreferenceHelper.getValue1(mContext, "checkupid");
        OnlineId_Customer = PreferenceHelper.getValue1(mContext, "OnlineId_cust");
        DoctorId=PreferenceHelper.getValue1(mContext,"DoctorRegostrationId");
        upload_data = (Button) findViewById(R.id.upload_data);
        upload_data1 = (Button) findViewById(R.id.upload_data1);
        upload_data3 = (Button) findViewById(R.id.upload_data3);
        upload1 = (LinearLayout) findViewById(R.id.upload1);
        upload2 = (LinearLayout) findViewById(R.id.upload2);
        upload3 = (LinearLayout) findViewById(R.id.upload3);
        upload_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button checks connectivity first. Without a connection it only shows a
                // toast and starts nothing.
                if (!CommomFunctions.isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, "Internet connection is not avilable", Toast.LENGTH_SHORT).show();
                } else {
                    System.out.println("Before Personal Data Get");
                    // A new task on every click, because an AsyncTask instance can be executed
                    // only once.
                    RegisterOfflineCustomers task_cust_detail = new RegisterOfflineCustomers(Online_upload_data.this);
                    task_cust_detail.execute();
                }
            }
        });
        upload_data1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommomFunctions.isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, "Internet connection is not avilable", Toast.LENGTH_SHORT).show();
                } else {
                    // Step two. Its constructor shows a non-cancelable progress dialog, so it must
                    // be created here on the UI thread.
                    GetAllCheckUpTableData task_cust_checkup = new GetAllCheckUpTableData(Online_upload_data.this);
                    task_cust_checkup.execute();
                }
            }
        });
        upload_data3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommomFunctions.isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, "Internet connection is not avilable", Toast.LENGTH_SHORT).show();
                } else {
                    // Step three shows no dialog, so the screen stays usable while images are
                    // encoded and posted.
                    GetLoaclImageUploadData task_cust_image = new GetLoaclImageUploadData(Online_upload_data.this);
                    task_cust_image.execute();
                }
            }
        });
    }

    /**
     * Step one. It reads the offline customers in the background, then registers each one with the
     * server through customer_reg on the UI thread. Its string fields are scratch copies of the
     * current row and are overwritten on each turn of the loop.
     */
    public class RegisterOfflineCustomers extends AsyncTask<Void, Void, ArrayList<customer_personal_data>> {
        String Name, Date, age, OnlineId, address, mobile, email, height, height_unit, gender, profession, followupdate;
        /**
         * Held weakly so that a task outliving the screen does not keep the activity in memory.
         * onPostExecute touches views only while the activity is still there and not finishing.
         */
        private final WeakReference<Activity> activityWeakRef;
        ProgressDialog progressdialog;

        public RegisterOfflineCustomers(Activity context) {
            activityWeakRef = new WeakReference<Activity>(context);
            // The dialog is shown from the constructor, so the task must be created on the UI
            // thread.
            progressdialog = ProgressDialog.show(context, "Customer uploading", "Records ", true);
            progressdialog.setCancelable(false);
        }

        @Override
        protected ArrayList<customer_personal_data> doInBackground(Void... arg0) {
            // Each query task opens its own NutritionDAO on the worker thread and stores it in the
            // shared field.
            nutridao = new NutritionDAO(mContext);
            personal_data = nutridao.getpersonaldata_with_status("offline");
            return personal_data;
        }

        @Override
        protected void onPostExecute(ArrayList<customer_personal_data> checklist) {
            super.onPostExecute(checklist);
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                // An empty list skips registration and switches to the checkup panel at once. A
                // null list leaves both panels as they are.
                if (checklist != null) {
                    if (checklist.size() != 0) {
                        // size and count are set before any server reply can arrive, so
                        // UpdatetoCustomerTask compares against this run's total. For example, 3
                        // customers give size 3; after three local updates count is 4, which is
                        // past 3.
                        size = checklist.size();
                        count = 1;
                        for (int i = 0; i < checklist.size(); i++) {
                            System.out.println("Count is " + count);
                            progressdialog.setProgress(size / count);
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
                            OnlineId=checklist.get(i).getOnline_id();
                            // getCustid is the local row id. It travels through customer_reg and
                            // update so that the server id is written onto the same local row.
                            customer_reg( checklist.get(i).getCustid(), Name, Date, age, address, mobile, email, height, height_unit, gender, profession, followupdate,OnlineId);
                        }
                        // customer_reg only enqueues its request, so the dismiss below happens
                        // before any server reply arrives. The switch to the second step waits in
                        // UpdatetoCustomerTask until every customer carries its server id.
                    } else {
                        upload2.setVisibility(View.VISIBLE);
                        upload1.setVisibility(View.GONE);
                    }
                }
            }
            // The dialog is dismissed in every branch, including a finishing activity and a null
            // list.
            progressdialog.dismiss();
        }
    }

    /**
     * Writes one registered customer back to the local table by its offline id, then moves the
     * shared count toward the panel switch. It reads the nutridao field that update sets.
     */
    public class UpdatetoCustomerTask extends AsyncTask<Void, Void, Long> {
        private final WeakReference<Activity> activityWeakRef;
        customer_personal_data customer;
        Integer offID;

        /**
         * ctx must be an Activity, or the cast throws ClassCastException; update passes the
         * activity itself.
         */
        public UpdatetoCustomerTask(Context ctx, customer_personal_data customer,Integer offID) {
            this.activityWeakRef = new WeakReference<Activity>((Activity) ctx);
            this.customer = customer;
            this.offID = offID;
        }

        @Override
        protected Long doInBackground(Void... arg0) {
            return nutridao.update_personal_data(customer,offID);
        }

        @Override
        protected void onPostExecute(Long result) {
            super.onPostExecute(result);
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                // The -1 result of update_personal_data guards only the log line; the count below
                // moves either way.
                if (result != -1) {
                    System.out.println("Before Count Condition " + count + "  size is " + size);

                   }
                    // count goes up whether or not the update succeeded. It starts at 1, so once
                    // every customer's update is done it is past size and the second step opens.
                    count++;
                // This task runs only for customers whose registration answered status 1, because
                // customer_reg calls update only then. With 3 customers and one answer of status
                // 0, count ends at 3, which is not past size 3, so the panels stay as they are.
                if (count > size) {
                System.out.println("Before Checkup Data Get");
                    upload2.setVisibility(View.VISIBLE);
                    upload1.setVisibility(View.GONE);
                   }
            }
        }
    }

    /**
     * Counts the offline customers without uploading them. A non-empty list only sets size and
     * leaves count untouched. An empty or null list reveals the checkup panel but, unlike step
     * one, leaves the customer panel visible as well.
     */
    public class GetPersonalDataSize extends AsyncTask<Void, Void, ArrayList<customer_personal_data>> {
        String Name, Date, age, address, mobile, email, height, height_unit, gender, profession, followupdate;
        private final WeakReference<Activity> activityWeakRef;
        ProgressDialog progressdialog;

        public GetPersonalDataSize(Activity context) {
            activityWeakRef = new WeakReference<Activity>(context);
            progressdialog = ProgressDialog.show(context, "Customer uploading", "Records ", true);
            progressdialog.setCancelable(false);
        }

        @Override
        protected ArrayList<customer_personal_data> doInBackground(Void... arg0) {
            // Runs the same offline-customer query as step one.
            nutridao = new NutritionDAO(mContext);
            personal_data = nutridao.getpersonaldata_with_status("offline");
            return personal_data;
        }

        @Override
        protected void onPostExecute(ArrayList<customer_personal_data> checklist) {
            super.onPostExecute(checklist);
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (checklist != null) {
                    if (checklist.size() != 0) {
                        size = checklist.size();
                    } else {
                        upload2.setVisibility(View.VISIBLE);
                    }
                } else {
                    upload2.setVisibility(View.VISIBLE);

                }
            }
            progressdialog.dismiss();
        }
    }

    /**
     * First stage of the per-checkup chain in step two. It looks up the customer who owns the
     * checkup and hands that customer's server id to the health stage.
     */
    public class GetLoaclPersonData extends AsyncTask<Void, Void, ArrayList<customer_personal_data>> {
        String pId;
        private final WeakReference<Activity> activityWeakRef;
        String checkID;

        /**
         * personid is the checkup's local person id and checkID is the local checkup id.
         */
        public GetLoaclPersonData(Activity context, String personid, String checkID) {
            activityWeakRef = new WeakReference<Activity>(context);
            pId = personid;
            this.checkID = checkID;
        }

        @Override
        protected ArrayList<customer_personal_data> doInBackground(Void... arg0) {
            nutridao = new NutritionDAO(mContext);
            personal_data = nutridao.getpersonaldata_personalid(pId);
            return personal_data;
        }

        @Override
        protected void onPostExecute(ArrayList<customer_personal_data> checklist) {
            super.onPostExecute(checklist);
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (checklist != null) {
                    // With no matching customer the chain stops here, and this checkup is not
                    // uploaded in this run.
                    if (checklist.size() != 0) {
                        for (int i = 0; i < checklist.size(); i++) {
                            System.out.println("Online ID found "+checklist.get(i).getOnline_id());
                            // If several rows match, the last row's online id wins. It also
                            // replaces the saved OnlineId_cust preference.
                            Online_id=checklist.get(i).getOnline_id();
                            OnlineId_Customer=Online_id;
                            PreferenceHelper.setValue(mContext,"OnlineId_cust",Online_id);

                        }
                        System.out.println("Before Health Data Get");
                        // Argument order matters: the server id goes into the health task's pid
                        // and the local person id into offline_id. upload needs both of them
                        // later.
                        GetLoaclHealthData task_cust_health = new GetLoaclHealthData(Online_upload_data.this, checkID,Online_id,pId);
                        task_cust_health.execute();

                    }
                }
            }
        }
    }

    /**
     * Second stage. It reads the health rows of one checkup by its local id and turns them into
     * key-value pairs for MyHealth.
     */
    public class GetLoaclHealthData extends AsyncTask<Void, Void, ArrayList<health_parameter>> {
        String mCheckupid, pid;
        String offline_id;
        ArrayList<health_parameter> hList;
        private final WeakReference<Activity> activityWeakRef;

        public GetLoaclHealthData(Activity context, String chkid, String pid,String offline_id) {
            activityWeakRef = new WeakReference<Activity>(context);
            mCheckupid = chkid;
            this.pid = pid;
            this.offline_id=offline_id;
        }

        @Override
        protected ArrayList<health_parameter> doInBackground(Void... arg0) {
            nutridao = new NutritionDAO(mContext);
            System.out.println("CheckupAllid = " + mCheckupid);
            hList = nutridao.gethealthdata(mCheckupid);

            return hList;
        }

        @Override
        protected void onPostExecute(ArrayList<health_parameter> checklist) {
            super.onPostExecute(checklist);
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (checklist != null) {
                    // A null or empty list ends this checkup's chain, so no later stage and no
                    // upload runs for it.
                    if (checklist.size() != 0) {
                        hList = checklist;
                        List<MyHealth.Request> data_health = new ArrayList<>();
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

                            // Each row adds 17 pairs under the same keys, so two rows give 34
                            // pairs with every key twice. The order follows these calls, not the
                            // reads above; leg_fat is added before arm_fat.
                            data_health.add(new MyHealth.Request("health_id", health_id));
                            data_health.add(new MyHealth.Request("weight", weight));
                            data_health.add(new MyHealth.Request("weight_unit", weight_unit));
                            data_health.add(new MyHealth.Request("body_age", body_age));
                            data_health.add(new MyHealth.Request("bmr", bmr));
                            data_health.add(new MyHealth.Request("body_fat", body_fat));
                            data_health.add(new MyHealth.Request("bmi", bmi));
                            data_health.add(new MyHealth.Request("vf", vf));
                            data_health.add(new MyHealth.Request("wholebody_fat", wholebody_fat));
                            data_health.add(new MyHealth.Request("trunk_fat", trunk_fat));
                            data_health.add(new MyHealth.Request("leg_fat", leg_fat));
                            data_health.add(new MyHealth.Request("arm_fat", arm_fat));
                            data_health.add(new MyHealth.Request("wholebody_mass", wholebody_mass));
                            data_health.add(new MyHealth.Request("trunk_mass", trunk_mass));
                            data_health.add(new MyHealth.Request("leg_mass", leg_mass));
                            data_health.add(new MyHealth.Request("arm_mass", arm_mass));
                            data_health.add(new MyHealth.Request("comment", comment));
                        }
                        myhealth = new MyHealth(data_health);
                        // The JSON is only logged here; the MyHealth object itself is what moves
                        // on to the next stage.
                        String string_json = new Gson().toJson(myhealth);
                        System.out.println("healthData = " + string_json);
                        System.out.println("Before Diet Data Get");
                        // Starts the diet stage with the checkup id, the server id, the health
                        // payload and the local person id.
                        GetLoaclDietData task_cust_diet = new GetLoaclDietData(Online_upload_data.this, mCheckupid, pid, myhealth,offline_id);
                        task_cust_diet.execute();
                    }
                }
            }
        }
    }

    /**
     * Third stage. It reads the diet rows of the checkup and builds MyDiet, carrying the health
     * payload along.
     */
    public class GetLoaclDietData extends AsyncTask<Void, Void, ArrayList<diet_habbit>> {
        String mCheck, pid;
        String offline_id;
        ArrayList<diet_habbit> dietList;
        MyHealth hList;
        private final WeakReference<Activity> activityWeakRef;

        /**
         * hList here is the finished MyHealth payload, not a list of rows.
         */
        public GetLoaclDietData(Activity context, String chek, String pid, MyHealth hList, String offline_id) {
            activityWeakRef = new WeakReference<Activity>(context);
            mCheck = chek;
            this.pid = pid;
            this.hList = hList;
            this.offline_id=offline_id;
        }

        @Override
        protected ArrayList<diet_habbit> doInBackground(Void... arg0) {
            nutridao = new NutritionDAO(mContext);
            dietList = nutridao.getAllDietData(mCheck);

            return dietList;
        }

        @Override
        protected void onPostExecute(ArrayList<diet_habbit> checklist) {
            super.onPostExecute(checklist);
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (checklist != null) {
                    // The same stopping rule as the health stage: a null or empty diet list ends
                    // the chain.
                    if (checklist.size() != 0) {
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

                            // Eighteen pairs per row, in the order of these calls; three rows give
                            // 54 pairs.
                            data_diet.add(new MyDiet.Request("diet_check_id", diet_check_id));
                            data_diet.add(new MyDiet.Request("medication", medication));
                            data_diet.add(new MyDiet.Request("discomfort", discomfort));
                            data_diet.add(new MyDiet.Request("morning_coffee_tea", morning_coffee_tea));
                            data_diet.add(new MyDiet.Request("breakfast", breakfast));
                            data_diet.add(new MyDiet.Request("MidDaySnack", MidDaySnack));
                            data_diet.add(new MyDiet.Request("lunch", lunch));
                            data_diet.add(new MyDiet.Request("Evening_coffee_tea", Evening_coffee_tea));
                            data_diet.add(new MyDiet.Request("Evening_snack", Evening_snack));
                            data_diet.add(new MyDiet.Request("dinner", dinner));
                            data_diet.add(new MyDiet.Request("favourite_sweet", favourite_sweet));
                            data_diet.add(new MyDiet.Request("veg", veg));
                            data_diet.add(new MyDiet.Request("waterintake", waterintake));
                            data_diet.add(new MyDiet.Request("eating_out", eating_out));
                            data_diet.add(new MyDiet.Request("walkexercise", walkexercise));
                            data_diet.add(new MyDiet.Request("alchohal", alchohal));
                            data_diet.add(new MyDiet.Request("smoking", smoking));
                            data_diet.add(new MyDiet.Request("panguthka", panguthka));
                        }
                        myDiet = new MyDiet(data_diet);
                        String string_json = new Gson().toJson(myDiet);
                        System.out.println("dietdata = " + string_json);
                        System.out.println("Before Derived Data Get");

                        GetAllDerivedTableData task_cust_derived = new GetAllDerivedTableData(Online_upload_data.this, mCheck, pid, hList, myDiet,offline_id);
                        task_cust_derived.execute();
                    }
                }
            }
        }
    }

    /**
     * Fourth stage. It reads the derived rows of the checkup and builds MyData with three pairs
     * per row, so two rows give six.
     */
    public class GetAllDerivedTableData extends AsyncTask<Void, Void, ArrayList<derived_information>> {
        String  mCheck,pid;
        String offline_id;
        ArrayList<derived_information> derList;
        private final WeakReference<Activity> activityWeakRef;
        MyHealth hList;
        MyDiet dietList;

        public GetAllDerivedTableData(Activity context, String check, String pid, MyHealth hList, MyDiet dietList,String offline_id) {
            activityWeakRef = new WeakReference<Activity>(context);
            mCheck = check;
            this.pid=pid;
            this.hList=hList;
            this.dietList=dietList;
            this.offline_id=offline_id;
        }

        @Override
        protected ArrayList<derived_information> doInBackground(Void... voids) {
            nutridao = new NutritionDAO(mContext);
            derList = nutridao.getAllDerivedData(mCheck);

            return derList;
        }

        @Override
        protected void onPostExecute(ArrayList<derived_information> checklist) {
            super.onPostExecute(checklist);
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (checklist != null) {
                    // A null or empty derived list ends the chain, so a checkup without a derived
                    // row is not uploaded.
                    if (checklist.size() != 0) {
                        derList = checklist;
                        List<MyData.Request> data_mydata = new ArrayList<>();
                        for (int i = 0; i < checklist.size(); i++) {
                            Derived_checkupid = checklist.get(i).getCheckupId();
                            Derived_Idealweight = checklist.get(i).getIdealWeight();
                            Derived_ExtraWeight = checklist.get(i).getExtraLessWeight();

                            data_mydata.add(new MyData.Request("Derived_checkupid", Derived_checkupid));
                            data_mydata.add(new MyData.Request("Derived_Idealweight", Derived_Idealweight));
                            data_mydata.add(new MyData.Request("Derived_ExtraWeight", Derived_ExtraWeight));
                        }
                        myData = new MyData(data_mydata);
                        String string_json = new Gson().toJson(myData);
                        System.out.println("derivedata = " + string_json);
                        System.out.println("Before Product Data Get");
                        // Hands all three payloads and both ids to the product stage, the last
                        // stage before upload.
                        GetAllCheckup_ProductTableData task_cust_product = new GetAllCheckup_ProductTableData(Online_upload_data.this, mCheck, pid,hList,dietList,myData,offline_id);
                        task_cust_product.execute();
                        }
                }
            }
        }
    }


    /**
     * Last stage. It reads the products linked to the checkup, builds MyProduct, wraps the four
     * payloads and the identifying pairs in Model_class and posts the result through upload.
     */
    public class GetAllCheckup_ProductTableData extends AsyncTask<Void, Void, ArrayList<Checkup_product>> {
        String check, pid;
        String offline_id;
        ArrayList<Checkup_product> prodList;
        private final WeakReference<Activity> activityWeakRef;
        MyHealth hList;
        MyDiet dietList;
        MyData derList;

        /**
         * mCheckupid is the local checkup id; it also serves as the key into CheckupDate.
         */
        public GetAllCheckup_ProductTableData(Activity context, String mCheckupid, String pid, MyHealth hList, MyDiet dietList, MyData derList,String offline_id) {
            activityWeakRef = new WeakReference<Activity>(context);
            check = mCheckupid;
            this.pid = pid;
            this.hList = hList;
            this.dietList = dietList;
            this.derList = derList;
            this.offline_id=offline_id;
        }


        @Override
        protected ArrayList<Checkup_product> doInBackground(Void... voids) {
            nutridao = new NutritionDAO(mContext);
            prodList = nutridao.getAllCheckupProduct(check);
            return prodList;
        }

        @Override
        protected void onPostExecute(ArrayList<Checkup_product> checklist) {
            super.onPostExecute(checklist);
            // The list is created before the activity check so that both branches below fill the
            // same list.
            List<MyProduct.Request> data_myprod = new ArrayList<>();
            // A null list stops here, but an empty one still uploads, using the default product in
            // the else branch.
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (checklist != null) {
                    if (checklist.size() != 0) {
                        prodList = checklist;
                        for (int i = 0; i < checklist.size(); i++) {
                            CheckUpid_checkupProduct = checklist.get(i).getCheckupid_product();
                            Productid_checkupProduct = checklist.get(i).getCheckup_prod_id();
                            ProductName_checkupProduct = checklist.get(i).getCheckup_product_name();
                            ProductDescription_checkupProduct = checklist.get(i).getCheckup_product_desc();
                            // Only the product id is sent: one pair per linked product.
                            data_myprod.add(new MyProduct.Request("Productid", Productid_checkupProduct));
                        }
                        myProduct = new MyProduct(data_myprod);
                        String string_json = new Gson().toJson(myProduct);
                        System.out.println("product = " + string_json);

                        System.out.println("Online ID = "+OnlineId_Customer);
                        System.out.println("prod = " + string_json);
                        List<RequestBodyCustom.RequestInfo> request_other_info = new ArrayList<>();
                        // pid is the server customer id found by GetLoaclPersonData. The date
                        // comes from the map filled in step two, and a checkup id missing from it
                        // gives a null date.
                        request_other_info.add(new RequestBodyCustom.RequestInfo("Online_Id", pid));
                        request_other_info.add(new RequestBodyCustom.RequestInfo("Date", CheckupDate.get(check)));
                        request_other_info.add(new RequestBodyCustom.RequestInfo("CheckupId", check));

                        // Model_class combines the four payloads with the identifying pairs, and
                        // its Gson form is the whole request body.
                        Model_class  model_class = new Model_class(hList, dietList, derList, myProduct,request_other_info);

                        String string_json_input = new Gson().toJson(model_class);
                        System.out.println("AllData = " + string_json_input);
                        // offline_id is the local person id. upload needs it to rebuild the
                        // checkup row when the server answers.
                        upload(string_json_input,pid,check,offline_id);
                    }
                    else{
                        // no products recorded for this checkup: send the default product
                        CheckUpid_checkupProduct="0";
                        // The id "1" is the only product pair sent. The name and description are
                        // set in the fields but are not added to the request.
                        Productid_checkupProduct="1";
                        ProductName_checkupProduct="Cell Activator";
                        ProductDescription_checkupProduct="NA";
                        data_myprod.add(new MyProduct.Request("Productid", Productid_checkupProduct));
                        myProduct = new MyProduct(data_myprod);
                        String string_json = new Gson().toJson(myProduct);

                        System.out.println("Online ID = "+OnlineId_Customer);
                        System.out.println("prod = " + string_json);
                        List<RequestBodyCustom.RequestInfo> request_other_info = new ArrayList<>();
                        // Unlike the branch above, no CheckupId pair is added, so this request
                        // carries only Online_Id and Date.
                        request_other_info.add(new RequestBodyCustom.RequestInfo("Online_Id", pid));
                        request_other_info.add(new RequestBodyCustom.RequestInfo("Date", CheckupDate.get(check)));
                        Model_class  model_class = new Model_class(hList, dietList, derList, myProduct,request_other_info);
                        String string_json_input = new Gson().toJson(model_class);
                        System.out.println("AllData = " + string_json_input);
                        upload(string_json_input,pid,check,offline_id);
                    }
                }
            }


        }
    }


    /**
     * Builds the local customer record after a successful registration and saves it through
     * UpdatetoCustomerTask under offlineID. olid is the id the server returned, and the status
     * becomes online. nutridao is set first because that task reads the field.
     */
    public void update(String Name, String mobile, String email,
                       String address,
                       String Date, String age,
                       String profession, String gender,
                       String height, String height_unit,
                       String followupdate,String olid,Integer offlineID) {
        nutridao = new NutritionDAO(mContext);
        data = new customer_personal_data();
        data.setCustomerName(Name);
        data.setContact(mobile);
        data.setEmail(email);
        data.setDOB(Date);
        data.setAge(age);
        data.setAddress(address);
        data.setProfession(profession);
        // Both photo fields are given empty strings in the record handed to the DAO.
        data.setPhotoBefore("");
        data.setPhotoAfter("");
        data.setGender(gender);
        data.setHeight(height);
        data.setHeight_unit(height_unit);
        // "online" is the counterpart of the "offline" status that RegisterOfflineCustomers selects on.
        data.setStatus("online");
        data.setOnline_id(olid);
        data.setFollowup_date(followupdate);
        System.out.println("Before Update Customer ID Update");
        UpdatetoCustomerTask task_cust_detail_update = new UpdatetoCustomerTask(this,data,offlineID);
        task_cust_detail_update.execute();
    }


    /**
     * Posts one customer's details to the registration service as a JSON string of 13 name-value
     * pairs, including DoctorId and any OnlineId the row already had. The call is asynchronous:
     * status 1 triggers update with the returned id, statuses 0 and 3 only show a toast, and any
     * other status or a non-2xx code changes nothing locally.
     */
    public void customer_reg(final Integer offlineID,final String Name, String Date, String age, final String address, String mobile, String email, String height, String height_unit, String gender, String profession,String followupdate,String OnlineId) {

        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("CustomerName", Name));
        request.add(new RequestBodyCustom.RequestInfo("Contact", mobile));
        request.add(new RequestBodyCustom.RequestInfo("Email", email));
        request.add(new RequestBodyCustom.RequestInfo("Address", address));
        request.add(new RequestBodyCustom.RequestInfo("DOB", Date));
        request.add(new RequestBodyCustom.RequestInfo("Age", age));
        request.add(new RequestBodyCustom.RequestInfo("Profession", profession));
        request.add(new RequestBodyCustom.RequestInfo("Gender", gender));
        request.add(new RequestBodyCustom.RequestInfo("height", height));
        request.add(new RequestBodyCustom.RequestInfo("unit", height_unit));
        request.add(new RequestBodyCustom.RequestInfo("DoctorId", DoctorId));
        request.add(new RequestBodyCustom.RequestInfo("followupdate", followupdate));
        request.add(new RequestBodyCustom.RequestInfo("OnlineId", OnlineId));
        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        String string_json = new Gson().toJson(mRequestBodyCustom);
        System.out.println("Before Customer online Reg");
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        // Name, address and offlineID are declared final so the callback can use them. The other
        // parameters the callback reads must also stay unassigned.
        Call<Customer_Registration> call_registration = service.GetCustomerRegistration(string_json);
        call_registration.enqueue(new Callback<Customer_Registration>() {
            @Override
            public void onResponse(Response<Customer_Registration> response) {
                Log.d("MainActivity", "Status Code = " + response.code());
                if (response.isSuccess()) {
                    // request successful
                    Customer_Registration result = response.body();
                    if (result.getStatus().equals("1")) {
                        Toast.makeText(Online_upload_data.this,"Successfully register !!",Toast.LENGTH_SHORT).show();
                        // The returned customer id is turned into a string for the local online id
                        // column.
                        String ol_id=result.getCustomerId().toString();
                        System.out.println("In online get ID WS "+ol_id);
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

            // On a network or conversion failure two toasts appear and the customer keeps its
            // offline status locally, so a later run of step one selects it again.
            @Override
            public void onFailure(Throwable t) {
                Log.d("MainActivity", "response = on Fail" + t.getMessage());
                Toast.makeText(mContext, "Internet Connection Problem", Toast.LENGTH_SHORT).show();
                Toast.makeText(mContext, "response = on Fail" + t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

    }


    /**
     * Posts one checkup's combined JSON. On status 1 it builds a Check_up with the local person
     * id, the stored date, status online and workdone Done, and UpdateCheckuptable writes it for
     * chkid. Any other reply leaves the local checkup unchanged.
     */
    public void upload(String data,String pid,String chkid,String offline_id) {

        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<online> call_upload = service.uploaddata(data);
        call_upload.enqueue(new Callback<online>() {
            @Override
            public void onResponse(Response<online> response) {
                Log.d("MainActivity", "Status Code = " + response.code());
                if (response.isSuccess()) {
                    // request successful
                    online result = response.body();
                    if (result.getStatus().equals("1")) {
                        Toast.makeText(Online_upload_data.this,"Successfully uploaded !!",Toast.LENGTH_SHORT).show();
                        // nutridao must hold an instance before UpdateCheckuptable runs, because
                        // that task reads the field instead of opening its own.
                        nutridao = new NutritionDAO(mContext);
                        check = new Check_up();
                        check.setPersonal_id(offline_id);
                        // chkid must be a key of CheckupDate, which step two filled before
                        // starting the chain.
                        check.setDate(CheckupDate.get(chkid));
                        check.setStatus("online");
                        check.setWorkdone("Done");
                        System.out.println("Before Update Checkup Update");
                       UpdateCheckuptable update= new UpdateCheckuptable(Online_upload_data.this,check,chkid);
                        update.execute();

                    } else if (result.getStatus().equals("0")) {
                        Toast.makeText(mContext, "uploaded unsuccessful !", Toast.LENGTH_SHORT).show();

                    } else if (result.getStatus().equals("3")) {
                        Toast.makeText(mContext, "data is already exist.  !", Toast.LENGTH_SHORT).show();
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

    /**
     * Step two. It reads the checkups the DAO returns for offline and Done, records each one's
     * date, and launches one GetLoaclPersonData chain per checkup. The chains keep running after
     * this task ends.
     */
    public class GetAllCheckUpTableData extends AsyncTask<Void, Void, ArrayList<Check_up>> {
        ProgressDialog progressdialog;
        private final WeakReference<Activity> activityWeakRef;

        public GetAllCheckUpTableData(Activity context) {
            activityWeakRef = new WeakReference<Activity>(context);
            progressdialog = ProgressDialog.show(context, "Checkup Data uploading", "Records ", true);
            progressdialog.setCancelable(false);
        }

        @Override
        protected ArrayList<Check_up> doInBackground(Void... arg0) {
            // Offline checkups marked Done are the only ones selected.
            nutridao = new NutritionDAO(mContext);
            check_up = nutridao.getCheckupdata_offline("offline", "Done");

            return check_up;
        }

        @Override
        protected void onPostExecute(ArrayList<Check_up> checklist) {
            super.onPostExecute(checklist);
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (checklist != null) {
                    if (checklist.size() != 0) {
                        for (int i = 0; i < checklist.size(); i++) {
                            progressdialog.setProgress(size / count);
                            String personid = checklist.get(i).getPersonal_id();
                            // Each checkup's date is kept under its id for its own chain.
                            CheckupDate.put(checklist.get(i).getId().toString(), checklist.get(i).getDate());
                            // CheckupId keeps only the last checkup's id after the loop. Each
                            // chain gets its own id through checkID instead.
                            CheckupId = checklist.get(i).getId().toString();

                            String checkID = checklist.get(i).getId().toString();
                            System.out.println("Before Personal Data Get");
                            GetLoaclPersonData task_cust_person_data = new GetLoaclPersonData(Online_upload_data.this, personid, checkID);
                            task_cust_person_data.execute();
                        }
                    }
                }
                // Switches to the image panel as soon as the chains have started, even when no
                // checkups were found, without waiting for any upload to finish.
                upload3.setVisibility(View.VISIBLE);
                upload2.setVisibility(View.GONE);
            }
            progressdialog.dismiss();
    }

    }

    /**
     * Writes an uploaded checkup back to the local table by passing offline, Done and chkid to
     * update_checkup_table_final. It reads the nutridao field that upload sets just before
     * starting it.
     */
    public class UpdateCheckuptable extends AsyncTask<Void, Void, Long> {
        private final WeakReference<Activity> activityWeakRef;
        Check_up data;
        String chkid;

        /**
         * ctx must be an Activity, because it is cast for the weak reference.
         */
        public UpdateCheckuptable(Context ctx, Check_up data,String chkid) {
            this.activityWeakRef = new WeakReference<Activity>((Activity) ctx);
            this.data = data;
            this.chkid=chkid;
        }

        @Override
        protected Long doInBackground(Void... arg0) {
            return nutridao.update_checkup_table_final(data,"offline","Done",chkid);
        }

        @Override
        protected void onPostExecute(Long result) {
            super.onPostExecute(result);
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                // Any result other than -1 counts as success and opens HomeActivity, once: a
                // later success finds it on top and does not stack another.
                if (result != -1) {
                    Intent i = new Intent(Online_upload_data.this, HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                }

            }

        }
    }


    /**
     * Step three. It reads the images with status offline, decodes each stored file, encodes it as
     * a Base64 JPEG and posts it through upload_image. All of this runs in onPostExecute on the UI
     * thread, and the panels are not changed afterwards.
     */
    public class GetLoaclImageUploadData extends AsyncTask<Void, Void, ArrayList<Customer_Image>> {
        /**
         * cust_image here is a String holding the row's customer id, separate from the activity
         * field of the same name.
         */
        String image_type, image_status, cust_image, url_offline,offline_id;
        private final WeakReference<Activity> activityWeakRef;

        public GetLoaclImageUploadData(Activity context) {
            activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Customer_Image> doInBackground(Void... arg0) {
            nutridao = new NutritionDAO(mContext);
            personal_data_image = nutridao.getAllCustomerImage_with_status("offline");
            return personal_data_image;
        }

        @Override
        protected void onPostExecute(ArrayList<Customer_Image> checklist) {
            super.onPostExecute(checklist);
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (checklist != null) {
                    if (checklist.size() != 0) {
                        ListofItems = new ArrayList<RequestBodyCustom>();
                        for (int i = 0; i < checklist.size(); i++) {
                            image_type = checklist.get(i).getType();
                            image_status = checklist.get(i).getStatus_image();
                            url_offline = checklist.get(i).getUrl_offline();
                            cust_image = checklist.get(i).getCustid();
                            // url_offline is a local file path. decodeFile returns null for a file
                            // it cannot decode, and getStringImage needs a real bitmap.
                            File finalFile1 = new File(url_offline);
                            System.out.println(finalFile1);
                            Bitmap myimage = BitmapFactory.decodeFile(finalFile1.getAbsolutePath());
                            //convert image to base64
                            String uploadImage = getStringImage(myimage);

                        // The image id goes along so the matching row can be updated when the
                        // server answers.
                        upload_image(cust_image,image_type,image_status,uploadImage,url_offline,checklist.get(i).getImage_id());
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks one image row online after its upload, looking the row up by image id as a string; id
     * 42 becomes "42".
     */
    public class Update_image extends AsyncTask<Void, Void, Long> {
        private final WeakReference<Activity> activityWeakRef;
        Customer_Image image;
        String imageid;

        public Update_image(Context ctx, Customer_Image data,int eid) {
            this.activityWeakRef = new WeakReference<Activity>((Activity) ctx);
            this.image = data;
            this.imageid="" + eid;
        }

        @Override
        protected Long doInBackground(Void... arg0) {
            // Reads the nutridao field, which upload_image sets just before starting this task.
            return nutridao.update_image_table(image,"offline",imageid);
        }

        @Override
        protected void onPostExecute(Long result) {
            super.onPostExecute(result);
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (result != -1) {
                    Toast.makeText(activityWeakRef.get(), "image updated successfully", Toast.LENGTH_LONG).show();

                }

            }

        }
    }


    // Encodes the bitmap as a Base64 JPEG string
    public String getStringImage(Bitmap bmp) {
        // Quality 100 keeps the most detail and gives the largest output. Base64 turns every 3
        // bytes into 4 characters, so a 30,000-byte JPEG becomes 40,000 characters plus the line
        // breaks that Base64.DEFAULT inserts. bmp must not be null.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Posts one image as a JSON string of four pairs: the type, the Base64 data under the key
     * url_offline, the customer id and the doctor id. offline_id carries the row's customer id. On
     * status 1 the image row is saved as online through Update_image; other replies leave it
     * offline.
     */
    public void upload_image( String offline_id,
                              String image_type,
                              String image_status,
                              final String uploadImage,
                              final String url_offline,
                              final int image_id) {

        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("image_type", image_type));
        request.add(new RequestBodyCustom.RequestInfo("url_offline", uploadImage));
        request.add(new RequestBodyCustom.RequestInfo("Custid", offline_id));
        request.add(new RequestBodyCustom.RequestInfo("Doctor Id", DoctorId));

        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        String string_json = new Gson().toJson(mRequestBodyCustom);
        System.out.println("Before Customer online Reg");
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<Image_online> call_upload_image = service.onlineimage(string_json);
        call_upload_image.enqueue(new Callback<Image_online>() {
            @Override
            public void onResponse(Response<Image_online> response) {
                Log.d("MainActivity", "Status Code = " + response.code());
                if (response.isSuccess()) {
                    // request successful
                    Image_online result = response.body();
                    if (result.getStatus().equals("1")) {

                        Toast.makeText(Online_upload_data.this,"Successfully uploaded Image .........!!",Toast.LENGTH_SHORT).show();
                        nutridao = new NutritionDAO(mContext);
                        // Assigns the activity's Customer_Image field, not the String field of the
                        // same name in GetLoaclImageUploadData.
                        cust_image = new Customer_Image();
                        cust_image.setCustid(offline_id);
                        cust_image.setType(image_type);
                        cust_image.setUrl("0");
                        cust_image.setUrl_offline(url_offline);
                        cust_image.setStatus_image("online");
                        Update_image update_img = new Update_image(Online_upload_data.this, cust_image,image_id);
                        update_img.execute();

                    } else if (result.getStatus().equals("0")) {
                        Toast.makeText(mContext, "uploaded unsuccessful !", Toast.LENGTH_SHORT).show();

                    } else if (result.getStatus().equals("3")) {
                        Toast.makeText(mContext, "data is already exist.  !", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Log.d("MainActivity", "response = not response");
                }

            }

            // A failure shows two toasts and leaves the image row offline, so the next run of step
            // three posts it again.
            @Override
            public void onFailure(Throwable t) {
                Log.d("MainActivity", "response = on Fail" + t.getMessage());
                Toast.makeText(mContext, "Internet Connection Problem", Toast.LENGTH_SHORT).show();
                Toast.makeText(mContext, "response = on Fail" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads all birthday alert rows and builds MyBirthdayAlert pairs, four per row: cust_b,
     * date_b, month_b and doctorid. Three rows give twelve pairs. The other values read from each
     * row are kept only in this task's fields and are overwritten on each turn.
     */
    public class GetAllCheckup_Birthday extends AsyncTask<Void, Void, ArrayList<Personal_and_alert>> {
        private final WeakReference<Activity> activityWeakRef;
        String check, pid;
        String offline_id;
        MyHealth hList;
        ArrayList<Personal_and_alert> birthlist;
        MyDiet dietList;
        MyData derList;
        MyProduct prodlist;
        String cust_b, date_b, month_b, Name_b, age_b, height_b, height_unit_b, email_b,
                mobile_b, gender_b, profession_b,
                followupdate_b, status_b;
        Integer CustId;
        String online_b;
        String address_b;
        String Date_b;

        public GetAllCheckup_Birthday(Activity context, String mCheckupid, String pid, MyHealth hList, MyDiet dietList, MyData derList, MyProduct prodlist, String offline_id) {
            this.activityWeakRef = new WeakReference<Activity>(context);
            this.check = mCheckupid;
            this.pid = pid;
            this.hList = hList;
            this.dietList = dietList;
            this.derList = derList;
            this.prodlist = prodlist;
            this.offline_id = offline_id;
        }

        @Override
        protected ArrayList<Personal_and_alert> doInBackground(Void... voids) {
            nutridao = new NutritionDAO(mContext);
            this.birthlist = nutridao.getpersonaldata_birthday_All();
            return birthlist;
        }

        @Override
        protected void onPostExecute(ArrayList<Personal_and_alert> checklist) {
            super.onPostExecute( checklist);
            List<MyBirthdayAlert.Request> data_mybirth = new ArrayList<>();
            // One combined check: a finishing activity, a null list or an empty list all skip the
            // loop.
            if (this.activityWeakRef.get() != null && !this.activityWeakRef.get().isFinishing() && checklist != null && checklist.size() != 0) {
                this.birthlist = checklist;

                for (int i = 0; i < checklist.size(); ++i) {
                    this.CustId = checklist.get(i).getCustid();
                    this.Name_b = checklist.get(i).getCustomerName();
                    this.age_b = checklist.get(i).getAge();
                    this.address_b = checklist.get(i).getAddress();
                    this.mobile_b = checklist.get(i).getContact();
                    this.email_b = checklist.get(i).getEmail();
                    this.height_b = checklist.get(i).getHeight();
                    this.height_unit_b = checklist.get(i).getHeight_unit();
                    this.gender_b = checklist.get(i).getGender();
                    this.Date_b = checklist.get(i).getDOB();
                    this.profession_b = checklist.get(i).getProfession();
                    this.followupdate_b = checklist.get(i).getFollowup_date();
                    this.status_b = checklist.get(i).getStatus();
                    this.online_b = checklist.get(i).getStatus();
                    this.cust_b = checklist.get(i).getCust_p();
                    this.date_b = checklist.get(i).getDate_p();
                    this.month_b = checklist.get(i).getMonth_p();
                    data_mybirth.add(new MyBirthdayAlert.Request("cust_b", this.cust_b));
                    data_mybirth.add(new MyBirthdayAlert.Request("date_b", this.date_b));
                    data_mybirth.add(new MyBirthdayAlert.Request("month_b", this.month_b));
                    // Every row is paired with the same DoctorId that was read in onCreate.
                    data_mybirth.add(new MyBirthdayAlert.Request("doctorid", Online_upload_data.this.DoctorId));
                }
            }

        }
    }


}
