/*
 * Tests the coach's Home screen: each button opens its screen, the notice badge counts only new
 * notices, and polling stops once Home is closed. They also check the customer limit that decides
 * whether a new check-up may start. Notices are added to the server dated a little ahead, so they
 * count as newer than the opening of Home. Customers are saved to the local table, and Home is
 * reopened from the drawer so it counts them again.
 */
package com.quatetro.HealthCheck;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToolsHomeTest extends ToolsDriver {

    @Test
    public void eachHomeButtonOpensItsScreen() throws Exception {
        HomeActivity home = loginNewCoach("tools.home@fit.example", "2");
        // Each row pairs a button label with the screen its click must start.
        Object[][] buttons = {
                {R.string.home_checkup, HealthCheck_Personal_Data.class},
                {R.string.home_members, MembersActivity.class},
                {R.string.home_notification, NotificationActivity.class},
                {R.string.home_contact_admin, ContactAdminActivity.class},
                {R.string.home_reports, Customer_FollowUpDateWise_List.class},
                {R.string.home_birthday, Customer_Birthday.class},
                {R.string.home_share_app, HealthCheck_ShareApp.class},
                {R.string.home_feedback, Feedback.class}};
        for (Object[] b : buttons) {
            click(home, home.getString((Integer) b[0]));
            // Each click starts from the same Home instance.
            next(home, (Class<? extends Activity>) b[1]);
        }
    }

    @Test
    public void badgeCountsOnlyNoticesNewerThanHomeOpening() throws Exception {
        HomeActivity home = loginNewCoach("tools.badge@fit.example", "2");
        TextView badge = home.findViewById(R.id.newtext);
        // The data file's notices are older than today, so they are not new.
        Date soon = addNoticeSoon("Clinic closed", "Closed on Sunday");
        // The badge reads plain NOTIFICATION until a poll sees the new notice; then it gains a
        // count prefix.
        waitFor(() -> !badge.getText().toString().equals("NOTIFICATION"));
        assertEquals("1-NOTIFICATION", badge.getText().toString());
        ImageView bell = home.findViewById(R.id.notify);
        assertEquals(R.drawable.new_notify, shadowOf(bell.getDrawable()).getCreatedFromResId());
        // The notice is past before the next test's home screen opens, so it isn't new there.
        waitFor(() -> System.currentTimeMillis() > soon.getTime());
    }

    @Test
    public void closedHomeStopsPollingNotices() throws Exception {
        loginNewCoach("tools.closedhome@fit.example", "2");
        ActivityController<HomeActivity> closed = Robolectric.buildActivity(HomeActivity.class).setup();
        TextView badge = closed.get().findViewById(R.id.newtext);
        // Home is built directly and closed fully; its badge is read after a half-second pause.
        closed.pause().stop().destroy();
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        String shown = badge.getText().toString();

        addNoticeSoon("Stock taking", "Closed on Monday");
        // Three seconds pass after the new notice; the closed screen's badge must not change.
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(shown, badge.getText().toString());
    }

    @Test
    public void freeCoachAtCustomerLimitIsRefusedNewCheckUp() throws Exception {
        HomeActivity first = loginNewCoach("tools.free@fit.example", "1");
        // A coach logged in with type "1" gets a limit of "100" customers.
        assertEquals("100", first.limitation);
        saveCustomers(first, 99);
        HomeActivity home = reopenHome(first);
        home.OnclickCheckUp(null);
        // At 99 stored customers the check-up screen still opens.
        next(home, HealthCheck_Personal_Data.class);

        saveCustomers(home, 1);
        home = reopenHome(home);
        home.OnclickCheckUp(null);
        // One more customer reaches 100, so an alert is shown and no screen is started.
        assertTrue(alert().startsWith("Sorry,You have already 100 customers"));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void paidCoachAtHundredCustomersMayAddMore() throws Exception {
        // A coach of type "2" may start a check-up with 100 customers stored.
        HomeActivity first = loginNewCoach("tools.silver@fit.example", "2");
        saveCustomers(first, 100);
        HomeActivity home = reopenHome(first);
        home.OnclickCheckUp(null);
        next(home, HealthCheck_Personal_Data.class);
    }

    /** Adds a notice to the server dated two seconds from now and returns that moment. */
    private static Date addNoticeSoon(String title, String description) {
        JsonObject notice = new JsonObject();
        // Two seconds ahead keeps the notice newer than a Home screen already open.
        Date soon = new Date(System.currentTimeMillis() + 2000);
        notice.addProperty("Title", title);
        notice.addProperty("Description", description);
        notice.addProperty("Date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(soon));
        // The time uses a 12-hour clock with AM/PM in US locale, for example "03:07:09 PM".
        notice.addProperty("Time", new SimpleDateFormat("hh:mm:ss a", Locale.US).format(soon));
        notice.addProperty("Photo", "");
        server.addNotice(notice);
        return soon;
    }

    /** Opens Home again from the drawer and waits until it has counted the stored customers. */
    private static HomeActivity reopenHome(HomeActivity from) {
        drawer(from, R.id.nav_home);
        HomeActivity home = next(from, HomeActivity.class);
        // Waits until the new Home has counted the saved customers, so the limit check uses the
        // new total.
        waitFor(() -> home.customer_counrt > 0);
        return home;
    }
}
