/*
 * Shows a privacy rights text with a tappable contact address, and offers to open an email app
 * addressed to it. Back leads to the terms screen instead of closing this one.
 */
package com.quatetro.HealthCheck;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class PrivacyPolicy_Class1 extends DrawerActivity1 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView replaces the whole activity content, unlike the other drawer screens,
        // which inflate into content_main.
        setContentView(R.layout.activity_health_check__privacy__policy);


        TextView rightsText=(TextView)findViewById(R.id.data39);
        final TextView emailText=(TextView)findViewById(R.id.data43);
        TextView requestText=(TextView)findViewById(R.id.data44);

        // The three texts are set in code, so the layout's own text for these views is
        // overwritten.
        rightsText.setText("You have the right to request information about the personal data we hold on you. If your data is incorrect, incomplete, or irrelevant you can ask to have the information corrected or removed. To access or update your personal information use “Update Profile” in menu OR");
        emailText.setText("privacy.desk@mail.example");
        requestText.setText("with your current contact information and the personal information you would like to access. We will provide you the personal information requested if reasonably available, or will describe the types of personal information we typically collect.");

        emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] TO = {"privacy.desk@mail.example"};
                String[] CC = {""};
                // The mailto data set here is cleared by the setType call that follows, so the
                // chooser lists apps that accept a text/html send, not only mail apps.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/html");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(Intent.EXTRA_CC, CC);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Health Scan");


                PrivacyPolicy_Class1.this.startActivity(Intent.createChooser(emailIntent, "Share..."));
                // This activity finishes right after launching the chooser, so leaving the mail
                // app does not return here.
                PrivacyPolicy_Class1.this.finish();

            }

        });


    }

    @Override
    public void setReference() {

    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called and the activity does not finish, so the terms screen
        // opens on top of this one, which stays in the back stack.
        Intent i=new Intent(this,TermsAndCondition_Class1.class);
        startActivity(i);
    }
}
