/*
 * Tests the coach's Feedback and Share screens. Feedback is opened from a Home button and from the
 * drawer; a typed message is sent and the app returns to Home, while a blank one is refused. Share
 * builds an invitation text that carries the coach's email, a reference code and a store link,
 * then sends it by mail through a chooser.
 */
package com.quatetro.HealthCheck;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToolsFeedbackShareTest extends ToolsDriver {

    @Test
    public void feedbackWithTypeRatingAndTextIsSent() throws Exception {
        HomeActivity home = loginNewCoach("tools.feedback@fit.example", "2");
        click(home, home.getString(R.string.home_feedback));
        Feedback feedback = next(home, Feedback.class);
        // Chooses the praise feedback type before the rating and the message are filled in.
        feedback.findViewById(R.id.ivPraise).performClick();
        ((RatingBar) feedback.findViewById(R.id.getRating)).setRating(4);
        ((EditText) feedback.findViewById(R.id.message)).setText("Very useful reports");
        feedback.findViewById(R.id.submit).performClick();
        // A successful send leads back to Home, and a thank-you toast is shown.
        next(feedback, HomeActivity.class);
        assertEquals("Thank you for your feedback !!", toast());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        HomeActivity home = loginNewCoach("tools.nofeedback@fit.example", "2");
        drawer(home, R.id.nav_Feedback);
        Feedback feedback = next(home, Feedback.class);
        EditText message = feedback.findViewById(R.id.message);
        message.setText("  ");
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("Enter message!", message.getError().toString());
        // Lets work queued by the click run before checking that no screen was started.
        waitFor(() -> true);
        assertNull(shadowOf(feedback).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheReferralByEmail() throws Exception {
        HomeActivity home = loginNewCoach("tools.share@fit.example", "2");
        click(home, home.getString(R.string.home_share_app));
        HealthCheck_ShareApp share = next(home, HealthCheck_ShareApp.class);
        assertTrue(((TextView) share.findViewById(R.id.data)).getText().toString()
                .startsWith("Your friend Coach tools.share@fit.example has refer you to Health Scan .Use code 9876543210"));
        TextView invitation = share.findViewById(R.id.data);
        assertTrue(invitation.getText().toString().endsWith("Website is: https://play.google.com/store/apps/details?id=com.quatetro.HealthScan&hl=en"));
        // The store link in the invitation is made into a URL span, and its address matches the
        // text.
        assertEquals("https://play.google.com/store/apps/details?id=com.quatetro.HealthScan&hl=en", invitation.getUrls()[0].getURL());
        share.findViewById(R.id.imageView_mail).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Health Scan", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Your Reference id 9876543210 https://play.google.com/store/apps/details?id="));
        assertTrue(text.endsWith(share.getString(R.string.refernace_msg)));
        // The share screen finishes once the mail chooser is started.
        assertTrue(share.isFinishing());
    }
}
