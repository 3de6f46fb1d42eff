/*
 * Runs one JUnit test class from a plain main method: the test launches the app, moves on to the
 * login screen, and prints that screen's class name followed by its visible content. The content
 * comes from a depth-first walk of the window's view tree, which prints each input field's hint
 * and each non-empty text.
 */
package com.quatetro.HealthCheck;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Hosts the app under Robolectric, with the stand-in server that AppDriver starts, from
 * SplashActivity until the login screen is up, and prints what that screen shows.
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit status is 0 when the run passed and 1 otherwise, so a calling script can tell
        // the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public static class Host extends AppDriver {
        @Test
        public void start() {
            LoginActivity login = next(launch(), LoginActivity.class);
            System.out.println("Screen: " + login.getClass().getSimpleName());
            print(login.getWindow().getDecorView());
        }

        private static void print(View view) {
            // Returning here skips the whole subtree, so children of a hidden container are never
            // printed.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // EditText is itself a TextView, so it must be tested first; fields print their hint,
            // not their typed text.
            if (view instanceof EditText) {
                System.out.println("field: " + ((EditText) view).getHint());
            } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
