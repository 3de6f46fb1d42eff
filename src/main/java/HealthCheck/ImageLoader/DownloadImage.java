/*
 * Runs as an AsyncTask whose background step only hands the first argument back as the URL. On the
 * UI thread it then loads that URL into the given ImageView with Picasso, or shows a placeholder
 * when the URL is null or empty.
 */
package HealthCheck.ImageLoader;

import HealthCheck.CommomFunctions;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class DownloadImage extends AsyncTask<String, Void, String> {
    ImageView image;
    ProgressDialog mProgressDialog;
    String url;
    Button button;
    Context context;

    public DownloadImage(Context c, ImageView image) {
        this.image = image;
        this.context = c;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    /**
     * Reads params[0] without a length check, so execute() must be given at least one argument;
     * with none, the background step throws ArrayIndexOutOfBoundsException. The value is also
     * saved in the url field, which onPostExecute reads instead of its result argument; both hold
     * the same string.
     */
    @Override
    protected String doInBackground(String... params) {

        url = params[0];
        return url;
    }


    @Override
    protected void onPostExecute(String result) {

        // A null URL and an empty URL both go to CommomFunctions.showPlaceholderImage, so Picasso is
        // only called with a non-empty path.
        if (url != null) {
            if (url.length() > 0) {
                Picasso.with(context).load(url).into(image);
            } else {
                CommomFunctions.showPlaceholderImage(context, image);
            }
        } else {
            CommomFunctions.showPlaceholderImage(context, image);

        }

    }
}
