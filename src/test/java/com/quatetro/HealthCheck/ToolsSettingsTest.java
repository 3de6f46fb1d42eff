/*
 * Robolectric tests of the option settings screen and of where its choices take effect. One test
 * checks that the fat option hides segment readings in a new check-up, one that a new alert time
 * reschedules a daily alarm, and one that extra text is printed on the PDF report. Each test logs
 * in a fresh coach, opens settings from the drawer, changes one setting, then follows the app's
 * screens to where that setting is used.
 */
package com.quatetro.HealthCheck;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import HealthCheck.PreferenceHelper;
import model.Pdf_Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ToolsSettingsTest extends ToolsDriver {

    @Test
    public void invisibleFatOptionHidesSegmentReadings() throws Exception {
        HomeActivity home = loginNewCoach("tools.fat@fit.example", "2");
        // A new coach starts with Visible, so the click below is a real change.
        assertEquals("Visible", PreferenceHelper.getValue1(home, "Fat_option"));
        drawer(home, R.id.nav_option_setting);
        HealthCheck_Option_Settings settings = next(home, HealthCheck_Option_Settings.class);
        ((RadioButton) settings.findViewById(R.id.fat_uncheck)).performClick();
        assertEquals("Invisible", PreferenceHelper.getValue1(settings, "Fat_option"));

        // This comes before the member list is opened, because the test then clicks the list's
        // first row.
        saveCustomers(settings, 1);
        drawer(settings, R.id.nav_Members);
        MembersActivity members = next(settings, MembersActivity.class);
        ListView list = members.findViewById(R.id.list_of_members);
        waitFor(() -> list.getAdapter() != null);
        list.getAdapter().getView(0, null, list).performClick();
        MembersDetailActivity detail = next(members, MembersDetailActivity.class);
        detail.findViewById(R.id.Button_next_checkup).performClick();
        HealthCheck_Diet_habbits diet = next(detail, HealthCheck_Diet_habbits.class);
        // Waits until the diet screen's Checkup_id is set before moving to the readings.
        waitFor(() -> diet.Checkup_id != null);
        diet.findViewById(R.id.Button_diethabits_next).performClick();
        HealthCheck_Health_Parameters readings = next(diet, HealthCheck_Health_Parameters.class);
        // The six segment rows, fat and mass for trunk, arms and legs, must each be GONE, not just
        // INVISIBLE.
        for (int id : new int[]{R.id.trunk_fat_ll, R.id.Arms_fat_ll, R.id.Leg_fat_ll, R.id.trunk_mass_ll,
                R.id.Arm_mass_ll, R.id.Leg_mass_ll}) {
            assertEquals(View.GONE, readings.findViewById(id).getVisibility());
        }
    }

    @Test
    public void newAlertTimeReschedulesTheDailyAlarm() throws Exception {
        HomeActivity home = loginNewCoach("tools.alarm@fit.example", "2");
        drawer(home, R.id.nav_option_setting);
        HealthCheck_Option_Settings settings = next(home, HealthCheck_Option_Settings.class);
        settings.findViewById(R.id.clock).performClick();
        TimePickerDialog picker = (TimePickerDialog) dialog();
        // updateTime sets 7:05, and the positive button confirms it as a user would.
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The time is shown and stored as hour:minute without zero padding, so 7:05 becomes "7:5".
        assertEquals("7:5", ((TextView) settings.findViewById(R.id.time_alert)).getText().toString());
        assertEquals("7:5", PreferenceHelper.getValue1(settings, "time_alert"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE));
        // The scheduled alarm's trigger time is turned back into a local hour and minute. It must
        // repeat every INTERVAL_DAY.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }

    @Test
    public void extraTextIsPrintedOnTheReport() throws Exception {
        HomeActivity home = loginNewCoach("tools.extra@fit.example", "2");
        drawer(home, R.id.nav_option_setting);
        HealthCheck_Option_Settings settings = next(home, HealthCheck_Option_Settings.class);
        ((EditText) settings.findViewById(R.id.extra_text)).setText("Fit Org, open 9 to 5");
        // Saving the text gives the toast checked below.
        settings.findViewById(R.id.add_extra).performClick();
        assertEquals("Data entered Successfully.", toast());

        saveCustomers(settings, 1);
        // The report is reached through home, the reports list and that list's first row.
        drawer(settings, R.id.nav_home);
        HomeActivity again = next(settings, HomeActivity.class);
        again.OnclickReports(null);
        Customer_FollowUpDateWise_List reports = next(again, Customer_FollowUpDateWise_List.class);
        ListView list = reports.findViewById(R.id.list_of_followup_cust);
        waitFor(() -> list.getAdapter() != null);
        list.getAdapter().getView(0, null, list).performClick();
        Pdf_Activity report = next(reports, Pdf_Activity.class);
        // The text saved in settings must appear in the report's nutrition_info view.
        assertEquals("Fit Org, open 9 to 5", ((TextView) report.findViewById(R.id.nutrition_info)).getText().toString());
    }
}
