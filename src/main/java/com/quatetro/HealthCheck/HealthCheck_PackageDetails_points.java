/*
 * Shows the details of a package from values already in preferences. onCreate puts this layout
 * into the drawer's content area and binds the five text views through findViews. It then reads
 * the saved package name, days, price, features and points and writes them into the views. No
 * request is made, so the screen shows whatever those keys currently hold.
 */
package com.quatetro.HealthCheck;

import HealthCheck.PreferenceHelper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

public class HealthCheck_PackageDetails_points extends DrawerActivity1 {

    String DoctorId;
    String points;
    String days;
    String feature;
    String package_name;
    String price;
    public ProgressDialog mProgressDialog;
    TextView Pack_name,Pack_day,Pack_price,Pack_feature,Points;
    Context mContext =this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup content= (ViewGroup)findViewById(R.id.content_main);
        content.removeAllViews();
        inflater.inflate(R.layout.activity_health_check__package_details_points, content, true);
        // findViews must run before the setText calls below, or the view fields would still be
        // null.
        findViews();


        DoctorId= PreferenceHelper.getValue1(mContext,"DoctorRegostrationId");
        points= PreferenceHelper.getValue1(mContext,"points");
        days= PreferenceHelper.getValue1(mContext,"days");
        feature= PreferenceHelper.getValue1(mContext,"feature");
        package_name= PreferenceHelper.getValue1(mContext,"Package");
        price= PreferenceHelper.getValue1(mContext,"price");

        Pack_name.setText(package_name);
        // The suffixes are added without a space, so a stored "30" shows as "30Days" and a price
        // of "500" shows as "500Rs.".
        Pack_day.setText(days+"Days");
        Pack_price.setText(price+"Rs.");
       Pack_feature.setText(feature);
        Points.setText(points);

    }

    private void findViews() {

        Pack_name = (TextView)findViewById(R.id.Pack_name);
        Pack_day = (TextView)findViewById(R.id.pkg_day);
        Pack_price = (TextView)findViewById(R.id.pkg_rs);
        Pack_feature = (TextView)findViewById(R.id.features_pkg);
        Points = (TextView)findViewById(R.id.points);

    }

    @Override
    public void setReference() {

    }
}
