/*
 * Feeds the members list: each customer's name, address and contact fill an inner_members_view
 * row, and the rows can be narrowed by a search string. member is the list currently shown, and
 * mainpersonList is the list the filter searches. Both start as the same list. The filter collects
 * matches off the main thread, then publishResults swaps member and refreshes the view. Tapping a
 * row stores the customer's ids in preferences and opens MembersDetailActivity.
 */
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
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

public class MembersAdapter  extends BaseAdapter  implements Filterable {
    Context context ;
    ArrayList<customer_personal_data> member;
    ArrayList<customer_personal_data> mainpersonList;
    private String []FP;
    /**
     * Both fields take the caller's list reference without copying it. Until a filter result
     * replaces member, both refer to the same list.
     */
    public MembersAdapter(Context mContext, ArrayList<customer_personal_data> checklist) {
        context = mContext;
        member = checklist;
        mainpersonList = checklist;
    }


    /**
     * Counts member, the filtered list. After filtering, positions index into the matches, not the
     * full list.
     */
    @Override public int getCount() {
        return member.size();
    }

    @Override public Object getItem(int arg0) {
        return member.get(arg0);
    }

    @Override public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * A fresh row is inflated on every call; the recycled view passed in is not used.
     */
    @Override public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listview = li.inflate(R.layout.inner_members_view,
                null);

        TextView name = (TextView) listview
                .findViewById(R.id.txt_memberName);
        TextView place = (TextView) listview
                .findViewById(R.id.txt_place);

        TextView contact = (TextView) listview
                .findViewById(R.id.txt_contact);
        name.setText(member.get(i).getCustomerName());
        place.setText(member.get(i).getAddress());
        contact.setText(member.get(i).getContact());
        // The position i is looked up in member when the row is clicked. The local custid goes
        // both into the serial_id extra and into preferences, and the online id is stored too.
        listview.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    Intent intent = new Intent(context,MembersDetailActivity.class);
                    intent.putExtra("serial_id", "" + member.get(i).getCustid());
                    PreferenceHelper.setValue(context,"CustomerId_of_customerlist",""+member.get(i).getCustid());
                    PreferenceHelper.setValue(context,"online_customer_id",""+member.get(i).getOnline_id());
                    context.startActivity(intent);

                }
            });
        return listview;
    }

    /**
     * A new Filter is built on every call, and MembersActivity calls this once per text change.
     */
    @Override public Filter getFilter() {
        Filter filter = new Filter() {


            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                member = (ArrayList<customer_personal_data>)results.values;

                notifyDataSetChanged();


            }

            // Only the customer fields are lowercased, so the constraint must already be
            // lowercase: "ann" matches "Anna", but "Ann" matches nothing. The else-if chain adds a
            // customer at most once even if several fields match. An empty constraint matches
            // everyone because contains("") is true. Name, address and contact must be non-null.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();

                ArrayList<customer_personal_data> matches = new ArrayList<customer_personal_data>();

                for(int i=0; i<mainpersonList.size();i++){

                    if(mainpersonList.get(i).getCustomerName().toLowerCase().contains(constraint.toString()))
                    {

                        matches.add(mainpersonList.get(i));
                    } else if(mainpersonList.get(i).getAddress().toLowerCase().contains(constraint.toString())){

                        matches.add(mainpersonList.get(i));
                    } else if(mainpersonList.get(i).getContact().toLowerCase().contains(constraint.toString())){

                        matches.add(mainpersonList.get(i));
                    }
                }


                // Only values is filled in, and publishResults reads nothing else from the
                // results.
                results.values = matches;

                return results;
            }


        };

        return filter;
    }


}
