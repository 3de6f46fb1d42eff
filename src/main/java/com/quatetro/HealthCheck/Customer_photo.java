/*
 * Lists every customer in the local database with a photo_adapter and lets a search box filter the
 * list. onCreate places the layout into the drawer's content frame, starts GetLocalCustomers and
 * attaches the text watcher. The task reads all customers off the main thread. If the activity is
 * still alive, it then binds the adapter or moves the flipper to a not-found message.
 */
package com.quatetro.HealthCheck;

import Database_classes.customer_personal_data;

import HealthCheck.PreferenceHelper;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import model.NutritionDAO;

public class Customer_photo extends DrawerActivity1 {
    ListView customer_photo;
    String DoctorId;
    photo_adapter adp;
    EditText search_photo;
     /**
      * Set to this activity, and used for the preference lookup, the DAO and the adapter.
      */
     Context mContext=this;
    TextView msg_show1;
    private ViewFlipper viewFlipper;
    NutritionDAO nutridao;
    ArrayList<customer_personal_data>personal_data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The drawer's content frame is cleared and refilled with this screen's layout before any
        // view below is looked up.
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_main);
        contentFrameLayout.removeAllViews();
        inflater.inflate(R.layout.activity_customer_photo, contentFrameLayout, true);
        // Keeps the soft keyboard hidden when the screen opens, even though it has a search field.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        customer_photo=(ListView)findViewById(R.id.list_of_customer_photo);
        DoctorId =PreferenceHelper.getValue1(mContext, "DoctorRegostrationId");
        search_photo=(EditText)findViewById(R.id.search_cust_photo);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper_photo);
        msg_show1=(TextView) findViewById(R.id.txt_msg_show_photo);
        // Customers are loaded once, here on creation; nothing else in this class starts the task
        // again.
        GetLocalCustomers task3=new GetLocalCustomers(this);
        task3.execute();

        search_photo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Lowercases the search text with the default locale before it goes to the
                // adapter's filter.
                String text = search_photo.getText().toString().toLowerCase(Locale.getDefault());
                // adp is null until the task binds a non-empty list, so typing before then does
                // nothing.
                if(adp!=null) {
                    adp.getFilter().filter(text);
                }
            }
        });
    }
    @Override
    public void setReference() {
    }
    public class GetLocalCustomers extends AsyncTask<Void, Void, ArrayList<customer_personal_data>> {

        private final WeakReference<Activity> activityWeakRef;

        public GetLocalCustomers(final Activity context) {

            activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<customer_personal_data> doInBackground(Void... params) {
             // Runs off the main thread, builds a new DAO and also keeps the result in
             // personal_data.
             nutridao=new NutritionDAO(mContext);
            personal_data=nutridao.getAllCustomers();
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
                    for (int i = 0; i < datalist.size(); i++) {
                        // The search watcher filters through this adp field.
                        adp = new photo_adapter(mContext, datalist);
                        customer_photo.setAdapter(adp);
                        customer_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                            }
                        });

                    }
                } else {
                    // Moves to the flipper's next child, where the not-found text appears. The
                    // follow-up list screen picks child 1 by index instead.
                    viewFlipper.showNext();
                    viewFlipper.setVisibility(View.VISIBLE);
                    msg_show1.setText(" Customer" +
                            "  not found ");
                }
            } else {
                viewFlipper.showNext();
                viewFlipper.setVisibility(View.VISIBLE);
                msg_show1.setText(" Customer" +
                        " not found ");
            }



        }
    }
}
