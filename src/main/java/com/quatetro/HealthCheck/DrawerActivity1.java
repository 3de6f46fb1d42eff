/*
 * Provides the shared navigation-drawer shell that other screens extend. onCreate sets up the
 * drawer layout, toolbar and toggle, and shows the stored "NUtritionName" preference in the drawer
 * header. A subclass then places its own layout into the content_main container, either through
 * setContentViewCustom or by inflating it itself, and must implement setReference. Every drawer
 * item and the back button start their target activity with NEW_TASK | CLEAR_TASK, so the current
 * task is replaced rather than stacked. Logout runs GetOfflineData in the background, and the
 * stored account values are cleared and LoginActivity started only when the database query returns
 * no check-ups.
 */
package com.quatetro.HealthCheck;

import Database_classes.Check_up;

import HealthCheck.CommomFunctions;
import HealthCheck.PreferenceHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import model.NutritionDAO;

public abstract class DrawerActivity1 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Holds this activity itself; the intents, the preference calls and the inner task all use it
     * as their Context.
     */
    Context mContext = this;
    String Nutritionname;
    TextView Name;
    /**
     * These fields are static, so every drawer screen shares them; offline_size keeps the number
     * of check-ups found by the last logout attempt.
     */
    static int count = 1, offline_size = 0;
    /**
     * Written by GetOfflineData.doInBackground, and the same list is returned as that task's
     * result.
     */
    ArrayList<Check_up> personal_data;
    NutritionDAO nutridao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_drawer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Nutritionname = PreferenceHelper.getValue1(mContext, "NUtritionName");
        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View hView = navigationView.getHeaderView(0);
        TextView nav_name = (TextView) hView.findViewById(R.id.Nutrition_Name);
        // Concatenating with "" turns the value into a String; a null value would be shown as the
        // word null.
        nav_name.setText("" + Nutritionname);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // The button gets a listener but is hidden here, so its Snackbar action only runs if a
        // subclass makes it visible again.
        fab.setVisibility(View.GONE);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's menu button to the drawer, and syncState draws the icon
        // to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navView = (NavigationView) findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);

    }

    /**
     * Back does not return to the previous screen: it restarts HomeActivity in a fresh task and
     * clears every activity below it.
     */
    @Override
    public void onBackPressed() {
        Intent mIntent = new Intent(mContext, HomeActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
    }
    /**
     * Maps the tapped item id to its screen. The chain is split into three separate if statements,
     * but resource ids are distinct, so at most one branch starts an activity. Whatever was
     * tapped, the drawer is closed and true is returned, which marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();


        if (id == R.id.nav_home) {
            Intent mIntent = new Intent(mContext, HomeActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);

        } else if (id == R.id.nav_Checkup) {
            Intent mIntent = new Intent(mContext, HealthCheck_Personal_Data.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        } else if (id == R.id.nav_Reports) {
            Intent mIntent = new Intent(mContext, Customer_FollowUpDateWise_List.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        }
        if (id == R.id.nav_Members) {
            Intent mIntent = new Intent(mContext, MembersActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        }

        if (id == R.id.nav_customer_photo) {
            Intent mIntent = new Intent(mContext, Customer_photo.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        }
        else if (id == R.id.nav_Feedback) {
            Intent mIntent = new Intent(mContext, Feedback.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);

        } else if (id == R.id.nav_Notification) {

            Intent mIntent = new Intent(mContext, NotificationActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);

        } else if (id == R.id.nav_Renwable) {
            Intent mIntent = new Intent(mContext, RenewPackActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        } else if (id == R.id.pkg_points) {
            Intent mIntent = new Intent(mContext, HealthCheck_PackageDetails_points.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        } else if (id == R.id.nav_ShareApp) {
            Intent mIntent = new Intent(mContext, HealthCheck_ShareApp.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        } else if (id == R.id.nav_birthday) {
            Intent mIntent = new Intent(mContext, Customer_Birthday.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        } else if (id == R.id.nav_followup) {
            Intent mIntent = new Intent(mContext, Online_Follow_up_historey.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        } else if (id == R.id.nav_option_setting) {
            Intent mIntent = new Intent(mContext, HealthCheck_Option_Settings.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        } else if (id == R.id.nav_update) {
            Intent mIntent = new Intent(mContext, HealthCheck_Update_profile.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        } else if (id == R.id.nav_healthparameter) {
            Intent mIntent = new Intent(mContext, HealthParameterFile.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        } else if (id == R.id.nav_privacy_policy) {
            Intent mIntent = new Intent(mContext, PrivacyPolicy_Class1.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        } else if (id == R.id.nav_Terms) {
            Intent mIntent = new Intent(mContext, TermsAndCondition_Class1.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        } else if (id == R.id.nav_disclimer) {
            Intent mIntent = new Intent(mContext, Disclaimer_Class1.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        } else if (id == R.id.nav_help) {
            Intent mIntent = new Intent(mContext, HealthCheck_Help.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        } else if (id == R.id.nav_ContactUs) {
            Intent mIntent = new Intent(mContext, ContactAdminActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        }
        else if (id == R.id.nav_upload) {
            Intent mIntent = new Intent(mContext, Online_upload_data.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        }
        else if (id == R.id.nav_Logout) {
            // Logout does not act at once: the task first queries the database, and the decision
            // is made in onPostExecute.
            GetOfflineData task_cust_detail = new GetOfflineData(this);
            task_cust_detail.execute();
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Clears content_main and inflates the given layout into it with attachToRoot true, so
     * findViewById can find the new views afterwards. Calling it again replaces the previous
     * layout.
     */
    public void setContentViewCustom(Context mContext, int layout_resource) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup content = (ViewGroup) findViewById(R.id.content_main);
        content.removeAllViews();
        inflater.inflate(layout_resource, content, true);
    }

    /**
     * Each drawer screen must supply this method; Feedback implements it as an empty method.
     */
    public abstract void setReference();

    /**
     * An inner class, so it reads and writes the outer activity's nutridao, personal_data and
     * offline_size. The weak reference lets onPostExecute skip its work once the activity is gone
     * or finishing.
     */
    public class GetOfflineData extends AsyncTask<Void, Void, ArrayList<Check_up>> {
        private final WeakReference<Activity> activityWeakRef;

        public GetOfflineData(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }
        @Override
        protected ArrayList<Check_up> doInBackground(Void... params) {
            nutridao=new NutritionDAO(mContext);
            personal_data = nutridao.getChekupdata_offline_with_Size("Done", "offline");
            return personal_data;
        }

        @Override
        protected void onPostExecute(ArrayList<Check_up> checklist) {

            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {

                // Logout is only allowed once no offline check-ups remain to be uploaded
                offline_size=checklist.size();
                // Example: two rows give offline_size 2, so only the warning alert appears and the
                // user stays signed in. With zero rows, the stored values are cleared and
                // LoginActivity starts.
                if(offline_size!=0){
                    CommomFunctions.ShowAlert(mContext,"Warning","Sorry you don't have access to logout without uploading offline customer");
                }
                else{
                    // Writes null to each stored account key before leaving for the login screen.
                    PreferenceHelper.setValue(mContext, "DoctorRegostrationId", null);
                    PreferenceHelper.setValue(mContext, "OrganizationName", null);
                    PreferenceHelper.setValue(mContext, "contact", null);
                    PreferenceHelper.setValue(mContext, "Email", null);
                    PreferenceHelper.setValue(mContext, "Address", null);
                    PreferenceHelper.setValue(mContext, "StartDate", null);
                    PreferenceHelper.setValue(mContext, "EndDate", null);
                    PreferenceHelper.setValue(mContext, "RegDate", null);
                    PreferenceHelper.setValue(mContext, "points", null);
                    PreferenceHelper.setValue(mContext, "Expdate", null);
                    PreferenceHelper.setValue(mContext, "Package", null);
                    PreferenceHelper.setValue(mContext, "Limitation", null);
                    PreferenceHelper.setValue(mContext, "nutri_info", null);

                    Intent mIntent = new Intent(mContext, LoginActivity.class);
                    // CLEAR_TASK removes every drawer screen, so pressing back in LoginActivity
                    // cannot return to them.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mIntent);

                }
            }
        }
    }

}
