/*
 * Collects one set of body-composition readings (weight, body age, BMR, BMI, body fat, VF, fat and
 * muscle by body region, comments) for the current check-up and saves them. On create it places
 * the form in the content_main container and shows or hides the regional rows from the
 * "Fat_option" preference. It also starts GetLoaclCheckData, which loads check-ups in the
 * background and sets Checkup_id from the last one. The Next button validates the fields in a
 * fixed order, fills the shared helath_data record and hands it to AddHealthParameterTask, which
 * saves it through NutritionDAO and then opens HealthCheck_Derived_Information. health_parameter()
 * is a second path: it posts the same values with Retrofit when a network is available and
 * otherwise saves locally in the same way.
 */
package com.quatetro.HealthCheck;

import Classes.HealthParameter;

import Database_classes.Check_up;
import Database_classes.health_parameter;

import HealthCheck.CommomFunctions;
import HealthCheck.PreferenceHelper;

import Retrofit.RestClient;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.NutritionDAO;
import model.RequestBodyCustom;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class HealthCheck_Health_Parameters extends DrawerActivity1 {

    EditText weight,body_age,BMR, Body_fat,BMI, VF, Wholebody_fat, trunk_fat, legs_fat, arms_fat, Mass_wholebody, Mass__trunk, Mass__legs, Mass__arms, Mass_comments;
    Spinner weight_unit;
    int bmr = 400;
    Button HealthParameter_next;
    String checkup,FAT_option,off_custid;
LinearLayout LL_trunk_fat,LL_arm_fat,LL_leg_fat,LL_trunk_mass,LL_arm_mass,LL_leg_mass;
    /**
     * Holds the last save task started from this screen. It reads helath_data and Nutri, so both
     * must be set before it is executed.
     */
    AddHealthParameterTask task;
    ArrayList<Check_up> check_ups;
    /**
     * Kept as Integer so that null means GetLoaclCheckData has not yet found a check-up. It stays
     * null if the check-up list is empty.
     */
    Integer Checkup_id;
    /**
     * Record built from the form just before a save. It is shared with AddHealthParameterTask,
     * which reads it on its background thread.
     */
    health_parameter helath_data;
    NutritionDAO Nutri;

    @Override
    public void setReference() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup container = (ViewGroup) findViewById(R.id.content_main);
        // The container is cleared first so this screen's layout is the only content inside
        // content_main.
        container.removeAllViews();
        inflater.inflate(R.layout.activity_health_check__health__parameters, container, true);

        // Keeps the soft keyboard hidden when the screen opens, until the user taps a field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        HealthParameter_next = (Button) findViewById(R.id.Button_helthparameter_next);

// Read once here and used as the CheckupId sent to the server. It is not refreshed when
// GetLoaclCheckData later stores a new id under the same key.
checkup=PreferenceHelper.getValue1(mContext, "checkupid");

        FAT_option = PreferenceHelper.getValue1(mContext, "Fat_option");
        LL_trunk_fat=(LinearLayout)findViewById(R.id.trunk_fat_ll);
        LL_arm_fat=(LinearLayout)findViewById(R.id.Arms_fat_ll);
        LL_leg_fat=(LinearLayout)findViewById(R.id.Leg_fat_ll);
        LL_trunk_mass=(LinearLayout)findViewById(R.id.trunk_mass_ll);
        LL_arm_mass=(LinearLayout)findViewById(R.id.Arm_mass_ll);
        LL_leg_mass=(LinearLayout)findViewById(R.id.Leg_mass_ll);

        weight = (EditText) findViewById(R.id.Edittext_weight);
        body_age = (EditText) findViewById(R.id.Edittext_body_age);
        weight_unit = (Spinner) findViewById(R.id.spinner_weight);
        BMI = (EditText) findViewById(R.id.Edittext_bmi);
        BMR = (EditText) findViewById(R.id.Edittext_bmr);
        Body_fat = (EditText) findViewById(R.id.Edittext_body_fat);
        VF = (EditText) findViewById(R.id.Edittext_vf);
        Wholebody_fat = (EditText) findViewById(R.id.Edittext_Fat_Whole_body);
        trunk_fat = (EditText) findViewById(R.id.Edittext_trunk_fat);
        legs_fat = (EditText) findViewById(R.id.Edittext_Legs_fat);
        arms_fat = (EditText) findViewById(R.id.Edittext_arms_fat);
        Mass_wholebody = (EditText) findViewById(R.id.Edittext_Muscle_Whole_body);
        Mass__trunk = (EditText) findViewById(R.id.Edittext_Muscle_trunk);
        Mass__legs = (EditText) findViewById(R.id.Edittext_Muscle_Legs);
        Mass__arms = (EditText) findViewById(R.id.Edittext_Muscle_arms);
        Mass_comments = (EditText) findViewById(R.id.comment);

        // Any value other than "Visible" or "Invisible" leaves the six regional rows with the
        // visibility set in the layout.
        if (FAT_option.equals("Visible")) {
            LL_trunk_fat.setVisibility(LinearLayout.VISIBLE);
            LL_arm_fat.setVisibility(LinearLayout.VISIBLE);
            LL_leg_fat.setVisibility(LinearLayout.VISIBLE);
            LL_trunk_mass.setVisibility(LinearLayout.VISIBLE);
            LL_arm_mass.setVisibility(LinearLayout.VISIBLE);
            LL_leg_mass.setVisibility(LinearLayout.VISIBLE);
        } else if (FAT_option.equals("Invisible")) {
            LL_trunk_fat.setVisibility(LinearLayout.GONE);
            LL_arm_fat.setVisibility(LinearLayout.GONE);
            LL_leg_fat.setVisibility(LinearLayout.GONE);
            LL_trunk_mass.setVisibility(LinearLayout.GONE);
            LL_arm_mass.setVisibility(LinearLayout.GONE);
            LL_leg_mass.setVisibility(LinearLayout.GONE);
        }

        //********Get local data***********
        GetLoaclCheckData task_derive = new GetLoaclCheckData(this);
        // The task runs asynchronously. Until its onPostExecute sets Checkup_id, the Next button
        // does nothing.
        task_derive.execute();

        HealthParameter_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkup_id is filled in by GetLoaclCheckData. Until then there is no check-up to
                // save the readings against, so the press is ignored.
                if (Checkup_id == null) {
                    return;
                }
                // Each required field gets an empty check and then a range check. The first
                // failure sets an error, takes focus and ends the handler. The setError call here
                // replaces the generic message isValid has just set. For example, weight "25"
                // fails isValid(30, 300), so the field shows "Enter weight between 30 to 300 !".
                if (weight.getText().toString().trim().length() == 0) {
                    weight.setError("Enter weight !");
                    weight.requestFocus();
                } else if (!isValid(weight, 30, 300)) {
                    weight.setError("Enter weight between 30 to 300 !");
                    weight.requestFocus();
                } else if (Body_fat.getText().toString().trim().length() == 0) {
                    Body_fat.setError("Enter Body_fat !");
                    Body_fat.requestFocus();
                } else  if (!isValid(Body_fat, 0, 42)) {
                    Body_fat.setError("Enter Body_fat between 0 to 42 !");
                    Body_fat.requestFocus();
                } else if (VF.getText().toString().trim().length() == 0) {
                    VF.setError("Enter VF!");
                    VF.requestFocus();
                } else if (!isValid(VF, 1, 30)) {
                    VF.setError("Enter VF between 1 to 30 !");
                    VF.requestFocus();
                } else if (body_age.getText().toString().trim().length() == 0) {
                    body_age.setError("Enter body age!");
                    body_age.requestFocus();
                } else if (BMR.getText().toString().trim().length() == 0) {
                    BMR.setError("Enter BMR!");
                    BMR.requestFocus();
                } else if (!isValid(BMR, 800, 4000)) {
                    BMR.setError("Enter BMR between 800 to 4000 !");
                    BMR.requestFocus();
                } else if (BMI.getText().toString().trim().length() == 0) {
                    BMI.setError("Enter BMI !");
                    BMI.requestFocus();
                } else if (!isValid(BMI, 10, 50)) {
                    BMI.setError("Enter BMI between 10 to 50 !");
                    BMI.requestFocus();
                } else  if (!isValid(body_age, 18, 100)) {
                    body_age.setError("Enter body_age between 18 to 100 !");
                    body_age.requestFocus();
                } else if (Wholebody_fat.getText().toString().trim().length() == 0) {
                    Wholebody_fat.setError("Enter Wholebody fat !");
                    Wholebody_fat.requestFocus();
                }
                else if (!isValid(Wholebody_fat, 5, 50)) {
                    Wholebody_fat.setError("Enter Wholebody fat between 5 to 50 !");
                    Wholebody_fat.requestFocus();
                } else if (Mass_wholebody.getText().toString().trim().length() == 0) {
                    Mass_wholebody.setError("Enter wholebody Mass !");
                    Mass_wholebody.requestFocus();
                } else if (!isValid(Mass_wholebody, 5, 60)) {
                    Mass_wholebody.setError("Enter Mass wholebody between 5 to 60 !");
                    Mass_wholebody.requestFocus();
                } else {
                    // Every value is stored as the text typed. The trunk, legs and arms fields and
                    // the comment are not validated and may be empty strings. They are read even
                    // when their rows are GONE.
                    Nutri = new NutritionDAO(mContext);
                    helath_data = new health_parameter();

                    helath_data.setCheckup(Checkup_id + "");
                    helath_data.setWeight(weight.getText().toString());
                    helath_data.setWeight_Unit(weight_unit.getSelectedItem().toString());

                    helath_data.setBodyAge(body_age.getText().toString());
                    helath_data.setBMR(BMR.getText().toString());
                    helath_data.setBodyFat(Body_fat.getText().toString());
                    helath_data.setBMI(BMI.getText().toString());

                    helath_data.setVF(VF.getText().toString());
                    helath_data.setWholeBodyFat(Wholebody_fat.getText().toString());
                    helath_data.setTrunkFat(trunk_fat.getText().toString());
                    helath_data.setLegsFat(legs_fat.getText().toString());

                    helath_data.setArmsFat(arms_fat.getText().toString());
                    helath_data.setWholeBodyMass(Mass_wholebody.getText().toString());
                    helath_data.setTrunkMass(Mass__trunk.getText().toString());
                    helath_data.setLegsMass(Mass__legs.getText().toString());

                    helath_data.setArmsMass(Mass__arms.getText().toString());
                    helath_data.setComments(Mass_comments.getText().toString());


                    // The save runs off the UI thread; AddHealthParameterTask opens the next screen
                    // when it completes.
                    task = new AddHealthParameterTask(mContext);
                    task.execute();

                }
            }
        });
        // A local class, visible only inside onCreate, that limits how many digits can be typed
        // into the numeric fields.
        class DecimalDigitsInputFilter implements InputFilter {

            Pattern mPattern;

            public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
                // With digitsBeforeZero n and digitsAfterZero m, the first alternative allows up
                // to n-1 digits, held possessively, then an optional dot with up to m-1 digits.
                // The other alternatives match an empty string or a lone dot. With (4, 1) this
                // means up to three digits and an optional trailing dot.
                mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
            }

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // The pattern is tested against dest, the text before this edit. Returning ""
                // drops the typed characters, and null keeps them. With (4, 1), dest "123."
                // matches, so the next key is kept, for example giving "123.5". After that dest no
                // longer matches and further typing is dropped. Deletions have an empty source, so
                // they still go through.
                Matcher matcher = mPattern.matcher(dest);
                if (!matcher.matches())
                    return "";
                return null;
            }

        }
        // weight and BMR use (4, 1), so one more digit is allowed before a dot than in the fields
        // that use (3, 1).
        weight.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4, 1)});
        body_age.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 1)});
        BMR.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4, 1)});
        Body_fat.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 1)});
        BMI.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 1)});
        VF.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 1)});
        Wholebody_fat.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 1)});
        arms_fat.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 1)});
        legs_fat.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 1)});
        trunk_fat.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 1)});
        Mass_wholebody.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 1)});
        Mass__trunk.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 1)});
        Mass__legs.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 1)});
        Mass__arms.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 1)});
    }

    /**
     * Returns true only if the text parses as a float between min and max, both bounds included.
     * Otherwise it sets a generic error and focus on the field and returns false.
     */
    private boolean isValid(EditText editText, float min, float max) {
        boolean valid = true;
        float number;
        boolean parsed = true;
        try {
            // An empty string or a lone "." throws NumberFormatException here and is treated as
            // invalid.
            number = Float.parseFloat(editText.getText().toString());
        } catch (NumberFormatException e) {
            // text such as "." is not a number
            number = 0;
            parsed = false;
        }

        // parsed is checked first so the 0 placed in number above is never compared against the
        // range.
        if (!parsed || number < min || number > max) {
            // The bounds print as floats, for example "Value beetween 800.0 to 4000.0". The click
            // handler replaces this text with its own message, but health_parameter() leaves it in
            // place.
            editText.setError("Value beetween " + min + " to " + max);
            editText.requestFocus();
            valid = false;

        }
        return valid;
    }



/// get local data from data base for prepopulated (get latest checkup id from check up table)
    public class GetLoaclCheckData extends AsyncTask<Void, Void, ArrayList<Check_up>> {

        /**
         * A weak reference, so the pending task does not keep a closed activity alive, and its
         * result can be skipped once the screen is gone.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetLoaclCheckData(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);

        }


        /**
         * Runs off the UI thread, and it also assigns the activity fields Nutri and check_ups.
         */
        protected ArrayList<Check_up> doInBackground(Void... arg0) {
            Nutri = new NutritionDAO(mContext);
            check_ups = Nutri.getCheckupdata();
            return check_ups;

        }


        protected void onPostExecute(ArrayList<Check_up> checklist) {
            // Results are dropped when the activity has been collected or is finishing. In that
            // case Checkup_id stays null.
            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {
                if (checklist != null

                        && checklist.size() != 0) {

                    int cheklistsize = checklist.size();


                    // The final element is used. For a list of three check-ups, the id comes from
                    // index 2.
                    Checkup_id = checklist.get(cheklistsize - 1).getId();
                    // Stores the id for other screens that read "checkupid". This activity's
                    // checkup field still holds the value read in onCreate.
                    PreferenceHelper.setValue(mContext, "checkupid",
                            Checkup_id + "");

                }
            }
        }
    }

    /**
     * Saves helath_data with Nutri in the background, then, while the activity is still alive,
     * shows a toast and opens the derived-information screen.
     */
    public class AddHealthParameterTask extends AsyncTask<Void, Void, Long> {
        private final WeakReference<Activity> activityWeakRef;

        public AddHealthParameterTask(Context ctx) {
            // ctx must be an Activity, or this cast throws ClassCastException.
            activityWeakRef = new WeakReference<Activity>((Activity) ctx);
        }

        @Override
        protected Long doInBackground(Void... arg0) {

            // Uses the helath_data and Nutri fields, so the caller must set both before execute().
            return Nutri.save_Health_parameter(helath_data);

        }

        @Override
        protected void onPostExecute(Long result) {
            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {
                // A result of -1 is treated as a failed save, and only the success toast is
                // skipped.
                if (result != -1) {
                    Toast.makeText(activityWeakRef.get(),
                            "Record added successfully", Toast.LENGTH_LONG).show();
                }
                // The next screen opens whether or not the save returned -1.
                Intent i = new Intent(mContext,
                        HealthCheck_Derived_Information.class);
                startActivity(i);
                System.out.println("mRequestBodyCustom.toStringNew() = " + activityWeakRef.get());
            }

        }
    }

    /**
     * Validates the form and then either posts it to the server or, with no network, saves it
     * locally through AddHealthParameterTask.
     */
    public void health_parameter() {

        // The empty checks here run first for every field and also require a comment. The range
        // checks follow only after all fields are filled.
        if (weight.getText().toString().trim().length() == 0) {
            weight.setError("Enter weight !");
            weight.requestFocus();
        } else if (!isValid(weight, 30, 300)) {
            weight.setError("Enter weight between 30 to 300 !");
            weight.requestFocus();
        } else if (Body_fat.getText().toString().trim().length() == 0) {
            Body_fat.setError("Enter Body_fat !");
            Body_fat.requestFocus();
        } else if (VF.getText().toString().trim().length() == 0) {
            VF.setError("Enter VF!");
            VF.requestFocus();
        } else if (BMR.getText().toString().trim().length() == 0) {
            BMR.setError("Enter BMR!");
            BMR.requestFocus();
        } else if (BMI.getText().toString().trim().length() == 0) {
            BMI.setError("Enter BMI !");
            BMI.requestFocus();
        } else if (body_age.getText().toString().trim().length() == 0) {
            body_age.setError("Enter body age!");
            body_age.requestFocus();
        } else if (Wholebody_fat.getText().toString().trim().length() == 0) {
            Wholebody_fat.setError("Enter Wholebody fat !");
            Wholebody_fat.requestFocus();
        } else if (Mass_wholebody.getText().toString().trim().length() == 0) {
            Mass_wholebody.setError("Enter wholebody Mass !");
            Mass_wholebody.requestFocus();
        } else if (Mass_comments.getText().toString().trim().length() == 0) {
            Mass_comments.setError("Enter comments !");
            Mass_comments.requestFocus();
        }
        else {

            // The range checks are joined with &&, so this block runs only when all of them pass.
            // The first failing check sets its error and takes focus, and the rest are skipped.
            if (isValid(weight, 30, 300) && isValid(body_age, 18, 120) && isValid(BMR, 800, 4000) && isValid(Body_fat, 0, 80) && isValid(BMI, 10, 50) && isValid(VF, 1, 40) && isValid(Mass_wholebody, 5, 50) && isValid(Wholebody_fat, 5, 50)) {
                // Online, the form goes to the server. Offline, it is saved locally through
                // AddHealthParameterTask, as the click handler does.
                if (CommomFunctions.isNetworkAvailable(mContext)) {
                    // Each value is sent as a name and text pair. The check-up comes from the
                    // checkup field read in onCreate, not from Checkup_id.
                    List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
                    request.add(new RequestBodyCustom.RequestInfo("Weight", weight.getText().toString()));
                    request.add(new RequestBodyCustom.RequestInfo("Weight_Unit", weight_unit.getSelectedItem().toString()));

                    request.add(new RequestBodyCustom.RequestInfo("BodyAge", body_age.getText().toString()));
                    request.add(new RequestBodyCustom.RequestInfo("BMR", BMR.getText().toString()));
                    request.add(new RequestBodyCustom.RequestInfo("BodyFat", Body_fat.getText().toString()));
                    request.add(new RequestBodyCustom.RequestInfo("BMI", BMI.getText().toString()));

                    request.add(new RequestBodyCustom.RequestInfo("VF", VF.getText().toString()));
                    request.add(new RequestBodyCustom.RequestInfo("WholeBodyFat", Wholebody_fat.getText().toString()));
                    request.add(new RequestBodyCustom.RequestInfo("TrunkFat", trunk_fat.getText().toString()));
                    request.add(new RequestBodyCustom.RequestInfo("LegsFat", legs_fat.getText().toString()));

                    request.add(new RequestBodyCustom.RequestInfo("ArmsFat", arms_fat.getText().toString()));
                    request.add(new RequestBodyCustom.RequestInfo("WholeBodyMass", Mass_wholebody.getText().toString()));
                    request.add(new RequestBodyCustom.RequestInfo("TrunkMass", Mass__trunk.getText().toString()));
                    request.add(new RequestBodyCustom.RequestInfo("LegsMass", Mass__legs.getText().toString()));

                    request.add(new RequestBodyCustom.RequestInfo("ArmsMass", Mass__arms.getText().toString()));
                    request.add(new RequestBodyCustom.RequestInfo("Comments", Mass_comments.getText().toString()));

                    request.add(new RequestBodyCustom.RequestInfo("CheckupId", checkup));

                    RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
                    System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
                    // The whole request wrapper is serialized to one JSON string and passed to
                    // InsertHealthParameter.
                    String string_json = new Gson().toJson(mRequestBodyCustom);
                    RestClient.Health_Nutrition_Interface service = RestClient.getClient();
                    Call<HealthParameter> call_insert = service.InsertHealthParameter(string_json);
                    // enqueue returns at once. The result arrives later in onResponse or
                    // onFailure.
                    call_insert.enqueue(new Callback<HealthParameter>() {
                        @Override
                        public void onResponse(Response<HealthParameter> response) {
                            Log.d("MainActivity", "Status Code = " + response.code());

                            if (response.isSuccess()) {
                                HealthParameter result = response.body();
                                // Status "1" opens the next screen, while "0" and "3" only show a
                                // toast. Any other status gives the user no feedback.
                                if (result.getStatus().equals("1")) {

                                    Intent i = new Intent(HealthCheck_Health_Parameters.this, HealthCheck_Derived_Information.class);
                                    startActivity(i);
                                    Toast.makeText(HealthCheck_Health_Parameters.this, "Successfully register !!", Toast.LENGTH_SHORT).show();


                                } else if (result.getStatus().equals("0")) {
                                    Toast.makeText(HealthCheck_Health_Parameters.this, "Registration unsuccessful !", Toast.LENGTH_SHORT).show();
                                } else if (result.getStatus().equals("3")) {
                                    Toast.makeText(HealthCheck_Health_Parameters.this, "User is already exist.  !", Toast.LENGTH_SHORT).show();
                                }


                            } else {
                                // A response without success status is only logged, and the user
                                // sees no message.
                                Log.d("MainActivity", "response = not response");


                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Log.d("MainActivity", "response = on Fail" + t.getMessage());
                            // Both toasts are queued and shown one after the other.
                            Toast.makeText(HealthCheck_Health_Parameters.this, "Internet Connection Problem", Toast.LENGTH_SHORT).show();
                            Toast.makeText(HealthCheck_Health_Parameters.this, "response = on Fail" + t.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    });
                } else {
                    // This offline branch has no Checkup_id null check. A null id is stored as the
                    // text "null" by the string concatenation.
                    Nutri = new NutritionDAO(mContext);
                    helath_data = new health_parameter();

                    helath_data.setCheckup(Checkup_id + "");
                    helath_data.setWeight(weight.getText().toString());
                    helath_data.setWeight_Unit(weight_unit.getSelectedItem().toString());

                    helath_data.setBodyAge(body_age.getText().toString());
                    helath_data.setBMR(BMR.getText().toString());
                    helath_data.setBodyFat(Body_fat.getText().toString());
                    helath_data.setBMI(BMI.getText().toString());

                    helath_data.setVF(VF.getText().toString());
                    helath_data.setWholeBodyFat(Wholebody_fat.getText().toString());
                    helath_data.setTrunkFat(trunk_fat.getText().toString());
                    helath_data.setLegsFat(legs_fat.getText().toString());

                    helath_data.setArmsFat(arms_fat.getText().toString());
                    helath_data.setWholeBodyMass(Mass_wholebody.getText().toString());
                    helath_data.setTrunkMass(Mass__trunk.getText().toString());
                    helath_data.setLegsMass(Mass__legs.getText().toString());

                    helath_data.setArmsMass(Mass__arms.getText().toString());
                    helath_data.setComments(Mass_comments.getText().toString());
                    task = new AddHealthParameterTask(mContext);
                    task.execute();
                }
            }
        }

    }

    /**
     * super is not called, so Back never closes this screen directly. It asks first.
     */
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                HealthCheck_Health_Parameters.this);
        builder.setTitle("Do you want to back Home ..??\"");
        builder.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        // YES starts HomeActivity without finishing this activity. NO simply closes the dialog.
        builder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(HealthCheck_Health_Parameters.this,
                                HomeActivity.class);
                        startActivity(i);
                    }
                });
        builder.show();
    }
    }
