/*
 * Shows one customer's stored health check-up as a read-only report. The customer and check-up ids
 * come from preferences and drive background database reads through NutritionDAO. Personal data,
 * then health parameters, then check-up rows load in a chain, while derived weight figures load
 * alongside it. Each completed step writes its text into the views and copies values into shared
 * activity fields. The last step runs the classification methods on those fields, which colour the
 * visceral fat, body fat and muscle mass views.
 */
package com.quatetro.HealthCheck;

import Database_classes.Check_up;
import Database_classes.customer_personal_data;
import Database_classes.derived_information;
import Database_classes.health_parameter;

import HealthCheck.PreferenceHelper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import model.NutritionDAO;

/**
 * Activity screen that builds on DrawerActivity1 and fills that activity's content_main frame with
 * this report's layout.
 */
public class AllData_fetching extends DrawerActivity1
{
    /**
     * Views bound once in onCreate and filled in later by the AsyncTask callbacks on the UI
     * thread.
     */
    TextView name,dob,Age,proffession,email,mobile,address,city,date,height,weight,vf,bmr,bodyage,bmi,bodyfat,TTF,MM,ideal_weight,extra_weight;
    /**
     * String copies of database values that the classification methods read; age and gender come
     * from the personal-data task, and VF, Fat, Mass_men and BMI come from the health task.
     */
    String checkup_id,bmi_val,age,off_custid,BMI,VF,gender,Gender,Mass_men,Fat,fat;
    /**
     * Shared DAO handle that each background task replaces with a new NutritionDAO before it
     * queries.
     */
    NutritionDAO Nutri;
    /**
     * Raw query results, assigned on background threads in doInBackground and also passed on to
     * onPostExecute.
     */
    ArrayList<customer_personal_data> personal_data;
    ArrayList<health_parameter> health_data;
    ArrayList<Check_up> checkup_data;
    ArrayList<derived_information> derived_data;
    /**
     * Swaps the drawer's content for the report layout, reads both ids and binds the views; the
     * two tasks below run concurrently because GetLoaclDerived needs none of the chained values.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_main);
        // Clears content_main before inflating, so only this screen's layout stays inside the
        // drawer frame.
        contentFrameLayout.removeAllViews();
        inflater.inflate(R.layout.activity_all_data_fetching, contentFrameLayout,true);
        // The check-up id keys the health and derived queries, and off_custid keys the
        // personal-data and check-up queries.
        checkup_id= PreferenceHelper.getValue1(mContext,"checkupid");
        off_custid= PreferenceHelper.getValue1(mContext,"off_custid");
        name=(TextView)findViewById(R.id.textView_name);
        dob=(TextView)findViewById(R.id.textView_dob);
        Age=(TextView)findViewById(R.id.textView_age);
        proffession=(TextView)findViewById(R.id.textView_proffesion);
        email=(TextView)findViewById(R.id.textView_email);
        mobile=(TextView)findViewById(R.id.textView_mobile);
        address=(TextView)findViewById(R.id.textView_address);
        city=(TextView)findViewById(R.id.textView_city);
        date=(TextView)findViewById(R.id.textView_date);
        vf=(TextView)findViewById(R.id.textView_VF);
        bmr=(TextView)findViewById(R.id.textView_BMR);
        bmi=(TextView)findViewById(R.id.textView_BMI);
        bodyage=(TextView)findViewById(R.id.textView_Body_Age);
        bodyfat=(TextView)findViewById(R.id.textView_Body_fat);
        height=(TextView)findViewById(R.id.textView_height);
        weight=(TextView)findViewById(R.id.textView_weight);
        TTF=(TextView)findViewById(R.id.textView_Body_TTF);
        MM=(TextView)findViewById(R.id.textView_Body_MM);
        ideal_weight=(TextView)findViewById(R.id.textView_idealweight);
        extra_weight=(TextView)findViewById(R.id.textView_extraweight);
        // Personal data loads first and then chains health data and check-up loading
        GetLocalCustomer task_cust_detail = new GetLocalCustomer(this);
        task_cust_detail.execute();
        GetLoaclDerived task_cust_derived = new GetLoaclDerived(this);
        task_cust_derived.execute();


    }

    /**
     * Maps the BMI string to a label in bmi_val, taking the first branch whose range matches, so
     * the overlapping bounds give these bands: up to 18 Underweight, above 18 and below 21
     * Healthy, 21 up to 24 Very Healthy, 24 up to 26 Healthy, 26 up to 31 Overweight, 31 up to 41
     * Obese, and 41 or more Extremly Obese. For example 25.5 fails the first three tests and then
     * passes the fourth (above 22 and below 26), giving Healthy. Each comparison parses BMI again,
     * so text that is not a number throws NumberFormatException.
     */
    public void BMI(){
        if(Float.parseFloat(BMI)<=18){
            bmi_val="Underweight";
        }else if (Float.parseFloat(BMI)>17 && Float.parseFloat(BMI)<21){
            bmi_val="Healthy";
        }
        else if(Float.parseFloat(BMI)>19 && Float.parseFloat(BMI)<24){
            bmi_val="Very Healthy";
        }
        else if(Float.parseFloat(BMI)>22 && Float.parseFloat(BMI)<26){
            bmi_val="Healthy";
        }
        else if(Float.parseFloat(BMI)>24 && Float.parseFloat(BMI)<31){
            bmi_val="Overweight";
        }
        else if (Float.parseFloat(BMI)>29 && Float.parseFloat(BMI)<41){
            bmi_val="Obese";
        }
        else if (Float.parseFloat(BMI)>=40){
            bmi_val="Extremly Obese ";
        }

    }
    /**
     * Classifies visceral fat by first match: 9 or less is Normal, above 9 and below 15 is High,
     * and 15 up to 31 is Very High. For example 14.5 lands in High because that branch is tested
     * first. Values of 31 or more match nothing, so the vf colour stays as it was. The label is
     * used only in the toast text.
     */
    public void VF(){
        String vft="";
        if(Float.parseFloat(VF)<=9){
            vft= "Normal";
            Toast.makeText(AllData_fetching.this,"vft"+vft,Toast.LENGTH_SHORT).show();
            vf.setTextColor(Color.parseColor("#74ba32"));
        }
        else if (Float.parseFloat(VF)>9 && Float.parseFloat(VF)<15){
            vft= "High";
            Toast.makeText(AllData_fetching.this,"vft"+vft,Toast.LENGTH_SHORT).show();
            vf.setTextColor(Color.parseColor("#FFA500"));
        }
        else if (Float.parseFloat(VF)>14 && Float.parseFloat(VF)<31){
            vft= "Very High";
            Toast.makeText(AllData_fetching.this,"vft"+vft,Toast.LENGTH_SHORT).show();
            vf.setTextColor(Color.parseColor("#00bfff"));
        }
    }

    /**
     * Colours the muscle-mass view only, since its text is already set by the health task. gender
     * must equal "Male" exactly, case included, to use the first table, and any other value, null
     * aside, uses the second. For example a male value of 34.0 passes the second test and turns
     * green. A value that matches no range keeps the view's current colour.
     */
    public void  Body_Mass(){
        if(gender.equals("Male")){
            if(Float.parseFloat(Mass_men)>4.0F && Float.parseFloat(Mass_men)<32.9F ){
                // "#96FFA07A" is the eight-digit #AARRGGBB form, so this colour is drawn partly
                // transparent.
                MM.setTextColor(Color.parseColor("#96FFA07A"));
            }else if(Float.parseFloat(Mass_men)>32.8F && Float.parseFloat(Mass_men)<35.9F){
                MM.setTextColor(Color.parseColor("#74ba32"));
            }else if(Float.parseFloat(Mass_men)>35.9 && Float.parseFloat(Mass_men)<37.4){
                MM.setTextColor(Color.parseColor("#FFA500"));
            }else if(Float.parseFloat(Mass_men)>37.5F && Float.parseFloat(Mass_men)<61.0F){
                MM.setTextColor(Color.parseColor("#96FFA07A"));
            }
        }else{
            if(Float.parseFloat(Mass_men)>4.0F && Float.parseFloat(Mass_men)<25.9F ){
                MM.setTextColor(Color.parseColor("#96FFA07A"));
            }else if(Float.parseFloat(Mass_men)>26.0F && Float.parseFloat(Mass_men)<28.0F){
                MM.setTextColor(Color.parseColor("#74ba32"));
            }else if(Float.parseFloat(Mass_men)>27.0F && Float.parseFloat(Mass_men)<29.1F){
                MM.setTextColor(Color.parseColor("#FFA500"));
            }else if(Float.parseFloat(Mass_men)>29.0F && Float.parseFloat(Mass_men)<60.1F){
                MM.setTextColor(Color.parseColor("#96FFA07A"));
            }
        }
    }

    /**
     * Sets fat to a label and colours the body-fat view from the gender, the whole-year age and
     * the fat percentage, taking the first branch that matches in each table. Age bands are 20 to
     * 39, 40 to 59 and 60 to 79, and any other age leaves both fat and the colour untouched. For
     * example a 30-year-old male at 15 percent fails the first test (below 8), passes the second
     * (above 7 and below 20), and shows Normal in green.
     */
    public void  Body_Fat(){
        if(gender.equals("Male")){
            // age is trimmed before Integer.parseInt, so surrounding spaces from storage are
            // accepted, but a decimal age such as "30.5" throws NumberFormatException.
            if(Integer.parseInt(age.trim())>19 && Integer.parseInt(age.trim())<40){
                if (Float.parseFloat(Fat)<8){
                    fat="low";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#3ABEFE"));
                }else if(Float.parseFloat(Fat)>7 && Float.parseFloat(Fat)<20){
                    fat="Normal";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#74ba32"));
                }else if(Float.parseFloat(Fat)>19 && Float.parseFloat(Fat)<25){
                    fat="High";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#009418"));
                }else if(Float.parseFloat(Fat)>=25){
                    fat="Very High";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#ff0000"));
                }
            }else if(Integer.parseInt(age.trim())>39 && Integer.parseInt(age.trim())<60){
                if (Float.parseFloat(Fat)<11){
                    fat="low";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#3ABEFE"));
                }else if(Float.parseFloat(Fat)>10 && Float.parseFloat(Fat)<22){
                    fat="Normal";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#74ba32"));
                }else if(Float.parseFloat(Fat)>21 && Float.parseFloat(Fat)<28){
                    fat="High";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#009418"));
                }else if(Float.parseFloat(Fat)>=28){
                    fat="Very High";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#ff0000"));
                }
            }else if(Integer.parseInt(age.trim())>59 && Integer.parseInt(age.trim())<80){
                if (Float.parseFloat(Fat)<13){
                    fat="low";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#3ABEFE"));
                }else if(Float.parseFloat(Fat)>12 && Float.parseFloat(Fat)<25){
                    fat="Normal";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#74ba32"));
                }else if(Float.parseFloat(Fat)>24 && Float.parseFloat(Fat)<30){
                    fat="High";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#009418"));
                }else if(Float.parseFloat(Fat)>=30){
                    fat="Very High";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#ff0000"));
                }
            }

        }else{
            // Every non-"Male" gender uses these higher thresholds, for example a 45-year-old at
            // 30 percent falls in the second band (above 22 and below 34) and reads Normal.
            if(Integer.parseInt(age.trim())>19 && Integer.parseInt(age.trim())<40){
                if (Float.parseFloat(Fat)<21){
                    fat="low";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#3ABEFE"));
                }else if(Float.parseFloat(Fat)>20 && Float.parseFloat(Fat)<33){
                    fat="Normal";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#74ba32"));
                }else if(Float.parseFloat(Fat)>32 && Float.parseFloat(Fat)<39){
                    fat="High";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#009418"));
                }else if(Float.parseFloat(Fat)>=39){
                    fat="Very High";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#ff0000"));
                }
            }else if(Integer.parseInt(age.trim())>39 && Integer.parseInt(age.trim())<60){
                if (Float.parseFloat(Fat)<23){
                    fat="low";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#3ABEFE"));
                }else if(Float.parseFloat(Fat)>22 && Float.parseFloat(Fat)<34){
                    fat="Normal";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#74ba32"));
                }else if(Float.parseFloat(Fat)>33 && Float.parseFloat(Fat)<40){
                    fat="High";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#009418"));
                }else if(Float.parseFloat(Fat)>=40){
                    fat="Very High";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#ff0000"));
                }
            }else if(Integer.parseInt(age.trim())>59 && Integer.parseInt(age.trim())<80){
                if (Float.parseFloat(Fat)<24){
                    fat="low";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#3ABEFE"));
                }else if(Float.parseFloat(Fat)>23 && Float.parseFloat(Fat)<36){
                    fat="Normal";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#74ba32"));
                }else if(Float.parseFloat(Fat)>35 && Float.parseFloat(Fat)<42){
                    fat="High";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#009418"));
                }else if(Float.parseFloat(Fat)>=42){
                    fat="Very High";
                    Toast.makeText(AllData_fetching.this,"fat"+fat,Toast.LENGTH_SHORT).show();
                    bodyfat.setTextColor(Color.parseColor("#ff0000"));
                }
            }

        }
    }
    /**
     * Required by DrawerActivity1 and left empty, so this screen adds no behaviour through it.
     */
    @Override
    public void setReference() {

    }
    /**
     * Second link of the chain: it reads health parameters for the check-up id and, once they are
     * shown, starts the check-up task, whose classifications need the values stored here.
     */
    public class GetLoaclHealthData extends AsyncTask<Void, Void, ArrayList<health_parameter>> {

        /**
         * Holding the activity weakly lets a finished or collected activity be detected in
         * onPostExecute instead of being kept alive by the task.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetLoaclHealthData(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<health_parameter> doInBackground(Void... arg0) {
            // Runs off the UI thread and writes into outer fields, which the UI thread only reads
            // after this task hands its result to onPostExecute.
            Nutri = new NutritionDAO(mContext);
            health_data = Nutri.gethealthdata(checkup_id);
            return health_data;
        }

        @Override
        protected void onPostExecute(ArrayList<health_parameter> checklist) {
            // UI updates are skipped when the activity is gone or finishing, and the next task in
            // the chain is then never started.
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (checklist != null && checklist.size() != 0) {
                    // Every row rewrites the same views and fields, so with several rows the last
                    // one is what remains and is what the later classifications use.
                    for (int i = 0; i < checklist.size(); i++) {
                        vf.setText((checklist.get(i)).getVF());
                        bmr.setText((checklist.get(i)).getBMR());
                        bodyage.setText((checklist.get(i)).getBodyAge());
                        bodyfat.setText((checklist.get(i)).getBodyFat());
                        weight.setText((checklist.get(i)).getWeight()+" "+(checklist.get(i)).getWeight_Unit());
                        TTF.setText((checklist.get(i)).getWholeBodyFat());
                        MM.setText((checklist.get(i)).getWholeBodyMass());

                        VF=(checklist.get(i)).getVF();
                        Fat=(checklist.get(i)).getBodyFat();
                        Mass_men=(checklist.get(i)).getWholeBodyMass();
                        BMI=(checklist.get(i)).getBMI();
                        // BMI() must run after BMI is assigned and before the text is built,
                        // because the label is read from bmi_val straight afterwards.
                        BMI();
                        bmi.setText((checklist.get(i)).getBMI()+"  - "+bmi_val);
                    }

                    // Started only from inside the non-empty branch, so an empty health result
                    // leaves the date blank and runs no classification.
                    GetLoaclCheckup task_cust_checkup = new GetLoaclCheckup(AllData_fetching.this);
                    task_cust_checkup.execute();
                }
            }
        }
    }

    /**
     * Last link of the chain: it loads the customer's check-up rows by off_custid, shows a date,
     * and then classifies with values stored by the two earlier tasks.
     */
    public class GetLoaclCheckup extends AsyncTask<Void, Void, ArrayList<Check_up>> {

        private final WeakReference<Activity> activityWeakRef;

        public GetLoaclCheckup(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Check_up> doInBackground(Void... arg0) {
            Nutri = new NutritionDAO(mContext);
            checkup_data = Nutri.getCheckup(off_custid);
            return checkup_data;
        }

        @Override
        protected void onPostExecute(ArrayList<Check_up> checklist) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (checklist != null && checklist.size() != 0) {
                    // Only the last row's date stays visible, since each pass overwrites the same
                    // view.
                    for (int i = 0; i < checklist.size(); i++) {
                        date.setText((checklist.get(i)).getDate());
                    }

                    // Safe to call only here, because by now the personal-data task has set age
                    // and gender and the health task has set VF, Fat and Mass_men; calling earlier
                    // would parse null strings.
                    VF();
                    Body_Fat();
                    Body_Mass();
                }
            }
        }
    }

    /**
     * First link of the chain: it loads personal details for off_custid and stores age and gender
     * for Body_Fat and Body_Mass.
     */
    public class GetLocalCustomer extends AsyncTask<Void, Void, ArrayList<customer_personal_data>> {

        private final WeakReference<Activity> activityWeakRef;

        public GetLocalCustomer(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<customer_personal_data> doInBackground(Void... arg0) {
            Nutri = new NutritionDAO(mContext);
            personal_data = Nutri.getpersonaldata(off_custid);
            return personal_data;
        }

        @Override
        protected void onPostExecute(ArrayList<customer_personal_data> checklist) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (checklist != null && checklist.size() != 0) {
                    for (int i = 0; i < checklist.size(); i++) {
                        name.setText((checklist.get(i)).getCustomerName());
                        dob.setText((checklist.get(i)).getDOB());
                        Age.setText((checklist.get(i)).getAge());
                        proffession.setText((checklist.get(i)).getProfession());
                        email.setText((checklist.get(i)).getEmail());
                        mobile.setText((checklist.get(i)).getContact());
                        address.setText((checklist.get(i)).getAddress());
                        city.setText((checklist.get(i)).getAddress());
                        // Kept as the raw string and parsed later by Body_Fat, so it must hold a
                        // whole number there.
                        age=(checklist.get(i)).getAge();
                        gender=(checklist.get(i)).getGender();

                        height.setText((checklist.get(i)).getHeight()+" "+(checklist.get(i)).getHeight_unit());

                    }

                    // The health task is started only after age and gender are stored, which is
                    // the order the later classifications depend on.
                    GetLoaclHealthData task_cust_health = new GetLoaclHealthData(AllData_fetching.this);
                    task_cust_health.execute();
                }
            }
        }
    }

    /**
     * Runs independently of the chain and fills only the ideal and extra weight views for the
     * check-up id, so its result may arrive before or after the others.
     */
    public class GetLoaclDerived extends AsyncTask<Void, Void, ArrayList<derived_information>> {

        private final WeakReference<Activity> activityWeakRef;

        public GetLoaclDerived(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<derived_information> doInBackground(Void... arg0) {
            Nutri = new NutritionDAO(mContext);
            derived_data = Nutri.getderived(checkup_id);
            return derived_data;
        }

        @Override
        protected void onPostExecute(ArrayList<derived_information> checklist) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (checklist != null && checklist.size() != 0) {
                    // As in the other tasks, the last row's values are the ones left on screen.
                    for (int i = 0; i < checklist.size(); i++) {
                        ideal_weight.setText((checklist.get(i)).getIdealWeight());
                        extra_weight.setText((checklist.get(i)).getExtraLessWeight());

                    }
                }
            }
        }
    }
    /**
     * Replaces the default back action, which super is never called for, with a confirmation
     * dialog, so pressing back alone never closes this screen.
     */
    @Override
    public void onBackPressed() {
            AlertDialog.Builder builder = new AlertDialog.Builder(AllData_fetching.this);
        builder.setTitle("Do you want to back Home ..??\"");
        // The NO listener does nothing, and the dialog simply closes, leaving the report open.
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // YES opens HomeActivity as a new activity without calling finish, so this screen
                // stays on the back stack beneath it.
                Intent i = new Intent(AllData_fetching.this, HomeActivity.class);
                startActivity(i);
            }
        });
        builder.show();
    }
}
