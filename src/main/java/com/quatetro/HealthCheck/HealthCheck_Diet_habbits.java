/*
 * Runs the diet-habits step of a health check-up: it makes sure a check-up id exists, offers
 * autocomplete suggestions while the user types, and saves one diet record per Next press. In
 * "NextCheckup" mode AddToCheckupTask first saves a new pending offline check-up for the chosen
 * customer and then chains to GetLoaclCheckData; in any other mode GetLoaclCheckData runs
 * directly. That task sets Checkup_id from the last stored check-up, and the Next button stays
 * inert until it has done so. Typing in any of the text fields starts a GetDiet_data task, which
 * reloads past diet records and installs one shared suggestion adapter on every field. Next builds
 * diet_data from the widgets, and AddDietTask saves it and opens the health-parameters screen.
 */
package com.quatetro.HealthCheck;

import Database_classes.Check_up;
import Database_classes.customer_personal_data;
import Database_classes.diet_habbit;

import HealthCheck.CommomFunctions;
import HealthCheck.PreferenceHelper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import model.NutritionDAO;

/**
 * The screen's body goes into the content_main frame of the parent activity's layout, and shared
 * state moves between the UI thread and the AsyncTask inner classes through the fields below.
 */
public class HealthCheck_Diet_habbits extends DrawerActivity1 {

    CheckBox Pan_Gutka_Y, Pan_Gutka_N, Smoking_Y, Smoking_N, alcohol_Y, alcohol_N, non_veg;

    public Button next;
    RadioButton radioButton, radioButton_veg;


    /**
     * Today's date, formatted once in onCreate as four-digit year, month and day separated by
     * dashes, and used only as the date of a newly created check-up.
     */
    String date;
    CheckBox veg;
    /**
     * A shared DAO handle that onCreate, the Next handler, GetDiet_data and GetLoaclCheckData each
     * replace. AddDietTask and AddToCheckupTask use whichever instance the field holds when their
     * background step runs.
     */
    NutritionDAO Nutri;
    Check_up checkup;
    /**
     * Holds the records last loaded by GetDiet_data. Its onPostExecute filters this field rather
     * than its own parameter.
     */
    ArrayList<diet_habbit> personal_dietData;

    AddDietTask task;
    AddToCheckupTask task1;

    /**
     * Filled on the UI thread by the Next handler and read later on a background thread by
     * AddDietTask. It is not a copy, so the task saves whatever object the field holds at that
     * moment.
     */
    diet_habbit diet_data;
    ListView listView;
    private boolean isFormLocked;
    private boolean hasLoadedCheckup;
    private boolean hasSavedDiet;
    private boolean isSyncing;
    private boolean isEditMode;

    ArrayList<Check_up> check_up_diet;
    AutoCompleteTextView Medication, Discomfort, Fav_sweet, Morning_coffee_tea, Breakfast, Mid_day_snack, Lunch, Evening_coffee_tea, Evening_snack, Dinner, water_intake, Eating_out, Walk_exercise;
    Spinner water_unit, alcohal_spinner, pan_spinner, smok_spinner;
    /**
     * These ids and flags are read from preferences once in onCreate. A preference changed later
     * is not seen by these fields.
     */
    String DoctorId, status, CustomerId_of_customerlist;
    TextView name_nutrition;
    String online;
    String off_custid, off_checkupid;
    RadioGroup radio_Non_veg;
    ArrayList<customer_personal_data> personal_data;
    /**
     * Stays null until GetLoaclCheckData has found at least one stored check-up. The Next handler
     * checks it first, and it is written into every saved diet record.
     */
    Integer personalid_for_checkup, Checkup_id;
    String CheckUpId;
    String status_for_checkup;
    /**
     * The intent extra "Mode" picks the start-up path. Only the exact string "NextCheckup" creates
     * a new check-up; any other value reuses the latest stored one.
     */
    String Mode;

    /**
     * Holds the suggestion strings, rebuilt from scratch by each finished GetDiet_data task and
     * shared by all the autocomplete fields through one adapter.
     */
    List<String> listItems = new ArrayList<String>();
    List<String> DefaultList = new ArrayList<String>();
    List<String> someList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_main);
        // Clears the frame before inflating, so only this screen's layout fills it and nothing
        // from the parent layout's default content remains.
        contentFrameLayout.removeAllViews();

        inflater.inflate(R.layout.activity_health_check__diet_habits, contentFrameLayout, true);

        // Keeps the soft keyboard hidden when the screen opens, even though an autocomplete field
        // may take focus first.
        this.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        DoctorId = PreferenceHelper.getValue1(this.mContext, "DoctorRegostrationId");


        status = PreferenceHelper.getValue1(this.mContext, "status");
        online = PreferenceHelper.getValue1(this.mContext, "online_id");
        off_checkupid = PreferenceHelper.getValue1(this.mContext, "checkupid");
        off_custid = PreferenceHelper.getValue1(this.mContext, "off_custid");
        CustomerId_of_customerlist = PreferenceHelper.getValue1(this.mContext, "CustomerId_of_customerlist");


        next = findViewById(R.id.Button_diethabits_next);

        //Fetching system date
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        date = sdf.format(new Date());


        Medication = findViewById(R.id.EditText_medication1);
        Discomfort = findViewById(R.id.EditText_discomfort1);
        water_unit = findViewById(R.id.Spinner_Water_Intake1);


        Morning_coffee_tea = findViewById(R.id.EditText_Morning_coffee);
        Breakfast = findViewById(R.id.EditText_Breakfast);
        Mid_day_snack = findViewById(R.id.EditText_Mid_day_snack);
        Lunch = findViewById(R.id.EditText_Lunch);
        Evening_coffee_tea = findViewById(R.id.EditText_Evening_coffee);
        Evening_snack = findViewById(R.id.EditText_Evening_snac);
        Dinner = findViewById(R.id.EditText_Dinner);
        Fav_sweet = findViewById(R.id.EditText_sweet);

        water_intake = findViewById(R.id.EditText_water_intake);
        Eating_out = findViewById(R.id.EditText_eatingout);
        Walk_exercise = findViewById(R.id.EditText_walk_exercise);
        smok_spinner = findViewById(R.id.smoking_spinner);
        pan_spinner = findViewById(R.id.pan_spinner);
        alcohal_spinner = findViewById(R.id.alcohal_spinner);
        radio_Non_veg = findViewById(R.id.Radiogroup_veg_N_veg);
        radioButton_veg = radio_Non_veg.findViewById(R.id.Radio_veg);
        // Veg is preselected. Next reads the button checked at that moment into radioButton, and
        // its text goes into setVeg.
        radioButton_veg.setChecked(true);
        radioButton = radioButton_veg;


        DefaultList.add("Tea");
        DefaultList.add("Coffee");
        DefaultList.add("Milk");
        DefaultList.add("Nimbu Pani");
        someList.addAll(DefaultList);
        Mode = getIntent().getStringExtra("Mode");

        // Both branches end in GetLoaclCheckData setting Checkup_id. In this branch it runs only
        // after the new check-up has been saved, so the latest check-up it picks up is normally
        // the one just created.
        if (Mode.equals("NextCheckup")) {
            // Stores the customer chosen from the list as the current offline customer id, so
            // later reads of "off_custid" see this customer.
            PreferenceHelper.setValue(mContext, "off_custid", "" + CustomerId_of_customerlist);
            Nutri = new NutritionDAO(this.mContext);
            checkup = new Check_up();
            checkup.setPersonal_id(CustomerId_of_customerlist);
            checkup.setDate(date);
            // A new check-up starts as offline with work "pending". The Checkup_id it later gets
            // comes from GetLoaclCheckData, not from the save result.
            checkup.setStatus("offline");
            checkup.setWorkdone("pending");
            task1 = new AddToCheckupTask(mContext);
            // Nutri and checkup must be set before execute(), because the task's background step
            // reads both fields.
            task1.execute();
        } else {
            // Writes back the same off_custid value that was read from preferences above.
            PreferenceHelper.setValue(mContext, "off_custid", "" + off_custid);
            GetLoaclCheckData task_derive = new GetLoaclCheckData(HealthCheck_Diet_habbits.this);
            // No check-up is created here. The screen attaches the diet record to the last
            // check-up already stored.
            task_derive.execute();
        }

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // diet_data is rebuilt from the current field values on every press, so repeated
                // presses save separate records. Until GetLoaclCheckData has set Checkup_id there
                // is no check-up to save the answers against, so the press is ignored.
                if (Checkup_id == null) {
                    return;
                }
                Nutri = new NutritionDAO(mContext);
                diet_data = new diet_habbit();
                {
                    diet_data.setCheckupId("" + Checkup_id);
                    diet_data.setMedication(Medication.getText().toString());
                    diet_data.setDiscomfort(Discomfort.getText().toString());
                    diet_data.setMorningCoffeeTea(Morning_coffee_tea.getText().toString());
                    diet_data.setBreakFast(Breakfast.getText().toString());
                    diet_data.setMidDaySnacks(Mid_day_snack.getText().toString());
                    diet_data.setLunch(Lunch.getText().toString());
                    diet_data.setEveningCoffeeTea(Evening_coffee_tea.getText().toString());
                    diet_data.setEveningSnacks(Evening_snack.getText().toString());
                    diet_data.setDinner(Dinner.getText().toString());
                    diet_data.setFavoriteSweet(Fav_sweet.getText().toString());
                    // Reads the button that is checked at the time of the press, so a change from
                    // the preselected Veg to the other option is picked up here.
                    radioButton = radio_Non_veg.findViewById(radio_Non_veg.getCheckedRadioButtonId());
                    diet_data.setVeg(radioButton.getText().toString());
                    // The number and unit are joined with no separator. For example, typed text
                    // "3" and a selected unit item "L" are stored as "3L".
                    diet_data.setWaterIntake(water_intake.getText().toString() + water_unit.getSelectedItem());
                    diet_data.setEatingOut(Eating_out.getText().toString());
                    diet_data.setWalk_Exercise(Walk_exercise.getText().toString());
                    // The three habit answers are the spinners' selected item strings, stored as
                    // they are shown in the lists.
                    diet_data.setAlcohol(alcohal_spinner.getSelectedItem().toString());
                    diet_data.setSmoking(smok_spinner.getSelectedItem().toString());
                    diet_data.setPan_Gutkha(pan_spinner.getSelectedItem().toString());
                }
                // Each press starts a new save task built from the record just made. Two quick
                // presses start two tasks and can save two records.
                task = new AddDietTask(mContext, "" + Checkup_id);
                task.execute();
            }
        });

        // Each text field gets the same watcher pattern. Every single character change starts a
        // new GetDiet_data task that reloads the whole diet table and rebuilds the suggestions for
        // all fields, not just this one.
        Evening_coffee_tea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The field's full current text is used as the search term, not just the changed
                // span. An emptied field gives "", which every stored value contains.
                String text = Evening_coffee_tea.getText().toString();
                GetDiet_data task_derive = new GetDiet_data(HealthCheck_Diet_habbits.this, text);
                task_derive.execute();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Medication.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String text = Medication.getText().toString();
                GetDiet_data task_derive = new GetDiet_data(HealthCheck_Diet_habbits.this, text);
                task_derive.execute();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Discomfort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String text = Discomfort.getText().toString();
                GetDiet_data task_derive = new GetDiet_data(HealthCheck_Diet_habbits.this, text);
                task_derive.execute();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        Morning_coffee_tea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String text = Morning_coffee_tea.getText().toString();
                GetDiet_data task_derive = new GetDiet_data(HealthCheck_Diet_habbits.this, text);
                task_derive.execute();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Breakfast.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String text = Breakfast.getText().toString();
                GetDiet_data task_derive = new GetDiet_data(HealthCheck_Diet_habbits.this, text);
                task_derive.execute();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Mid_day_snack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String text = Mid_day_snack.getText().toString();
                GetDiet_data task_derive = new GetDiet_data(HealthCheck_Diet_habbits.this, text);
                task_derive.execute();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Lunch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String text = Lunch.getText().toString();
                GetDiet_data task_derive = new GetDiet_data(HealthCheck_Diet_habbits.this, text);
                task_derive.execute();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Evening_snack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String text = Evening_snack.getText().toString();
                GetDiet_data task_derive = new GetDiet_data(HealthCheck_Diet_habbits.this, text);
                task_derive.execute();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Dinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String text = Dinner.getText().toString();
                GetDiet_data task_derive = new GetDiet_data(HealthCheck_Diet_habbits.this, text);
                task_derive.execute();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Fav_sweet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String text = Fav_sweet.getText().toString();
                GetDiet_data task_derive = new GetDiet_data(HealthCheck_Diet_habbits.this, text);
                task_derive.execute();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Water-intake text is searched across all the stored columns listed in GetDiet_data.
        // Stored water values carry their unit appended, for example "3L".
        water_intake.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String text = water_intake.getText().toString();
                GetDiet_data task_derive = new GetDiet_data(HealthCheck_Diet_habbits.this, text);
                task_derive.execute();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        Eating_out.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String text = Eating_out.getText().toString();
                GetDiet_data task_derive = new GetDiet_data(HealthCheck_Diet_habbits.this, text);
                task_derive.execute();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Walk/exercise text is matched against the other stored columns. GetDiet_data does not
        // search stored walk/exercise values.
        Walk_exercise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String text = Walk_exercise.getText().toString();
                GetDiet_data task_derive = new GetDiet_data(HealthCheck_Diet_habbits.this, text);
                task_derive.execute();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void setReference() {

    }

    /**
     * Saves the record held in diet_data and then moves on to the health-parameters screen. The
     * WeakReference lets the task check that the activity is still alive before it touches the UI.
     */
    public class AddDietTask extends AsyncTask<Void, Void, Long> {
        private final WeakReference<Activity> activityWeakRef;
        String chkup;

        public AddDietTask(Context ctx, String chkid) {
            this.activityWeakRef = new WeakReference<>((Activity) ctx);
            chkup = chkid;
        }

        protected Long doInBackground(Void... urls) {

            // Runs off the UI thread and returns the DAO's save result. A value of -1 is what
            // onPostExecute treats as a failed save.
            return Nutri.save_Diet_habbit(diet_data);
        }

        protected void onPostExecute(Long result) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                // The toast appears only when the result is not -1. The navigation below runs
                // either way, whenever the activity is still alive.
                if (result != -1) {
                    Toast.makeText(activityWeakRef.get(), "Record added successfully", Toast.LENGTH_LONG).show();
                }

                // Starts the next step without finishing this activity, so going back from the
                // health-parameters screen returns here.
                Intent i = new Intent(mContext, HealthCheck_Health_Parameters.class);
                startActivity(i);
                System.out.println("mRequestBodyCustom.toStringNew() = " + activityWeakRef.get());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen directly. It only asks whether to go home, and NO just
        // dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Do you want to back Home ..??\"");


        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
            }
        });

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Opens HomeActivity on top. This activity is not finished, so it stays in the
                // back stack.
                Intent i = new Intent(HealthCheck_Diet_habbits.this, HomeActivity.class);
                startActivity(i);
            }
        });

        builder.show();
    }

    /**
     * Builds autocomplete suggestions. It loads every diet record in the background, then on the
     * UI thread keeps each stored column value that contains the typed text. Several of these
     * tasks can be pending at once, and the one that finishes last decides the suggestions shown.
     */
    public class GetDiet_data extends AsyncTask<Void, Void, ArrayList<diet_habbit>> {
        private final WeakReference<Activity> activityWeakRef;
        String text;

        public GetDiet_data(Activity context, String text) {
            this.activityWeakRef = new WeakReference<>(context);
            // The search term is lowercased once here, and each stored value is lowercased before
            // contains(), so matching ignores case. For example, typed "TE" becomes "te" and
            // matches a stored "Tea", which is still suggested as "Tea".
            this.text = text.toLowerCase();
        }

        protected ArrayList<diet_habbit> doInBackground(Void... urls) {
            Nutri = new NutritionDAO(mContext);
            // Assigns the shared field as well as returning the list. onPostExecute iterates the
            // field.
            personal_dietData = Nutri.getAllDietData_autocomplete();
            return personal_dietData;
        }

        protected void onPostExecute(ArrayList<diet_habbit> checklist) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                // When nothing is stored, listItems and the adapters already on the fields are
                // left unchanged.
                if (checklist != null && checklist.size() != 0) {
                    // Starts from an empty list each time, so suggestions from an earlier search
                    // never carry over.
                    listItems.clear();
                    for (int i = 0; i < personal_dietData.size(); i++) {
                        // Twelve columns of each record are tested in turn, and one record can add
                        // several entries. For example, with text "te", a record whose breakfast
                        // and favourite sweet are both "Tea" adds "Tea" twice before the duplicate
                        // pass.
                        if (personal_dietData.get(i).getEveningCoffeeTea().toLowerCase().contains(text)) {
                            listItems.add(personal_dietData.get(i).getEveningCoffeeTea());
                        }

                        if (personal_dietData.get(i).getMedication().toLowerCase().contains(text)) {
                            listItems.add(personal_dietData.get(i).getMedication());
                        }

                        if (personal_dietData.get(i).getDiscomfort().toLowerCase().contains(text)) {
                            listItems.add(personal_dietData.get(i).getDiscomfort());
                        }

                        if (personal_dietData.get(i).getMorningCoffeeTea().toLowerCase().contains(text)) {
                            listItems.add(personal_dietData.get(i).getMorningCoffeeTea());
                        }

                        if (personal_dietData.get(i).getBreakFast().toLowerCase().contains(text)) {
                            listItems.add(personal_dietData.get(i).getBreakFast());
                        }

                        if (personal_dietData.get(i).getMidDaySnacks().toLowerCase().contains(text)) {
                            listItems.add(personal_dietData.get(i).getMidDaySnacks());
                        }

                        if (personal_dietData.get(i).getLunch().toLowerCase().contains(text)) {
                            listItems.add(personal_dietData.get(i).getLunch());
                        }

                        if (personal_dietData.get(i).getEveningSnacks().toLowerCase().contains(text)) {
                            listItems.add(personal_dietData.get(i).getEveningSnacks());
                        }

                        if (personal_dietData.get(i).getDinner().toLowerCase().contains(text)) {
                            listItems.add(personal_dietData.get(i).getDinner());
                        }

                        if (personal_dietData.get(i).getFavoriteSweet().toLowerCase().contains(text)) {
                            listItems.add(personal_dietData.get(i).getFavoriteSweet());
                        }

                        if (personal_dietData.get(i).getWaterIntake().toLowerCase().contains(text)) {
                            listItems.add(personal_dietData.get(i).getWaterIntake());
                        }

                        if (personal_dietData.get(i).getEatingOut().toLowerCase().contains(text)) {
                            listItems.add(personal_dietData.get(i).getEatingOut());
                        }
                    }

                    // The filtered list is passed through CommomFunctions.RemoveDuplicates, and
                    // its result becomes the new listItems that the adapter below wraps.
                    listItems = CommomFunctions.RemoveDuplicates(listItems);
                    // One suggestion adapter shared by all diet fields.
                    ArrayAdapter<String> adapter = new
                            ArrayAdapter<>(mContext, android.R.layout.simple_dropdown_item_1line, listItems);


                    // The same adapter instance goes to all thirteen fields, so each field offers
                    // the pooled values from every column, not just its own.
                    Evening_coffee_tea.setAdapter(adapter);
                    Medication.setAdapter(adapter);
                    Discomfort.setAdapter(adapter);
                    Morning_coffee_tea.setAdapter(adapter);
                    Breakfast.setAdapter(adapter);
                    Mid_day_snack.setAdapter(adapter);
                    Lunch.setAdapter(adapter);
                    Evening_snack.setAdapter(adapter);
                    Dinner.setAdapter(adapter);
                    Fav_sweet.setAdapter(adapter);
                    water_intake.setAdapter(adapter);
                    Eating_out.setAdapter(adapter);
                    Walk_exercise.setAdapter(adapter);

                }
            }
        }
    }

    /**
     * Finds the check-up that diet records attach to. It loads all stored check-ups in the
     * background and takes the id of the last one in the order the DAO returns them.
     */
    public class GetLoaclCheckData extends AsyncTask<Void, Void, ArrayList<Check_up>> {
        private final WeakReference<Activity> activityWeakRef;
        String text;

        public GetLoaclCheckData(Activity context) {

            this.activityWeakRef = new WeakReference<>(context);
        }

        protected ArrayList<Check_up> doInBackground(Void... urls) {
            Nutri = new NutritionDAO(mContext);
            // Assigns the shared check_up_diet field and also returns the list for onPostExecute.
            check_up_diet = Nutri.getCheckupdata();
            return check_up_diet;
        }

        protected void onPostExecute(ArrayList<Check_up> checklist) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                // When no check-up is stored, Checkup_id keeps its previous value, which is null
                // on a fresh screen, so Next stays inert.
                if (checklist != null && checklist.size() != 0) {
                    int cheklistsize = checklist.size();

                        // The last index is size minus one. With three check-ups, entry 2 is
                        // taken.
                        Checkup_id = checklist.get(cheklistsize - 1).getId();
                        // The chosen id is also written to the "checkupid" preference, replacing
                        // the value onCreate read into off_checkupid.
                        PreferenceHelper.setValue(mContext, "checkupid", "" + Checkup_id);

                }
            }
        }
    }

    /**
     * Saves the check-up prepared in onCreate and, on success, looks up the stored check-ups so
     * that Checkup_id is set.
     */
    public class AddToCheckupTask extends AsyncTask<Void, Void, Long> {
        private final WeakReference<Activity> activityWeakRef;

        public AddToCheckupTask(Context ctx) {
            this.activityWeakRef = new WeakReference<>((Activity) ctx);
        }

        protected Long doInBackground(Void... urls) {
            // Uses the Nutri and checkup fields set in onCreate before execute() was called.
            return Nutri.save_Check_up(checkup);
        }

        protected void onPostExecute(Long result) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                // A result of -1 stops the chain, so Checkup_id is not set on this path and Next
                // presses are ignored.
                if (result != -1) {
                    GetLoaclCheckData task_derive = new GetLoaclCheckData(HealthCheck_Diet_habbits.this);
                    task_derive.execute();
                }
            }
        }
    }

}
