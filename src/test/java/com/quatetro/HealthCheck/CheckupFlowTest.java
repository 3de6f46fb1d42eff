/*
 * Runs whole check-ups through the app's own screens, from a freshly registered and logged-in
 * coach, and then checks what was stored using NutritionDAO and the preference values "off_custid"
 * and "checkupid". The static helpers chain in screen order: newCustomer or openPersonalData, then
 * dietToProducts, syncProducts and finishCheckup. Each helper presses a button, gets the next
 * screen through next() and waits with waitFor until that screen's background work has set a field
 * or view. CheckupRulesTest imports these helpers statically and reuses them. Each test registers
 * its own coach email on the server, which AppDriver starts once and keeps across tests.
 */
package com.quatetro.HealthCheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import Database_classes.Checkup_product;
import Database_classes.Customer_Image;
import Database_classes.customer_personal_data;
import HealthCheck.PreferenceHelper;
import model.NutritionDAO;
import model.Pdf_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckupFlowTest extends AppDriver {

    /**
     * Thirty years before the current year. fillPersonalData pairs it with 1 January (picker month
     * 0, day 1), so the birthday has always passed and the shown age is 30 on any day of the year.
     * The assertions " 30" and " 30 Age" depend on this.
     */
    static final int BIRTH_YEAR = Calendar.getInstance().get(Calendar.YEAR) - 30;

    /** Logs a new Silver coach in and opens the personal data screen from Home "Check Up". */
    static HealthCheck_Personal_Data openPersonalData(String email) throws Exception {
        HomeActivity home = loginNewCoach(email, "2");
        home.OnclickCheckUp(null);
        return next(home, HealthCheck_Personal_Data.class);
    }

    /** Types into a field; cleared first, as the digit filters judge the text already there. */
    static void text(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText("");
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Reads the text of any TextView, EditText included, as a plain String, so that assertions can
     * compare it with literals.
     */
    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks a date in the picker the clicked field opens. */
    static void pickDate(Activity a, int field, int year, int month, int day) {
        // Clicking the field is what opens the date picker; the newest dialog is taken to be that
        // picker.
        a.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as in Calendar, so 0 is January.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that work posted when the date is set has run before the caller
        // reads the field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills every personal data field with valid values, the height in cm. */
    static void fillPersonalData(HealthCheck_Personal_Data pd, String name) {
        text(pd, R.id.textView_customer_name, name);
        text(pd, R.id.textView_customer_profession, "Teacher");
        text(pd, R.id.textView_customer_Address, "12 Hill Road");
        text(pd, R.id.textView_customer_Mobile, "9123456780");
        text(pd, R.id.textView_customer_email, "cust@mail.example");
        // This height is read as centimetres because the height unit spinner is left at its first
        // choice. CheckupRulesTest switches it to feet and inches instead.
        text(pd, R.id.Edittext_height, "170");
        // Sets the birth date last, so the age it shows is computed once the other fields are
        // filled.
        pickDate(pd, R.id.textView_Date, BIRTH_YEAR, 0, 1);
    }

    /** Fills the required readings with valid values and the given weight. */
    static void fillReadings(HealthCheck_Health_Parameters hp, String weight) {
        // Every value here lies inside the range CheckupRulesTest checks for its field, so Next on
        // the readings screen goes through.
        text(hp, R.id.Edittext_weight, weight);
        text(hp, R.id.Edittext_body_fat, "25");
        text(hp, R.id.Edittext_vf, "8");
        text(hp, R.id.Edittext_body_age, "35");
        text(hp, R.id.Edittext_bmr, "1500");
        text(hp, R.id.Edittext_bmi, "24");
        text(hp, R.id.Edittext_Fat_Whole_body, "22");
        text(hp, R.id.Edittext_Muscle_Whole_body, "30");
        text(hp, R.id.comment, "Eats late");
    }

    /** From the diet screen to the product screen, with a weight of 70 kg. */
    static HealthCheck_product dietToProducts(HealthCheck_Diet_habbits diet) {
        // Waits until the diet screen has its Checkup_id from background work before typing or
        // pressing Next.
        waitFor(() -> diet.Checkup_id != null);
        text(diet, R.id.EditText_Breakfast, "Poha");
        diet.findViewById(R.id.Button_diethabits_next).performClick();
        HealthCheck_Health_Parameters hp = next(diet, HealthCheck_Health_Parameters.class);
        waitFor(() -> hp.Checkup_id != null);
        // At 170 cm, a weight of 70 falls in the 67-72 kg band, which
        // newCustomerCheckupEndsInReport asserts on the report.
        fillReadings(hp, "70");
        hp.findViewById(R.id.Button_helthparameter_next).performClick();
        HealthCheck_Derived_Information der = next(hp, HealthCheck_Derived_Information.class);
        // ideal_weight is filled once the derived screen has worked out its values; submit is
        // pressed only after that.
        waitFor(() -> der.ideal_weight != null);
        der.findViewById(R.id.textView_derived_submit).performClick();
        return next(der, HealthCheck_product.class);
    }

    /** Syncs the products from the server and returns the reopened screen with its rows. */
    static HealthCheck_product syncProducts(HealthCheck_product prod) {
        // Sync is pressed only once the internet_text view is hidden.
        waitFor(() -> prod.findViewById(R.id.internet_text).getVisibility() == View.GONE);
        prod.findViewById(R.id.sync).performClick();
        // Sync restarts the product screen itself, so the next started screen is another
        // HealthCheck_product, and the returned instance is the one whose rows are checked.
        HealthCheck_product synced = next(prod, HealthCheck_product.class);
        // Four rows come from the test server. Later assertions rely on row 0 being "Formula 1
        // Shake" and row 1 being "Protein Powder".
        waitFor(() -> ((LinearLayout) synced.findViewById(R.id.list_of_product)).getChildCount() == 4);
        return synced;
    }

    static CheckBox productBox(HealthCheck_product prod, int row) {
        // Returns the check box inside the given row. Each click toggles it, so two clicks leave
        // it unticked.
        return ((LinearLayout) prod.findViewById(R.id.list_of_product)).getChildAt(row).findViewById(R.id.check_prod);
    }

    /** Adds one Before photo from the gallery on the photos screen. */
    static void addBeforePhoto(Checkup_photos photos) throws Exception {
        // Grants camera, storage and SMS permissions first, so the photo screen's permission
        // checks pass before the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.SEND_SMS);
        File picture = File.createTempFile("gallery", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picked content address: the shadow resolver serves its bytes from the temporary
        // JPEG.
        Uri picked = Uri.parse("content://gallery.example/images/7");
        shadowOf(photos.getContentResolver()).registerInputStream(picked, new FileInputStream(picture));
        // The cursor answers any column with index 0 and the temporary file's absolute path, for
        // code that turns the address into a file path by a query.
        shadowOf(photos.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return picture.getAbsolutePath(); }
            @Override public void close() { }
        });
        photos.findViewById(R.id.btn_click).performClick();
        // Item 1 of the source dialog is the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Robolectric records a for-result start in two queues. Taking it from the plain queue as
        // well leaves the later next(photos, Thank_You_Screen_Activity.class) with only the
        // thank-you intent.
        Intent chooser = shadowOf(photos).getNextStartedActivityForResult().intent;
        shadowOf(photos).getNextStartedActivity();
        // Delivers the pick to onActivityResult as RESULT_OK, with the content address as data.
        shadowOf(photos).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** Photos, follow-up date and report: the end of every check-up. */
    static Pdf_Activity finishCheckup(Checkup_photos photos, int followYear, int followMonth, int followDay) throws Exception {
        addBeforePhoto(photos);
        // The toast is the screen's signal that the picture was stored.
        waitFor(() -> "Image added successfully".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> photos.personalid != null);
        photos.findViewById(R.id.Add_photos).performClick();
        // The Add_photos dialog can appear after background work, so the helper waits until it is
        // showing before confirming with the positive button.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Thank_You_Screen_Activity thanks = next(photos, Thank_You_Screen_Activity.class);
        waitFor(() -> thanks.customer_name != null);
        // The follow-up date uses the same zero-based month: picker month 0 is stored as month 01,
        // as the follow-up assertion "2031-01-20" shows.
        pickDate(thanks, R.id.followupdate, followYear, followMonth, followDay);
        thanks.findViewById(R.id.done).performClick();
        Pdf_Activity pdf = next(thanks, Pdf_Activity.class);
        // The report fills its product text later; a non-empty value marks it as ready for
        // assertions.
        waitFor(() -> shown(pdf, R.id.selected_product).length() > 0);
        return pdf;
    }

    /** Saves a new customer through the personal data screen; returns the diet screen it opens. */
    static HealthCheck_Diet_habbits newCustomer(HomeActivity home, String name, String mobile) {
        home.OnclickCheckUp(null);
        HealthCheck_Personal_Data pd = next(home, HealthCheck_Personal_Data.class);
        fillPersonalData(pd, name);
        // Overrides the mobile number after fillPersonalData, so that customers created in one
        // test differ by number. The members search on "98888" depends on this.
        text(pd, R.id.textView_customer_Mobile, mobile);
        pd.findViewById(R.id.Button_next_personal_data).performClick();
        return next(pd, HealthCheck_Diet_habbits.class);
    }

    /** Opens Members and waits for the list. */
    static MembersActivity members(HomeActivity home, int count) {
        home.OnclickMember(null);
        MembersActivity members = next(home, MembersActivity.class);
        ListView list = members.findViewById(R.id.list_of_members);
        // The members list is filled in the background; waiting for the exact count keeps position
        // indexes stable.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return members;
    }

    static View memberRow(MembersActivity members, int position) {
        ListView list = members.findViewById(R.id.list_of_members);
        // Builds a fresh row view for the position through the adapter, not the ListView's
        // on-screen child, so it works without a layout pass.
        return list.getAdapter().getView(position, null, list);
    }

    static MembersDetailActivity details(MembersActivity members, int position) {
        memberRow(members, position).performClick();
        MembersDetailActivity details = next(members, MembersDetailActivity.class);
        // age_update is set once the details screen has loaded the customer.
        waitFor(() -> details.age_update != null);
        return details;
    }

    @Test
    public void newCustomerCheckupEndsInReport() throws Exception {
        HomeActivity home = loginNewCoach("job8@fit.example", "2");
        // Leaves a first customer at the diet screen, so that a pending check-up exists next to
        // the finished one.
        HealthCheck_Diet_habbits unfinished = newCustomer(home, "Left Midway", "9000000009");
        waitFor(() -> unfinished.Checkup_id != null);
        // Read now, because creating the next customer overwrites this preference.
        String unfinishedCustomer = PreferenceHelper.getValue1(home, "off_custid");
        home.OnclickCheckUp(null);
        HealthCheck_Personal_Data pd = next(home, HealthCheck_Personal_Data.class);
        fillPersonalData(pd, "Asha Rao");
        // The age field shows the number with a leading space.
        assertEquals(" 30", shown(pd, R.id.textView_customer_age));
        pd.findViewById(R.id.Button_next_personal_data).performClick();
        HealthCheck_Diet_habbits diet = next(pd, HealthCheck_Diet_habbits.class);
        diet.findViewById(R.id.Radio_non_veg).performClick();

        HealthCheck_product prod = syncProducts(dietToProducts(diet));
        productBox(prod, 0).performClick();
        prod.findViewById(R.id.Add_product).performClick();
        Checkup_photos photos = next(prod, Checkup_photos.class);
        Pdf_Activity pdf = finishCheckup(photos, 2031, 0, 20);

        assertEquals("Asha Rao", shown(pdf, R.id.name1));
        assertTrue(shown(pdf, R.id.textView_idealweight1).contains("67-72"));
        assertTrue(shown(pdf, R.id.selected_product).contains("Formula 1 Shake"));
        NutritionDAO dao = new NutritionDAO(pdf);
        String custId = PreferenceHelper.getValue1(pdf, "off_custid");
        customer_personal_data customer = dao.getpersonaldata(custId).get(0);
        assertEquals("170", customer.getHeight());
        assertEquals("2031-01-20", customer.getFollowup_date());
        // Asha Rao has exactly one check-up, marked Done; the first customer's stays "pending".
        assertEquals(1, dao.getCheckup(custId).size());
        assertEquals("Done", dao.getCheckup(custId).get(0).getWorkdone());
        assertEquals("pending", dao.getCheckup(unfinishedCustomer).get(0).getWorkdone());
        // After the flow, "checkupid" points at the check-up just finished; its images and diet
        // rows are looked up by it.
        String checkupId = PreferenceHelper.getValue1(pdf, "checkupid");
        ArrayList<Customer_Image> images = dao.getAllCustomerImage(checkupId);
        assertEquals(1, images.size());
        assertEquals("Before", images.get(0).getType());
        // The Radio_non_veg click on the diet screen is saved as "Non-Veg".
        assertEquals("Non-Veg", dao.getAllDietData(checkupId).get(0).getVeg());
    }

    @Test
    public void nextCheckupForStoredCustomerEndsInReport() throws Exception {
        HomeActivity home = loginNewCoach("job9@fit.example", "2");
        newCustomer(home, "Ravi Kumar", "9000000001");
        customer_personal_data uploaded = new NutritionDAO(home).getAllCustomers().get(0);
        uploaded.setStatus("online");
        uploaded.setOnline_id("41");
        uploaded.setPhotoBefore("http://coach.example/photos/ravi.jpg");
        new NutritionDAO(home).update_followup_date(uploaded, "" + uploaded.getCustid());
        MembersDetailActivity details = details(members(home, 1), 0);
        details.findViewById(R.id.Button_next_checkup).performClick();
        HealthCheck_Diet_habbits diet = next(details, HealthCheck_Diet_habbits.class);
        // The details screen starts the diet screen in "NextCheckup" mode rather than as a new
        // customer.
        assertEquals("NextCheckup", diet.getIntent().getStringExtra("Mode"));

        HealthCheck_product prod = syncProducts(dietToProducts(diet));
        productBox(prod, 1).performClick();
        prod.findViewById(R.id.Add_product).performClick();
        Pdf_Activity pdf = finishCheckup(next(prod, Checkup_photos.class), 2031, 5, 1);

        assertEquals("Ravi Kumar", shown(pdf, R.id.name1));
        assertTrue(shown(pdf, R.id.selected_product).contains("Protein Powder"));
        NutritionDAO dao = new NutritionDAO(pdf);
        String custId = PreferenceHelper.getValue1(pdf, "off_custid");
        // Two check-ups: one from newCustomer and one from this flow. The customer count stays at
        // one, so no duplicate customer is made.
        assertEquals(2, dao.getCheckup(custId).size());
        assertEquals(1, dao.getAllCustomers().size());
        assertEquals("41", dao.getAllCustomers().get(0).getOnline_id());
        assertEquals("http://coach.example/photos/ravi.jpg", dao.getAllCustomers().get(0).getPhotoBefore());
        String checkupId = PreferenceHelper.getValue1(pdf, "checkupid");
        // The second check-up row is the one the "checkupid" preference names.
        assertEquals(dao.getCheckup(custId).get(1).getId() + "", checkupId);
        // Weight "70" comes from dietToProducts, and "Eats late" comes from fillReadings.
        assertEquals("70", dao.gethealthdata(checkupId).get(0).getWeight());
        assertEquals("Eats late", dao.gethealthdata(checkupId).get(0).getComments());
    }

    @Test
    public void galleryPickWithoutFilePathIsSaved() throws Exception {
        HealthCheck_Diet_habbits diet = newCustomer(loginNewCoach("nopath@fit.example", "2"), "Gita", "9000000013");
        HealthCheck_product prod = syncProducts(dietToProducts(diet));
        productBox(prod, 0).performClick();
        prod.findViewById(R.id.Add_product).performClick();
        Checkup_photos photos = next(prod, Checkup_photos.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.SEND_SMS);
        Uri picked = Uri.parse("content://photos.example/picked/3");
        shadowOf(photos.getContentResolver()).registerInputStream(picked,
                new FileInputStream(jpeg(File.createTempFile("picked", ".jpg"))));
        // The provider's answer has no file path column.
        shadowOf(photos.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            // A column index of -1 means the cursor has no file path column, so the screen has to
            // work from the content stream alone.
            @Override public int getColumnIndex(String column) { return -1; }
            @Override public void close() { }
        });
        photos.findViewById(R.id.btn_click).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent chooser = shadowOf(photos).getNextStartedActivityForResult().intent;
        // The plain started-activity queue is not drained here, since this test opens no later
        // screen with next().
        shadowOf(photos).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> "Image added successfully".equals(ShadowToast.getTextOfLatestToast()));

        String checkupId = PreferenceHelper.getValue1(photos, "checkupid");
        // The stored offline address must name a file that exists, so the picture was copied out
        // of the stream.
        assertTrue(new File(new NutritionDAO(photos).getAllCustomerImage(checkupId).get(0).getUrl_offline()).isFile());
    }

    @Test
    public void membersListSearchAndDetails() throws Exception {
        HomeActivity home = loginNewCoach("job10@fit.example", "2");
        newCustomer(home, "Meera Shah", "9000000002");
        newCustomer(home, "John Dsouza", "9888800003");
        MembersActivity members = members(home, 2);
        ListView list = members.findViewById(R.id.list_of_members);

        // Upper-case "MEERA" still finds "Meera Shah", so name search ignores case.
        text(members, R.id.search, "MEERA");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Meera Shah", ((TextView) memberRow(members, 0).findViewById(R.id.txt_memberName)).getText().toString());
        // "98888" is the start of John's mobile number only.
        text(members, R.id.search, "98888");
        waitFor(() -> list.getAdapter().getCount() == 1
                && "John Dsouza".equals(((TextView) memberRow(members, 0).findViewById(R.id.txt_memberName)).getText().toString()));
        // Both customers share "12 Hill Road" from fillPersonalData, so an address search returns
        // both.
        text(members, R.id.search, "hill road");
        waitFor(() -> list.getAdapter().getCount() == 2);
        text(members, R.id.search, "nobody");
        waitFor(() -> list.getAdapter().getCount() == 0);
        text(members, R.id.search, "john");
        waitFor(() -> list.getAdapter().getCount() == 1);

        MembersDetailActivity details = details(members, 0);
        assertEquals("John Dsouza", shown(details, R.id.textView_member_name));
        assertEquals("9888800003", shown(details, R.id.textView_member_Mobile));
        assertEquals("Teacher", shown(details, R.id.textView_member_profession));
        // The details screen shows the age as " 30 Age", with the same leading space as the
        // personal data screen.
        assertEquals(" 30 Age", shown(details, R.id.textView_member_age));
    }

    @Test
    public void editedCustomerIsSavedLocallyForUpload() throws Exception {
        HomeActivity home = loginNewCoach("job11@fit.example", "2");
        newCustomer(home, "Old Name", "9000000004");
        MembersDetailActivity details = details(members(home, 1), 0);
        details.findViewById(R.id.edit).performClick();
        HealthCheck_Update_Customer edit = next(details, HealthCheck_Update_Customer.class);
        waitFor(() -> shown(edit, R.id.textView_customer_update_name).equals("Old Name"));

        text(edit, R.id.textView_customer_update_name, "New Name");
        text(edit, R.id.textView_customer_update_Mobile, "9111111111");
        text(edit, R.id.textView_customer_update_Address, "5 Lake View");
        // The edit screen gets the original contact and email as intent extras; the edits above do
        // not change them.
        assertEquals("9000000004", edit.getIntent().getStringExtra("contact"));
        assertEquals("cust@mail.example", edit.getIntent().getStringExtra("Email"));
        // A birth date thirty years ago tomorrow: the thirtieth birthday has not come yet, so the
        // age shown is 29.
        Calendar birthdayTomorrow = Calendar.getInstance();
        birthdayTomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(edit, R.id.textView_update_Date, birthdayTomorrow.get(Calendar.YEAR) - 30,
                birthdayTomorrow.get(Calendar.MONTH), birthdayTomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("29", shown(edit, R.id.textView_customer_update_age));

        // A device whose storage root cannot be listed.
        android.os.Environment.getExternalStorageDirectory().delete();
        edit.findViewById(R.id.imageview_member_update_after).performClick();
        // Item 0 of the photo dialog is the camera, whose result carries a small bitmap in the
        // "data" extra rather than a file.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).getNextStartedActivity();
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        // PhotoURL gets a value once the bitmap has been saved, even with the storage root deleted
        // above.
        waitFor(() -> edit.PhotoURL.length() > 0);
        edit.findViewById(R.id.Button_next_update_personal_data).performClick();
        // Saving returns to Members and shows the toast checked next.
        next(edit, MembersActivity.class);
        assertEquals("customer updated successfully", ShadowToast.getTextOfLatestToast());

        customer_personal_data saved = new NutritionDAO(edit).getAllCustomers().get(0);
        assertEquals("New Name", saved.getCustomerName());
        assertEquals("9111111111", saved.getContact());
        assertEquals("5 Lake View", saved.getAddress());
        assertEquals("Teacher", saved.getProfession());
        assertEquals("170", saved.getHeight());
        // The edit is stored as "offline", with follow-up date "0". Profession and height keep
        // their earlier values, and the after photo is the saved PhotoURL.
        assertEquals("offline", saved.getStatus());
        assertEquals("0", saved.getFollowup_date());
        assertEquals("29", saved.getAge());
        assertEquals(edit.PhotoURL, saved.getPhotoAfter());
    }
}
