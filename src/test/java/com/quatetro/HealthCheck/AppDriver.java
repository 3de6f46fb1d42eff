package com.quatetro.HealthCheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import model.DataBaseHelper;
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

    /** Starts the app at its launcher screen. */
    public static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }
}
