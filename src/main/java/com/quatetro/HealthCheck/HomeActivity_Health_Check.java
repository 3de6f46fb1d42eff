/*
 * Hosts the health-check home screen in the drawer frame by clearing content_main and inflating
 * its own layout into it. setReference does nothing, and onBackPressed only passes the press on to
 * the superclass handling.
 */
package com.quatetro.HealthCheck;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class HomeActivity_Health_Check extends DrawerActivity1 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup contentViewGroup = (ViewGroup) findViewById(R.id.content_main);
        contentViewGroup.removeAllViews();
        inflater.inflate(R.layout.activity_home_activity__health__check, contentViewGroup, true);

    }

    @Override public void setReference() {

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
