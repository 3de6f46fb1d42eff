/*
 * Shows the terms-and-conditions screen inside the DrawerActivity1 base, opens the privacy policy
 * screen when the POLICY3 text is tapped, and sends Back to HomeActivity.
 */
package com.quatetro.HealthCheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class TermsAndCondition_Class1 extends DrawerActivity1
{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);

        TextView privacy = (TextView)findViewById(R.id.POLICY3);

        privacy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(TermsAndCondition_Class1.this, HealthCheck_Privacy_Policy.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void setReference()
    {

    }


    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so this screen is not finished here.
        Intent i = new Intent(this, HomeActivity.class);
        startActivity(i);
    }

}
