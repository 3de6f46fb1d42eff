package com.quatetro.HealthCheck;

import Classes.Customer_CheckUp_Data;

import android.content.Context;
import android.widget.Filter;

import java.util.ArrayList;

/**
 * Server check-ups of a customer on the photos screen, the rows of CheckUpData_Adapter, with a
 * search on the date. member is the list on screen and mainpersonList the full list.
 */
public class Checkup_online_Adapter_photos extends CheckUpData_Adapter {

    ArrayList<Customer_CheckUp_Data.Datum> mainpersonList;

    public Checkup_online_Adapter_photos(Context mContext, ArrayList<Customer_CheckUp_Data.Datum> checklist) {
        super(mContext, checklist);
        this.mainpersonList = checklist;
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
                ArrayList<Customer_CheckUp_Data.Datum> matches = new ArrayList<Customer_CheckUp_Data.Datum>();
                for (int i = 0; i < mainpersonList.size(); i++) {
                    if (mainpersonList.get(i).getCheckupDate().toLowerCase().contains(constraint.toString())) {
                        matches.add(mainpersonList.get(i));
                    }
                }
                results.values = matches;
                return results;
            }
        };
        return filter;
    }
}
