package com.quatetro.HealthCheck;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import Retrofit.RestClient;
import model.DataBaseHelper;
import model.RequestBodyCustom;
import server.CoachServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app from its start the way Android would: builds activities from the intents the app
 * itself fires, and lets background work (AsyncTask, Retrofit, Volley) come back through the main
 * looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {

    /** The stand-in server every test talks to; the app reads its address once per class loader. */
    public static CoachServer server;

    @Before
    public void startServerAndFreshDatabase() throws Exception {
        if (server == null) {
            server = CoachServer.start(0);
            System.setProperty("healthcheck.server", "http://127.0.0.1:" + server.port() + "/Nutrition/");
        }
        // Each test has a new application; the database helper must open that one's file.
        Field instance = DataBaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper, its clock moving on, until the condition holds, or fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the activity starts another one, then builds and resumes that one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        ActivityController<T> c = Robolectric.buildActivity(expected, started[0]);
        return c.setup().get();
    }

    /** Registers a coach on the server, as the registration screen does, and returns its answer. */
    public static String register(String email, String password, String packId) throws Exception {
        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        String[][] fields = {{"FirstName", "Coach " + email}, {"OrgName", "Fit Org"}, {"Contact", "9876543210"},
                {"Email", email}, {"Address", "1 Main Road"}, {"location", "Pune 411001"}, {"PackId", packId},
                {"Password", password}, {"reference", ""}, {"payment_mode", "Cash"}, {"PaymentAmount", "Cash"},
                {"PaymentType", "0"}, {"PaymentId", ""}, {"logo", ""}};
        for (String[] f : fields) {
            request.add(new RequestBodyCustom.RequestInfo(f[0], f[1]));
        }
        String json = new Gson().toJson(new RequestBodyCustom(request));
        return RestClient.getClient().AddNutritionist(json).execute().body().getStatus();
    }

    /** From the app's start, logs in through the login screen and returns the home screen. */
    public static HomeActivity login(String email, String password) {
        LoginActivity login = next(launch(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.EditText_username)).setText(email);
        ((EditText) login.findViewById(R.id.EditText_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.OnclickLogin(null);
        return next(login, HomeActivity.class);
    }

    /** A new coach on the given package (1 is Free), logged in from the app's start. */
    public static HomeActivity loginNewCoach(String email, String packId) throws Exception {
        register(email, "secret", packId);
        return login(email, "secret");
    }

    /** Starts the app at its launcher screen. */
    public static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Writes a small JPEG picture to the file. */
    public static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Registers the device's media store under the authority, answering the picture at path. */
    public static void registerMediaStore(String authority, String path) {
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        MediaStoreAnswers media = new MediaStoreAnswers(path);
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(authority, media);
    }

    /** The device's media store: the picked picture's file path, and a content address for a scanned file. */
    public static class MediaStoreAnswers extends ContentProvider {
        private final String path;

        MediaStoreAnswers(String path) {
            this.path = path;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
