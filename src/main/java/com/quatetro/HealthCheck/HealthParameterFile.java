/*
 * Shows the health-parameter screen inside the shared drawer frame. onCreate clears
 * DrawerActivity1's content_main container and inflates activity_health_parameter_file into it,
 * and setReference has an empty body.
 */
package com.quatetro.HealthCheck;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class HealthParameterFile extends DrawerActivity1 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup contentViewGroup = (ViewGroup) findViewById(R.id.content_main);
        contentViewGroup.removeAllViews();
        inflater.inflate(R.layout.activity_health_parameter_file, contentViewGroup, true);
    }

    @Override
    public void setReference() {

    }

}
