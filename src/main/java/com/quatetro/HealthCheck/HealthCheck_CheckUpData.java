/*
 * Shows the check-up records of the customer whose id is stored under "Customer_followup".
 * onCreate puts this screen's layout into the drawer's content area, reads that id and starts one
 * network request. The request wraps the id as a single "customer" entry, turns it into JSON with
 * Gson and sends it through the RestClient service, with a progress dialog up until the callback
 * runs. A status of "1" with data binds the list to an adapter, and each tap stores that record's
 * ids in preferences before opening Customer_History. Every other outcome shows an alert.
 */
package com.quatetro.HealthCheck;

import Classes.Customer_CheckUp_Data;

import HealthCheck.CommomFunctions;
import HealthCheck.PreferenceHelper;

import Retrofit.RestClient;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import model.RequestBodyCustom;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class HealthCheck_CheckUpData extends DrawerActivity1 {

    CheckUpData_Adapter adp_checkup;
    /**
     * Filled by the response callback and read again by the item click listener, which indexes it
     * with the tapped position.
     */
    private ArrayList<Customer_CheckUp_Data.Datum> CheckupData;
    ListView list_of_checkup;
    public ProgressDialog mProgressDialog;
    String Customer_followup;
    String customerid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The drawer base layout's content area is cleared so that only this screen's layout sits
        // inside it.
        ViewGroup content= (ViewGroup)findViewById(R.id.content_main);
        content.removeAllViews();
        inflater.inflate(R.layout.activity_health_check__check_up_data, content, true);

        // Must be read before CheckupAllData runs, because the request body is built from this
        // value.
        Customer_followup= PreferenceHelper.getValue1(mContext,"Customer_followup");

        list_of_checkup = (ListView) findViewById(R.id.list_of_Checkup);

        CheckupAllData();

    }

    private void CheckupAllData() {

        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("customer", Customer_followup));
        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());

        String string_json = new Gson().toJson(mRequestBodyCustom);

        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<Customer_CheckUp_Data> callCheckups = service.getCheckUpData(string_json);

        // Shown before enqueue and dismissed first thing in both onResponse and onFailure, so each
        // outcome closes it.
        mProgressDialog = ProgressDialog.show(mContext, "PleaseWait", "Loading", true);
        callCheckups.enqueue(new Callback<Customer_CheckUp_Data>() {
            @Override
            public void onResponse(Response<Customer_CheckUp_Data> response) {
                mProgressDialog.dismiss();
                if (response.isSuccess()) {

                    Customer_CheckUp_Data result = response.body();

                    // Only a status of "1" counts as success. Any other status ends in the same
                    // "Checkup not available" alert as a null or empty data list.
                    if (result.getStatus().equals("1")) {

                        CheckupData= (ArrayList<Customer_CheckUp_Data.Datum>) result.getData();

                        if(CheckupData==null||CheckupData.size()<=0){

                            CommomFunctions.ShowAlert(mContext, "oops!", "Checkup not available");
                        }
                        else
                        {
                            adp_checkup = new CheckUpData_Adapter(mContext, CheckupData);
                            list_of_checkup.setAdapter(adp_checkup);

                            list_of_checkup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                                    Intent intent = new Intent(mContext, Customer_History.class);
                                    // The three ids are written before startActivity, so they are
                                    // already in preferences when the next screen starts. Each tap
                                    // overwrites the values from the previous tap.
                                    PreferenceHelper.setValue(mContext,"Online_checkupid",CheckupData.get(position).getCheckupId());
                                    PreferenceHelper.setValue(mContext,"Online_customerid",CheckupData.get(position).getCustomerId());
                                    PreferenceHelper.setValue(mContext,"Offline_checkupid",CheckupData.get(position).getOfflineCheckupId());
                                    startActivity(intent);
                                }
                            });


                          }
                        }



                         else
                        {
                            CommomFunctions.ShowAlert(mContext, "oops!", "Checkup not available");

                    }
                } else {
                    // A non-success HTTP response and a transport failure in onFailure both end in
                    // the same connection alert.
                    Log.d("MainActivity", "response = not response");
                    CommomFunctions.ShowAlert(mContext, "oops!", "Internet Connection Problem");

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
    public void setReference() {

    }
    public void onBackPressed() {

        // Starts the follow-up list and finishes this screen, so it leaves the back stack.
        Intent i=new Intent(mContext,Customer_FollowUpDateWise_List.class);
        startActivity(i);
        finish();
    }

}
