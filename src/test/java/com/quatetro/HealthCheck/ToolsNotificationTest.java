/*
 * Robolectric tests of the notification screen against CoachServer. The first test opens the
 * screen from home, finds the "New products" row, checks its date text and the detail dialog its
 * click opens. The second test restarts the server on the same port with an empty notice list and
 * checks the not-found message. It swaps the inherited server field and the healthcheck.data
 * system property, so its finally block must restore both, or later tests would read the emptied
 * data.
 */
package com.quatetro.HealthCheck;

import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.CoachServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ToolsNotificationTest extends ToolsDriver {

    @Test
    public void noticesAreListedAndATapShowsTheDetail() throws Exception {
        HomeActivity home = loginNewCoach("tools.notices@fit.example", "2");
        home.OnclickNotification(null);
        NotificationActivity notices = next(home, NotificationActivity.class);
        ListView list = notices.findViewById(R.id.lvNotification);
        // Rows are read only after the adapter is set, because getAdapter returns null before
        // then.
        waitFor(() -> list.getAdapter() != null);
        ListAdapter rows = list.getAdapter();
        int row = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row view is made through the adapter with a null convert view. The row whose
            // title matches is clicked, and its index is kept for the check after the loop.
            View view = rows.getView(i, null, list);
            if (((TextView) view.findViewById(R.id.tv_inner_notice_title)).getText().toString().equals("New products")) {
                row = i;
                assertEquals("2025-03-01 , 04:30:00 PM",
                        ((TextView) view.findViewById(R.id.tv_inner_notice_date_time)).getText().toString());
                view.performClick();
            }
        }
        // row stays -1 only if no row had the title, so this fails when the notice is absent.
        assertTrue(row >= 0);
        Dialog detail = dialog();
        assertTrue(detail.isShowing());
        assertEquals("New products", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("Herbal Tea is now in the product list. Tap Sync to load it.",
                ((TextView) detail.findViewById(R.id.title_desc)).getText().toString());
    }

    @Test
    public void withoutNoticesTheNotFoundMessageShows() throws Exception {
        HomeActivity home = loginNewCoach("tools.nonotices@fit.example", "2");
        int port = server.port();
        // The default data file is copied with only its notices array emptied. The CoachServer
        // constructor also reads version, packages, products and salt from it, and calls
        // getAsString on salt.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        data.add("notices", new JsonArray());
        File empty = File.createTempFile("no-notices", ".json");
        Files.write(empty.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The running server must release the port before a new one binds it. CoachServer reads
        // healthcheck.data only in its constructor, so the property is set before start.
        server.stop();
        System.setProperty("healthcheck.data", empty.getPath());
        try {
            server = CoachServer.start(port);
            drawer(home, R.id.nav_Notification);
            NotificationActivity notices = next(home, NotificationActivity.class);
            TextView message = notices.findViewById(R.id.txt_msg_show1);
            waitFor(() -> message.getText().length() > 0);
            // With no notices, getAllNotification.php answers Status "0" with an empty Data array.
            // The screen must then show this exact text, spaces included.
            assertEquals(" Notification  not found ", message.getText().toString());
            ViewFlipper flipper = notices.findViewById(R.id.viewflipper_notify);
            // The flipper must be showing the message view, not the list.
            assertEquals(message, flipper.getCurrentView());
        } finally {
            // Restores the default data in this order: stop the emptied server, clear the
            // property, then start on the same port so later tests see the original notices.
            server.stop();
            System.clearProperty("healthcheck.data");
            server = CoachServer.start(port);
        }
    }
}
