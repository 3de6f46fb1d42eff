/*
 * Drives coach registration through the real screens and the test server. Each test opens
 * RegisterActivity from the login screen, picks a package row by the name it shows, fills the form
 * with setFields or fillForm, presses submit and then waits for the dialog or toast that follows.
 * Outcomes are checked on screen and also by calling the server's login directly with serverLogin,
 * which comes from AccountTest together with fill and waitForDialog. The tests cover free, cash
 * and online payment, a logo picture that gives no bitmap, the screen's field checks in the order
 * it applies them, and a login name already taken.
 */
package com.quatetro.HealthCheck;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.payUMoney.sdk.PayUmoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import HealthCheck.PreferenceHelper;

import static com.quatetro.HealthCheck.AccountTest.fill;
import static com.quatetro.HealthCheck.AccountTest.serverLogin;
import static com.quatetro.HealthCheck.AccountTest.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inherits launch, next, waitFor, register, jpeg and registerMediaStore from AppDriver, and every
 * test starts from launch.
 */
public class AccountRegisterTest extends AppDriver {

    @Test
    public void freePackageRegistersAtOnceAndCoachLogsIn() {
        RegisterActivity reg = openRegister();
        // Three package rows must be loaded before a pick is made.
        assertEquals(3, packages(reg).getChildCount());
        pickPackage(reg, "Free");
        // Picking Free hides the payment section, whereas Gold in the next test must leave it
        // visible.
        assertEquals(View.GONE, reg.findViewById(R.id.payment).getVisibility());
        fillForm(reg, "free@fit.example");
        reg.findViewById(R.id.button_submit).performClick();

        // Passing null means any shown alert that is not a progress dialog is accepted.
        AlertDialog done = waitForDialog(null);
        assertEquals("You Are Registered Successfully !!. Please Login!", shadowOf(done).getMessage().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button leads to LoginActivity, and logging in with the password fillForm
        // always sets ("secret") proves the account exists.
        LoginActivity login = next(reg, LoginActivity.class);
        fill(login, "free@fit.example", "secret", true);
        login.OnclickLogin(null);
        HomeActivity home = next(login, HomeActivity.class);
        // The Package preference is set at login, so Free here is what the server holds for this
        // coach.
        assertEquals("Free", PreferenceHelper.getValue1(home, "Package"));
    }

    @Test
    public void paidPackageWithCashRegistersAtOnce() throws Exception {
        // The cash or online spinner is left as the screen set it, unlike the online test, which
        // selects item 1.
        RegisterActivity reg = openRegister();
        pickPackage(reg, "Gold");
        assertEquals(View.VISIBLE, reg.findViewById(R.id.payment).getVisibility());
        fillForm(reg, "cash@fit.example");
        reg.findViewById(R.id.button_submit).performClick();

        // The dialog text is not checked; the direct server login shows that the account exists
        // with the Gold package.
        waitForDialog(null);
        assertEquals("Gold", serverLogin("cash@fit.example", "secret").getPackageName());
    }

    /** Pictures are decoded as on a device, so a file that can't be read gives no bitmap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unreadableGalleryLogoStillLetsCoachRegister() throws Exception {
        RegisterActivity reg = openRegister();
        // Permissions are granted before the click, so the logo flow runs as it would for a user
        // who allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SEND_SMS);
        reg.findViewById(R.id.logo).performClick();
        // Item 1 of the chooser is taken as the gallery choice, which starts an activity for a
        // result that is captured next.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(reg).getNextStartedActivityForResult();
        File picture = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.jpg"));
        Uri uri = Uri.parse("content://register.gallery/images/1");
        registerMediaStore("register.gallery", "");
        // The resolver serves the picture file's bytes for the uri, and receiveResult hands that
        // uri back as the gallery's answer.
        shadowOf(reg.getContentResolver()).registerInputStream(uri, new FileInputStream(picture));
        shadowOf(reg).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        // Registration must still succeed after a logo that decoded to no bitmap.
        pickPackage(reg, "Free");
        fillForm(reg, "badlogo@fit.example");
        reg.findViewById(R.id.button_submit).performClick();
        AlertDialog done = waitForDialog(null);
        assertEquals("You Are Registered Successfully !!. Please Login!", shadowOf(done).getMessage().toString());
    }

    @Test
    public void onlinePaymentLeftUnpaidEndsInPaymentFailedWithNoAccount() throws Exception {
        RegisterActivity reg = openRegister();
        pickPackage(reg, "Silver");
        ((Spinner) reg.findViewById(R.id.spinner_cash_credit)).setSelection(1);
        fillForm(reg, "online@fit.example");
        reg.findViewById(R.id.button_submit).performClick();

        ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        // Robolectric reports a plain start with request code -1, so polling goes on until a start
        // with a real code arrives; the one-element array lets the lambda keep what it found.
        waitFor(() -> (pay[0] = shadowOf(reg).getNextStartedActivityForResult()) != null && pay[0].requestCode != -1);
        assertEquals(1001, pay[0].requestCode);
        assertEquals(PayUmoneyActivity.class.getName(), pay[0].intent.getComponent().getClassName());
        // The payment activity is built from the same intent and set up with nothing done on it,
        // and its result code and intent go back unchanged, as for a user who leaves without
        // paying.
        Activity billing = Robolectric.buildActivity(PayUmoneyActivity.class, pay[0].intent).setup().get();
        shadowOf(reg).receiveResult(pay[0].intent, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());

        AlertDialog failed = waitForDialog(null);
        assertEquals("Payment Failed. Try Again Later", shadowOf(failed).getMessage().toString());
        // A login status of "0" means the login failed, so no account was created.
        assertEquals("0", serverLogin("online@fit.example", "secret").getStatus());
    }

    @Test
    public void fieldChecksStopRegistrationAndServerRefusesMissingPackage() {
        RegisterActivity reg = openRegister();
        View submit = reg.findViewById(R.id.button_submit);
        // Each row holds name, address, mobile, password, email and location, then the field that
        // should carry the error and its text. Each row fixes the previous row's complaint, so the
        // table also pins the order of the checks. For example, row four has a 5-digit mobile and
        // expects the 10-digit message on EditText_Mobile.
        String[][] steps = {
                {"", "", "", "", "", "", "EditText_Name", "Enter First Name!"},
                {"Asha", "", "", "", "", "", "EditText_Address", "Enter Address!"},
                {"Asha", "4 Park St", "", "", "", "", "EditText_Mobile", "Enter Number!"},
                {"Asha", "4 Park St", "98765", "", "", "", "EditText_Mobile", "Enter 10 digit Number !"},
                {"Asha", "4 Park St", "9876543210", "", "", "", "EditText_Ad", "Enter password!"},
                {"Asha", "4 Park St", "9876543210", "secret", "", "", "EditText_Email", "Enter email !"},
                {"Asha", "4 Park St", "9876543210", "secret", "asha.fit", "", "EditText_Email", "Enter Valid Email ID!"},
                {"Asha", "4 Park St", "9876543210", "secret", "asha@fit.example", "", "EditText_location", "Enter location !"},
                {"Asha", "4 Park St", "9876543210", "secret", "asha@fit.example", "Pune", "EditText_location", "Enter 6 digit Number !"},
        };
        for (String[] s : steps) {
            setFields(reg, s[0], s[1], s[2], s[3], s[4], s[5]);
            submit.performClick();
            EditText field = reg.findViewById(fieldId(s[6]));
            assertEquals(s[7], String.valueOf(field.getError()));
            // Clearing the error matters because EditText_Mobile, EditText_Email and
            // EditText_location each appear twice in a row, and a leftover error would let the
            // second check pass.
            field.setError(null);
        }
        // Lets waitFor make one pass, then requires that none of the refused submits raised an
        // alert.
        waitFor(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Every field now passes, but no package was picked, so the server refuses and only a
        // toast follows.
        setFields(reg, "Asha", "4 Park St", "9876543210", "secret", "asha@fit.example", "411001");
        submit.performClick();
        waitFor(() -> "Registration unsuccessful !".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void takenLoginNameIsRefused() throws Exception {
        // The address is registered first with another password, so a login with "secret" below
        // must still fail afterwards.
        register("taken@fit.example", "other", "1");
        RegisterActivity reg = openRegister();
        pickPackage(reg, "Free");
        fillForm(reg, "taken@fit.example");
        reg.findViewById(R.id.button_submit).performClick();

        AlertDialog refused = waitForDialog(null);
        assertEquals("User is already exist.  !", shadowOf(refused).getMessage().toString());
        // Status "0" with the new password shows that the existing account was left as it was.
        assertEquals("0", serverLogin("taken@fit.example", "secret").getStatus());
    }

    /**
     * Reaches registration from launch through the login screen's create-account link, then waits
     * until the package rows have loaded, since pickPackage needs them.
     */
    private static RegisterActivity openRegister() {
        LoginActivity login = next(launch(), LoginActivity.class);
        login.findViewById(R.id.Text_create_account).performClick();
        RegisterActivity reg = next(login, RegisterActivity.class);
        waitFor(() -> packages(reg).getChildCount() > 0);
        return reg;
    }

    /**
     * Turns a field name from the table into its R.id by reflection; a name with no such id fails
     * the test with an AssertionError.
     */
    private static int fieldId(String name) {
        try {
            return R.id.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static LinearLayout packages(RegisterActivity reg) {
        return reg.findViewById(R.id.Linear_packages);
    }

    /**
     * Clicks the checkbox of the first row whose package name matches exactly; if no row matches,
     * for example a package the server did not list, the test fails.
     */
    private static void pickPackage(RegisterActivity reg, String name) {
        LinearLayout list = packages(reg);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.Text_pkgname)).getText().toString().equals(name)) {
                row.findViewById(R.id.checkbox).performClick();
                return;
            }
        }
        throw new AssertionError("no package " + name);
    }

    /**
     * Values that pass every field check; the location "Pune 411001" passes where "Pune" alone
     * gets the 6-digit error in the table above.
     */
    private static void fillForm(RegisterActivity reg, String email) {
        setFields(reg, "Coach " + email, "1 Main Road", "9876543210", "secret", email, "Pune 411001");
        ((EditText) reg.findViewById(R.id.EditText_Org_Name)).setText("Fit Org");
    }

    /**
     * Parameters follow the column order of the field-check table.
     */
    private static void setFields(RegisterActivity reg, String name, String address, String mobile,
                                  String password, String email, String location) {
        ((EditText) reg.findViewById(R.id.EditText_Name)).setText(name);
        ((EditText) reg.findViewById(R.id.EditText_Address)).setText(address);
        ((EditText) reg.findViewById(R.id.EditText_Mobile)).setText(mobile);
        ((EditText) reg.findViewById(R.id.EditText_Ad)).setText(password);
        ((EditText) reg.findViewById(R.id.EditText_Email)).setText(email);
        ((EditText) reg.findViewById(R.id.EditText_location)).setText(location);
    }
}
