/*
 * Lets the user set three things from one screen: a body-fat option from a radio group, a daily
 * alert time picked in a 24-hour time picker, and free extra text. Each choice is written to
 * PreferenceHelper at once under its own key: "Fat_option", "time_alert" or "nutri_info". A new
 * time also calls SetAlarm on AlarmManagerBroadcastReceiver. The stored time is read back on start
 * to fill the labels, and the inner AsyncTask saves bday_alert through Nutri.save_Alert off the
 * main thread.
 */
package com.quatetro.HealthCheck;

import Database_classes.Customer_Birthday_Alert;

import alarm_generator_package.AlarmManagerBroadcastReceiver;

import HealthCheck.PreferenceHelper;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import model.NutritionDAO;

public class HealthCheck_Option_Settings extends DrawerActivity1 {
    LinearLayout FAT_option;
    CheckBox Fat_checkbox;
    CheckBox  report_checkbox;
    LinearLayout Format;
    RadioButton Fat_radio_chk;
    RadioGroup radiogroup;
    Button time;
    TextView  time_alert;
    EditText extraText;
    Button add_text;
    ImageView clock;
    TextView time_alarm_toast;
    String Previous_time;
    String current_time;
    NutritionDAO Nutri;
    Customer_Birthday_Alert bday_alert;
    AddToAlertTask task;
    RadioButton radioButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup content= (ViewGroup)findViewById(R.id.content_main);
        content.removeAllViews();
        inflater.inflate(R.layout.activity_health_check__option__settings, content, true);
        // Keeps the soft keyboard hidden when the screen opens, even though the layout holds an
        // EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        FAT_option = (LinearLayout)findViewById(R.id.body_fat);
        time=(Button)findViewById(R.id.time);
        time_alert= (TextView)findViewById(R.id.time_alert);
        extraText=(EditText)findViewById(R.id.extra_text);
        add_text=(Button)findViewById(R.id.add_extra);
        clock = (ImageView)findViewById(R.id.clock);
        time_alarm_toast=(TextView)findViewById(R.id.time_toast);
        radiogroup=(RadioGroup)findViewById(R.id.Radiogroup_Fat);
        Fat_radio_chk= (RadioButton)radiogroup.findViewById(R.id.fat_check);


        // Reads the last saved alert time, so both the time label and the "Alarm is set to" text
        // show it on entry.
        Previous_time= PreferenceHelper.getValue1(mContext, "time_alert");

        time_alert.setText(Previous_time);
        time_alarm_toast.setText("Alarm is set to "+Previous_time);

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is looked up in the activity. What gets stored as "Fat_option" is
                // the button's visible label, not its id.
                radioButton = (RadioButton) findViewById(checkedId);

                PreferenceHelper.setValue(mContext,"Fat_option",radioButton.getText().toString());

            }
        });

        clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                // The picker opens at the current hour and minute in 24-hour mode.
                mTimePicker = new TimePickerDialog(HealthCheck_Option_Settings.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {


                        // Hour and minute are joined without zero padding, so 9:05 is shown and
                        // stored as "9:5". The label is set first and its text is then saved under
                        // "time_alert", so the stored value matches what is shown.
                        time_alert.setText(selectedHour + ":" + selectedMinute);
                        PreferenceHelper.setValue(HealthCheck_Option_Settings.this, "time_alert", time_alert.getText().toString());
                        time_alarm_toast.setText("Alarm is set to " + selectedHour + ":" + selectedMinute);
                        // reschedule the daily alert at the new time
                        new AlarmManagerBroadcastReceiver().SetAlarm(HealthCheck_Option_Settings.this);
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            }
        });

        add_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Overwrites any earlier "nutri_info" text, and an empty field stores an empty
                // string. Clearing the field afterwards means the next entry starts blank.
                PreferenceHelper.setValue(HealthCheck_Option_Settings.this, "nutri_info", extraText.getText().toString());

                Toast.makeText(HealthCheck_Option_Settings.this, "Data entered Successfully.", Toast.LENGTH_SHORT).show();

                extraText.setText("");
            }
        });

    }

    @Override
    public void setReference() {

    }
    public class AddToAlertTask extends AsyncTask<Void, Void, Long> {

        /**
         * Held weakly so the task does not keep the activity in memory. onPostExecute checks that
         * the activity is still present and not finishing before it shows a toast.
         */
        private final WeakReference<Activity> activityWeakRef;

        /**
         * The context is cast to Activity, so passing any other Context type throws
         * ClassCastException here.
         */
        public AddToAlertTask(Context context)
        {
            activityWeakRef = new WeakReference<Activity>((Activity) context);
        }

        protected Long doInBackground(Void... unused) {

            return Nutri.save_Alert(bday_alert);
        }

        protected void onPostExecute(Long Result) {

            if ((activityWeakRef.get() != null) && !activityWeakRef.get().isFinishing()) {
                // A result of -1 from save_Alert counts as failure and shows nothing. Any other
                // value shows the success toast.
                if(Result != -1) {
                    Toast.makeText(activityWeakRef.get(), "Alert save successfully",
                            Toast.LENGTH_LONG).show();
                    System.out.println("mRequestBodyCustom.toStringNew() = " + activityWeakRef.get());
                }
            }
        }
    }
}
