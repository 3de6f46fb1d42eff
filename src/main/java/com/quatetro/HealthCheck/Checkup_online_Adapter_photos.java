package com.quatetro.HealthCheck;

import Classes.Customer_CheckUp_Data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Server check-ups of a customer on the photos screen, one date per row, with a search on the
 * date. member is the list on screen and mainpersonList the full list.
 */
public class Checkup_online_Adapter_photos extends BaseAdapter {

    Context context;
    ArrayList<Customer_CheckUp_Data.Datum> member, mainpersonList;

    public Checkup_online_Adapter_photos(Context mContext, ArrayList<Customer_CheckUp_Data.Datum> checklist) {
        this.context = mContext;
        this.member = checklist;
        this.mainpersonList = checklist;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listview = inflater.inflate(R.layout.checkup_data_row, null);
        TextView checkup_date = (TextView) listview.findViewById(R.id.txt_checkup_date);
        checkup_date.setText(member.get(position).getCheckupDate());
        return listview;
    }

    /**
     * Filters mainpersonList on the check-up date; the caller lower-cases the query.
     */
    public Filter getFilter1() {
        Filter filter = new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                member = (ArrayList<Customer_CheckUp_Data.Datum>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<Customer_CheckUp_Data.Datum> newCakeData = new ArrayList<Customer_CheckUp_Data.Datum>();
                for (int i = 0; i < mainpersonList.size(); i++) {
                    if (mainpersonList.get(i).getCheckupDate().toLowerCase().contains(constraint.toString())) {
                        newCakeData.add(mainpersonList.get(i));
                    }
                }
                results.values = newCakeData;
                return results;
            }
        };
        return filter;
    }
}
