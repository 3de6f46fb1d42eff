/*
 * Lists customers by name and address and supports a text filter over both. Tapping a row stores
 * that customer's local id and online id through PreferenceHelper, then opens Offline_checkupinfo.
 * member holds the rows on display, and mainpersonList holds the full source. Both begin as the
 * same list, and the filter replaces only member.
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

public class photo_adapter extends BaseAdapter implements Filterable {
	/**
	 * mainpersonList is never reassigned, so each new search runs over every customer, not just
	 * the current matches.
	 */
	ArrayList<customer_personal_data> member, mainpersonList;
	Context context;

	private String[] FP;

	public photo_adapter(Context mContext,ArrayList<customer_personal_data> checklist) {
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
		// The id equals the position within the shown list, which changes as filtering narrows it.
		return position;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {

	   LayoutInflater inflater = (LayoutInflater) context
	       .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	   // A fresh row is inflated on every call; the view argument is not reused.
	   View listview = inflater.inflate(R.layout.inner_members_view, null); 
	   TextView name = (TextView) listview
	       .findViewById(R.id.txt_memberName);
	   TextView place = (TextView) listview.findViewById(R.id.txt_place);
	   name.setText(member.get(i).getCustomerName());
	   place.setText(member.get(i).getAddress());
	   listview.setOnClickListener(new View.OnClickListener() {
		    
		    @Override
		    public void onClick(View v) {
		     
		     Intent intent = new Intent(context,Offline_checkupinfo.class);
		     // Both ids are saved as Strings before the activity starts, so they are already
		     // stored when it opens.
		     PreferenceHelper.setValue(context, "CustomerId_of_customerlist",""+member.get(i).getCustid());
		     PreferenceHelper.setValue(context, "CustomerId_of_online",""+member.get(i).getOnline_id());
		     context.startActivity(intent);
		    }
		   });
	  
	   return listview;
	}
	/**
	 * This is the filter Filterable requires, so any widget that calls getFilter on this adapter
	 * gets it.
	 */
	public Filter getFilter() {
		Filter filter = new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {

				member = (ArrayList<customer_personal_data>) results.values;
				// After member is swapped, notifying redraws the list with the matches only.
				notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults results = new FilterResults();
				final ArrayList<customer_personal_data> matches = new ArrayList<customer_personal_data>();
				for (int i = 0; i < mainpersonList.size(); i++) {
					// A customer is kept if either the lowercased name or the lowercased address
					// contains the query; for example "road" matches the address "Station Road" as
					// "station road". An empty query matches everyone.
					if ((mainpersonList.get(i).getCustomerName().toLowerCase()).contains(constraint.toString()) || (mainpersonList.get(i).getAddress().toLowerCase()).contains(constraint.toString())) {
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
