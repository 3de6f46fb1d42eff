/*
 * Shows the locally stored customers ordered by upcoming birthday. onCreate loads the layout and
 * starts GetLocalCustomers, which reads every customer through NutritionDAO on a background
 * thread. Back on the main thread, it builds BirthdayAscendingClass entries keyed by month and
 * day, sorts them, and rotates the list so it starts at today's or the next birthday. The search
 * box filters the adapter the task installs and does nothing until that adapter exists.
 */
package com.quatetro.HealthCheck;

import Classes.BirthdayAscendingClass;

import Database_classes.customer_personal_data;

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

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import model.NutritionDAO;

@SuppressWarnings("unused")
public class Customer_Birthday extends DrawerActivity1 {
    EditText search_field;
    String lastdate,currentdate;
    customer_personal_data data;
    String Date,Contact,Name,gender,height,height_unit,profession,address,email,mobile,age;
    Birthday_Adapter adp;
    NutritionDAO nutridao;
    ListView listBirthdayCustomer;
    ArrayList<customer_personal_data> personal_data;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_main);
        contentFrameLayout.removeAllViews();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inflater.inflate(R.layout.activity_customer__birthday, contentFrameLayout, true);

        listBirthdayCustomer = (ListView) findViewById(R.id.list_of_birthday_cust);
        search_field = (EditText) findViewById(R.id.search_month);
        // Formatting and then parsing drops the time of day, so the calendar starts at midnight
        // today before 15 days are added to give lastdate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");
        currentdate = sdf.format(new Date());
        Date myDate = null;
        try {
            myDate = sdf.parse(currentdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(myDate);
        calendar.add(Calendar.DAY_OF_YEAR, 15);
        Date newDate = calendar.getTime();
        lastdate = sdf.format(newDate);
        GetLocalCustomers task = new GetLocalCustomers(Customer_Birthday.this);
        task.execute();

        search_field.addTextChangedListener(new TextWatcher()
        {
            // Filters on the lowercased text; the adapter is null until the background task has
            // finished, so typing earlier has no effect.
            public void afterTextChanged(Editable s) {
                String text = search_field.getText().toString().toLowerCase(Locale.getDefault());
                if (adp != null) {
                    adp.getFilter().filter(text);
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
        });

    }

    @Override
    public void setReference()
    {

    }

    public class GetLocalCustomers extends AsyncTask<Void, Void, ArrayList<customer_personal_data>> {

        /**
         * Holds the activity weakly, so a finished task does not keep it alive and can detect that
         * it has gone.
         */
        private final WeakReference<Activity> activityWeakRef;
        public GetLocalCustomers(Activity context) {
            activityWeakRef = new WeakReference<Activity>(context);

        }

        /**
         * Runs off the main thread; it also stores the DAO and the loaded list in the activity's
         * fields.
         */
        protected ArrayList<customer_personal_data> doInBackground(Void... arg0) {
            nutridao = new NutritionDAO(mContext);
            personal_data = nutridao.getpersonaldata_All();
            return personal_data;
        }

        protected void onPostExecute(ArrayList<customer_personal_data> checklist) {
            ArrayList<BirthdayAscendingClass> list = new ArrayList<BirthdayAscendingClass>();
            // Returns without touching views when the activity has been collected or is finishing,
            // and when there are no customers the list stays empty.
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing()) return;
            if (checklist == null || checklist.size() == 0) {
                return;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            try {
                for(int i=0;i<checklist.size();i++)
                {
                    // DOB is split on hyphens and read as year, month, day. Each birthday is
                    // placed in the same fixed year at noon, so sorting compares only month and
                    // day. For example, parts 1990, 07, 15 give 2017-07-15T12:00:00Z, day 15 and
                    // month 7.
                    String date = checklist.get(i).getDOB();
                    String[] row = date.split("-");
                    String day = row[2];
                    String month = row[1];
                    String dateSample = "2017-"+month+"-" + day + "T12:00:00Z";

                    list.add(new BirthdayAscendingClass(checklist.get(i).getCustid(),
                            checklist.get(i).getAddress(),
                            checklist.get(i).getCustomerName(),
                            checklist.get(i).getContact(),
                            checklist.get(i).getGender(),
                            format.parse(dateSample),Integer.parseInt(day),Integer.parseInt(month)));
                }

                // Sorts ascending by that month and day; an entry with no date compares equal to
                // everything.
                Collections.sort(list, new Comparator<BirthdayAscendingClass>() {
                    @Override
                    public int compare(BirthdayAscendingClass o1, BirthdayAscendingClass o2)
                    {
                        return (o1.getDOB() != null && o2.getDOB() != null) ? o1.getDOB().compareTo(o2.getDOB()) : 0;
                    }
                });

                Calendar now = Calendar.getInstance();
                int currentDay= now.get(Calendar.DAY_OF_MONTH);
                int currentMonth= now.get(Calendar.MONTH)+1;
                int sortUpTo=0;

                // Finds the first entry whose month is later than the current one, or that falls
                // in the current month on or after today. If none matches, for instance because
                // every birthday has already passed this year, sortUpTo stays 0.
                for(int i=0;i<list.size();i++)
                {
                    if(currentMonth == list.get(i).getMonth()){
                        if(currentDay == list.get(i).getDay()){
                            sortUpTo = i;
                            break;
                        }else if (currentDay < list.get(i).getDay()){
                            sortUpTo =i;
                            break;
                        }
                    }
                    else if(currentMonth < list.get(i).getMonth()){
                        sortUpTo =i;
                        break;
                    }
                }

                // rotate the list so it starts at the next upcoming birthday

                ArrayList<BirthdayAscendingClass> birthList=new ArrayList<>();

                // Rotates the list so entries from sortUpTo to the end come first, followed by
                // those before it. For example, sorted months 2, 5, 9 with current month 6 give
                // index 2 and the order 9, 2, 5. At index 0 the sorted list is used as it is.
                if(sortUpTo != 0 ){
                    for(int i=sortUpTo;i<list.size();i++){
                        birthList.add(list.get(i));
                    }

                    for(int i=0;i<sortUpTo;i++){
                        birthList.add(list.get(i));
                    }
                    adp = new Birthday_Adapter(mContext, birthList);
                }else{
                    adp = new Birthday_Adapter(mContext, list);
                }
                listBirthdayCustomer.setAdapter(adp);
                listBirthdayCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

                    }
                });
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

}
