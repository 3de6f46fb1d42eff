/*
 * Fetches and lists notifications for the doctor id stored in preferences. NotificationRecords
 * wraps that id in a RequestBodyCustom, serializes it with Gson and enqueues a Retrofit call. A
 * status "1" response with data becomes a NotificationAdapter on the list, and other outcomes flip
 * to a message view. TimeDisplayTimerTask, when run by a Timer, repeats the same request by
 * posting it to the main thread through mHandler.
 */
package com.quatetro.HealthCheck;

import Classes.Notification;

import HealthCheck.CommomFunctions;
import HealthCheck.PreferenceHelper;

import Retrofit.RestClient;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import model.RequestBodyCustom;

import retrofit.Call;
import retrofit.Response;

public class NotificationActivity extends DrawerActivity1 {
    
	

	ListView lvNotification;

	Context mContext = this;
  

	NotificationAdapter adp;

	public ProgressDialog mProgressDialog;
	TextView msg_show;
	private ViewFlipper viewFlipper1;
	String DoctorId;

	private ArrayList<Notification.Datum> notifications;
	public static final long NOTIFY_INTERVAL = 500;
	/**
	 * Created during activity construction on the main thread, so runnables posted to it run on
	 * the UI thread.
	 */
	private Handler mHandler = new Handler();
	private Timer mTimer = null;

	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup content = (ViewGroup) findViewById(R.id.content_main);
		content.removeAllViews();
		inflater.inflate(R.layout.activity_notification, content, true);
	
		lvNotification = (ListView) findViewById(R.id.lvNotification);
		
		DoctorId = PreferenceHelper.getValue1(mContext,
				"DoctorRegostrationId");
		viewFlipper1 = (ViewFlipper) findViewById(R.id.viewflipper_notify);
		msg_show = (TextView) findViewById(R.id.txt_msg_show1);

		NotificationRecords();

	}

	class TimeDisplayTimerTask extends TimerTask {

		@Override
		public void run() {

			// A TimerTask runs on the Timer's own thread, so the request is posted to the main
			// handler. Any exception from the reload is printed and the timer keeps running.
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					try {
						
						NotificationRecords();
						
						
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			});
		}
	}

	private void NotificationRecords() {
		List<RequestBodyCustom.RequestInfo> request = new ArrayList<RequestBodyCustom.RequestInfo>();

		// The request carries a single key/value pair, DoctorId, taken from preferences in
		// onCreate.
		request.add(new RequestBodyCustom.RequestInfo("DoctorId", DoctorId));

		RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
		System.out.println("mRequestBodyCustom.toStringNew() = "
				+ mRequestBodyCustom.toStringNew());

		Gson gson = new Gson();
		String string_json = gson.toJson(mRequestBodyCustom);

		RestClient.Health_Nutrition_Interface service = RestClient
				.getClient();

		// The serialized JSON string is passed as the call's argument rather than as an object
		// body.
		Call<Notification> call_notifications = service
				.Getnotification(string_json);

		call_notifications.enqueue(new retrofit.Callback<Notification>() {

			@Override
			public void onResponse(Response<Notification> response) {
				if (response.isSuccess()) {

					Notification result = response.body();
					String status = result.getStatus();
					// Only the string "1" counts as success. Any other status value goes to the
					// not-found branch.
					if (status.equals("1")) {

						notifications = (ArrayList<Notification.Datum>) result.getData();
						// A null or empty list advances the flipper to its next child, which shows
						// msg_show. Each such response advances the flipper one more step.
						if (notifications == null || notifications.size() <= 0) {
							viewFlipper1.showNext();
							msg_show.setText(" Notification  not found ");

						} else {
							adp = new NotificationAdapter(mContext, notifications);
							lvNotification.setAdapter(adp);
							lvNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {

								}
							});

						}

					} else {
						// Besides flipping, this branch also forces the flipper visible before
						// setting the message.
						viewFlipper1.showNext();
						viewFlipper1.setVisibility(View.VISIBLE);
						msg_show.setText(" Notification  not found ");
					}
				} else {
					// A non-successful HTTP response is only logged, and the list and flipper are
					// left as they were.
					Log.d("MainActivity", "response = " + "not response");
				}
			}

			@Override
			public void onFailure(Throwable t) {

				// Called when the request could not complete, for example with no network, so the
				// user sees an alert rather than an empty list.
				CommomFunctions.ShowAlert(mContext, "Warning",
						"Please check your internet connection.!!");

				Log.d("MainActivity", "response = " + "on Fail" + t.getMessage());

			}

		});

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	@Override
	public void setReference() {

	}

}
