/*
 * List adapter that shows Personal_Checkup_data rows by customer name and address, with a text
 * filter to narrow them. mainpersonList keeps the full list and member holds the rows being shown.
 * The filter replaces member with a new list built from the full one. Tapping a row stores its
 * check-up id and customer id in preferences and opens Pdf_Activity.
 */
package com.quatetro.HealthCheck;

import Database_classes.Personal_Checkup_data;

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

import model.Pdf_Activity;

public class FollowUpDateAdapter extends BaseAdapter {


    ArrayList<Personal_Checkup_data> member;
    ArrayList<Personal_Checkup_data> mainpersonList;

    Context context;
    private String FP[];

    /**
     * Both fields start as the same list object; the filter never changes mainpersonList, so an
     * empty filter text brings back every row.
     */
    public FollowUpDateAdapter(Context mContext, ArrayList<Personal_Checkup_data> checklist) {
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
        View listview = inflater.inflate(R.layout.inner_customer_followupdate_view,null);
        TextView name = (TextView) listview.findViewById(R.id.txt_memberName_followup);
        TextView place = (TextView) listview.findViewById(R.id.txt_place_followup);
        TextView dateFollowup = (TextView) listview.findViewById(R.id.txt_date_followup);
        TextView dateRemain = (TextView) listview.findViewById(R.id.txt_date_remain);


        name.setText(member.get(i).getCustomerName());
        place.setText(member.get(i).getAddress());

        // The listener captures position i, which indexes the current member list, so after
        // filtering it refers to the filtered row.
        listview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, Pdf_Activity.class);
                intent.putExtra("custfollowup", "" + member.get(i).getId());
                PreferenceHelper.setValue(context, "checkupid", "" + member.get(i).getId());
                PreferenceHelper.setValue(context, "off_custid", "" + member.get(i).getCustid());
                context.startActivity(intent);

            }
        });
        return listview;



    }

    public Filter getFilter()
    {
        Filter filter = new Filter()
        {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
                // Runs on the UI thread: it swaps in the matched list and asks the list view to
                // redraw.
                member = (ArrayList<Personal_Checkup_data>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                // Runs on the Filter's worker thread. An empty constraint matches every row,
                // because every string contains the empty string. Example: "pun" keeps a row whose
                // address is "Pune".
                FilterResults results = new FilterResults();
                ArrayList<Personal_Checkup_data> matches = new ArrayList<Personal_Checkup_data>();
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
