/*
 * Feeds a list view with one birthday_row per customer, filled from the entry's name, day, month
 * and contact. getCount, getItem and getView read member, while the filter scans mainpersonList
 * and hands its matches to publishResults, which swaps them into member and redraws. Both fields
 * start as the same list passed to the constructor.
 */
package com.quatetro.HealthCheck;

import Classes.BirthdayAscendingClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;

/**
 * Customers in birthday order: name, birthday (day and month name) and contact. member is the list
 * on screen and mainpersonList the full list.
 */
public class Birthday_Adapter extends BaseAdapter implements Filterable {

    Context context;
    ArrayList<BirthdayAscendingClass> member, mainpersonList;

    public Birthday_Adapter(Context mContext, ArrayList<BirthdayAscendingClass> birthlist) {
        this.context = mContext;
        this.member = birthlist;
        // Filtering only reassigns member, so this reference keeps every entry and each new query
        // starts from the full list.
        this.mainpersonList = birthlist;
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
        // The id is the position, so it follows the filtered list rather than the customer.
        return position;
    }

    /**
     * Day and month name, for example "9 July".
     */
    private String birthday(BirthdayAscendingClass item) {
        // Month is taken as 1 to 12: month 7 gives index 6, "July" in an English locale, so day 9
        // reads "9 July". Names follow the device locale.
        return item.getDay() + " " + new DateFormatSymbols().getMonths()[item.getMonth() - 1];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call; convertView is not reused.
        View listview = inflater.inflate(R.layout.birthday_row, null);
        TextView name = (TextView) listview.findViewById(R.id.txt_birthday_name);
        TextView date = (TextView) listview.findViewById(R.id.txt_birthday_date);
        TextView contact = (TextView) listview.findViewById(R.id.txt_birthday_contact);
        name.setText(member.get(position).getCustomerName());
        date.setText(birthday(member.get(position)));
        contact.setText(member.get(position).getContact());
        return listview;
    }

    /**
     * Matches the customer name or the birthday text (month name or day); the caller lower-cases
     * the query.
     */
    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread after performFiltering finishes on a worker thread.
                member = (ArrayList<BirthdayAscendingClass>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<BirthdayAscendingClass> matches = new ArrayList<BirthdayAscendingClass>();
                for (int i = 0; i < mainpersonList.size(); i++) {
                    // Substring match on both texts: query "9" keeps days 9, 19 and 29, and an
                    // empty query keeps everyone.
                    if (mainpersonList.get(i).getCustomerName().toLowerCase().contains(constraint.toString())
                            || birthday(mainpersonList.get(i)).toLowerCase().contains(constraint.toString())) {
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
