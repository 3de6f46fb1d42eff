/*
 * Shows a doctor's checkup history for one chosen month. The doctor id comes from the preferences.
 * Picking a date in a month-and-year dialog formats the month as "MM-YYYY " in a TextView and
 * sends that text, with the doctor id, to GetCheckupHistory. A ViewFlipper then shows either the
 * list (child 0) or a "not found" message (child 1).
 */
package com.quatetro.HealthCheck;

import Classes.Customer_Checkup_History;

import HealthCheck.CommomFunctions;
import HealthCheck.PreferenceHelper;

import Retrofit.RestClient;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import model.RequestBodyCustom;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class Online_Follow_up_historey extends DrawerActivity1 {
    ListView listof_checkup_history;
    public ProgressDialog mProgressDialog;
    Button Datepicker;
    String DoctorId;
    CheckUp_History_Adapter adp_checkup;
    /**
     * Date state shared by the dialog and the formatter. mMonth1 is zero-based, as in Calendar and
     * DatePicker.
     */
    private int mYear, mMonth1, mDay;
    TextView setdate;
    private ViewFlipper viewFlipper1;
    static final int DATE_DIALOG_ID = 1;
    static final int DATE_DIALOG_ID1 = 2;
    Button selecteddate;

    TextView msg_show;
    public Calendar c;
    Boolean flagMonthly = false;
    private ArrayList<Customer_Checkup_History.Datum> onlinecheckup;
    Calendar myCalendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener mDateSetListner,mDateSetListner1;
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DATE_DIALOG_ID:
                dialog = customDatePicker();
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewGroup contentView = (ViewGroup) findViewById(R.id.content_main);
        contentView.removeAllViews();

        // FLAG_ALT_FOCUSABLE_IM is set on this window before the layout is inflated into
        // content_main.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        inflater.inflate(R.layout.activity_online__follow_up_historey, contentView, true);
        listof_checkup_history = (ListView)findViewById(R.id.list_online_checkup_history);
        DoctorId = PreferenceHelper.getValue1(mContext, "DoctorRegostrationId");
         Datepicker=(Button)findViewById(R.id.datepicker);
        setdate=(TextView) findViewById(R.id.dateformat);
        viewFlipper1 = (ViewFlipper) findViewById(R.id.viewflipper_chkup);
        msg_show=(TextView)findViewById(R.id.txt_msg_show);
        // The fields are seeded with today's date, so the first dialog opens on the current month.
        setCurrentDateOnView();
        mDateSetListner=new DatePickerDialog.OnDateSetListener() {


            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                mYear = year;

                mMonth1 = monthOfYear;
                mDay = dayOfMonth;
               // Picking a date stores it and then formats it, and formatting also sends the
               // request, so every pick triggers a network call.
               Online_Follow_up_historey.this.updateDate();
            }
        };

        Datepicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flagMonthly = true;
                // showDialog builds the dialog through onCreateDialog only the first time and
                // reuses that instance later. The dialog therefore keeps its own picked values,
                // apart from the fields set after this call.
                showDialog(DATE_DIALOG_ID);
                c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth1 = c.get(Calendar.MONTH);



            }
        });

    }



    @Override
    public void setReference() {

    }

    protected void updateDate() {
        // The month is shifted to one-based and padded to two digits. For example, mMonth1 8 gives
        // "09" and mMonth1 10 gives "11". The text is month, dash, year and a trailing space.
        int month = mMonth1 + 1;
        String fmonth = (month < 10) ? ("0" + month) : Integer.toString(month);
        String fyear = Integer.toString(mYear);
        setdate.setText(fmonth +"-"+ fyear + " ");
        // The request reads the date straight from setdate, so the text must be set before this
        // call.
        CheckupAllData();
    }









    public void setCurrentDateOnView(){


        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth1 = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

    }
    // Month/year picker: hides the day spinner of the platform dialog via reflection.
    private DatePickerDialog customDatePicker() {

        // The dialog starts on the stored year, month and day and reports picks to
        // mDateSetListner.
        DatePickerDialog dpd = new DatePickerDialog(this, mDateSetListner, mYear, mMonth1, mDay

        );
        try {
            // The dialog's declared fields are searched for "mDatePicker", and that field's type
            // for "mDayPicker" or "mDaySpinner". The two names cover different platform layouts.
            Field[] datePickerDialogFields = dpd.getClass().getDeclaredFields();
            for (Field datePickerDialogField : datePickerDialogFields) {
                if (datePickerDialogField.getName().equals("mDatePicker")) {
                    datePickerDialogField.setAccessible(true);
                    DatePicker datePicker = (DatePicker) datePickerDialogField.get(dpd);

                    Field[] datePickerFields = datePickerDialogField.getType().getDeclaredFields();
                    for (Field datePickerField : datePickerFields) {
                        if ("mDayPicker".equals(datePickerField.getName())
                                || "mDaySpinner".equals(datePickerField.getName())) {
                            datePickerField.setAccessible(true);
                            Object dayPicker = datePickerField.get(datePicker);
                            ((View) dayPicker).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        catch(Exception ex){
        }
        return dpd;
    }

    private void CheckupAllData() {

        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        // The request carries two pairs, DoctorId and date. The date is the displayed text,
        // trailing space included.
        request.add(new RequestBodyCustom.RequestInfo("DoctorId", DoctorId));
        request.add(new RequestBodyCustom.RequestInfo("date", setdate.getText().toString()));
        final RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);

        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        String string_json = new Gson().toJson(mRequestBodyCustom);
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<Customer_Checkup_History> callHistory = service.GetCheckupHistory(string_json);

        mProgressDialog = ProgressDialog.show(mContext, "PleaseWait", "Loading", true);
        callHistory.enqueue(new Callback<Customer_Checkup_History>() {
            @Override
            public void onResponse(Response<Customer_Checkup_History> response) {
                // The progress dialog is closed in both callbacks before anything else runs.
                mProgressDialog.dismiss();
                if (response.isSuccess()) {

                    final Customer_Checkup_History result = response.body();
                    if (result.getStatus().equals("1")) {
                        onlinecheckup= (ArrayList<Customer_Checkup_History.Datum>) result.getData();

                        // An empty or null list shows the message child without an alert, the same
                        // as a status other than "1".
                        if(onlinecheckup==null||onlinecheckup.size()<=0 ){
                            viewFlipper1.setDisplayedChild(1);
                            msg_show.setText(" Checkup  not found ");


                        }else{
                            adp_checkup = new CheckUp_History_Adapter(mContext, onlinecheckup);
                            listof_checkup_history.setAdapter(adp_checkup);
                            viewFlipper1.setDisplayedChild(0);



                        }

                    } else {
                        viewFlipper1.setDisplayedChild(1);
                        msg_show.setText(" Checkup  not found ");
                    }
                } else {
                    // Only a non-2xx reply raises the "Checkup not available" alert. The flipper
                    // is left as it was.
                    Log.d("MainActivity", "response = not response");

                    CommomFunctions.ShowAlert(mContext, "oops!", "Checkup not available");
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


}
