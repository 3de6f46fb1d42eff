/*
 * Checks the input rules of the personal data, readings and product screens, and what the derived
 * screen shows for each weight band. Other tests cover product sync with the server stopped, name
 * suggestions and the before photo on the personal data screen. It builds on AppDriver and the
 * helpers imported from CheckupFlowTest. A refusal is checked with nextRefused, and the reason is
 * then read from the field's error, the latest toast or the latest alert dialog. Where a test
 * walks a screen's fields one by one, each step fixes one field in the order the screen checks
 * them, so the next assertion sees the next message.
 */
package com.quatetro.HealthCheck;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import Database_classes.Checkup_product;
import HealthCheck.PreferenceHelper;
import model.NutritionDAO;
import server.CoachServer;

import static com.quatetro.HealthCheck.CheckupFlowTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CheckupRulesTest extends AppDriver {

    /**
     * Returns null when the field has no error; the readings table uses null to mean no error is
     * expected.
     */
    static String error(android.app.Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** Presses Next and checks, after the background work has had its time, that no screen opened. */
    static void nextRefused(android.app.Activity a, int button) throws InterruptedException {
        a.findViewById(button).performClick();
        // Ten rounds of 50 ms looper time plus 30 ms real sleep give background threads and posted
        // work their chance to open a screen before the check.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
        }
        // getNextStartedActivity returns null only when nothing was started since the queue was
        // last drained.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void personalDataRefusesEachMissingOrWrongField() throws Exception {
        HealthCheck_Personal_Data pd = openPersonalData("pd-rules@fit.example");
        int next = R.id.Button_next_personal_data;
        nextRefused(pd, next);
        // With everything empty, the name is the first field checked, and focus moves to it.
        assertEquals(true, pd.findViewById(R.id.textView_customer_name).isFocused());

        text(pd, R.id.textView_customer_name, "Kiran");
        nextRefused(pd, next);
        assertEquals("Enter date of birth!", error(pd, R.id.textView_Date));

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // A birth date five years ago is under the six-year minimum. The picker answers with a
        // dialog and leaves the age field as a single space.
        pickDate(pd, R.id.textView_Date, thisYear - 5, 0, 1);
        assertEquals("Age required is minimum 6 years!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(" ", shown(pd, R.id.textView_customer_age));
        nextRefused(pd, next);
        // An empty height gets a field error; out-of-range values further down get a toast
        // instead.
        assertEquals("Enter height between 120 to 300 cm", error(pd, R.id.Edittext_height));

        text(pd, R.id.Edittext_height, "119");
        nextRefused(pd, next);
        assertEquals("Enter height between 120 to 302 cm", ShadowToast.getTextOfLatestToast());
        text(pd, R.id.Edittext_height, "302");
        // The toast is reset before each attempt, so the assertion sees this press's toast and not
        // the previous one.
        ShadowToast.reset();
        nextRefused(pd, next);
        assertEquals("Enter height between 120 to 302 cm", ShadowToast.getTextOfLatestToast());
        // A lone "." is not a number and is refused like an out-of-range height.
        text(pd, R.id.Edittext_height, ".");
        ShadowToast.reset();
        nextRefused(pd, next);
        assertEquals("Enter height between 120 to 302 cm", ShadowToast.getTextOfLatestToast());

        text(pd, R.id.Edittext_height, "120");
        nextRefused(pd, next);
        assertEquals("Enter proffession!", error(pd, R.id.textView_customer_profession));
        text(pd, R.id.textView_customer_profession, "Driver");
        nextRefused(pd, next);
        assertEquals("Enter address !", error(pd, R.id.textView_customer_Address));
        text(pd, R.id.textView_customer_Address, "3 Park Lane");
        nextRefused(pd, next);
        // An empty mobile and a nine-digit one give different messages.
        assertEquals("Enter 10 digit Number !", error(pd, R.id.textView_customer_Mobile));
        text(pd, R.id.textView_customer_Mobile, "912345678");
        nextRefused(pd, next);
        assertEquals("Enter 10 digit no!", error(pd, R.id.textView_customer_Mobile));
        text(pd, R.id.textView_customer_Mobile, "9123456789");
        ShadowToast.reset();
        nextRefused(pd, next);
        // Once every other field passes, Next is still refused, now by an age toast.
        assertEquals("Age required is minimum 10 years", ShadowToast.getTextOfLatestToast());

        Calendar ahead = Calendar.getInstance();
        ahead.add(Calendar.DATE, 1);
        // Thirty years ago tomorrow: the birthday is still ahead, so the age is 29.
        pickDate(pd, R.id.textView_Date, ahead.get(Calendar.YEAR) - 30, ahead.get(Calendar.MONTH), ahead.get(Calendar.DATE));
        assertEquals(" 29", shown(pd, R.id.textView_customer_age));
        pickDate(pd, R.id.textView_Date, thisYear - 7, 0, 1);
        assertEquals(" 7", shown(pd, R.id.textView_customer_age));
        // With an age of 7, the screen moves on to the diet screen.
        pd.findViewById(next).performClick();
        next(pd, HealthCheck_Diet_habbits.class);
        assertEquals("120", new NutritionDAO(pd).getAllCustomers().get(0).getHeight());
    }

    @Test
    public void feetAndInchesAreCheckedAndSavedAsRoundedCm() throws Exception {
        HealthCheck_Personal_Data pd = openPersonalData("feet@fit.example");
        fillPersonalData(pd, "Vikram");
        ((Spinner) pd.findViewById(R.id.spinner_height)).setSelection(1);
        text(pd, R.id.Edittext_height, "");
        int next = R.id.Button_next_personal_data;

        nextRefused(pd, next);
        assertEquals("Please enter the feet between 4 to 9", error(pd, R.id.feet));
        text(pd, R.id.feet, "5");
        nextRefused(pd, next);
        assertEquals("Please enter the inch between 0 to 11", error(pd, R.id.inch));
        text(pd, R.id.inch, "7");
        // A missing feet value is reported even when inches are valid.
        text(pd, R.id.feet, "");
        nextRefused(pd, next);
        assertEquals("Please enter the feet between 4 to 9", error(pd, R.id.feet));
        text(pd, R.id.feet, "5");
        text(pd, R.id.inch, "12");
        nextRefused(pd, next);
        assertEquals("Please enter the inch between 0 to 11", error(pd, R.id.inch));

        // 3 ft 10 in is 46 in, about 116.8 cm, under 120 cm, so it is refused with the centimetre
        // toast.
        text(pd, R.id.feet, "3");
        text(pd, R.id.inch, "10");
        ShadowToast.reset();
        nextRefused(pd, next);
        assertEquals("Enter height between 120 to 302 cm", ShadowToast.getTextOfLatestToast());

        text(pd, R.id.feet, "5");
        text(pd, R.id.inch, "7");
        // 5 ft 7 in is 67 in × 2.54 = 170.18 cm, shown and saved rounded to 170, with unit "cm".
        assertEquals("Height in cms  - 170 cm", shown(pd, R.id.height_inch_cm));
        pd.findViewById(next).performClick();
        next(pd, HealthCheck_Diet_habbits.class);
        assertEquals("170", new NutritionDAO(pd).getAllCustomers().get(0).getHeight());
        assertEquals("cm", new NutritionDAO(pd).getAllCustomers().get(0).getHeight_unit());
    }

    static HealthCheck_Health_Parameters readingsScreen(String email) throws Exception {
        HealthCheck_Diet_habbits diet = newCustomer(loginNewCoach(email, "2"), "Nisha", "9000000009");
        // Skips the diet fields: only the check-up id is needed before Next.
        waitFor(() -> diet.Checkup_id != null);
        diet.findViewById(R.id.Button_diethabits_next).performClick();
        HealthCheck_Health_Parameters hp = next(diet, HealthCheck_Health_Parameters.class);
        waitFor(() -> hp.Checkup_id != null);
        return hp;
    }

    @Test
    public void readingsRefuseEachMissingOrOutOfRangeValue() throws Exception {
        HealthCheck_Health_Parameters hp = readingsScreen("hp-rules@fit.example");
        int next = R.id.Button_helthparameter_next;
        // field, value to type, the error it then shows, in the order the screen checks them
        Object[][] steps = {
                {R.id.Edittext_weight, "", "Enter weight !"},
                {R.id.Edittext_weight, "29", "Enter weight between 30 to 300 !"},
                {R.id.Edittext_weight, "301", "Enter weight between 30 to 300 !"},
                {R.id.Edittext_weight, "300", null},
                {R.id.Edittext_body_fat, "", "Enter Body_fat !"},
                {R.id.Edittext_body_fat, "43", "Enter Body_fat between 0 to 42 !"},
                {R.id.Edittext_body_fat, "42", null},
                {R.id.Edittext_vf, "", "Enter VF!"},
                {R.id.Edittext_vf, "0", "Enter VF between 1 to 30 !"},
                {R.id.Edittext_vf, "30", null},
                {R.id.Edittext_body_age, "", "Enter body age!"},
                {R.id.Edittext_body_age, "17", null},
                {R.id.Edittext_bmr, "", "Enter BMR!"},
                {R.id.Edittext_bmr, "799", "Enter BMR between 800 to 4000 !"},
                {R.id.Edittext_bmr, "4000", null},
                {R.id.Edittext_bmi, "", "Enter BMI !"},
                {R.id.Edittext_bmi, "51", "Enter BMI between 10 to 50 !"},
                {R.id.Edittext_bmi, "10", null},
                {R.id.Edittext_body_age, "17", "Enter body_age between 18 to 100 !"},
                {R.id.Edittext_body_age, "101", "Enter body_age between 18 to 100 !"},
                {R.id.Edittext_body_age, "100", null},
                {R.id.Edittext_Fat_Whole_body, "", "Enter Wholebody fat !"},
                {R.id.Edittext_Fat_Whole_body, "4", "Enter Wholebody fat between 5 to 50 !"},
                {R.id.Edittext_Fat_Whole_body, "50", null},
                {R.id.Edittext_Muscle_Whole_body, "", "Enter wholebody Mass !"},
                {R.id.Edittext_Muscle_Whole_body, "61", "Enter Mass wholebody between 5 to 60 !"},
        };
        // Each step types its value. Rows with an expected message press Next and compare that
        // field's error; null rows only leave a passing value.
        for (Object[] step : steps) {
            int field = (Integer) step[0];
            text(hp, field, (String) step[1]);
            // Body age is set to 17 without a check while its presence is tested. Only after BMI
            // passes does the range check report it, which shows the screen checks body age
            // presence early and its range late.
            if (step[2] != null) {
                nextRefused(hp, next);
                assertEquals(step[2], error(hp, field));
            }
        }
        // 60 is the top of the muscle range, and it lets Next through.
        text(hp, R.id.Edittext_Muscle_Whole_body, "60");
        hp.findViewById(next).performClick();
        next(hp, HealthCheck_Derived_Information.class);
        // The readings are stored under the check-up id as a string; the weight saved is the last
        // one typed, 300.
        assertEquals("300", new NutritionDAO(hp).gethealthdata(hp.Checkup_id + "").get(0).getWeight());
    }

    @Test
    public void idealWeightFollowsTheChartBandOfTheWeight() throws Exception {
        HealthCheck_Health_Parameters hp = readingsScreen("bands@fit.example");
        // 170 cm takes the 170.2 cm row: 52 / 58 / 67 / 72 kg
        String[][] bands = {
                {"50", "52-58 kgs", "2 Less", "2 (Less)"},
                {"55", "52-58 kgs", "3 Normal", "3 (Normal)"},
                {"60", "58-67 kgs", "7 Healthy", "7 (Healthy)"},
                {"70", "67-72 kgs", "2 Very Healthy", "2 (Very Healthy)"},
                {"80", "67-72 kgs", "8 Extra", "8 (Extra)"},
        };
        // The same readings screen is reused: each round refills it and opens a new derived
        // screen.
        for (String[] band : bands) {
            fillReadings(hp, band[0]);
            hp.findViewById(R.id.Button_helthparameter_next).performClick();
            HealthCheck_Derived_Information der = next(hp, HealthCheck_Derived_Information.class);
            waitFor(() -> der.ideal_weight != null);
            assertEquals(band[1], shown(der, R.id.textView_derived_ideal_weight));
            // The number is the gap to the band edge: 52−50=2, 58−55=3, 67−60=7, 72−70=2 and
            // 80−72=8.
            assertEquals(band[2], shown(der, R.id.textView_derived_Extra_Less_Weight));
            assertEquals(band[3], der.extra_weight);
        }
    }

    @Test
    public void eachTickedProductIsSavedAndUntickedOnesAreNot() throws Exception {
        HealthCheck_Diet_habbits diet = newCustomer(loginNewCoach("products@fit.example", "2"), "Leela", "9000000010");
        HealthCheck_product prod = syncProducts(dietToProducts(diet));
        int add = R.id.Add_product;

        nextRefused(prod, add);
        assertEquals("Please select atleast one product..!!", ShadowToast.getTextOfLatestToast());
        productBox(prod, 3).performClick();
        // The second click unticks row 3, so nothing is selected and Add is refused again.
        productBox(prod, 3).performClick();
        ShadowToast.reset();
        nextRefused(prod, add);
        assertEquals("Please select atleast one product..!!", ShadowToast.getTextOfLatestToast());

        productBox(prod, 0).performClick();
        productBox(prod, 1).performClick();
        productBox(prod, 2).performClick();
        // Row 2 is ticked and then unticked, so only rows 0 and 1 should be saved.
        productBox(prod, 2).performClick();
        prod.findViewById(add).performClick();
        prod.findViewById(add).performClick();
        next(prod, Checkup_photos.class);

        ArrayList<Checkup_product> saved = new NutritionDAO(prod)
                .getAllCheckupProduct(PreferenceHelper.getValue1(prod, "checkupid"));
        assertEquals(2, saved.size());
        assertEquals("Formula 1 Shake", saved.get(0).getCheckup_product_name());
        assertEquals("Meal replacement shake", saved.get(0).getCheckup_product_desc());
        assertEquals("Protein Powder", saved.get(1).getCheckup_product_name());
        // Saving products leaves the four rows on the screen.
        assertEquals(4, ((LinearLayout) prod.findViewById(R.id.list_of_product)).getChildCount());
    }

    @Test
    public void syncWithoutTheServerKeepsTheStoredProducts() throws Exception {
        HealthCheck_Diet_habbits diet = newCustomer(loginNewCoach("sync-down@fit.example", "2"), "Tara", "9000000011");
        HealthCheck_product prod = syncProducts(dietToProducts(diet));
        int port = server.port();
        server.stop();
        try {
            prod.findViewById(R.id.sync).performClick();
            HealthCheck_product down = next(prod, HealthCheck_product.class);
            down.findViewById(R.id.sync).performClick();
            HealthCheck_product again = next(down, HealthCheck_product.class);
            // With the server stopped, two syncs in a row still end with the four stored products
            // listed.
            waitFor(() -> ((LinearLayout) again.findViewById(R.id.list_of_product)).getChildCount() == 4);
        } finally {
            // Restarts on the same port, because the app read the server address once, from the
            // system property set in AppDriver. Reassigning server keeps the @Before check from
            // starting a second one.
            server = CoachServer.start(port);
        }
    }

    @Test
    public void personalDataSuggestsEarlierEntriesTypedInAnyCase() throws Exception {
        HomeActivity home = loginNewCoach("suggest@fit.example", "2");
        newCustomer(home, "Meera Shah", "9000000012");
        home.OnclickCheckUp(null);
        HealthCheck_Personal_Data pd = next(home, HealthCheck_Personal_Data.class);
        AutoCompleteTextView name = pd.findViewById(R.id.textView_customer_name);
        // Lower-case typing after a capital "Mee" still finds the earlier "Meera Shah" as the
        // single suggestion.
        text(pd, R.id.textView_customer_name, "Mee");
        waitFor(() -> name.getAdapter() != null && name.getAdapter().getCount() == 1);
        assertEquals("Meera Shah", name.getAdapter().getItem(0));
    }

    @Test
    public void beforePhotoUploadedOnPersonalDataIsSavedWithTheCustomer() throws Exception {
        HealthCheck_Personal_Data pd = openPersonalData("pd-photo@fit.example");
        Uri picked = Uri.parse("content://gallery.example/images/9");
        // The first pick, without storage permission, makes the screen ask for
        // WRITE_EXTERNAL_STORAGE, as the next assertion checks.
        pickBeforePhoto(pd, new Intent().setData(picked));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(pd).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A result with no data intent, after the grant, must be handled without leaving a photo
        // address behind.
        pickBeforePhoto(pd, null);
        shadowOf(pd.getContentResolver()).registerInputStream(picked,
                new FileInputStream(jpeg(File.createTempFile("before", ".jpg"))));
        // Only this pick has a readable stream registered, and it fills PhotoURL.
        pickBeforePhoto(pd, new Intent().setData(picked));
        waitFor(() -> pd.PhotoURL.length() > 0);

        fillPersonalData(pd, "Rekha");
        pd.findViewById(R.id.Button_next_personal_data).performClick();
        next(pd, HealthCheck_Diet_habbits.class);
        // The before photo chosen before the form was filled is saved with the new customer.
        assertEquals(pd.PhotoURL, new NutritionDAO(pd).getAllCustomers().get(0).getPhotoBefore());
    }

    /** Picks a before photo from the gallery on the personal data screen; the picker answers with result. */
    static void pickBeforePhoto(HealthCheck_Personal_Data pd, Intent result) {
        pd.findViewById(R.id.imageview_before).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent chooser = shadowOf(pd).getNextStartedActivityForResult().intent;
        // The result goes to the chooser intent the screen started; result may be null to model an
        // answer without data.
        shadowOf(pd).receiveResult(chooser, Activity.RESULT_OK, result);
        // Empties the started-activity queues, so that a later next() on this screen sees only the
        // screen that follows.
        shadowOf(pd).clearNextStartedActivities();
    }
}
