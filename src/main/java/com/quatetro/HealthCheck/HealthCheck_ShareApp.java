/*
 * Builds a referral message from the name stored under "NUtritionName", the number stored under
 * "contact" and a store link, shows it as clickable HTML, and shares it by mail. onCreate fills
 * the text view and sets a listener only on the email button. share() builds an ACTION_SEND intent
 * whose body holds the reference id, the link and a string resource, then opens a chooser.
 * Pressing back opens the home screen.
 */
package com.quatetro.HealthCheck;

import HealthCheck.PreferenceHelper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class HealthCheck_ShareApp extends DrawerActivity1 {
   String Doctor_Name;
    public Button Whatsapp;
    public Button email;
    public Button sms;
    String Doctor_phoneNo;
    TextView  data;
    String result;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup content= (ViewGroup)findViewById(R.id.content_main);
        content.removeAllViews();
        inflater.inflate(R.layout.activity_health_check__share_app, content, true);
        Whatsapp=(Button)findViewById(R.id.imageView_whatsapp);
        email=(Button)findViewById(R.id.imageView_mail);
        sms=(Button)findViewById(R.id.imageView_SMS);

        data=(TextView)findViewById(R.id.data);

        Doctor_phoneNo= PreferenceHelper.getValue1(mContext,"contact");
        Doctor_Name= PreferenceHelper.getValue1(mContext,"NUtritionName");
        String link=  "<a href='https://play.google.com/store/apps/details?id=com.quatetro.HealthScan&hl=en'>https://play.google.com/store/apps/details?id=com.quatetro.HealthScan&hl=en</a>";
         result = "Website is: " + link;

        // Html.fromHtml turns the anchor in result into a link span. The LinkMovementMethod set on
        // the next line is what makes that span respond to taps.
        data.setText(Html.fromHtml("Your friend "+Doctor_Name+" has refer you to Health Scan .Use code "+Doctor_phoneNo+" to sign up and get consession and awards.DOWNLOAD today."+result));
        data.setMovementMethod(LinkMovementMethod.getInstance());

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                share();
            }
        });

    }

    protected void share() {

        String link_val = "https://play.google.com/store/apps/details?id=com.quatetro.HealthScan&hl=en.";
        String body = "<a href=\"" + link_val + "\">" + link_val + "</a>";
        Log.i("Share", "");
        // TO is empty, so the user enters the recipient in the mail app. CC holds a single empty
        // string.
        String[] TO = {};
        String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Health Scan");
        // The HTML body goes through Html.fromHtml and then string concatenation, so only its
        // plain text reaches EXTRA_TEXT, not the anchor markup.
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Your Reference id " + Doctor_phoneNo + " " + Html.fromHtml(body) + " " + getResources().getString(R.string.refernace_msg));

        // If startActivity throws ActivityNotFoundException, a toast is shown and the screen stays
        // open. Otherwise the activity finishes right after the chooser starts.
        try {
            startActivity(Intent.createChooser(emailIntent, "    ..."));
            finish();
            Log.i("Finished sending email...", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(HealthCheck_ShareApp.this,
                    "There is no email client", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void setReference() {

    }
    public void onBackPressed() {

        // Starts HomeActivity without finishing this screen or calling super, so this activity
        // stays beneath it in the back stack.
        Intent i=new Intent(this,HomeActivity.class);
        startActivity(i);
    }
}
