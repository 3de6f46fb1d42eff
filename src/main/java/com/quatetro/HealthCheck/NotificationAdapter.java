/*
 * Backs the notification ListView with the list handed to the constructor. Each row shows the
 * title, the description, date and time joined by " , ", and a downloaded image. Tapping a row
 * opens a dialog with that item's title, description and a 200x200 Picasso-loaded image.
 */
package com.quatetro.HealthCheck;

import Classes.MemberList;
import Classes.Notification;

import HealthCheck.ImageLoader.DownloadImage;
import HealthCheck.PreferenceHelper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter {
	Context context;
	ArrayList<Notification.Datum> mainpersonList;
	ArrayList<MemberList.Datum> mainCakeList;
	ArrayList<MemberList.Datum> cakelist;
	private String[] FP;
	ArrayList<Notification.Datum> member;

	public NotificationAdapter(Context ctx,ArrayList<Notification.Datum> notifications) {
		this.context = ctx;
		// member and mainpersonList point to the same list. member drives the count, the items and
		// every row.
		this.member = notifications;
		this.mainpersonList=notifications;

	}

	public int getCount() {
		return member.size();
	}

	public Object getItem(int arg0) {

		return member.get(arg0);
	}

	public long getItemId(int arg0) {

		// The row id is simply the position.
		return arg0;
	}

	public View getView(final int i, View view, ViewGroup arg2) {

		final View listview;
		TextView title;
        TextView description;
        ImageView image;
		TextView date_time;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call; the view argument is not reused.
		listview = inflater.inflate(R.layout.inner_notification_view, null);

		title = (TextView) listview.findViewById(R.id.tv_inner_notice_title);
		description = (TextView) listview.findViewById(R.id.tv_inner_notice_description);
		image=(ImageView)listview.findViewById(R.id.imageview_notification);
		date_time= (TextView)listview.findViewById(R.id.tv_inner_notice_date_time);

        title.setText(member.get(i).getTitle());
        description.setText(member.get(i).getDescription());
		date_time.setText(member.get(i).getDate() + " , " + member.get(i).getTime());

        new DownloadImage(context, image).execute(member.get(i).getPhoto());

		// Whenever any row is drawn, the time of the first notification is saved under
		// "notify_time", whichever row i is.
		PreferenceHelper.setValue(context, "notify_time", member.get(0).getTime().toString());

		 listview.setOnClickListener(new View.OnClickListener() {
		 
		 @Override
		 public void onClick(View v) {
             
			 // The dialog's window gets a white background. requestWindowFeature must come before
			 // setContentView, since Android rejects feature requests once content is set.
			 final Dialog dialog = new Dialog( context);
			 dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

			 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 dialog.setContentView(R.layout.dilog_spinner_notification);

             TextView title = (TextView) dialog.findViewById(R.id.title);
             TextView title_desc = (TextView) dialog.findViewById(R.id.title_desc);
             ImageView notify_image=(ImageView)dialog.findViewById(R.id.notification_image);
             title.setText(member.get(i).getTitle());
             title_desc.setText(member.get(i).getDescription());
             // Picasso fetches the same photo URL as the row and resizes it to 200 by 200 pixels
             // before setting it into the dialog's ImageView.
             Picasso.with(context)
                     .load(member.get(i).getPhoto())
                     .resize(200,200)
                     .into(notify_image);


			 dialog.show();

		 }
		 });

		return listview;

	}

}
