/*
 * Supplies rows for a list of follow-up members. The list given to the constructor is held by
 * reference, and count and item lookups read it by position. getView fills a newly inflated row
 * with the member's follow-up date, customer name and address, and the item id is just the
 * position.
 */
package com.quatetro.HealthCheck;

import Classes.MemberList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Followup_online_adapter extends BaseAdapter {



    Context context;
    ArrayList<MemberList.Datum> member;
    ArrayList <MemberList.Datum> mainpersonList;
    private String[] FP;



    /**
     * Both member and mainpersonList point at the caller's own list, not a copy, so later changes
     * the caller makes to it show up in the count and in the rows.
     */
    public Followup_online_adapter(Context ctx, ArrayList<MemberList.Datum> memberList) {
        this.context = ctx;
        this.member = memberList;
        mainpersonList = memberList;

    }



    @Override
    public int getCount() {

            return member.size();

    }



    @Override
    public Object getItem(int position) {
        return member.get(position) ;
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listview;
        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused. With a null parent,
        // the row's root layout parameters are not resolved against the list.
        listview = inflater.inflate(R.layout.inner_customer_followupdate_view, null);
        TextView name = (TextView) listview.findViewById(R.id.txt_memberName_followup);
        TextView place = (TextView) listview.findViewById(R.id.txt_place_followup);
        TextView date = (TextView) listview.findViewById(R.id.txt_date_followup);
        TextView dateRemain= (TextView)listview.findViewById(R.id.txt_date_remain);
        date.setText(member.get(position).getFollowupDate());
        name.setText(member.get(position).getCustomerName());
        place.setText(member.get(position).getAddress());

        return listview;
    }



}
