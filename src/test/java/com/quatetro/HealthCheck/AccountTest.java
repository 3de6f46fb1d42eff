/*
 * Tests start-up, login, password recovery, the legal pages, logout and profile updates against
 * the test server and the local database. It also holds helpers that AccountRegisterTest imports:
 * fill sets the login form, waitForDialog waits for a new alert, serverLogin calls the server's
 * login directly, and json builds request bodies in the {"request":[...]} shape the app sends.
 * Accounts and customers are usually created on the server first, then the app is launched and
 * driven screen by screen. Results are read back from preferences, the database, toasts, dialogs
 * and further server calls.
 */
package com.quatetro.HealthCheck;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import Classes.User;
import Database_classes.Check_up;
import Database_classes.customer_personal_data;
import HealthCheck.PreferenceHelper;
import Retrofit.RestClient;
import model.NutritionDAO;
import model.RequestBodyCustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppDriver {

    @Test
    public void launchSeedsChartSchedulesAlarmAndOpensLogin() {
        // With the default server version no update dialog appears, so the splash screen goes
        // straight on to login.
        SplashActivity splash = launch();
        next(splash, LoginActivity.class);
        NutritionDAO dao = new NutritionDAO(splash);
        // Seeding runs in the background, so this waits until the chart table holds the 16 rows it
        // is expected to have.
        waitFor(() -> dao.getAlldata().size() == 16);
        AlarmManager alarms = (AlarmManager) splash.getSystemService(Context.ALARM_SERVICE);
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).peekNextScheduledAlarm().interval);
        assertEquals("0:00", PreferenceHelper.getValue1(splash, "time_alert"));
    }

    @Test
    public void newerVersionShowsUpdateDialogWithLaterOnlyWhenNotForced() {
        try {
            // Version "2" with second value "0" gives the optional dialog, whose negative button
            // lets the app go on to login.
            server.setVersion("2", "0");
            SplashActivity splash = launch();
            AlertDialog optional = waitForDialog(null);
            assertTrue(shadowOf(optional).getMessage().toString().contains("Nutrition App 2"));
            optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            next(splash, LoginActivity.class);

            server.setVersion("2", "1");
            SplashActivity forced = launch();
            // Passing the first dialog keeps it from being taken again for the forced one.
            AlertDialog dialog = waitForDialog(optional);
            // In the forced case the negative button is hidden, so the only way out is the store
            // link.
            assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent[] store = new Intent[1];
            waitFor(() -> (store[0] = shadowOf(forced).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, store[0].getAction());
            assertTrue(store[0].getDataString().contains("com.example.healthscan"));
        } finally {
            // Restored in finally so that later tests launch without an update dialog, even when
            // an assertion here fails.
            server.setVersion("1", "1");
        }
    }

    @Test
    public void loginReplacesLocalCustomersWithServerOnesAndLaterLaunchLogsInAlone() throws Exception {
        register("login@fit.example", "secret", "2");
        String doctorId = doctorId("login@fit.example", "secret");
        addCustomer(doctorId, "Ravi Kumar");
        addCustomer(doctorId, "Meena Shah");

        LoginActivity login = next(launch(), LoginActivity.class);
        NutritionDAO dao = new NutritionDAO(login);
        // A local row saved before login must be gone afterwards, since login replaces local
        // customers with the server's.
        dao.save(offlineCustomer("Stale Row"));
        fill(login, "login@fit.example", "secret", true);
        login.OnclickLogin(null);
        HomeActivity home = next(login, HomeActivity.class);

        assertEquals(doctorId, PreferenceHelper.getValue1(home, "DoctorRegostrationId"));
        assertEquals("Fit Org", PreferenceHelper.getValue1(home, "OrganizationName"));
        assertEquals("Silver", PreferenceHelper.getValue1(home, "Package"));
        assertEquals("500", PreferenceHelper.getValue1(home, "Limitation"));
        // Customers arrive in the background, so this waits until exactly the two server customers
        // remain.
        waitFor(() -> dao.getAllCustomers().size() == 2);
        List<String> names = new ArrayList<>();
        for (customer_personal_data c : dao.getAllCustomers()) {
            names.add(c.getCustomerName());
            assertEquals("online", c.getStatus());
            assertNotNull(c.getOnline_id());
        }
        assertTrue(names.contains("Ravi Kumar") && names.contains("Meena Shah"));

        // A fresh launch moves from LoginActivity to HomeActivity without filling the form,
        // because the stored session is kept.
        LoginActivity again = next(launch(), LoginActivity.class);
        next(again, HomeActivity.class);
    }

    @Test
    public void loginRefusesMissingFieldsUntickedBoxAndWrongPassword() throws Exception {
        register("wrong@fit.example", "secret", "1");
        LoginActivity login = next(launch(), LoginActivity.class);

        // The first three attempts are refused on screen with a toast, one missing condition at a
        // time.
        fill(login, "", "secret", true);
        login.OnclickLogin(null);
        assertEquals("Please Enter Username..!!", ShadowToast.getTextOfLatestToast());
        fill(login, "wrong@fit.example", "", true);
        login.OnclickLogin(null);
        assertEquals("Please Enter Password..!!", ShadowToast.getTextOfLatestToast());
        fill(login, "wrong@fit.example", "secret", false);
        login.OnclickLogin(null);
        assertEquals("Please Accept Terms and Condition.", ShadowToast.getTextOfLatestToast());

        fill(login, "wrong@fit.example", "guess", true);
        // Standard output is captured during the failed login and must not contain the typed
        // password; the finally block restores it even if the call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            login.OnclickLogin(null);
        } finally {
            System.setOut(out);
        }
        assertFalse(printed.toString().contains("guess"));
        waitFor(() -> "Invalid UserName or Password..!!".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login starts no screen and stores no coach id.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(PreferenceHelper.getValue1(login, "DoctorRegostrationId"));
    }

    @Test
    public void forgottenPasswordRefusesEmptyNameAndShowsServerAnswer() throws Exception {
        register("forgot@fit.example", "secret", "1");
        LoginActivity login = next(launch(), LoginActivity.class);

        Dialog dialog = openForgotDialog(login);
        EditText name = dialog.findViewById(R.id.forget_uname);
        // An empty name gets a field error and the dialog stays open.
        dialog.findViewById(R.id.ok_btn).performClick();
        assertEquals("Enter username!", name.getError().toString());
        assertTrue(dialog.isShowing());

        name.setText("forgot@fit.example");
        dialog.findViewById(R.id.ok_btn).performClick();
        // A known name closes the dialog and shows the server's confirmation in an alert.
        assertFalse(dialog.isShowing());
        AlertDialog sent = waitForDialog(null);
        assertEquals("Your password has been send on your mail!", shadowOf(sent).getMessage().toString());

        Dialog second = openForgotDialog(login);
        ((EditText) second.findViewById(R.id.forget_uname)).setText("nobody@fit.example");
        second.findViewById(R.id.ok_btn).performClick();
        // An unknown name gets the same toast as a wrong login.
        waitFor(() -> "Invalid UserName or Password..!!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void legalPagesOpenFromLoginAndBackReturnsToLogin() {
        LoginActivity login = next(launch(), LoginActivity.class);

        // The terms, privacy and disclaimer links each open their page, and Back on each page
        // leads to LoginActivity.
        login.findViewById(R.id.Text_terms).performClick();
        TermsAndCondition terms = next(login, TermsAndCondition.class);
        terms.onBackPressed();
        next(terms, LoginActivity.class);

        login.findViewById(R.id.Text_privacy).performClick();
        HealthCheck_Privacy_Policy privacy = next(login, HealthCheck_Privacy_Policy.class);
        privacy.onBackPressed();
        next(privacy, LoginActivity.class);

        login.findViewById(R.id.Text_disclaimer).performClick();
        Disclaimer disclaimer = next(login, Disclaimer.class);
        disclaimer.onBackPressed();
        next(disclaimer, LoginActivity.class);
    }

    @Test
    public void logoutClearsSessionAndOpensLogin() throws Exception {
        HomeActivity home = loginNewCoach("logout@fit.example", "1");
        // Calls the drawer handler directly with the Logout item, as a tap on it would.
        home.onNavigationItemSelected(menuItem(home, R.id.nav_Logout));
        LoginActivity login = next(home, LoginActivity.class);
        assertNull(PreferenceHelper.getValue1(login, "DoctorRegostrationId"));
        assertNull(PreferenceHelper.getValue1(login, "Package"));
        // After one pass of waitFor, the login screen must not go on to Home by itself, unlike the
        // relaunch in the login test.
        waitFor(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logoutRefusedWhileFinishedCheckupWaitsForUpload() throws Exception {
        HomeActivity home = loginNewCoach("pending@fit.example", "1");
        NutritionDAO dao = new NutritionDAO(home);
        // The checkup is saved as pending, then updated to Done while still offline, which leaves
        // a finished checkup that was never uploaded.
        long customerId = dao.save(offlineCustomer("Asha Rao"));
        Check_up checkup = new Check_up();
        checkup.setPersonal_id("" + customerId);
        checkup.setDate("2025-04-01");
        checkup.setStatus("offline");
        checkup.setWorkdone("pending");
        dao.save_Check_up(checkup);
        checkup.setWorkdone("Done");
        dao.update_checkup_table(checkup, "pending");

        home.onNavigationItemSelected(menuItem(home, R.id.nav_Logout));
        AlertDialog warning = waitForDialog(null);
        assertEquals("Sorry you don't have access to logout without uploading offline customer",
                shadowOf(warning).getMessage().toString());
        // Logout is refused, so no screen starts and the coach id stays in preferences.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNotNull(PreferenceHelper.getValue1(home, "DoctorRegostrationId"));
    }

    @Test
    public void updateProfileChangesServerAndPreferences() throws Exception {
        HomeActivity home = loginNewCoach("profile@fit.example", "2");
        home.onNavigationItemSelected(menuItem(home, R.id.nav_update));
        HealthCheck_Update_profile profile = next(home, HealthCheck_Update_profile.class);
        EditText name = profile.findViewById(R.id.update_name);
        // The form opens with the name stored for this coach, "Coach " followed by the address.
        assertEquals("Coach profile@fit.example", name.getText().toString());

        name.setText("Priya Nair");
        ((EditText) profile.findViewById(R.id.update_org_name)).setText("Nair Wellness");
        ((EditText) profile.findViewById(R.id.update_contact)).setText("9123456780");
        ((EditText) profile.findViewById(R.id.update_location)).setText("Kochi 682001");
        profile.findViewById(R.id.btn_update_profile).performClick();
        waitFor(() -> "Profile updated successfully !!".equals(ShadowToast.getTextOfLatestToast()));

        // The new values must be in both the preferences and the server's record.
        assertEquals("Priya Nair", PreferenceHelper.getValue1(profile, "NUtritionName"));
        assertEquals("Nair Wellness", PreferenceHelper.getValue1(profile, "OrganizationName"));
        assertEquals("9123456780", PreferenceHelper.getValue1(profile, "contact"));
        assertEquals("Kochi 682001", PreferenceHelper.getValue1(profile, "Location"));
        User.Datum onServer = serverLogin("profile@fit.example", "secret").getData().get(0);
        assertEquals("Priya Nair", onServer.getDoctorName());
        assertEquals("Nair Wellness", onServer.getOrganizationName());
        assertEquals("Kochi 682001", onServer.getLocation());
    }

    @Test
    public void updateProfileRefusedForAnotherCoachsEmail() throws Exception {
        register("owner@fit.example", "secret", "1");
        HomeActivity home = loginNewCoach("mover@fit.example", "1");
        home.onNavigationItemSelected(menuItem(home, R.id.nav_update));
        HealthCheck_Update_profile profile = next(home, HealthCheck_Update_profile.class);

        ((EditText) profile.findViewById(R.id.update_name)).setText("Moved Coach");
        ((EditText) profile.findViewById(R.id.update_email)).setText("owner@fit.example");
        profile.findViewById(R.id.btn_update_profile).performClick();
        waitFor(() -> "Profile not updated !".equals(ShadowToast.getTextOfLatestToast()));

        // Neither the preferences nor the server record change after the refusal.
        assertEquals("mover@fit.example", PreferenceHelper.getValue1(profile, "Email"));
        assertEquals("Coach mover@fit.example", PreferenceHelper.getValue1(profile, "NUtritionName"));
        assertEquals("Coach mover@fit.example", serverLogin("mover@fit.example", "secret").getData().get(0).getDoctorName());
    }

    static void fill(LoginActivity login, String user, String password, boolean ticked) {
        ((EditText) login.findViewById(R.id.EditText_username)).setText(user);
        ((EditText) login.findViewById(R.id.EditText_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(ticked);
    }

    /** Waits for an alert dialog other than the given one to show. */
    static AlertDialog waitForDialog(AlertDialog previous) {
        // Progress dialogs are skipped because they are also alert dialogs and show while calls
        // run; isShowing skips alerts already dismissed.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != previous
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The forgotten-password screen is a plain Dialog, not an AlertDialog, so it is read through
     * ShadowDialog.
     */
    private static Dialog openForgotDialog(LoginActivity login) {
        login.findViewById(R.id.Text_forget_password).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Looks up a drawer menu item so tests can pass it to onNavigationItemSelected.
     */
    private static MenuItem menuItem(DrawerActivity1 screen, int id) {
        NavigationView nav = screen.findViewById(R.id.nav_view);
        return nav.getMenu().findItem(id);
    }

    /**
     * A local customer with status "offline" and online id "0", unlike the "online" status with an
     * online id that the login test expects of server customers.
     */
    private static customer_personal_data offlineCustomer(String name) {
        customer_personal_data c = new customer_personal_data();
        c.setCustomerName(name);
        c.setContact("9000000001");
        c.setEmail("customer@fit.example");
        c.setDOB("1990-5-12");
        c.setAge("35");
        c.setAddress("2 Lake View");
        c.setProfession("Teacher");
        c.setGender("Female");
        c.setHeight("5.4");
        c.setHeight_unit("inch");
        c.setPhotoBefore("");
        c.setPhotoAfter("");
        c.setStatus("offline");
        c.setOnline_id("0");
        c.setFollowup_date("2025-05-01");
        return c;
    }

    static User serverLogin(String email, String password) throws Exception {
        // Sends GroupCode and Password the way the login screen does and returns the parsed body;
        // a failed login comes back with status "0" and is not thrown.
        return RestClient.getClient().Login(json("GroupCode", email, "Password", password)).execute().body();
    }

    private static String doctorId(String email, String password) throws Exception {
        // Uses the first data entry of a successful login and throws if the login returned no
        // data.
        return serverLogin(email, password).getData().get(0).getDoctorRegistrationId();
    }

    /** Registers a customer of the coach on the server with the keys the app uploads. */
    private static void addCustomer(String doctorId, String name) throws Exception {
        // The keys, including lower-case "height", "unit" and "followupdate", follow the names the
        // app uploads.
        RestClient.getClient().GetCustomerRegistration(json("CustomerName", name, "Contact", "9000000002",
                "Email", "c@fit.example", "Address", "3 Hill Road", "DOB", "1985-3-20", "Age", "40",
                "Profession", "Engineer", "Gender", "Male", "height", "5.8", "unit", "inch",
                "DoctorId", doctorId, "followupdate", "2025-06-01", "OnlineId", "0")).execute();
    }

    /**
     * Pairs consecutive arguments as key and value, so json("Doctor", "12") gives
     * {"request":[{"key":"Doctor","value":"12"}]}. An odd number of arguments throws
     * ArrayIndexOutOfBoundsException at the last key.
     */
    static String json(String... keysAndValues) {
        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            request.add(new RequestBodyCustom.RequestInfo(keysAndValues[i], keysAndValues[i + 1]));
        }
        return new Gson().toJson(new RequestBodyCustom(request));
    }
}
