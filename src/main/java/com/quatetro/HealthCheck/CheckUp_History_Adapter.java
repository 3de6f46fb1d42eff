/*
 * Turns each history entry into a checkup_history_row whose three text views get the entry's
 * customer name, address and check-up date. getCount, getItem and getView all index the one list
 * handed to the constructor, and nothing here filters or edits it.
 */
package com.quatetro.HealthCheck;

import Classes.Customer_Checkup_History;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Read-only rows of the doctor's check-ups in the chosen month: customer name, address and
 * check-up date.
 */
public class CheckUp_History_Adapter extends BaseAdapter {

    Context context;
    ArrayList<Customer_Checkup_History.Datum> member;

    public CheckUp_History_Adapter(Context mContext, ArrayList<Customer_Checkup_History.Datum> checklist) {
        this.context = mContext;
        // Kept by reference, so entries the caller adds to the list appear after
        // notifyDataSetChanged.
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
        // Ids are list positions, not server ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call without reusing convertView, and with a null parent
        // the row's root layout parameters from XML are not applied.
        View listview = inflater.inflate(R.layout.checkup_history_row, null);
        TextView name = (TextView) listview.findViewById(R.id.txt_history_name);
        TextView place = (TextView) listview.findViewById(R.id.txt_history_address);
        TextView date = (TextView) listview.findViewById(R.id.txt_history_date);
        name.setText(member.get(position).getCustomerName());
        place.setText(member.get(position).getAddress());
        date.setText(member.get(position).getCheckupDate());
        return listview;
    }
}
