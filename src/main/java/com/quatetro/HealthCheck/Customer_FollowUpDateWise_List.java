/*
 * Shows two lists of customers read from the local NutritionDAO database: checkups with status
 * "Done" in the offline view, and customer records with status "online" in the online view.
 * onCreate puts this screen's layout into the drawer's content frame, loads the offline list at
 * once and connects each search box to its own adapter's filter. The OnClickOnline and
 * OnClickOffline handlers each start a background task and show one ViewFlipper while hiding the
 * other. Each task reads the database in doInBackground and keeps the result in an activity field.
 * In onPostExecute it either binds an adapter on flipper child 0 or shows a not-found message on
 * child 1.
 */
package com.quatetro.HealthCheck;

import Classes.MemberList;

import Database_classes.Personal_Checkup_data;
import Database_classes.customer_personal_data;

import HealthCheck.PreferenceHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import model.NutritionDAO;

public class Customer_FollowUpDateWise_List extends DrawerActivity1{
    EditText search_field,search_field_online;
    TextView msg_show,msg_show1;
    ListView list_of_followup_cust,list_of_followup_cust1;
    customer_personal_data data;
    FollowUpDateAdapter adp;
    FollowUpDateAdapter_Online adp_online;
    private ViewFlipper viewFlipper;
    private ViewFlipper viewFlipper1;
    NutritionDAO nutridao;
    String checkup_id, DoctorId;
    public ProgressDialog mProgressDialog;
    Button Offline,Online;
    private ArrayList<MemberList.Datum> member;
    ArrayList<Personal_Checkup_data> personal_checkup_data;
    ArrayList<customer_personal_data>personal_data;
    int customer_counrt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The drawer layout's content frame is emptied, and the inflate below, with attachToRoot
        // true, places this screen's layout inside it.
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_main);
        contentFrameLayout.removeAllViews();
        // Keeps the soft keyboard hidden when the screen opens, even though it holds two search
        // fields.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        DoctorId =PreferenceHelper.getValue1(mContext, "DoctorRegostrationId");
        Offline=(Button)findViewById(R.id.offlinecust);
        Online=(Button)findViewById(R.id.online_cust);
        checkup_id=PreferenceHelper.getValue1(mContext, "checkupid");

        // The lookups that follow need this inflate to have run first, because the lists, flippers
        // and search fields live in this layout.
        inflater.inflate(R.layout.activity_customer__follow_up_date_wise__list, contentFrameLayout, true);
        list_of_followup_cust=(ListView)findViewById(R.id.list_of_followup_cust);
        list_of_followup_cust1=(ListView)findViewById(R.id.list_of_followup_cust1);

        msg_show=(TextView)findViewById(R.id.txt_msg_show);
        msg_show1=(TextView)findViewById(R.id.txt_msg_show1);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        viewFlipper1 = (ViewFlipper) findViewById(R.id.viewflipper1);
        search_field=(EditText)findViewById(R.id.search3);
        search_field_online=(EditText)findViewById(R.id.search1);
        // The offline list loads on creation, so the offline view is the one first shown.
        GetDoneCheckups task3=new GetDoneCheckups(this);
        task3.execute();
        search_field_online.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Search text is lowercased with the default locale before it reaches the
                // adapter's filter, which does the matching.
                String text = search_field_online.getText().toString().toLowerCase(Locale.getDefault());
                // adp_online stays null until GetOnlineCustomers binds a non-empty result, so
                // typing before then has no effect.
                if(adp_online!=null) {
                    adp_online.getFilter1().filter(text);
                }
            }
        });
        search_field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = search_field.getText().toString().toLowerCase(Locale.getDefault());
                // adp stays null until GetDoneCheckups binds a non-empty result, so typing before
                // then changes nothing.
                if(adp!=null) {
                    adp.getFilter().filter(text);
                }
            }
        });


    }
    @Override
    public void setReference() {
    }
    /**
     * Reopens this screen with its own Intent and ends the current instance, so onCreate runs
     * again and reloads the offline list.
     */
    public void restartactivity()
    {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }
    /**
     * Each click starts a new task that reads the database again. The flipper becomes visible at
     * once, before the result arrives.
     */
    public void OnClickOnline(View view)
    {
        GetOnlineCustomers task1=new GetOnlineCustomers(this);
        task1.execute();
        viewFlipper1.setVisibility(View.VISIBLE);
        viewFlipper.setVisibility(View.GONE);
    }
    public void OnClickOffline(View view)
    {

        GetDoneCheckups task3=new GetDoneCheckups(this);
        task3.execute();
        viewFlipper.setVisibility(View.VISIBLE);
        viewFlipper1.setVisibility(View.GONE);

    }
    /**
     * Holds the activity only through a WeakReference, so a pending task does not keep a closed
     * screen alive. onPostExecute checks the reference before it touches any view.
     */
    public class GetDoneCheckups extends AsyncTask<Void, Void, ArrayList<Personal_Checkup_data>> {

        private final WeakReference<Activity> activityWeakRef;

        public GetDoneCheckups(final Activity context) {

            activityWeakRef = new WeakReference<Activity>(context);
        }
        @Override
        protected ArrayList<Personal_Checkup_data> doInBackground(Void... params) {
            // Runs off the main thread and builds a new DAO on each run. The result is also kept
            // in personal_checkup_data.
            nutridao=new NutritionDAO(mContext);
            personal_checkup_data=nutridao.getdata_personal_checkup("Done");
            return personal_checkup_data;
        }

        @Override
        protected void onPostExecute(ArrayList<Personal_Checkup_data> detaillist) {

            // Skips every UI update if the activity has been collected or is finishing, because
            // its views may no longer be shown.
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing() ) {
                return;
            }
            else if (detaillist != null) {
                if (detaillist.size() != 0) {
                    // customer_counrt takes the size of the list just loaded, for example 5 for
                    // five done checkups.
                    customer_counrt = personal_checkup_data.size();
                    // Child 0 of the flipper shows the list and child 1 shows msg_show, as the
                    // not-found branches below choose.
                    viewFlipper.setDisplayedChild(0);
                    for (int i = 0; i < detaillist.size(); i++) {
                            // The adapter wraps the returned list, and the offline search watcher
                            // filters through this same adp field.
                            adp = new FollowUpDateAdapter(mContext, detaillist);
                            list_of_followup_cust.setAdapter(adp);
                            list_of_followup_cust.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                }
                            });
                    }
                } else {
                    // An empty list and a null result both show the flipper's not-found child
                    // with the not-found text.
                    viewFlipper.setDisplayedChild(1);
                    viewFlipper.setVisibility(View.VISIBLE);
                    msg_show.setText("  Offline  Customer not found  ");
                }
            } else {
                viewFlipper.setDisplayedChild(1);
                viewFlipper.setVisibility(View.VISIBLE);
                msg_show.setText(" Offline  Customer not found ");
            }

        }
    }
    /**
     * Follows the same steps as GetDoneCheckups, but it reads customer records with status
     * "online" and drives viewFlipper1, list_of_followup_cust1 and msg_show1.
     */
    public class GetOnlineCustomers extends AsyncTask<Void, Void, ArrayList<customer_personal_data>> {

        private final WeakReference<Activity> activityWeakRef;

        public GetOnlineCustomers(final Activity context) {

            activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<customer_personal_data> doInBackground(Void... params) {
            // Runs off the main thread. The result is also kept in personal_data.
            nutridao=new NutritionDAO(mContext);
            personal_data=nutridao.getpersonaldata_with_status("online");
            return personal_data;
        }

        @Override
        protected void onPostExecute(ArrayList<customer_personal_data> datalist) {

            // Skips every UI update if the activity has been collected or is finishing.
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing() ) {
                return;
            }
            else if (datalist != null) {
                if (datalist.size() != 0) {
                    viewFlipper1.setDisplayedChild(0);
                    for (int i = 0; i < datalist.size(); i++) {
                        // The online search watcher filters through this adp_online field through
                        // getFilter1.
                        adp_online = new FollowUpDateAdapter_Online(mContext, datalist);
                        list_of_followup_cust1.setAdapter(adp_online);
                        list_of_followup_cust1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                            }
                        });
                    }
                } else {
                    // An empty list and a null result both show the online flipper's not-found
                    // child with the not-found text.
                    viewFlipper1.setDisplayedChild(1);
                    viewFlipper1.setVisibility(View.VISIBLE);
                    msg_show1.setText(" Online" +
                            "  Checkup  not found ");
                }
            } else {
                viewFlipper1.setDisplayedChild(1);
                viewFlipper1.setVisibility(View.VISIBLE);
                msg_show1.setText(" Online" +
                        "  Checkup not found  ");
            }



        }
    }
}
