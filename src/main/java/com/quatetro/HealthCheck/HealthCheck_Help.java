/*
 * Shows the help screen. After the drawer base builds its layout, onCreate clears the content_main
 * area and inflates the help layout into it, attached to that container. No other behaviour is
 * added.
 */
package com.quatetro.HealthCheck;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class HealthCheck_Help extends DrawerActivity1 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup content= (ViewGroup)findViewById(R.id.content_main);
        content.removeAllViews();
        inflater.inflate(R.layout.activity_health_check__help, content, true);
    }

    @Override
    public void setReference() {

    }
}
