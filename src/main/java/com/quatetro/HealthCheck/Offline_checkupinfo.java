/*
 * Lists a customer's checkups from two sources: a local database, read on a background task for
 * the stored customer id with status "Done", and a remote service called with Retrofit. Each
 * source has its own list, search field, adapter and ViewFlipper, where child 0 holds the list and
 * child 1 holds a "not found" message. The two buttons re-run a load and swap which flipper is
 * visible. Tapping an online row writes that row's ids into preferences and then opens
 * Customer_History, which reads them from there.
 */
package com.quatetro.HealthCheck;

import Classes.Customer_CheckUp_Data;

import Database_classes.Check_up;

import HealthCheck.CommomFunctions;
import HealthCheck.PreferenceHelper;

import Retrofit.RestClient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.NutritionDAO;
import model.RequestBodyCustom;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class Offline_checkupinfo extends DrawerActivity1 {
    ListView offline_checkup;
    ListView online_checkup;
    private ViewFlipper viewFlipper;
    private ViewFlipper viewFlipper1;
    Button Offline;
    Button Online;
    public ProgressDialog mProgressDialog;
    offline_checkupAdaper adp;
    CheckUpData_Adapter adp_checkup;
    Checkup_online_Adapter_photos adp_online;
    /**
     * Rows of the last successful online response, filled only when the status is "1" and the data
     * is not empty.
     */
    private ArrayList<Customer_CheckUp_Data.Datum> CheckupData;
    ArrayList<Check_up> check_up_offline;
    NutritionDAO Nutri;
    /**
     * Customer id from the "CustomerId_of_customerlist" preference. It filters the local query and
     * is also stored as "Customer_off_id_serialid" when an online row is tapped.
     */
    String Customerid;
    /**
     * Customer id from the "CustomerId_of_online" preference, sent as the "customer" value of the
     * online request.
     */
    String Customerid_online;
    EditText search_field_offline;
    EditText search_field_online;
    TextView msg_show;
    TextView msg_show1;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // content_main is looked up after super.onCreate, so the parent activity must already have
        // set a layout that contains it, or removeAllViews throws.
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewGroup contentView = (ViewGroup) findViewById(R.id.content_main);
        // The container is emptied first so that only this screen's layout sits inside it,
        // attached directly because attachToRoot is true.
        contentView.removeAllViews();
        inflater.inflate(R.layout.activity_offline_checkupinfo, contentView, true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        offline_checkup=(ListView)findViewById(R.id.offline_checkup);
        online_checkup=(ListView) findViewById(R.id.offline_checkup1);
        Customerid= PreferenceHelper.getValue1(mContext, "CustomerId_of_customerlist");
        Customerid_online= PreferenceHelper.getValue1(mContext, "CustomerId_of_online");

        Offline=(Button)findViewById(R.id.offlinecheckup);
        Online=(Button)findViewById(R.id.online_checkup);
        search_field_offline=(EditText)findViewById(R.id.search_chk1);
        search_field_online=(EditText)findViewById(R.id.search_chk2);


        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        viewFlipper1 = (ViewFlipper) findViewById(R.id.viewflipper1);
        msg_show=(TextView)findViewById(R.id.txt_msg_show);
        msg_show1=(TextView)findViewById(R.id.txt_msg_show1);


        // The offline list is loaded once on entry, and again on every press of the offline
        // button.
        GetLoaclCheckData  task= new GetLoaclCheckData(this);
        task.execute();
        search_field_offline.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Text is lower-cased with the default locale before it reaches the adapter's
                // filter. Before the first load finishes adp is null, so typing does nothing.
                String text = search_field_offline.getText().toString().toLowerCase(Locale.getDefault());
                if(adp!=null)
                adp.getFilter1().filter(text);
            }
        });

        search_field_online.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String text = search_field_online.getText().toString().toLowerCase(Locale.getDefault());
                // adp_online stays null until an online response with rows has arrived, so this
                // search does nothing before that.
                if(adp_online!=null)
                adp_online.getFilter1().filter(text);
            }
        });


    }


    @Override
    public void setReference() {

    }

    /**
     * The task holds the activity only weakly, so a slow database read does not keep a closed
     * screen alive. doInBackground also writes the outer fields Nutri and check_up_offline, and
     * the result it returns is that same list.
     */
    public class GetLoaclCheckData extends AsyncTask<Void,Void,ArrayList<Check_up>> {

        private final WeakReference<Activity> activityWeakRef;
        String text;

        public GetLoaclCheckData(Activity context){
           this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Check_up> doInBackground(Void... arg0) {
            Nutri=new NutritionDAO(mContext);
            // "Done" is passed as the status to match, so only checkups with that status are
            // listed.
            check_up_offline=Nutri.getChekupdata_offline_withcustomerid(Customerid,"Done");
            return  check_up_offline;
        }
        @Override
        protected void onPostExecute(ArrayList<Check_up> checklist) {
            // The view work is skipped if the activity has been collected or is finishing by the
            // time the read returns.
            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {
                if(checklist!=null)
                {
                    if(checklist.size()!=0)
                    {

                        // Child 0 is the list. Each run builds a new adapter over the returned
                        // list, so a repeated press replaces the earlier rows rather than adding
                        // to them.
                        viewFlipper.setDisplayedChild(0);
                        for(int i = 0; i< checklist.size(); i++)
                        {
                            adp= new offline_checkupAdaper(mContext,checklist);
                            offline_checkup.setAdapter(adp);
                            // Offline rows have no click action. Only online rows open the history
                            // screen.
                            offline_checkup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0, View arg1,
                                                        int arg2, long arg3) {
                                }
                            });

                        }
                    }else {
                        // The second child is the message. A null result and an empty result
                        // show the same message.
                        viewFlipper.setDisplayedChild(1);
                        viewFlipper.setVisibility(View.VISIBLE);
                        msg_show.setText(" Offline  Checkup not found ");
                    }
                }

                else {
                    viewFlipper.setDisplayedChild(1);
                    viewFlipper.setVisibility(View.VISIBLE);
                    msg_show.setText(" Offline  Checkup  not found ");
                }

            }
        }
    }

    /**
     * Each press sends a fresh request. Visibility switches at once, so the online flipper shows
     * its previous content until the response arrives.
     */
    public void OnClickOnlineCheckup(View v){

        CheckupAllData();
        viewFlipper1.setVisibility(View.VISIBLE);
        viewFlipper.setVisibility(View.GONE);

    }

    /**
     * Re-reads the local database on each press and hides the online flipper.
     */
    public void OnClickOffline(View v){
        GetLoaclCheckData  task= new GetLoaclCheckData(this);
        task.execute();

        viewFlipper.setVisibility(View.VISIBLE);
        viewFlipper1.setVisibility(View.GONE);
    }

    private void CheckupAllData() {

        // The request holds a single "customer" pair. It is serialized with Gson and passed to
        // getCheckUpData as one JSON string.
        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("customer", Customerid_online));
        final RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);

        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        String string_json = new Gson().toJson(mRequestBodyCustom);
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<Customer_CheckUp_Data> callCheckups = service.getCheckUpData(string_json);

        // The progress dialog is shown before enqueue and is dismissed first thing in both
        // callbacks, so it closes on success, on an HTTP error and on a network failure.
        mProgressDialog = ProgressDialog.show(mContext, "PleaseWait", "Loading", true);
        callCheckups.enqueue(new Callback<Customer_CheckUp_Data>() {
            @Override
            public void onResponse(Response<Customer_CheckUp_Data> response) {
                mProgressDialog.dismiss();
                // A non-2xx reply only logs and alerts. The flippers keep whatever they showed
                // before.
                if (response.isSuccess()) {

                    final Customer_CheckUp_Data result = response.body();
                    // Only status "1" leads to the list. Any other status shows the online "not
                    // found" message together with an alert.
                    if (result.getStatus().equals("1")) {
                        // The cast assumes that getData returns an ArrayList.
                        CheckupData= (ArrayList<Customer_CheckUp_Data.Datum>) result.getData();
                        // A null list and an empty list are handled alike: message child 1 plus an
                        // alert.
                        if(CheckupData==null||CheckupData.size()<=0 ){
                            viewFlipper1.setDisplayedChild(1);
                            viewFlipper1.setVisibility(View.VISIBLE);
                            msg_show1.setText(" Online  Checkup  not found ");
                            CommomFunctions.ShowAlert(mContext, "oops!", "Checkup not available");


                        }else{
                         // The adapter is kept in adp_online so that the online search field can
                         // filter it.
                         adp_online = new Checkup_online_Adapter_photos(mContext, CheckupData);
                            online_checkup.setAdapter(adp_online);
                            viewFlipper1.setDisplayedChild(0);
                            online_checkup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0, View arg1,
                                                        int arg2, long arg3) {

                                    Intent i = new Intent(mContext, Customer_History.class);

                                    // arg2 is the clicked row position in the list as shown, which
                                    // a search may have narrowed, so the row is taken from the
                                    // list. The ids are stored before startActivity, so the
                                    // preferences already hold them when Customer_History opens.
                                    Customer_CheckUp_Data.Datum row = (Customer_CheckUp_Data.Datum) arg0.getItemAtPosition(arg2);
                                    PreferenceHelper.setValue(mContext, "Online_checkupid", row.getCheckupId());
                                    PreferenceHelper.setValue(mContext, "Online_customerid", row.getCustomerId());
                                    PreferenceHelper.setValue(mContext, "Offline_checkupid", row.getOfflineCheckupId());
                                    // This stores the offline-list customer id, not the online
                                    // one.
                                    PreferenceHelper.setValue(mContext, "Customer_off_id_serialid", Customerid);

                                    startActivity(i);


                                }
                            });

                        }

                    } else {
                        viewFlipper1.setDisplayedChild(1);
                        viewFlipper1.setVisibility(View.VISIBLE);
                        msg_show1.setText(" Online  Checkup  not found ");
                        CommomFunctions.ShowAlert(mContext, "oops!", "Checkup not available");
                    }
                } else {
                    Log.d("MainActivity", "response = not response");

                    CommomFunctions.ShowAlert(mContext, "oops!", "Checkup not available");
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // Network or conversion failure: the dialog closes and an internet problem alert
                // is shown, with the views left unchanged.
                mProgressDialog.dismiss();
                Log.d("MainActivity", "response = on Fail" + t.getMessage());
                CommomFunctions.ShowAlert(mContext, "oops!", "Internet Connection Problem");
            }

        });
    }




}
