package com.quatetro.HealthCheck;

import Database_classes.customer_personal_data;

import HealthCheck.PreferenceHelper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Works like FollowUpDateAdapter but for customer_personal_data rows and the
 * inner_customer_followupdate_offline_view layout. member is the shown list and mainpersonList the
 * full one, and getFilter1 narrows member by text. Tapping a row stores the row's online id and
 * customer id in preferences and opens HealthCheck_CheckUpData.
 */
public class FollowUpDateAdapter_Online extends BaseAdapter {


    ArrayList<customer_personal_data> member;
    ArrayList<customer_personal_data> mainpersonList;

    Context context;
    private String FP[];

    /**
     * Both fields start as the same list object; filtering assigns a new list to member only, so
     * mainpersonList always keeps every row passed in.
     */
    public FollowUpDateAdapter_Online(Context mContext, ArrayList<customer_personal_data> checklist) {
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
    public View getView(final int i, View view, ViewGroup viewGroup) {

      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listview = inflater.inflate(R.layout.inner_customer_followupdate_offline_view,null);
        TextView name = (TextView) listview.findViewById(R.id.txt_memberName_followup);
        TextView place = (TextView) listview.findViewById(R.id.txt_place_followup);
        TextView dateFollowup = (TextView) listview.findViewById(R.id.txt_date_followup);
        TextView dateRemain = (TextView) listview.findViewById(R.id.txt_date_remain);


        name.setText(member.get(i).getCustomerName());
        place.setText(member.get(i).getAddress());

        // Position i is fixed when the row is built and indexes member as it was then, so a tap
        // after filtering opens the filtered row's customer.
        listview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, HealthCheck_CheckUpData.class);
                // The online id goes both into the intent extra "custcheckup" and into the
                // "Customer_followup" preference, and getCustid is stored under
                // "Customer_off_id_serialid".
                intent.putExtra("custcheckup", "" + member.get(i).getOnline_id());
                PreferenceHelper.setValue(context, "Customer_followup", "" + member.get(i).getOnline_id());
                PreferenceHelper.setValue(context, "Customer_off_id_serialid", "" + member.get(i).getCustid());
                context.startActivity(intent);

            }
        });
        return listview;



    }

    /**
     * Returns a new Filter object on each call; nothing here registers it with a list view, so the
     * caller must call filter on it with the text.
     */
    public Filter getFilter1()
    {
        Filter filter = new Filter()
        {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
                // Called on the UI thread after filtering, so member is replaced and
                // notifyDataSetChanged runs there.
                member = (ArrayList<customer_personal_data>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                // Runs on the Filter's worker thread. Example: the constraint "RaM" matches the
                // name "Ramesh", and an empty constraint keeps every row.
                FilterResults results = new FilterResults();
                ArrayList<customer_personal_data> matches = new ArrayList<customer_personal_data>();
                for (int i = 0; i < mainpersonList.size(); i++)
                {
                    // match on customer name or address, ignoring case
                    if (((mainpersonList.get(i).getCustomerName().toLowerCase().contains(constraint.toString().toLowerCase())))|| mainpersonList.get(i).getAddress().toLowerCase().contains(constraint.toString().toLowerCase()))
                        matches.add(mainpersonList.get(i));
                }
                results.values = matches;
                return results;
            }
        };
        return filter;
    }



}
