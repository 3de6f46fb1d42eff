package HealthCheck;

import android.content.Context;

/**
 * Alerts shown by the payment screens.
 */
public class Utils {

    public static void ShowAlert(Context context, String title, String message) {
        CommomFunctions.ShowAlert(context, title, message);
    }
}
