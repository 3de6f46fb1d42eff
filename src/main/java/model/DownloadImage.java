/*
 * Fills an ImageView from a URL through an AsyncTask. The background step only stores its first
 * argument in the url field and returns it. onPostExecute then runs on the UI thread and either
 * passes a non-empty URL to Picasso, which fetches the image itself, or shows a placeholder
 * through CommomFunctions.
 */
package model;

import HealthCheck.CommomFunctions;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class DownloadImage extends AsyncTask<String, Void, String> {

    Button button;
    ProgressDialog mProgressDialog;
    String url;
    ImageView image;
    Context context;


    public DownloadImage(Context context, ImageView image) {
        this.image = image;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... params) {
        // Calling execute with no arguments makes this index throw.
        url = params[0];

        return url;
    }

    @Override
    protected void onPostExecute(String result) {

        // A null or empty URL goes to CommomFunctions.showPlaceholderImage instead of Picasso.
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
