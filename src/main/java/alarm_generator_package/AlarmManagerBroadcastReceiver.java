package alarm_generator_package;

import Database_classes.customer_personal_data;

import HealthCheck.PreferenceHelper;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Calendar;

import model.NutritionDAO;

/**
 * Daily birthday alert. SetAlarm schedules this receiver every day at the "time_alert" preference
 * ("H:m"), and onReceive tells the coach whose birthday it is today.
 */
public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NutritionDAO nutridao = new NutritionDAO(context);
        ArrayList<customer_personal_data> personal_data = nutridao.getpersonaldata_All();

        Calendar now = Calendar.getInstance();
        int currentDay = now.get(Calendar.DAY_OF_MONTH);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        String names = "";
        for (int i = 0; i < personal_data.size(); i++) {
            // DOB is "yyyy-M-dd": month at index 1, day at index 2, as on the birthday screen.
            String[] dobParts = personal_data.get(i).getDOB().split("-");
            if (Integer.parseInt(dobParts[1]) == currentMonth && Integer.parseInt(dobParts[2]) == currentDay) {
                names = names.equals("") ? personal_data.get(i).getCustomerName()
                        : names + ", " + personal_data.get(i).getCustomerName();
            }
        }

        if (!names.equals("")) {
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle("Birthday today")
                    .setContentText(names)
                    .setAutoCancel(true)
                    .build();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(1, notification);
        }
    }

    /**
     * Schedules the daily alert at the stored time. The PendingIntent is the same on every call, so
     * the new schedule replaces the earlier one.
     */
    public void SetAlarm(Context context) {
        String time = PreferenceHelper.getValue1(context, "time_alert");
        // SplashActivity stores the "0:00" default only after this first call.
        if (time == null) {
            time = "0:00";
        }
        String[] parts = time.split(":");

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time already past today starts tomorrow.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
    }
}
