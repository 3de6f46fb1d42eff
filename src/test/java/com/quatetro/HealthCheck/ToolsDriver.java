package com.quatetro.HealthCheck;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import Database_classes.Check_up;
import Database_classes.customer_personal_data;
import model.NutritionDAO;

/** Steps shared by the coach's tool screens: drawer items, buttons by their text, local customers. */
public abstract class ToolsDriver extends AppDriver {

    /** Picks an item of the drawer's menu on the given drawer screen. */
    public static void drawer(DrawerActivity1 screen, int itemId) {
        NavigationView nav = screen.findViewById(R.id.nav_view);
        screen.onNavigationItemSelected(nav.getMenu().findItem(itemId));
    }

    /** Clicks the view showing the given text, or the row holding it. */
    public static void click(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        // A label inside a clickable row passes the click to the row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Stores customers in the local table; the last one gets a finished check-up of today. */
    public static void saveCustomers(Context context, int n) {
        NutritionDAO dao = new NutritionDAO(context);
        long id = 0;
        for (int i = 1; i <= n; i++) {
            customer_personal_data c = new customer_personal_data("customer " + i, "9000000" + i, "c" + i + "@fit.example",
                    "1990-05-17", "35", "Pune", "Teacher", "", "", "Female", "160", "cm", "2030-01-01");
            c.setStatus("online");
            c.setOnline_id("" + i);
            id = dao.save(c);
        }
        dao.save_Check_up(new Check_up("" + id, "2025-06-01", "online", "Done"));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the latest alert (CommomFunctions.ShowAlert). */
    public static String alert() {
        Dialog d = dialog();
        TextView message = d.findViewById(android.R.id.message);
        return message.getText().toString();
    }
}
