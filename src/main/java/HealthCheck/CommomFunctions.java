package HealthCheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * Alerts, toasts, network check and image helpers shared by the screens.
 */
public class CommomFunctions {

    // Counts completed saves on the personal-data screen.
    public static int counter = 0;

    public static void ShowAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null)
                .setIcon(android.R.drawable.ic_dialog_info).show();
    }

    public static void showtoast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showtoastint(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Saves the bitmap as a JPEG named fileName in the HealthCheck folder of external storage.
     * Returns the file's absolute path, or "" when it could not be written.
     */
    public static String createDirectoryAndSaveUserProfile(Context context, Bitmap bitmap, String fileName) {
        File directory = new File(Environment.getExternalStorageDirectory(), "HealthCheck");
        directory.mkdirs();
        File file = new File(directory, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * Downloads and decodes the image at imageUrl; null when it cannot be read.
     */
    public static Bitmap getBitmapFromURL(String imageUrl) {
        Bitmap bitmap = null;
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Shows a placeholder picture in an image view that has no image URL.
     */
    public static void showPlaceholderImage(Context context, ImageView image) {
        image.setImageResource(android.R.drawable.ic_menu_gallery);
    }

    /**
     * Returns the items without repeats, in their first-seen order.
     */
    public static List<String> RemoveDuplicates(List<String> items) {
        return new ArrayList<String>(new LinkedHashSet<String>(items));
    }

    /**
     * Draws the view onto the canvas on the UI thread, which the view belongs to, while the
     * calling background thread waits. Returns false when the drawing failed.
     */
    public static boolean drawOnUiThread(Activity activity, final View view, final Canvas canvas) {
        FutureTask<Void> draw = new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
                view.draw(canvas);
            }
        }, null);
        activity.runOnUiThread(draw);
        try {
            draw.get();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
