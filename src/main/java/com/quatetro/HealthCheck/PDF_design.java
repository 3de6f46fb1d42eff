/*
 * Only sets the fixed PDF design layout; the screen has no other logic.
 */
package com.quatetro.HealthCheck;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PDF_design extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdf_design);
    }
}
