/*
 * Lists the customers stored in the local database and narrows the list as the user types.
 * onCreate inflates the members layout into the drawer's content area. GetLocalCustomers then
 * reads all customers through NutritionDAO on a background thread and attaches them to the list
 * view through a MembersAdapter. A TextWatcher lowercases the search text and passes it to the
 * adapter's filter. Opening a customer is handled by the click listener on each adapter row.
 */
package com.quatetro.HealthCheck;

import Classes.MemberList;

import Database_classes.customer_personal_data;

import HealthCheck.PreferenceHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import model.NutritionDAO;

public class MembersActivity extends DrawerActivity1 {
    private ArrayList<MemberList.Datum> member;
    MembersAdapter adp;
    ListView listMemberPerson;
    EditText search_field;
    String DoctorId;
    Context mContext = this;
    NutritionDAO nutridao;
    ArrayList<customer_personal_data> personal_data;
    public ProgressDialog mProgressDialog;
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup contentViewGroup = (ViewGroup) findViewById(R.id.content_main);
        contentViewGroup.removeAllViews();
        inflater.inflate(R.layout.activity_members, contentViewGroup, true);

        findViews();
        // Keeps the soft keyboard hidden when the screen opens, even though the layout contains
        // the search field.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

         DoctorId = PreferenceHelper.getValue1(mContext, "DoctorRegostrationId");
        GetLocalCustomers task = new GetLocalCustomers(this);
        task.execute();

        search_field.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Lowercased with the default locale because MembersAdapter compares the text
                // against customer fields lowercased with the default locale. Typed capitals
                // therefore still match.
                String text = search_field.getText().toString().toLowerCase(Locale.getDefault());
                // adp stays null until GetLocalCustomers' onPostExecute creates it, so typing
                // before the load finishes filters nothing.
                if (adp != null) {
                    adp.getFilter().filter(text);

                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });


    }


    private void findViews() {
        search_field = (EditText) findViewById(R.id.search);
        listMemberPerson = (ListView) findViewById(R.id.list_of_members);
    }




    @Override  public void setReference() {
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    public class GetLocalCustomers extends AsyncTask<Void, Void,ArrayList<customer_personal_data>> {

        @Override protected ArrayList<customer_personal_data> doInBackground(Void... arg0) {
            nutridao = new NutritionDAO(mContext);
            personal_data = nutridao.getAllCustomers();
            return personal_data;
        }
        @Override protected void onPostExecute(final ArrayList<customer_personal_data> checklist) {
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing() ||
                    checklist == null || checklist.size() == 0) {
                return;
            }
            // Each pass builds a new adapter over the whole checklist and sets it on the list.
            // Three customers give three adapters; the last one set stays, and it shows the same
            // full list.
            for (int i = 0; i < checklist.size(); i++) {


                adp = new MembersAdapter(mContext, checklist);
                listMemberPerson.setAdapter(adp);
                // The item click handler is empty. Taps reach the click listener that
                // MembersAdapter sets on each row view.
                listMemberPerson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                    }
                });
            }
        }

        public GetLocalCustomers(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }
        private final WeakReference<Activity> activityWeakRef;
    }
}
