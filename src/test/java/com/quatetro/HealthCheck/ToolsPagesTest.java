/*
 * Robolectric tests that drawer entries lead to the right screens. One test checks the package
 * details shown to a newly logged-in coach; the other opens each static page in turn and expects
 * its activity class.
 */
package com.quatetro.HealthCheck;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ToolsPagesTest extends ToolsDriver {

    @Test
    public void packageDetailsShowTheCoachsPackage() throws Exception {
        HomeActivity home = loginNewCoach("tools.pack@fit.example", "2");
        drawer(home, R.id.pkg_points);
        HealthCheck_PackageDetails_points details = next(home, HealthCheck_PackageDetails_points.class);
        assertEquals("Silver", text(details, R.id.Pack_name));
        assertEquals("180Days", text(details, R.id.pkg_day));
        assertEquals("500Rs.", text(details, R.id.pkg_rs));
        assertEquals("Up to 500 customers, SMS and PDF reports", text(details, R.id.features_pkg));
        // A new coach starts with zero points, since CoachServer's register sets Points to "0".
        assertEquals("0", text(details, R.id.points));
    }

    @Test
    public void staticPagesOpenFromTheDrawer() throws Exception {
        HomeActivity home = loginNewCoach("tools.pages@fit.example", "2");
        // Each row pairs a drawer item id with the activity class passed to next for that item.
        Object[][] pages = {
                {R.id.nav_help, HealthCheck_Help.class},
                {R.id.nav_healthparameter, HealthParameterFile.class},
                {R.id.nav_privacy_policy, PrivacyPolicy_Class1.class},
                {R.id.nav_Terms, TermsAndCondition_Class1.class},
                {R.id.nav_disclimer, Disclaimer_Class1.class}};
        for (Object[] p : pages) {
            // Every page is opened from the drawer of the same home screen, not from the page
            // opened last.
            drawer(home, (Integer) p[0]);
            next(home, (Class<? extends Activity>) p[1]);
        }
    }

    /**
     * Reads the text of a TextView on the screen. An id that is not on the screen, or a view of
     * another type, throws.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
