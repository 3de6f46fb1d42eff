/*
 * Tests the coach's contact-admin chat. They cover sending text, refusing a blank message, posting
 * photos from the gallery and the camera, rejecting an unreadable picture, and stopping the
 * message reload once the screen is closed. Each test logs in a coach under its own email and
 * opens the chat. The helpers below then type or pick a photo and poll the message list until the
 * posted row comes back. Rows are read by asking the list's adapter to build the view for a
 * position.
 */
package com.quatetro.HealthCheck;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToolsChatTest extends ToolsDriver {

    @Test
    public void typedMessageIsSentAndLoadsAgainFromContactUs() throws Exception {
        HomeActivity home = loginNewCoach("tools.chat@fit.example", "2");
        // Calls the Home click handler directly, with no clicked view.
        home.OnclickContactAdmin(null);
        ContactAdminActivity chat = next(home, ContactAdminActivity.class);
        send(chat, "Hello admin");
        assertEquals("Hello admin", text(chat, 0));
        assertEquals("", ((EditText) chat.findViewById(R.id.typemsg1)).getText().toString());

        // Reopening through the drawer gives a fresh screen, so its list must be filled again from
        // what was stored on the server.
        drawer(chat, R.id.nav_ContactUs);
        ContactAdminActivity again = next(chat, ContactAdminActivity.class);
        ListView list = again.findViewById(R.id.list_receive_sms);
        waitFor(() -> list.getAdapter() != null);
        // A count of 1 shows the message was stored once, not repeated by the reload.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Hello admin", text(again, 0));
    }

    @Test
    public void emptyMessageIsRefused() throws Exception {
        HomeActivity home = loginNewCoach("tools.chatempty@fit.example", "2");
        home.OnclickContactAdmin(null);
        ContactAdminActivity chat = next(home, ContactAdminActivity.class);
        EditText field = chat.findViewById(R.id.typemsg1);
        // Whitespace alone counts as empty and sets the field's error.
        field.setText("   ");
        chat.findViewById(R.id.sendbtn).performClick();
        assertEquals("Enter message", field.getError().toString());
        send(chat, "Second try");
        // Only the second try appears, so the blank attempt was never posted.
        assertEquals(1, ((ListView) chat.findViewById(R.id.list_receive_sms)).getAdapter().getCount());
    }

    @Test
    public void galleryPhotoIsPostedShownAndZoomed() throws Exception {
        HomeActivity home = loginNewCoach("tools.chatphoto@fit.example", "2");
        home.OnclickContactAdmin(null);
        ContactAdminActivity chat = next(home, ContactAdminActivity.class);
        choosePhoto(chat, 1);
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        // Hands back a gallery URI as the picker's result; choosePhoto registered media content,
        // so this URI resolves to the picture it wrote.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        View row = photoRow(chat);
        row.performClick();
        ZoomImageActivity_chat_image zoom = next(chat, ZoomImageActivity_chat_image.class);
        assertTrue(zoom.getIntent().getStringExtra("URL").endsWith(".jpg"));
        LinearLayout frame = zoom.findViewById(R.id.LLForTouchimg);
        // The zoomable image is expected as the frame's last child.
        assertTrue(frame.getChildAt(frame.getChildCount() - 1) instanceof TouchImageView);
        TouchImageView image = (TouchImageView) frame.getChildAt(frame.getChildCount() - 1);
        waitFor(() -> image.getDrawable() != null);
        assertEquals(400, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    /** Pictures are decoded as on a device, so a file that can't be read gives no bitmap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unreadableGalleryPhotoIsNotPosted() throws Exception {
        HomeActivity home = loginNewCoach("tools.chatbadphoto@fit.example", "2");
        home.OnclickContactAdmin(null);
        ContactAdminActivity chat = next(home, ContactAdminActivity.class);
        choosePhoto(chat, 1);
        // Registers "media" again after choosePhoto and before the result arrives, replacing the
        // path to the picked file, so the returned URI no longer leads to a picture that can be
        // decoded.
        registerMediaStore("media", "");
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("Failed to load image!", toast());
    }

    @Test
    public void closedChatStopsReloadingMessages() throws Exception {
        loginNewCoach("tools.chatclosed@fit.example", "2");
        // The chat is built directly rather than from Home, and its list is kept so it can be
        // checked after the screen is gone.
        ActivityController<ContactAdminActivity> closed = Robolectric.buildActivity(ContactAdminActivity.class).setup();
        ListView list = closed.get().findViewById(R.id.list_receive_sms);
        closed.pause().stop().destroy();
        // Allows half a second for any work already started to finish before the new message
        // exists.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);

        // A second chat instance sends a message, giving a reload on the closed screen something
        // new to show.
        send(Robolectric.buildActivity(ContactAdminActivity.class).setup().get(), "After closing");
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        // After 1.5 seconds the closed screen's list still has no adapter, so it did not reload.
        assertNull(list.getAdapter());
    }

    @Test
    public void cameraPhotoIsPostedAndShown() throws Exception {
        HomeActivity home = loginNewCoach("tools.chatcamera@fit.example", "2");
        home.OnclickContactAdmin(null);
        ContactAdminActivity chat = next(home, ContactAdminActivity.class);

        choosePhoto(chat, 0);
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Writes a picture at tempqq.jpg on external storage before the camera returns; the result
        // below carries no data intent, so the screen has to find the photo at that path.
        jpeg(new File(Environment.getExternalStorageDirectory(), "tempqq.jpg"));
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
        photoRow(chat);
    }

    private static void send(ContactAdminActivity chat, String message) {
        ((EditText) chat.findViewById(R.id.typemsg1)).setText(message);
        chat.findViewById(R.id.sendbtn).performClick();
        ListView list = chat.findViewById(R.id.list_receive_sms);
        // Only the last row is compared, so a message sent earlier with the same list cannot end
        // the wait by itself.
        waitFor(() -> list.getAdapter() != null && text(chat, list.getAdapter().getCount() - 1).equals(message));
    }

    private static String text(ContactAdminActivity chat, int position) {
        ListView list = chat.findViewById(R.id.list_receive_sms);
        // A null convert view makes the adapter inflate a new row, so the text is read without the
        // list being laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.txt_msg)).getText().toString();
    }

    /** Taps the photo icon and picks an item of the "Add Photo!" list (0 camera, 1 gallery). */
    private static void choosePhoto(ContactAdminActivity chat, int item) throws Exception {
        // The picture, the media registration and the storage permission are all set up before the
        // tap, so either choice can go on without a permission prompt.
        File picture = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"));
        registerMediaStore("media", picture.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.imgChoosePhoto).performClick();
        AlertDialog choice = (AlertDialog) dialog();
        // The position and the id are both the item index; no row view is passed.
        choice.getListView().performItemClick(null, item, item);
    }

    /** Waits for the posted photo to come back as the only chat row, shown as a picture. */
    private static View photoRow(ContactAdminActivity chat) {
        ListView list = chat.findViewById(R.id.list_receive_sms);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // A photo message shows the image view and hides the text view.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ImgMsg).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.txt_msg).getVisibility());
        return row;
    }
}
