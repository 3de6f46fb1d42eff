/*
 * Robolectric tests that drive the coach app's report, photo, birthday, monthly-history and upload
 * screens against check-ups the helpers write straight into the local database through
 * NutritionDAO. Each test logs in a new coach, seeds customers and finished check-ups, walks the
 * screens by clicking views or calling their click handlers, and checks views, dialogs, toasts and
 * the started intents. Uploads run through uploadAll, which presses the three upload buttons in
 * order and waits after each one. The server's side is read back with a synchronous Retrofit call
 * in serverDates.
 */
package com.quatetro.HealthCheck;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import Classes.Customer_CheckUp_Data;
import Database_classes.Check_up;
import Database_classes.Checkup_product;
import Database_classes.Customer_Image;
import Database_classes.customer_personal_data;
import Database_classes.derived_information;
import Database_classes.diet_habbit;
import Database_classes.health_parameter;
import HealthCheck.PreferenceHelper;
import Retrofit.RestClient;
import model.NutritionDAO;
import model.Pdf_Activity;
import model.RequestBodyCustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportsTest extends AppDriver {

    // ---- jobs ----

    @Test
    public void finishedCheckupReportShowsReadingsAndSharesSms() throws Exception {
        // The second argument is the package; this test uses "2", while the free-package test
        // below uses "1" and expects sharing to be refused.
        HomeActivity home = loginNewCoach("rep12@fit.example", "2");
        finishedCheckup(home, "asha", "Female", "1990-04-02", "2024-03-05", "27", "12", "80");
        Pdf_Activity report = openOfflineReport(home);

        TextView vf = report.findViewById(R.id.textView_VF1);
        assertEquals("12", vf.getText().toString());
        // VF 12 is expected in orange and BMI 27 in pale yellow. In the free-package test, BMI 42
        // and VF 20 give the two red shades instead.
        assertEquals(Color.parseColor("#FFA500"), vf.getCurrentTextColor());
        assertEquals(Color.parseColor("#ffff99"), ((TextView) report.findViewById(R.id.textView_BMI1)).getCurrentTextColor());
        // The check-up is stored as yyyy-MM-dd ("2024-03-05") and shown as dd-MM-yyyy
        // ("05-03-2024").
        assertEquals("05-03-2024", ((TextView) report.findViewById(R.id.textView_date1)).getText().toString());
        assertTrue(((TextView) report.findViewById(R.id.selected_product)).getText().toString().contains("Cell Activator"));
        // finishedCheckupFor saves exactly one Before image for each check-up, so the before strip
        // holds one child.
        assertEquals(1, ((LinearLayout) report.findViewById(R.id.Array_before_photo)).getChildCount());
        // Expected to read "Coach " followed by the email that was passed to loginNewCoach.
        assertEquals("Coach rep12@fit.example", ((TextView) report.findViewById(R.id.nutrition_name)).getText().toString());

        Intent sms = share(report, R.id.sample_pdf_design, R.id.imageView_SMS);
        assertTrue(sms.getStringExtra("sms_body").contains("Date :05-03-2024"));
        assertTrue(sms.getStringExtra("sms_body").contains("VF : 12"));
    }

    @Test
    public void serverHistoryReportShowsAskedCheckupAndItsDate() throws Exception {
        HomeActivity home = loginNewCoach("rep13@fit.example", "2");
        String cust = finishedCustomer(home, "ravi", "Male", "1985-06-10");
        // Two check-ups for one customer, uploaded together, so the server's list for that
        // customer holds two entries.
        finishedCheckupFor(home, cust, "2024-01-10", "31", "8", "90");
        finishedCheckupFor(home, cust, "2024-02-20", "22", "16", "85");
        uploadAll(home);

        Customer_FollowUpDateWise_List reports = openReports(home);
        // Called directly with a null view, in the way the online tab's click handler is invoked.
        reports.OnClickOnline(null);
        ListView online = reports.findViewById(R.id.list_of_followup_cust1);
        waitFor(() -> online.getAdapter() != null);
        online.getAdapter().getView(0, null, online).performClick();
        HealthCheck_CheckUpData checkups = next(reports, HealthCheck_CheckUpData.class);
        ListView list = checkups.findViewById(R.id.list_of_Checkup);
        // Waits until both uploaded check-ups have come back from the server before one of them is
        // picked.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The server's order is not relied on: if row 0 is dated 2024-02-20, index 0 is used,
        // otherwise index 1.
        int second = ((Customer_CheckUp_Data.Datum) list.getAdapter().getItem(0)).getCheckupDate().equals("2024-02-20") ? 0 : 1;
        list.performItemClick(list.getAdapter().getView(second, null, list), second, second);
        Customer_History history = next(checkups, Customer_History.class);
        LinearLayout products = history.findViewById(R.id.linear_prod);
        // Waits for the product rows so the report is complete before the share is triggered.
        waitFor(() -> products.getChildCount() == 2);

        Intent sms = share(history, R.id.sample_pdf_design_history, R.id.imageView_SMS);
        String body = sms.getStringExtra("sms_body");
        // Passing the body as the assertion message shows the whole SMS text if the check fails.
        assertTrue(body, body.contains("Date :20-02-2024"));
        assertTrue(body, body.contains("VF : 16"));
        // The stored name "ravi" is shown capitalised.
        assertEquals("Ravi", ((TextView) history.findViewById(R.id.name1)).getText().toString());
    }

    @Test
    public void customerPhotosAddedZoomedAndAfterPhotoDeleted() throws Exception {
        HomeActivity home = loginNewCoach("rep14@fit.example", "2");
        // chk is the check-up id, and the images of this check-up are stored under it.
        String chk = finishedCheckup(home, "meera", "Female", "1992-09-09", "2024-05-01", "23", "5", "60");
        Before_After_photo_Activity photos = openCheckupPhotos(home);
        LinearLayout before = photos.findViewById(R.id.Array_before_photo);
        LinearLayout after = photos.findViewById(R.id.Array_After_photo);
        waitFor(() -> before.getChildCount() == 1);

        // WRITE_EXTERNAL_STORAGE is granted up front through Robolectric's application shadow,
        // before the photo flow starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photos.findViewById(R.id.after_btn_click).performClick();
        // Option 1 of the choice dialog starts an activity for result, which the next line
        // captures.
        chooseItem(1);
        Intent pick = shadowOf(photos).getNextStartedActivityForResult().intent;
        File jpg = jpeg("after.jpg");
        Uri uri = Uri.parse("content://reports.gallery/images/1");
        // The gallery URI is given a media-store row with a real file path, and below also a
        // readable stream, so both ways of reading it lead to the same JPEG.
        registerMediaStore("reports.gallery", jpg.getAbsolutePath());
        shadowOf(photos.getContentResolver()).registerInputStream(uri, new FileInputStream(jpg));
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Two images are expected: the seeded Before image plus the new After image.
        waitFor(() -> dao(home).getAllCustomerImage(chk).size() == 2 && after.getChildCount() == 1);

        before.getChildAt(0).findViewById(R.id.imag_view).performClick();
        // Option 0 on a photo is expected to open the zoom screen for that image.
        chooseItem(0);
        assertEquals(ZoomActivity_Customer_History.class.getName(),
                shadowOf(photos).getNextStartedActivityForResult().intent.getComponent().getClassName());

        after.getChildAt(0).findViewById(R.id.imag_view).performClick();
        // Option 1 on the After photo deletes it, leaving only the seeded Before row.
        chooseItem(1);
        List<Customer_Image> left = dao(home).getAllCustomerImage(chk);
        assertEquals(1, left.size());
        assertEquals("Before", left.get(0).getType());
    }

    @Test
    public void monthlyHistoryListsTheMonthsCheckups() throws Exception {
        HomeActivity home = loginNewCoach("rep15@fit.example", "2");
        finishedCheckup(home, "kiran", "Male", "1980-01-01", "2024-07-15", "25", "10", "75");
        uploadAll(home);
        Online_Follow_up_historey history = (Online_Follow_up_historey) drawer(home, R.id.nav_followup, Online_Follow_up_historey.class);

        ViewFlipper flipper = history.findViewById(R.id.viewflipper_chkup);
        // Months are zero-based, as in DatePickerDialog.updateDate, so 6 is July: July 2023 has no
        // check-ups and shows the message.
        pickMonth(history, 2023, 6);
        TextView msg = history.findViewById(R.id.txt_msg_show);
        // The text must match exactly, including the leading, trailing and double spaces.
        waitFor(() -> msg.getText().toString().equals(" Checkup  not found "));
        assertEquals(msg, flipper.getCurrentView());
        // June 2023 is also empty; the test waits for the progress dialog to close so the flipper
        // is checked after the load ends.
        pickMonth(history, 2023, 5);
        waitFor(() -> !history.mProgressDialog.isShowing());
        assertEquals(msg, flipper.getCurrentView());

        // July 2024 covers the check-up dated 2024-07-15, so the list replaces the message.
        pickMonth(history, 2024, 6);
        ListView list = history.findViewById(R.id.list_online_checkup_history);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("kiran", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_history_name)).getText().toString());
        assertEquals(list, flipper.getCurrentView());
    }

    @Test
    public void birthdaysInOrderOfNextBirthdayWithSearch() throws Exception {
        HomeActivity home = loginNewCoach("rep16@fit.example", "2");
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Birthdays fall 10 days before today, 5 days after and 35 days after. substring(4) keeps
        // "-MM-dd" and puts a different birth year in front of it.
        c.add(Calendar.DAY_OF_MONTH, -10);
        finishedCustomer(home, "past", "Male", "1990" + f.format(c.getTime()).substring(4));
        c.add(Calendar.DAY_OF_MONTH, 15);
        finishedCustomer(home, "soon", "Female", "1991" + f.format(c.getTime()).substring(4));
        c.add(Calendar.DAY_OF_MONTH, 30);
        finishedCustomer(home, "later", "Female", "1992" + f.format(c.getTime()).substring(4));

        home.OnclickBirthdayAlert(null);
        Customer_Birthday birthdays = next(home, Customer_Birthday.class);
        ListView list = birthdays.findViewById(R.id.list_of_birthday_cust);
        waitFor(() -> list.getAdapter() != null);
        // Ordered by the next birthday: "soon" (+5 days), then "later" (+35), then "past", whose
        // next birthday is almost a year away.
        assertEquals(List.of("soon", "later", "past"), names(list));

        ((EditText) birthdays.findViewById(R.id.search_month)).setText("lat");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(List.of("later"), names(list));
    }

    @Test
    public void uploadFromDrawerGivesServerIdsAndTurnsRowsOnline() throws Exception {
        HomeActivity home = loginNewCoach("rep17@fit.example", "2");
        String chk = finishedCheckup(home, "nina", "Female", "1995-03-03", "2024-08-08", "21", "4", "55");
        uploadAll(home);

        customer_personal_data c = dao(home).getpersonaldata_All().get(0);
        assertEquals("online", c.getStatus());
        // A positive online id shows that the server assigned one; finishedCustomer stores "0"
        // before the upload.
        assertTrue(Integer.parseInt(c.getOnline_id()) > 0);
        assertEquals("online", dao(home).getCheckup("" + c.getCustid()).get(0).getStatus());
        assertEquals("online", dao(home).getAllCustomerImage(chk).get(0).getStatus_image());
        // The uploaded check-up's date must reach the server unchanged.
        assertEquals(List.of("2024-08-08"), serverDates(c.getOnline_id()));
    }

    // ---- rules and error paths ----

    @Test
    public void freePackageMayNotShareEitherReport() throws Exception {
        // Package "1" is the one that is refused sharing in this test.
        HomeActivity home = loginNewCoach("rep12free@fit.example", "1");
        finishedCheckup(home, "om", "Male", "1970-02-02", "2024-03-01", "42", "20", "100");
        Pdf_Activity report = openOfflineReport(home);
        // BMI 42 and VF 20 give the red shades, where the first test's readings gave yellow and
        // orange.
        assertEquals(Color.parseColor("#ff704d"), ((TextView) report.findViewById(R.id.textView_BMI1)).getCurrentTextColor());
        assertEquals(Color.parseColor("#d50f25"), ((TextView) report.findViewById(R.id.textView_VF1)).getCurrentTextColor());

        for (int button : new int[]{R.id.imageView_SMS, R.id.imageView_pdf}) {
            // Each round opens the share dialog again, because the previous tap left a refusal
            // dialog in front.
            report.findViewById(R.id.sample_pdf_design).performLongClick();
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("You don't have permission to share report"));
            // Drains every started intent and requires that none of them is the ACTION_VIEW that
            // share() looks for.
            for (Intent i; (i = shadowOf(report).getNextStartedActivity()) != null; ) {
                assertTrue(!Intent.ACTION_VIEW.equals(i.getAction()));
            }
        }
    }

    @Test
    public void twoCheckupsUploadedTogetherKeepTheirOwnDates() throws Exception {
        HomeActivity home = loginNewCoach("rep17dates@fit.example", "2");
        String cust = finishedCustomer(home, "dev", "Male", "1988-12-12");
        String first = finishedCheckupFor(home, cust, "2024-01-05", "26", "9", "78");
        String second = finishedCheckupFor(home, cust, "2024-04-25", "25", "9", "76");
        uploadAll(home);

        String online = dao(home).getpersonaldata(cust).get(0).getOnline_id();
        List<String> dates = serverDates(online);
        Collections.sort(dates);
        assertEquals(List.of("2024-01-05", "2024-04-25"), dates);
        for (Check_up c : dao(home).getCheckup(cust)) {
            assertEquals("online", c.getStatus());
            // Local rows are matched by id, so each check-up has to keep its own date rather than
            // one date being copied to both.
            assertEquals(c.getId().toString().equals(first) ? "2024-01-05" : "2024-04-25", c.getDate());
        }
        assertTrue(!first.equals(second));
    }

    @Test
    public void homeBackPromptUploadsWithOwnDatesThenLogoutIsAllowed() throws Exception {
        HomeActivity home = loginNewCoach("rep17home@fit.example", "2");
        String cust = finishedCustomer(home, "leela", "Female", "1979-05-05");
        finishedCheckupFor(home, cust, "2024-02-02", "24", "7", "66");
        finishedCheckupFor(home, cust, "2024-06-06", "23", "7", "64");

        // With check-ups still offline, pressing back on the home screen is expected to show an
        // upload prompt.
        home.onBackPressed();
        // The prompt is a support-library AlertDialog, so its positive button is found through
        // that class.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Done check-ups still marked offline are the ones that uploading clears; an empty result
        // means the upload finished.
        waitFor(() -> dao(home).getChekupdata_offline_with_Size("Done", "offline").isEmpty());
        String online = dao(home).getpersonaldata(cust).get(0).getOnline_id();
        List<String> dates = serverDates(online);
        Collections.sort(dates);
        assertEquals(List.of("2024-02-02", "2024-06-06"), dates);

        navigate(home, R.id.nav_Logout);
        // Logging out is allowed only once nothing is left offline; reaching LoginActivity proves
        // it.
        next(home, LoginActivity.class);
    }

    @Test
    public void homeBackPromptWaitsForSlowRegistrationBeforeUploading() throws Exception {
        HomeActivity home = loginNewCoach("rep17slow@fit.example", "2");
        String cust = finishedCustomer(home, "gita", "Female", "1982-08-08");
        finishedCheckupFor(home, cust, "2024-03-03", "24", "7", "66");

        home.onBackPressed();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        // While the server is held, the registration stays unanswered for seconds.
        synchronized (server) {
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // end is fixed before the wait, so the condition turns true after about 3000 ms while
            // the server's monitor is still held.
            long end = System.currentTimeMillis() + 3000;
            waitFor(() -> System.currentTimeMillis() > end);
        }
        // Once the monitor is released, the held registration completes and the check-up upload
        // goes on.
        waitFor(() -> dao(home).getChekupdata_offline_with_Size("Done", "offline").isEmpty());
        // The single check-up must arrive with its own date, even though registration was slow.
        assertEquals(List.of("2024-03-03"), serverDates(dao(home).getpersonaldata(cust).get(0).getOnline_id()));
    }

    @Test
    public void checkupStepOpensOnlyOnceCustomersHaveServerIds() throws Exception {
        HomeActivity home = loginNewCoach("rep17wait@fit.example", "2");
        finishedCheckup(home, "uma", "Female", "1991-01-01", "2024-11-11", "22", "5", "57");
        Online_upload_data upload = (Online_upload_data) drawer(home, R.id.nav_upload, Online_upload_data.class);
        upload.findViewById(R.id.upload_data).performClick();
        // upload2 becomes visible only after the customer step ends, and at that point the
        // customer must already be online.
        waitFor(() -> upload.findViewById(R.id.upload2).getVisibility() == View.VISIBLE);
        assertEquals("online", dao(home).getpersonaldata_All().get(0).getStatus());
    }

    @Test
    public void uploadRefusedByServerLeavesRowsOffline() throws Exception {
        HomeActivity home = loginNewCoach("rep17refused@fit.example", "2");
        finishedCheckup(home, "zed", "Male", "1990-10-10", "2024-09-09", "25", "9", "70");
        // An unknown registration id stored in preferences makes the server refuse both upload
        // steps.
        PreferenceHelper.setValue(home, "DoctorRegostrationId", "999999");
        Online_upload_data upload = (Online_upload_data) drawer(home, R.id.nav_upload, Online_upload_data.class);
        upload.findViewById(R.id.upload_data).performClick();
        waitFor(() -> "Registration unsuccessful !".equals(ShadowToast.getTextOfLatestToast()));
        // The refused registration leaves the customer row offline.
        assertEquals("offline", dao(home).getpersonaldata_All().get(0).getStatus());

        upload.findViewById(R.id.upload_data1).performClick();
        waitFor(() -> "uploaded unsuccessful !".equals(ShadowToast.getTextOfLatestToast()));
        // The refused check-up upload leaves the one Done check-up offline.
        assertEquals(1, dao(home).getChekupdata_offline_with_Size("Done", "offline").size());

        navigate(home, R.id.nav_Logout);
        waitFor(() -> "Sorry you don't have access to logout without uploading offline customer".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // No activity is started, so the app stays on the home screen after logout is refused.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void customerPhotosOnlineTabOpensTheHistoryReport() throws Exception {
        HomeActivity home = loginNewCoach("rep14online@fit.example", "2");
        finishedCheckup(home, "tara", "Female", "1993-11-11", "2024-10-10", "22", "3", "58");
        customer_personal_data c = dao(home).getpersonaldata_All().get(0);
        c.setProfession("");
        // The profession is emptied before the second check-up, so the online history report is
        // opened with a blank profession.
        dao(home).update(c, "" + c.getCustid());
        finishedCheckupFor(home, "" + c.getCustid(), "2024-12-12", "22", "3", "57");
        uploadAll(home);
        Offline_checkupinfo checkups = openCustomerCheckups(home);

        checkups.OnClickOnlineCheckup(null);
        ListView online = checkups.findViewById(R.id.offline_checkup1);
        waitFor(() -> online.getAdapter() != null);
        ((EditText) checkups.findViewById(R.id.search_chk2)).setText("2024-12");
        waitFor(() -> online.getAdapter().getCount() == 1);
        online.performItemClick(online.getAdapter().getView(0, null, online), 0, 0);
        Customer_History history = next(checkups, Customer_History.class);
        TextView name = history.findViewById(R.id.name1);
        LinearLayout before = history.findViewById(R.id.Array_before_photo);
        // Waits for both the name and the one Before photo, which arrive after the screen opens.
        waitFor(() -> name.getText().toString().equals("Tara") && before.getChildCount() == 1);
        // An empty profession is shown as empty text.
        assertEquals("", ((TextView) history.findViewById(R.id.textView_proffesion1)).getText().toString());
        assertTrue(share(history, R.id.sample_pdf_design_history, R.id.imageView_SMS).getStringExtra("sms_body").contains("Date :12-12-2024"));
    }

    @Test
    public void reportListsLeaveTheMessageOnceDataArrives() throws Exception {
        HomeActivity home = loginNewCoach("rep12empty@fit.example", "2");
        Customer_FollowUpDateWise_List reports = openReports(home);
        TextView offlineMsg = reports.findViewById(R.id.txt_msg_show);
        // With no data yet, both tabs show a message instead of a list.
        waitFor(() -> offlineMsg.getText().length() > 0);
        reports.OnClickOnline(null);
        TextView onlineMsg = reports.findViewById(R.id.txt_msg_show1);
        waitFor(() -> onlineMsg.getText().length() > 0);

        finishedCheckup(home, "uma", "Female", "1991-01-01", "2024-02-02", "22", "5", "60");
        customer_personal_data c = dao(home).getpersonaldata_All().get(0);
        // The customer is marked "online" only in the local row, with no upload.
        c.setStatus("online");
        dao(home).update(c, "" + c.getCustid());
        reports.OnClickOffline(null);
        ListView offline = reports.findViewById(R.id.list_of_followup_cust);
        waitFor(() -> offline.getAdapter() != null);
        // Child 0 of each flipper is the list, so the message is no longer shown once data exists.
        assertEquals(0, ((ViewFlipper) reports.findViewById(R.id.viewflipper)).getDisplayedChild());
        reports.OnClickOnline(null);
        ListView online = reports.findViewById(R.id.list_of_followup_cust1);
        waitFor(() -> online.getAdapter() != null);
        assertEquals(0, ((ViewFlipper) reports.findViewById(R.id.viewflipper1)).getDisplayedChild());
    }

    @Test
    public void customerPhotoFromProviderWithoutFilePathIsKept() throws Exception {
        HomeActivity home = loginNewCoach("rep14nopath@fit.example", "2");
        String chk = finishedCheckup(home, "ira", "Female", "1994-04-04", "2024-04-04", "23", "5", "60");
        Before_After_photo_Activity photos = openCheckupPhotos(home);
        LinearLayout after = photos.findViewById(R.id.Array_After_photo);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photos.findViewById(R.id.after_btn_click).performClick();
        chooseItem(1);
        Intent pick = shadowOf(photos).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://reports.documents/document/3");
        shadowOf(photos.getContentResolver()).registerInputStream(uri, new FileInputStream(jpeg("doc.jpg")));
        // Every column lookup goes to index 0 and returns null, so the picked URI has no file path
        // to read.
        shadowOf(photos.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return null; }
            @Override public void close() { }
        });
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The image must still be stored from the opened stream, even though no path was found.
        waitFor(() -> dao(home).getAllCustomerImage(chk).size() == 2 && after.getChildCount() == 1);
        // Index 1 is expected to be the newly added image, after the seeded Before row.
        String stored = dao(home).getAllCustomerImage(chk).get(1).getUrl_offline();
        assertTrue(stored, stored != null && new File(stored).isFile());
    }

    @Test
    public void reportsOfCustomerWithEmptyProfessionOpen() throws Exception {
        HomeActivity home = loginNewCoach("rep12blank@fit.example", "2");
        finishedCheckup(home, "jai", "Male", "1987-07-07", "2024-03-07", "24", "8", "72");
        customer_personal_data c = dao(home).getpersonaldata_All().get(0);
        c.setProfession("");
        // Saved with update_personal_data, whereas the online-tab test uses update.
        dao(home).update_personal_data(c, c.getCustid());
        Pdf_Activity report = openOfflineReport(home);
        assertEquals("Jai", ((TextView) report.findViewById(R.id.name1)).getText().toString());
        // "Pune" is the address that finishedCustomer gives every customer.
        assertEquals("Pune", ((TextView) report.findViewById(R.id.textView_address1)).getText().toString());

        uploadAll(home);
        Offline_checkupinfo checkups = openCustomerCheckups(home);
        checkups.OnClickOnlineCheckup(null);
        ListView online = checkups.findViewById(R.id.offline_checkup1);
        waitFor(() -> online.getAdapter() != null);
        online.performItemClick(online.getAdapter().getView(0, null, online), 0, 0);
        Customer_History history = next(checkups, Customer_History.class);
        TextView name = history.findViewById(R.id.name1);
        waitFor(() -> name.getText().toString().equals("Jai"));
    }

    // ---- helpers ----

    /** Gallery stand-in: one image with its file path in the DATA column. */
    private static NutritionDAO dao(Context context) {
        // Builds a new DAO over the given context on each call, and the tests call it freely
        // inside waitFor conditions.
        return new NutritionDAO(context);
    }

    private static File jpeg(String name) throws Exception {
        // Writes the JPEG into the application's cache directory under the given name.
        return jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    /** A new customer saved as the personal-data screen saves one; returns its local id. */
    private static String finishedCustomer(Context ctx, String name, String gender, String dob) {
        customer_personal_data c = new customer_personal_data();
        c.setCustomerName(name);
        c.setContact("9800000000");
        c.setEmail(name + "@mail.example");
        c.setDOB(dob);
        // Age is the current year minus the birth year, whether or not the birthday has passed
        // this year; for example, 1990 becomes 35 in 2025.
        c.setAge("" + (Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(dob.substring(0, 4))));
        c.setAddress("Pune");
        c.setProfession("teacher");
        c.setPhotoBefore("");
        c.setPhotoAfter("");
        c.setGender(gender);
        c.setHeight("170");
        c.setHeight_unit("cm");
        // The status "offline" and online id "0" are what the customer upload step looks for, and
        // the upload replaces them.
        c.setStatus("offline");
        c.setOnline_id("0");
        c.setFollowup_date("0");
        // save returns the new local id, which is turned into a String for the check-up rows.
        return "" + dao(ctx).save(c);
    }

    /** A new customer with one finished check-up; returns the check-up id. */
    private static String finishedCheckup(Context ctx, String name, String gender, String dob, String date,
                                          String bmi, String vf, String weight) throws Exception {
        return finishedCheckupFor(ctx, finishedCustomer(ctx, name, gender, dob), date, bmi, vf, weight);
    }

    /** Writes a check-up the way the wizard's screens do, ending with it marked Done; returns its id. */
    private static String finishedCheckupFor(Context ctx, String cust, String date, String bmi, String vf,
                                             String weight) throws Exception {
        NutritionDAO dao = dao(ctx);
        Check_up check = new Check_up();
        check.setPersonal_id(cust);
        check.setDate(date);
        check.setStatus("offline");
        check.setWorkdone("pending");
        // The check-up is saved first because every later row is keyed by the id it returns.
        String id = "" + dao.save_Check_up(check);

        diet_habbit diet = new diet_habbit();
        diet.setCheckupId(id);
        diet.setMedication("No");
        diet.setBreakFast("Poha");
        diet.setLunch("Rice");
        diet.setDinner("Roti");
        diet.setWaterIntake("2");
        diet.setVeg("Veg");
        dao.save_Diet_habbit(diet);

        health_parameter h = new health_parameter();
        h.setCheckup(id);
        h.setWeight(weight);
        h.setWeight_Unit("kg");
        h.setBodyAge("30");
        h.setBMR("1500");
        h.setBodyFat("25");
        h.setBMI(bmi);
        h.setVF(vf);
        h.setWholeBodyFat("24");
        h.setTrunkFat("20");
        h.setLegsFat("20");
        h.setArmsFat("20");
        h.setWholeBodyMass("30");
        h.setTrunkMass("20");
        h.setLegsMass("20");
        h.setArmsMass("20");
        h.setComments("ok");
        dao.save_Health_parameter(h);

        derived_information d = new derived_information();
        d.setCheckupId(id);
        d.setIdealWeight("63");
        d.setExtraLessWeight("5");
        dao.save_derived_info(d);

        Checkup_product p = new Checkup_product();
        p.setCheckupid_product(id);
        p.setCheckup_prod_id("1");
        p.setCheckup_product_name("Cell Activator");
        p.setCheckup_product_desc("NA");
        ArrayList<Checkup_product> products = new ArrayList<>();
        products.add(p);
        // A single product named "Cell Activator", which the report tests look for.
        dao.save_product_checkup(products);

        Customer_Image image = new Customer_Image();
        // setCustid receives the check-up id, which is why the tests query getAllCustomerImage
        // with check-up ids.
        image.setCustid(id);
        image.setType("Before");
        image.setUrl("0");
        // The file name includes the check-up id, so each check-up gets its own image file.
        image.setUrl_offline(jpeg("before" + id + ".jpg").getAbsolutePath());
        image.setStatus_image("offline");
        dao.save_Customer_Image(image);

        Check_up done = new Check_up();
        done.setPersonal_id(cust);
        done.setDate(date);
        done.setStatus("offline");
        done.setWorkdone("Done");
        // Moves the row with this id from pending to Done, the state that the report lists and the
        // upload step read.
        dao.update_checkup_table_final(done, "offline", "pending", id);
        return id;
    }

    private static void navigate(DrawerActivity1 from, int item) {
        NavigationView nav = from.findViewById(R.id.nav_view);
        // Calls the drawer listener directly with the real menu item, the same path as a tap in
        // the drawer.
        from.onNavigationItemSelected(nav.getMenu().findItem(item));
    }

    private static Activity drawer(DrawerActivity1 from, int item, Class<? extends Activity> expected) {
        navigate(from, item);
        // Navigates, then asserts that the next started activity is of the expected class and
        // returns it.
        return next(from, expected);
    }

    private static Customer_FollowUpDateWise_List openReports(HomeActivity home) {
        home.OnclickReports(null);
        return next(home, Customer_FollowUpDateWise_List.class);
    }

    private static Pdf_Activity openOfflineReport(HomeActivity home) {
        Customer_FollowUpDateWise_List reports = openReports(home);
        ListView list = reports.findViewById(R.id.list_of_followup_cust);
        waitFor(() -> list.getAdapter() != null);
        // Clicks the first offline row, which in these tests is the only customer seeded.
        list.getAdapter().getView(0, null, list).performClick();
        Pdf_Activity report = next(reports, Pdf_Activity.class);
        TextView product = report.findViewById(R.id.selected_product);
        // Waits until both the product text and the before photo are filled in, so callers see a
        // complete report.
        waitFor(() -> product.getText().length() > 0
                && ((LinearLayout) report.findViewById(R.id.Array_before_photo)).getChildCount() > 0);
        return report;
    }

    /** Long-presses the report, taps a share button and returns the intent it fires. */
    private static Intent share(Activity report, int root, int button) {
        report.findViewById(root).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Intent sms = shadowOf(report).getNextStartedActivity();
        // Skips any other started intents until the ACTION_VIEW; if none was started, the loop
        // reaches null and the test fails.
        while (!Intent.ACTION_VIEW.equals(sms.getAction())) {
            sms = shadowOf(report).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        // The SMS intent carries no number, only the body extra.
        assertEquals("sms:", sms.getDataString());
        return sms;
    }

    /** Opens the check-ups of the first customer on the customer-photo screen. */
    private static Offline_checkupinfo openCustomerCheckups(HomeActivity home) {
        Customer_photo customers = (Customer_photo) drawer(home, R.id.nav_customer_photo, Customer_photo.class);
        ListView list = customers.findViewById(R.id.list_of_customer_photo);
        waitFor(() -> list.getAdapter() != null);
        // Clicks the first customer row; each caller seeds a single customer.
        list.getAdapter().getView(0, null, list).performClick();
        Offline_checkupinfo checkups = next(customers, Offline_checkupinfo.class);
        return checkups;
    }

    /** Opens the photos of the first customer's first offline check-up. */
    private static Before_After_photo_Activity openCheckupPhotos(HomeActivity home) {
        Offline_checkupinfo checkups = openCustomerCheckups(home);
        // The offline list sits beside offline_checkup1, which is the online tab's list.
        ListView offline = checkups.findViewById(R.id.offline_checkup);
        waitFor(() -> offline.getAdapter() != null);
        offline.getAdapter().getView(0, null, offline).performClick();
        return next(checkups, Before_After_photo_Activity.class);
    }

    /** Taps an item of the latest list dialog. */
    private static void chooseItem(int position) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Fires the dialog list's item click with a null view, passing only the position.
        d.getListView().performItemClick(null, position, position);
        // Idling the main looper runs the work posted by the click before the caller goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Runs the three upload steps from the drawer and waits until nothing is left offline. */
    private static void uploadAll(HomeActivity home) {
        Online_upload_data upload = (Online_upload_data) drawer(home, R.id.nav_upload, Online_upload_data.class);
        // Customers are uploaded first and waited on until none is offline, so the check-ups that
        // follow can use server customer ids.
        upload.findViewById(R.id.upload_data).performClick();
        waitFor(() -> dao(home).getpersonaldata_with_status("offline").isEmpty());
        upload.findViewById(R.id.upload_data1).performClick();
        waitFor(() -> dao(home).getChekupdata_offline_with_Size("Done", "offline").isEmpty());
        // The image step's button must be visible before it is pressed, which checks that the
        // check-up step has ended.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.upload3).getVisibility());
        upload.findViewById(R.id.upload_data3).performClick();
        // Images come last, and the wait ends when no image row remains offline.
        waitFor(() -> dao(home).getAllCustomerImage_with_status("offline").isEmpty());
    }

    private static void pickMonth(Online_Follow_up_historey history, int year, int month) {
        ((Button) history.findViewById(R.id.datepicker)).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is zero-based and the day is fixed at 1, so only the year and month matter.
        dialog.updateDate(year, month, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Reads each row's birthday name in adapter order, so the assertions check order as
            // well as contents.
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_birthday_name)).getText().toString());
        }
        return names;
    }

    /** The dates of a customer's check-ups on the server (getcheckupInfo.php). */
    private static List<String> serverDates(String onlineCustomer) throws Exception {
        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        // The request holds a single "customer" entry, serialised with Gson into the JSON body.
        request.add(new RequestBodyCustom.RequestInfo("customer", onlineCustomer));
        Customer_CheckUp_Data data = RestClient.getClient()
                .getCheckUpData(new Gson().toJson(new RequestBodyCustom(request))).execute().body();
        List<String> dates = new ArrayList<>();
        for (Customer_CheckUp_Data.Datum d : data.getData()) {
            dates.add(d.getCheckupDate());
        }
        return dates;
    }
}
