/*
 * Builds the profile form inside the drawer's content area, fills it from stored preferences and,
 * when the button is pressed, posts the edits through RestClient. The request is a
 * RequestBodyCustom list of key/value pairs turned into a JSON string by Gson; the update_profile
 * reply's status decides whether the preferences are overwritten. Field values are captured when
 * the button is pressed, so text typed while the call runs is neither sent nor saved. A progress
 * dialog stays up from the request until one of the two callbacks dismisses it.
 */
package com.quatetro.HealthCheck;

import Classes.update_profile;

import HealthCheck.CommomFunctions;
import HealthCheck.PreferenceHelper;

import Retrofit.RestClient;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import model.RequestBodyCustom;

import retrofit.Call;
import retrofit.Response;

/**
 * Drawer screen where the coach edits the details stored at login. They are sent to the server and,
 * once it accepts them, written back to the same preferences.
 */
public class HealthCheck_Update_profile extends DrawerActivity1 {

    EditText name, org_name, contact, email, address, location;
    Button update;
    /**
     * Read once in onCreate and sent with every update; null when the preference was never stored.
     */
    String DoctorId;
    /**
     * Replaced on each update and dismissed by whichever callback runs.
     */
    public ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup content= (ViewGroup)findViewById(R.id.content_main);
        // Cleared so the form is the only layout in the content area.
        content.removeAllViews();
        inflater.inflate(R.layout.activity_health_check__update_profile, content, true);

        // Key spellings here and below must match the ones written at login, or the lookup returns
        // null.
        DoctorId = PreferenceHelper.getValue1(mContext, "DoctorRegostrationId");
        name = (EditText)findViewById(R.id.update_name);
        org_name = (EditText)findViewById(R.id.update_org_name);
        contact = (EditText)findViewById(R.id.update_contact);
        email = (EditText)findViewById(R.id.update_email);
        address = (EditText)findViewById(R.id.update_address);
        location = (EditText)findViewById(R.id.update_location);
        update = (Button)findViewById(R.id.btn_update_profile);

        // The fields start with the values login stored.
        name.setText(PreferenceHelper.getValue1(mContext, "NUtritionName"));
        org_name.setText(PreferenceHelper.getValue1(mContext, "OrganizationName"));
        contact.setText(PreferenceHelper.getValue1(mContext, "contact"));
        email.setText(PreferenceHelper.getValue1(mContext, "Email"));
        address.setText(PreferenceHelper.getValue1(mContext, "Address"));
        location.setText(PreferenceHelper.getValue1(mContext, "Location"));

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateProfile();
            }
        });
    }

    /**
     * Empty; the views are looked up in onCreate instead.
     */
    @Override
    public void setReference() {

    }

    /**
     * Sends the doctor id with the edited fields, under the same keys the registration uses.
     */
    private void UpdateProfile() {

        // Copied into finals so the callback saves exactly the values that were sent.
        final String Name = name.getText().toString();
        final String OrgName = org_name.getText().toString();
        final String Contact = contact.getText().toString();
        final String Email = email.getText().toString();
        final String Address = address.getText().toString();
        final String Location = location.getText().toString();

        List<RequestBodyCustom.RequestInfo> request = new ArrayList<RequestBodyCustom.RequestInfo>();
        request.add(new RequestBodyCustom.RequestInfo("DoctorId", DoctorId));
        request.add(new RequestBodyCustom.RequestInfo("FirstName", Name));
        request.add(new RequestBodyCustom.RequestInfo("OrgName", OrgName));
        request.add(new RequestBodyCustom.RequestInfo("Contact", Contact));
        request.add(new RequestBodyCustom.RequestInfo("Email", Email));
        request.add(new RequestBodyCustom.RequestInfo("Address", Address));
        // Keys go out exactly as written, including lower-case "location"; renaming one changes
        // what the server receives.
        request.add(new RequestBodyCustom.RequestInfo("location", Location));
        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);

        // Prints the full request, every field included, to standard output.
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());

        // Gson serialises the whole RequestBodyCustom object, and that JSON string is the only
        // argument to update.
        String string_json = new Gson().toJson(mRequestBodyCustom);
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<update_profile> call_update = service.update(string_json);

        mProgressDialog = ProgressDialog.show(mContext, "PleaseWait", "Loading", true);
        call_update.enqueue(new retrofit.Callback<update_profile>() {
            @Override
            public void onResponse(Response<update_profile> response) {
                mProgressDialog.dismiss();
                Log.d("MainActivity", "Status Code = " + response.code());
                // isSuccess means an HTTP 2xx code; any other code gets the same connection alert
                // as a failure.
                if (response.isSuccess()) {
                    update_profile result = response.body();
                    // Only status "1" overwrites the preferences; any other value leaves them as
                    // they were and shows the not-updated toast.
                    if (result.getStatus().equals("1")) {
                        // Keeps the stored details in step with the server.
                        PreferenceHelper.setValue(mContext, "NUtritionName", Name);
                        PreferenceHelper.setValue(mContext, "OrganizationName", OrgName);
                        PreferenceHelper.setValue(mContext, "contact", Contact);
                        PreferenceHelper.setValue(mContext, "Email", Email);
                        PreferenceHelper.setValue(mContext, "Address", Address);
                        PreferenceHelper.setValue(mContext, "Location", Location);
                        Toast.makeText(mContext, "Profile updated successfully !!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Profile not updated !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d("MainActivity", "response = not response");
                    CommomFunctions.ShowAlert(mContext, "oops!", "Internet Connection Problem");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Called for network errors and for replies that cannot be converted, so a
                // malformed reply also shows the connection alert.
                mProgressDialog.dismiss();
                Log.d("MainActivity", "response = on Fail" + t.getMessage());
                CommomFunctions.ShowAlert(mContext, "oops!", "Internet Connection Problem");
            }
        });
    }
}
