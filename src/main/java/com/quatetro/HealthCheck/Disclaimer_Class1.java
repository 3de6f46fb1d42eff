/*
 * Puts the disclaimer layout into the drawer screen's content area after the drawer setup runs.
 */
package com.quatetro.HealthCheck;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Disclaimer shown inside the drawer. Back is DrawerActivity1's, which opens HomeActivity.
 */
public class Disclaimer_Class1 extends DrawerActivity1 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup content= (ViewGroup)findViewById(R.id.content_main);
        // Cleared first so the disclaimer is the only layout left in the content area.
        content.removeAllViews();
        inflater.inflate(R.layout.activity_disclaimer, content, true);
    }

    /**
     * Empty: this screen keeps no view references.
     */
    @Override
    public void setReference() {

    }
}
