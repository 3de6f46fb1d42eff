/*
 * Robolectric tests of the package renewal screen. They cover a cash renewal to Gold, the refusals
 * for no package and for the Free package, and an online payment that comes back unpaid from
 * PayUmoneyActivity. openRenew logs in a new Silver coach and waits for three package rows; pick
 * ticks the row with a given name. The tests then check toasts, alerts, the next activity and the
 * values kept by PreferenceHelper.
 */
package com.quatetro.HealthCheck;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.payUMoney.sdk.PayUmoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;

import HealthCheck.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ToolsRenewTest extends ToolsDriver {

    @Test
    public void cashRenewalUpdatesThePackage() throws Exception {
        RenewPackActivity renew = openRenew("tools.renew@fit.example");
        pick(renew, "Gold");
        renew.findViewById(R.id.Renew_Button).performClick();
        next(renew, HealthCheck_Personal_Data.class);
        assertEquals("Renew Your package successfully!!", toast());
        assertEquals("Gold", PreferenceHelper.getValue1(renew, "Package"));
        assertEquals("5000", PreferenceHelper.getValue1(renew, "Limitation"));
        // The expiry is today plus the package's 365 days, the same sum CoachServer's startPackage
        // makes. If a run crosses midnight between the two, the dates differ by one.
        assertEquals(LocalDate.now().plusDays(365).toString(), PreferenceHelper.getValue1(renew, "Expdate"));
        assertEquals("365", PreferenceHelper.getValue1(renew, "days"));
        assertEquals("1000", PreferenceHelper.getValue1(renew, "price"));

        // The server keeps the new package: the next login reads it.
        assertEquals("Gold", PreferenceHelper.getValue1(login("tools.renew@fit.example", "secret"), "Package"));
    }

    @Test
    public void freePackageOrNoPackageIsRefused() throws Exception {
        RenewPackActivity renew = openRenew("tools.renewfree@fit.example");
        // With no box ticked, the click must only give the toast.
        renew.findViewById(R.id.Renew_Button).performClick();
        assertEquals("Please select Package..!!", toast());

        pick(renew, "Free");
        // Choosing Free hides the payment-mode view.
        assertEquals(View.GONE, renew.findViewById(R.id.payment).getVisibility());
        renew.findViewById(R.id.Renew_Button).performClick();
        assertEquals("You can not renew your package,please select another package", alert());
        waitFor(() -> true);
        // No activity was started and the coach keeps Silver, so the refusal stopped the renewal.
        assertNull(shadowOf(renew).getNextStartedActivity());
        assertEquals("Silver", PreferenceHelper.getValue1(renew, "Package"));
    }

    @Test
    public void onlinePaymentEndsUnpaid() throws Exception {
        RenewPackActivity renew = openRenew("tools.renewonline@fit.example");
        pick(renew, "Gold");
        assertEquals(View.VISIBLE, renew.findViewById(R.id.payment).getVisibility());
        ((Spinner) renew.findViewById(R.id.spinner_cash)).setSelection(1);
        // The spinner's second entry, selected just above, sends this click to the online payment
        // started below.
        renew.findViewById(R.id.Renew_Button).performClick();

        // A one-element array lets the lambda keep the intent it found, since a lambda may capture
        // only effectively final locals.
        ShadowActivity.IntentForResult[] payment = new ShadowActivity.IntentForResult[1];
        // Started activities are taken from the queue until the PayUmoney screen appears; any
        // other started activity is consumed and skipped.
        waitFor(() -> (payment[0] = shadowOf(renew).getNextStartedActivityForResult()) != null
                && payment[0].intent.getComponent().getClassName().equals(PayUmoneyActivity.class.getName()));
        // 1001 is PAYU_SDK_PAYMENT_REQUEST_CODE of PayUmoneySdkInitilizer.
        assertEquals(1001, payment[0].requestCode);
        // The payment screen is built from the same intent. Its onCreate sets RESULT_CANCELED with
        // no data, and that result is handed to the renewal screen through receiveResult.
        Activity sdk = Robolectric.buildActivity(PayUmoneyActivity.class, payment[0].intent).setup().get();
        shadowOf(renew).receiveResult(payment[0].intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        // A cancelled payment gives the failure alert and leaves the package at Silver.
        assertEquals("Payment Failed. Try Again Later", alert());
        assertEquals("Silver", PreferenceHelper.getValue1(renew, "Package"));
    }

    /** A Silver coach opens the renewal screen from the drawer and waits for the package list. */
    private static RenewPackActivity openRenew(String email) throws Exception {
        HomeActivity home = loginNewCoach(email, "2");
        drawer(home, R.id.nav_Renwable);
        RenewPackActivity renew = next(home, RenewPackActivity.class);
        LinearLayout packages = renew.findViewById(R.id.Linear_packages);
        // All three package rows must be added before a test picks one.
        waitFor(() -> packages.getChildCount() == 3);
        return renew;
    }

    /**
     * Clicks the checkbox of every row whose name matches exactly. No match clicks nothing, and
     * calling it twice for one row clicks that box again.
     */
    private static void pick(RenewPackActivity renew, String name) {
        LinearLayout packages = renew.findViewById(R.id.Linear_packages);
        for (int i = 0; i < packages.getChildCount(); i++) {
            View row = packages.getChildAt(i);
            if (((TextView) row.findViewById(R.id.Text_pkgname)).getText().toString().equals(name)) {
                ((CheckBox) row.findViewById(R.id.checkbox)).performClick();
            }
        }
    }
}
