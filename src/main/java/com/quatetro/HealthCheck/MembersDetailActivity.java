/*
 * Displays one member's profile. onCreate inflates the screen into the drawer's content container,
 * fills the views from Intent extras and starts GetLocalMember, which loads the customer row keyed
 * by the id saved in preferences. When that task finishes, onPostExecute overwrites the views and
 * the gender and age fields with the stored values. The edit button forwards whatever the views
 * show at that moment to the update screen. The next-checkup button opens the diet-habits screen,
 * and back always starts MembersActivity.
 */
package com.quatetro.HealthCheck;

import Database_classes.customer_personal_data;

import HealthCheck.ImageLoader.DownloadImage;
import HealthCheck.PreferenceHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import model.NutritionDAO;

/**
 * Shows one member's details. Intent extras fill the views first, then the member's row in the
 * local database overwrites them when GetLocalMember finishes.
 */
public class MembersDetailActivity extends DrawerActivity1 {

	/**
	 * These view references are bound by findViews, which must run before any setText call in
	 * onCreate or the task.
	 */
	TextView Name, date, age, profssion, address, mobile, Email,serialid;
	/**
	 * These hold the raw Intent extras. Only the two photo URLs and ID are used again after the
	 * views are filled.
	 */
	String member_name, Date,Age, Profession, Address, contact, email,Before_photo,After_photo,ID ;
    ImageView before_pic,after_pic;
    Button Next_checkup,edit;
    public ProgressDialog mProgressDialog;
    /**
     * Sent as the "Mode" extra so the diet-habits screen knows it was opened for a follow-up
     * checkup.
     */
    String Mode = "NextCheckup";
    Context mContext = this;

    /**
     * Both values are read from PreferenceHelper in onCreate. CustomerId_of_customerlist is the
     * key GetLocalMember passes to the database query.
     */
    String cust_id,check_id,CustomerId_of_customerlist;
    /**
     * gender and height start as extras. gender is replaced, and age_update first set, by database
     * values when the task finishes.
     */
    String gender,age_update,height,height_unit;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base drawer layout's content_main container is emptied and this screen's layout is
		// inflated into it, so findViews can only find the views after this step.
		LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup content = (ViewGroup) findViewById(R.id.content_main);
		content.removeAllViews();
		inflater.inflate(R.layout.activity_member_details, content, true);
		findViews();

		check_id = PreferenceHelper.getValue1(mContext,"CheckupId" );
        CustomerId_of_customerlist = PreferenceHelper.getValue1(mContext,"CustomerId_of_customerlist" );

		// The task starts before the extras are read, but its onPostExecute is queued on the main
		// thread and cannot run until onCreate returns. Database values therefore always land
		// after the extras-based text.
		GetLocalMember mTask = new GetLocalMember(this);
        mTask.execute();

		member_name = getIntent().getStringExtra("member");
		Date=getIntent().getStringExtra("DOB");
		Age=getIntent().getStringExtra("Age");
		Profession=getIntent().getStringExtra("Profession");
		Address=getIntent().getStringExtra("Address");
		contact=getIntent().getStringExtra("Contact");
		email=getIntent().getStringExtra("Email");
		Before_photo=getIntent().getStringExtra("PhotoBefore");
		After_photo=getIntent().getStringExtra("PhotoAfter");
        gender=getIntent().getStringExtra("Gender");
        height=getIntent().getStringExtra("Height");
        height_unit=getIntent().getStringExtra("Height_unit");
		ID=getIntent().getStringExtra("serial_id");

		Name.setText(member_name);
		date.setText(Date);
		// Extras render as "Age - 30", while the database path renders as "30 Age".
		age.setText("Age" + " - " + Age );
		profssion.setText(Profession);
		address.setText(Address);
		mobile.setText(contact);
		Email.setText(email);

        // These downloads may be followed by second downloads into the same ImageViews once the
        // database row arrives.
        new DownloadImage(mContext, before_pic).execute(Before_photo);
        new DownloadImage(mContext, after_pic).execute(After_photo);
		serialid.setText(ID);

		edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The name, date, e-mail, address, profession and contact are copied from the
				// views, so they hold database values once loaded. age_update is set only in
				// onPostExecute and stays null if the task has not finished or found no rows.
				Intent i = new Intent(mContext, HealthCheck_Update_Customer.class);
				i.putExtra("CustomerName",""+Name.getText());
			    i.putExtra("date",""+date.getText());
				i.putExtra("Email",""+Email.getText());
				i.putExtra("Address",""+address.getText());
				i.putExtra("Age",age_update);
				i.putExtra("Profession",""+profssion.getText());
			    i.putExtra("PhotoBefore",Before_photo);
				i.putExtra("Gender",gender);
				i.putExtra("contact",""+mobile.getText());
				i.putExtra("Height",height);
				i.putExtra("Height_unit",height_unit);
				startActivity(i);

			}
		});
		
		Next_checkup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, HealthCheck_Diet_habbits.class);
				i.putExtra("Mode", Mode);
				startActivity(i);
			}
		});

	}

	private void findViews() {
		Name = (TextView) findViewById(R.id.textView_member_name);
		date = (TextView) findViewById(R.id.textView_member_Date);
		age = (TextView) findViewById(R.id.textView_member_age);
		profssion = (TextView) findViewById(R.id.textView_member_profession);
		address = (TextView) findViewById(R.id.textView_member_Address);
		mobile = (TextView) findViewById(R.id.textView_member_Mobile);
		Email = (TextView) findViewById(R.id.textView_member_email);
		before_pic = (ImageView) findViewById(R.id.imageview_member_before);
		after_pic = (ImageView) findViewById(R.id.imageview_member_after);
		Next_checkup = (Button) findViewById(R.id.Button_next_checkup);
		edit = (Button) findViewById(R.id.edit);
		serialid = (TextView) findViewById(R.id.textView_customer_Id);

	}
	@Override
	public void setReference() {}

	/**
	 * super is not called, so back does not finish this screen; it starts MembersActivity on top
	 * instead.
	 */
	public void onBackPressed() {

		Intent i = new Intent(mContext, MembersActivity.class);
		startActivity(i);


	}

	/** get Local member data from data base **/

	NutritionDAO nutridao;
	/**
	 * Assigned on the background thread in doInBackground and also returned to onPostExecute.
	 */
	ArrayList<customer_personal_data> personal_data;

    public  class GetLocalMember extends AsyncTask<Void, Void, ArrayList<customer_personal_data>> {

        /**
         * A weak reference lets the activity be collected while the query runs; onPostExecute
         * checks it before touching views.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetLocalMember(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<customer_personal_data> doInBackground(Void... arg0) {
            // The DAO is created on the worker thread with the activity context, so the database
            // query stays off the UI thread.
            nutridao =new NutritionDAO(mContext);

            personal_data = nutridao.getpersonaldata(CustomerId_of_customerlist);

            return personal_data;
        }

        @Override
        protected void onPostExecute(ArrayList<customer_personal_data> checklist) {

            // Skips all UI updates if the activity was collected or is finishing, and also when
            // the query returned null or no rows.
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (checklist != null && checklist.size() != 0) {

                    // Every row writes to the same views, so the last row wins. With two rows, the
                    // second one's name and age are shown, and each ImageView gets two download
                    // tasks.
                    for (int i=0;i<checklist.size();i++) {
                        Name.setText(checklist.get(i).getCustomerName());
                        date.setText(checklist.get(i).getDOB());
                        age.setText(checklist.get(i).getAge() + " Age");
                        age_update = checklist.get(i).getAge();
                        profssion.setText(checklist.get(i).getProfession());
                        address.setText(checklist.get(i).getAddress());
                        mobile.setText(checklist.get(i).getContact());
                        Email.setText(checklist.get(i).getEmail());
                        gender = checklist.get(i).getGender();

                        new DownloadImage(mContext, before_pic).execute(checklist.get(i).getPhotoBefore());
                        new DownloadImage(mContext, after_pic).execute(checklist.get(i).getPhotoAfter());
                    }

                }
            }

        }
    }

}
