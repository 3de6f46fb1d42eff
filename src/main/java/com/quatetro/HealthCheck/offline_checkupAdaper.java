/*
 * Lists Check_up records by date, and opens Before_After_photo_Activity for the tapped record,
 * passing its id as the "cust_id" extra. member holds the rows on display, and mainpersonList
 * holds the full source. Both start as the same list; the filter from getFilter1 scans the source
 * and swaps only member.
 */
package com.quatetro.HealthCheck;

import Database_classes.Check_up;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

public class offline_checkupAdaper extends BaseAdapter{
	/**
	 * Filtering reassigns member, while mainpersonList stays the full list every later search
	 * starts from.
	 */
	ArrayList<Check_up> member, mainpersonList;
	Context context;
	private String[] FP;
	public offline_checkupAdaper(Context mContext, ArrayList<Check_up> checklist) {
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
		// The id is the position in the list now shown, so it shifts after filtering.
		return position;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates a new row rather than reusing the view argument.
		View listview = inflater.inflate(R.layout.inner_customer_followupdate_view_offline, null);
		TextView date = (TextView) listview
				.findViewById(R.id.txt_date_remain);
		date.setText(member.get(i).getDate());
		listview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context,
						Before_After_photo_Activity.class);
				// The id is turned into a String by concatenation, so the receiver reads it as
				// text.
				intent.putExtra("cust_id", "" + member.get(i).getId());
				context.startActivity(intent);
			}
		});
		return listview;
	}
	/**
	 * The class does not implement Filterable, so callers must ask for this filter through
	 * getFilter1 by name.
	 */
	public Filter getFilter1() {
		Filter filter = new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {

				member = (ArrayList<Check_up>) results.values;
				// Replacing member before notifying makes getCount, getItem and getView use the
				// filtered rows.
				notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults results = new FilterResults();
				final ArrayList<Check_up> matches = new ArrayList<Check_up>();
				for (int i = 0; i < mainpersonList.size(); i++) {
					// A record is kept when its lowercased date contains the query; for example
					// "03" keeps any date with "03" in it, and an empty query keeps all.
					if ((mainpersonList.get(i).getDate().toLowerCase()).contains(constraint.toString())) {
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
