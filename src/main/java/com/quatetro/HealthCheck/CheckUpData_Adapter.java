/*
 * Backs a list view with one checkup_data_row per entry, showing only the entry's check-up date.
 * getCount, getItem and getView all index member, so a subclass that reassigns it, as the photos
 * adapter does when filtering, changes every row at once.
 */
package com.quatetro.HealthCheck;

import Classes.Customer_CheckUp_Data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per server check-up of a customer, showing its date. Taps are handled by the list's
 * item listener on the screen.
 */
public class CheckUpData_Adapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference, not copied; no method here changes it.
     */
    ArrayList<Customer_CheckUp_Data.Datum> member;

    public CheckUpData_Adapter(Context mContext, ArrayList<Customer_CheckUp_Data.Datum> checklist) {
        this.context = mContext;
        this.member = checklist;
    }

    @Override
    public int getCount() {
        return member.size();
    }

    @Override
    public Object getItem(int position) {
        return member.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when member is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated fresh with no parent each time; convertView is ignored.
        View listview = inflater.inflate(R.layout.checkup_data_row, null);
        TextView checkup_date = (TextView) listview.findViewById(R.id.txt_checkup_date);
        checkup_date.setText(member.get(position).getCheckupDate());
        return listview;
    }
}
