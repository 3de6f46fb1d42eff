/*
 * Fills three text views of its own layout with fixed privacy text written in code rather than
 * taken from resources. Pressing back opens LoginActivity with no-history and clear-top flags
 * instead of the default back behaviour.
 */
package com.quatetro.HealthCheck;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Plain AppCompatActivity with no drawer. Its support address in emailText can be tapped to start
 * a mail.
 */
public class HealthCheck_Privacy_Policy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_check__privacy__policy);

        TextView rightsText=(TextView)findViewById(R.id.data39);
        TextView emailText=(TextView)findViewById(R.id.data43);
        TextView requestText=(TextView)findViewById(R.id.data44);

        rightsText.setText("You have the right to request information about the personal data we hold on you. If your data is incorrect, incomplete, or irrelevant you can ask to have the information corrected or removed. To access or update your personal information use “Update Profile” in menu OR");
        emailText.setText("support@appmail.example");
        requestText.setText("with your current contact information and the personal information you would like to access. We will provide you the personal information requested if reasonably available, or will describe the types of personal information we typically collect.");

        emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens a mail chooser addressed to the address shown in emailText. CC holds one
                // empty string.
                String[] TO = {"support@appmail.example"};
                String[] CC = {""};
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/html");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(Intent.EXTRA_CC, CC);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Health Scan");
                // The chooser lists apps that accept this send intent. finish runs right after it
                // starts, so leaving the mail app does not return to this screen.
                startActivity(Intent.createChooser(emailIntent, "Share..."));

                finish();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes activities above an existing LoginActivity in the task. NO_HISTORY
        // keeps that login instance off the back stack once the user leaves it.
        Intent i = new Intent(this, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
}
}
