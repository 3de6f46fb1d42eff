/*
 * Lets the user pick a follow-up date for the customer whose offline id is stored in preferences,
 * saves it with that customer's personal record, and then opens the PDF screen. onCreate swaps
 * this layout into the drawer's content frame, starts GetpersonalData to load the customer's
 * fields into activity fields, and fills the date box with today. The date picker updates
 * myCalendar and the box; Done builds a customer_personal_data from the loaded fields and runs
 * UpdateFollowupDateTask. Done relies on the load having finished first, since it reads the fields
 * the load fills.
 */
package com.quatetro.HealthCheck;

import Database_classes.Followup_Date;
import Database_classes.customer_personal_data;

import HealthCheck.PreferenceHelper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import model.NutritionDAO;
import model.Pdf_Activity;

public class Thank_You_Screen_Activity extends DrawerActivity1


{


    /**
     * Holds the date as yyyy-MM-dd; its text, not myCalendar, is what Done saves.
     */
    EditText Followup_date;

    /**
     * Receives the stored follow-up date during the load; the value saved by Done comes from the
     * text box instead.
     */
    String Followupdate;
    String checkup_id;
    Button done;
    Followup_Date followup_date;
    String off_custid;
    NutritionDAO Nutri;
    AddToFollowupDateTask task;
    String customer_name, birth_date, age, proffession, Address, mobile, height, height_unit, email, Gender;
    String photo_before, photo_after, online_id;
    ArrayList<customer_personal_data> personal_data;
    customer_personal_data data;


    /**
     * Starts at the current date and holds the picker's last choice, so reopening the picker shows
     * that date.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * These copies keep the picker's month as given, zero-based, so January is 0.
     */
    private int _month;
    private int _day;
    private int _birthYear;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // content_main is in the base DrawerActivity1 layout; clearing it and inflating with
        // attachToRoot true puts this screen inside the drawer frame, which must happen before
        // findViewById looks up followupdate.
        ViewGroup contentView = (ViewGroup) findViewById(R.id.content_main);

        contentView.removeAllViews();

        inflater.inflate(R.layout.activity_thank__you__screen_,contentView,true);
        // This id selects the customer row that is both loaded and updated.
        off_custid = PreferenceHelper.getValue1(mContext,"off_custid");
        checkup_id = PreferenceHelper.getValue1(mContext,"checkupid");
        Followup_date = (EditText) findViewById(R.id.followupdate);
        done = (Button) findViewById(R.id.done);

        // Runs asynchronously; the customer fields are set only when its onPostExecute runs.
        GetpersonalData task_cust_detail = new GetpersonalData(this);
        task_cust_detail.execute();



        // Today is shown zero-padded, as updateLabel writes a date picked later: month 3, day 5
        // gives "-03-05".
        updateLabel();

        Followup_date.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Opens the picker at myCalendar's date; the month is passed zero-based, as
                // Calendar stores it.
                new DatePickerDialog(mContext, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        done.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {





                // The new DAO goes into the Nutri field that UpdateFollowupDateTask reads in the
                // background, so it must be set before execute.
                Nutri = new NutritionDAO(mContext);

                // Kept in the data field because the task's doInBackground reads it from there.
                data = new customer_personal_data();
                data.setCustomerName(customer_name);
                data.setContact(mobile);
                data.setEmail(email);
                data.setDOB(birth_date);
                data.setAge(age);
                data.setAddress(Address);
                data.setProfession(proffession);
                data.setPhotoBefore(photo_before);
                data.setPhotoAfter(photo_after);
                data.setGender(Gender);
                data.setHeight(height);
                data.setHeight_unit(height_unit);
                // Saved as an offline record so it is uploaded again; the photos and the online id
                // loaded with it are kept.
                data.setStatus("offline");
                data.setOnline_id(online_id);
                // If the user never picked a date, this is today's date written by updateLabel.
                data.setFollowup_date(Followup_date.getText().toString());


                UpdateFollowupDateTask task_followup = new UpdateFollowupDateTask(Thank_You_Screen_Activity.this);
                task_followup.execute();

            }
        });
    }


    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener()
    {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth)
        {
            // All three fields are set before updateLabel formats the calendar.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            _birthYear = year;
            _month = monthOfYear;
            _day = dayOfMonth;
            updateLabel();
        }

    };

    private void updateLabel() {

        String myFormat = "yyyy-MM-dd";
        // Locale.US keeps the digits and layout fixed whatever the device's locale.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Followup_date.setText(sdf.format(myCalendar.getTime()));

    }


    @Override
    public void setReference()
    {

    }


    @Override
    public void onBackPressed()
    {

        // NO has an empty handler, so the dialog just closes and this screen stays.
        AlertDialog.Builder builder = new AlertDialog.Builder(Thank_You_Screen_Activity.this);
        builder.setTitle("Do you want to back Home ..??\"");
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Home is started without finishing this screen.
                Intent i = new Intent(Thank_You_Screen_Activity.this, HomeActivity.class);
                startActivity(i);
            }
        });
        builder.show();
    }

    public class GetpersonalData extends AsyncTask<Void, Void, ArrayList<customer_personal_data>> {
        private final WeakReference<Activity> activityWeakRef;

        public GetpersonalData(Activity context) {
            activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<customer_personal_data> doInBackground(Void... arg0) {
            Nutri = new NutritionDAO(mContext);
            // Queries by off_custid on a background thread and also stores the list in the
            // personal_data field.
            personal_data = Nutri.getpersonaldata(off_custid);
            return personal_data;
        }

        @Override
        protected void onPostExecute(final ArrayList<customer_personal_data> checklist) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                // With no rows the fields keep their earlier values, null on a first load.
                if (checklist != null && checklist.size() != 0) {
                    // Each row overwrites the fields, so with several rows the last one wins.
                    for (int i = 0; i < checklist.size(); i++) {
                        customer_name = checklist.get(i).getCustomerName();
                        birth_date = checklist.get(i).getDOB();
                        age = checklist.get(i).getAge();
                        proffession = checklist.get(i).getProfession();
                        Address = checklist.get(i).getAddress();
                        mobile = checklist.get(i).getContact();
                        height = checklist.get(i).getHeight();
                        height_unit = checklist.get(i).getHeight_unit();
                        email = checklist.get(i).getEmail();
                        Gender = checklist.get(i).getGender();
                        Followupdate = checklist.get(i).getFollowup_date();
                        photo_before = checklist.get(i).getPhotoBefore();
                        photo_after = checklist.get(i).getPhotoAfter();
                        online_id = checklist.get(i).getOnline_id();
                    }
                }
            }
        }

    }


    // updating follow-up date
    public class UpdateFollowupDateTask extends AsyncTask<Void, Void, Long> {
        private final WeakReference<Activity> activityWeakRef;

        public UpdateFollowupDateTask(Context ctx) {
            activityWeakRef = new WeakReference<Activity>((Activity) ctx);
        }

        @Override
        protected Long doInBackground(Void... arg0) {
            // Updates the row for off_custid with the record built by Done; -1 is treated as
            // failure.
            return Nutri.update_followup_date(data,off_custid);
        }

        @Override
        protected void onPostExecute(final Long result) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                // Only the toast depends on success; the PDF screen opens either way while the
                // activity is alive.
                if (result != -1) {
                    Toast.makeText(activityWeakRef.get(), "Follow up date inserted successfully", Toast.LENGTH_LONG).show();
                }

                Intent i = new Intent(mContext, Pdf_Activity.class);
                startActivity(i);
            }
        }

    }

    // adding data
    public class AddToFollowupDateTask extends AsyncTask<Void, Void, Long> {
        private final WeakReference<Activity> activityWeakRef;

        public AddToFollowupDateTask(Context ctx) {
            activityWeakRef = new WeakReference<Activity>((Activity) ctx);
        }

        @Override
        protected Long doInBackground(Void... arg0) {
            return Nutri.save_followup(followup_date);
        }

        @Override
        protected void onPostExecute(final Long result) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (result != -1) {
                    Intent i = new Intent(Thank_You_Screen_Activity.this, HealthCheck_Personal_Data.class);
                    startActivity(i);
                    Toast.makeText(activityWeakRef.get(), "Follow up  added successfully", Toast.LENGTH_LONG).show();
                    System.out.println("mRequestBodyCustom.toStringNew() = " + String.valueOf(activityWeakRef.get()));
                }
            }
        }

    }

}
