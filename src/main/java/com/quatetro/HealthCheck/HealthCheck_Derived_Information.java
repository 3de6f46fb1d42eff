/*
 * Shows a customer's derived health summary and saves the ideal-weight result for the current
 * checkup. onCreate reads the customer and checkup ids from preferences, wires the submit button
 * and starts GetLocalCustomer. Its onPostExecute starts GetLoaclHealthData, whose onPostExecute
 * starts GetLocalChartTask, so each query runs only after the previous one has filled the shared
 * fields height, height_unit and weight. The chart task sets ideal_weight and extra_weight, which
 * the submit listener copies into a derived_information record saved by AddToDerivedTask. The
 * tasks read and write the activity's fields from both doInBackground and onPostExecute.
 */
package com.quatetro.HealthCheck;

import Database_classes.Check_up;
import Database_classes.customer_height_weight;
import Database_classes.customer_personal_data;
import Database_classes.derived_information;
import Database_classes.health_parameter;

import HealthCheck.PreferenceHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import model.NutritionDAO;

public class HealthCheck_Derived_Information extends DrawerActivity1 {
	public Button button_derived_submit;
	int height_inch, height_cm;
	/**
	 * Values come back from the local database as text; height and weight are later parsed with
	 * Float.parseFloat, so non-numeric text there throws NumberFormatException in the chart
	 * lookup.
	 */
	String BMI, BAGE, BMR, Body_fat, TSF, VF, Mmass, weight, height;
	String height_unit, gender, male;
	/**
	 * Only GetAllCheckup sets these, and update() reads them; they stay null if that task has not
	 * completed first.
	 */
	String date, personalid, status, workdone;
	public ProgressDialog mProgressDialog;
	Context mContext = this;
	Check_up data;

	/**
	 * Weight bounds copied from the matched chart row; the classification tests the customer's
	 * weight against them in the order min1, min2, max1, max2.
	 */
	float weight_m_min1, weight_m_min2, weight_m_max1, weight_m_max2, vat;

	TextView tsf, vf, MM, bmr, bmi, bage, bfat, derived_address,
			derived_extra_less_weight, derived_email, derived_mobile,
			derived_age, derived_ideal_weight, Name_cust, derived_location;
	ImageView image_cust_derived;

	derived_information Derived_info;
	/**
	 * ideal_weight and extra_weight hold the text built by GetLocalChartTask; until a chart row
	 * matches they are null, and a submit at that point stores those nulls.
	 */
	String cm, extra_weight, ideal_weight, off_custid;

	/**
	 * Nutri serves the submit path and GetAllCheckup, nutridao the other tasks and update(); each
	 * is reassigned with a fresh NutritionDAO right before use.
	 */
	NutritionDAO Nutri, nutridao;
	ArrayList<Check_up> checkup_data;
	ArrayList<customer_personal_data> personal_data;
	ArrayList<health_parameter> health_data;
	ArrayList<customer_height_weight> weight_chart;
	AddToDerivedTask task;
	String checkup_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater)
				this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The screen's layout goes into the drawer parent's content_main frame after clearing it,
		// so super.onCreate must already have set a layout containing that view.
		ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_main);
		contentFrameLayout.removeAllViews();
		inflater.inflate(R.layout.activity_health_check__derived__information, contentFrameLayout, true);

		// Both ids are read before any task or listener can run, because the submit record and the
		// health-data query depend on checkup_id.
		off_custid = PreferenceHelper.getValue1(mContext, "off_custid");
		checkup_id = PreferenceHelper.getValue1(mContext, "checkupid");
		findViews();

		button_derived_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Nutri and Derived_info are fields, not locals, because
				// AddToDerivedTask.doInBackground reads them; they must be assigned before execute
				// is called.
				Nutri = new NutritionDAO(mContext);
				Derived_info = new derived_information();

				Derived_info.setCheckupId(checkup_id);
				Derived_info.setIdealWeight(ideal_weight);
				Derived_info.setExtraLessWeight(extra_weight);
				// An AsyncTask instance can run only once, so every click builds a new one.
				task = new AddToDerivedTask(mContext);
				task.execute();

			}
		});

		// Starts the customer, health data, chart chain; nothing else on this screen is filled
		// until it completes.
		GetLocalCustomer task_cust_detail = new GetLocalCustomer(this);
		task_cust_detail.execute();
	}

	private void findViews() {
		Name_cust = (TextView) findViewById(R.id.TextView_Person_Name);
		button_derived_submit = (Button) findViewById(R.id.textView_derived_submit);
		image_cust_derived = (ImageView) findViewById(R.id.image_customer);
		derived_address = (TextView) findViewById(R.id.textView_customer_derived_address);
		derived_email = (TextView) findViewById(R.id.textView_derived_email);
		derived_mobile = (TextView) findViewById(R.id.textView_derived_mobile);
		derived_age = (TextView) findViewById(R.id.textView_derived_age);
		derived_ideal_weight = (TextView) findViewById(R.id.textView_derived_ideal_weight);

		derived_extra_less_weight = (TextView) findViewById(R.id.textView_derived_Extra_Less_Weight);
		bfat = (TextView) findViewById(R.id.textView_bfat);
		vf = (TextView) findViewById(R.id.textView_derived_vf);
		bmi = (TextView) findViewById(R.id.textView_derived_bmi);
		bage = (TextView) findViewById(R.id.textView_derived_bage);
		tsf = (TextView) findViewById(R.id.textView_derived_tsf);
		MM = (TextView) findViewById(R.id.textView_derived_mm);

	}

	@Override
	public void setReference() {

	}

	/**
	 * Builds a Check_up from the fields GetAllCheckup stored, forces workdone to "Done" and hands
	 * it to UpdateCheckuptable, which uses the nutridao assigned on the line below.
	 */
	public void update() {
		nutridao = new NutritionDAO(mContext);
		data = new Check_up();
		data.setPersonal_id(personalid);
		data.setDate(date);
		data.setStatus(status);
		data.setWorkdone("Done");
		System.out.println("Before Update Checkup Update");
		UpdateCheckuptable update = new UpdateCheckuptable(this, data);
		update.execute();
	}

	@Override
	public void onBackPressed() {
		// Back is replaced by a confirmation: NO only dismisses the dialog, YES starts
		// HomeActivity without finishing this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Do you want to back Home ..??");
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				 Intent i = new Intent(HealthCheck_Derived_Information.this, HomeActivity.class);
				 startActivity(i);

			}
		});

		builder.show();
	}

	/*********************************************************************************
	 * Customer Detail
	 ***********************************************************************************/
	public class GetLocalCustomer extends
			AsyncTask<Void, Void, ArrayList<customer_personal_data>> {

		/**
		 * Held weakly so a pending task does not keep the activity alive; onPostExecute touches
		 * views only while the activity exists and is not finishing.
		 */
		private final WeakReference<Activity> activityWeakRef;

		public GetLocalCustomer(Activity context) {
			this.activityWeakRef = new WeakReference<Activity>(context);

		}

		@Override
		protected ArrayList<customer_personal_data> doInBackground(
				Void... arg0) {
			nutridao = new NutritionDAO(mContext);
			// Runs on the background thread and also stores the result in the shared personal_data
			// field.
			personal_data = nutridao.getpersonaldata(off_custid);

			return personal_data;

		}

		@Override
		protected void onPostExecute(final ArrayList<customer_personal_data> checklist) {

			if (this.activityWeakRef.get() != null
					&& !this.activityWeakRef.get().isFinishing()) {
				// With a null or empty result no view is filled and the health-data task never
				// starts, so the ideal weight is never computed.
				if (checklist != null && checklist.size() != 0) {

					// Each row overwrites the same views and fields, so with several rows the last
					// row's height, unit and gender are the ones used later.
					for (int i = 0; i < checklist.size(); i++) {

						Name_cust.setText(checklist.get(i).getCustomerName());

						derived_age.setText(checklist.get(i).getAge());
						derived_address.setText(checklist.get(i).getAddress());
						derived_mobile.setText(checklist.get(i).getContact());
						derived_email.setText(checklist.get(i).getEmail());
						height = checklist.get(i).getHeight();
						height_unit = checklist.get(i).getHeight_unit();
						gender = checklist.get(i).getGender();

					}
					// The unit is passed in now rather than read later, and the chart task uses it
					// to choose the cm or inch column.
					GetLoaclHealthData task_cust_health = new GetLoaclHealthData(
							HealthCheck_Derived_Information.this, height_unit);
					task_cust_health.execute();
				}
			}
		}
	}

	/*********************************************************************************
	 * Checkup Data
	 ***********************************************************************************/
	public class GetAllCheckup extends
			AsyncTask<Void, Void, ArrayList<Check_up>> {

		private final WeakReference<Activity> activityWeakRef;

		public GetAllCheckup(Activity context) {
			this.activityWeakRef = new WeakReference<Activity>(context);

		}

		@Override
		protected ArrayList<Check_up> doInBackground(Void... arg0) {
			Nutri = new NutritionDAO(mContext);
			// Fetches checkups by customer id; this task is only started by code outside this
			// file, so its fields stay null otherwise.
			checkup_data = Nutri.getCheckup(off_custid);

			return checkup_data;

		}

		@Override
		protected void onPostExecute(final ArrayList<Check_up> checklist) {

			if (this.activityWeakRef.get() != null
					&& !this.activityWeakRef.get().isFinishing()) {
				if (checklist != null && checklist.size() != 0) {

					// As in the other tasks, later rows overwrite earlier ones, so the last
					// checkup's values remain.
					for (int i = 0; i < checklist.size(); i++) {
						personalid = checklist.get(i).getPersonal_id();
						date = checklist.get(i).getDate();
						status = checklist.get(i).getStatus();
						workdone = checklist.get(i).getWorkdone();
					}
				}
			}
		}
	}

	/*********************************************************************************
	 * Health Data
	 ***********************************************************************************/
	public class GetLoaclHealthData extends
			AsyncTask<Void, Void, ArrayList<health_parameter>> {

		private final WeakReference<Activity> activityWeakRef;
		String height_unit;

		public GetLoaclHealthData(Activity context, String height_unit) {
			this.activityWeakRef = new WeakReference<Activity>(context);
			this.height_unit = height_unit;
		}

		@Override
		protected ArrayList<health_parameter> doInBackground(Void... arg0) {
			nutridao = new NutritionDAO(mContext);
			// Health parameters are looked up by the checkup id from preferences, not by customer
			// id.
			health_data = nutridao.gethealthdata(checkup_id);

			return health_data;
		}

		@Override
		protected void onPostExecute(
				final ArrayList<health_parameter> checklist) {

			if (this.activityWeakRef.get() != null
					&& !this.activityWeakRef.get().isFinishing()) {
				if (checklist != null && checklist.size() != 0) {

					// Last row wins; of these values only weight feeds the chart lookup below.
					for (int i = 0; i < checklist.size(); i++) {

						weight = checklist.get(i).getWeight();
						Body_fat = checklist.get(i).getBodyFat();
						VF = checklist.get(i).getVF();
						BMR = checklist.get(i).getBMR();
						BMI = checklist.get(i).getBMI();
						BAGE = checklist.get(i).getBodyAge();
						TSF = checklist.get(i).getWholeBodyFat();
						Mmass = checklist.get(i).getWholeBodyMass();

					}
					// Started here rather than in onCreate because the lookup needs weight from
					// this task and height from the customer task.
					GetLocalChartTask task_chart = new GetLocalChartTask(
							HealthCheck_Derived_Information.this, height_unit);
					task_chart.execute();

				}
			}
		}
	}

	/*********************************************************************************
	 * Height / weight chart
	 ***********************************************************************************/
	public class GetLocalChartTask extends
			AsyncTask<Void, Void, ArrayList<customer_height_weight>> {

		private final WeakReference<Activity> activityWeakRef;
		String height_unit;

		public GetLocalChartTask(Activity context, String height_unit) {
			this.activityWeakRef = new WeakReference<Activity>(context);
			this.height_unit = height_unit;
		}

		@Override
		protected ArrayList<customer_height_weight> doInBackground(
				Void... arg0) {
			nutridao = new NutritionDAO(mContext);
			// The whole chart is loaded; matching happens in onPostExecute on the UI thread.
			weight_chart = nutridao.getAlldata();

			return weight_chart;
		}

		@Override
		protected void onPostExecute(
				final ArrayList<customer_height_weight> chart) {

			if (this.activityWeakRef.get() != null
					&& !this.activityWeakRef.get().isFinishing()) {
				if (chart != null && chart.size() != 0) {
					// Any unit other than "cm" or "feet/inch" matches neither branch and leaves
					// the ideal-weight views blank.
					if (height_unit.equals("cm")) {
						// first chart row whose height is not below the customer's height
						for (int i = 0; i < chart.size(); i++) {
							// Rows are scanned in list order, so the chart must be sorted by
							// height for the nearest row to win. Example: height 165 with rows
							// 160, 165, 170 picks the 165 row; height 180 with the same rows
							// matches nothing and sets no text.
							if (Float.parseFloat(height) <= Float
									.parseFloat(chart.get(i).getHeight_cm())) {

								weight_m_min1 = Float.parseFloat(chart.get(
										i).getWeight_man_min1());
								weight_m_min2 = Float.parseFloat(chart.get(
										i).getWeight_man_min2());
								weight_m_max1 = Float.parseFloat(chart.get(
										i).getWeight_man_max1());
								weight_m_max2 = Float.parseFloat(chart.get(
										i).getWeight_man_max2());

								// Worked bands with bounds 50, 55, 60, 65: weight 48 is Less,
								// range "50-55 kgs", gap 2; weight 57 is Healthy, range "55-60
								// kgs", gap 3 up to max1; weight 70 is Extra, range "60-65 kgs",
								// gap 5.
								if (Float.parseFloat(weight) <=weight_m_min1) {
									float val = weight_m_min1
											- Float.parseFloat(weight);
									derived_ideal_weight
											.setText((Math.round(weight_m_min1))
													+ "-"
													+ (Math
															.round(weight_m_min2))
													+ " kgs");
									ideal_weight = (Math
											.round(weight_m_min1))
											+ "-"
											+ (Math.round(weight_m_min2))
											+ " kgs";
									derived_extra_less_weight
											.setText(
															Math.round((val))
																		+ " Less");
									// The stored text puts the band in parentheses, "2 (Less)",
									// while the screen shows "2 Less"; keep both forms in mind
									// when parsing saved data.
									extra_weight = Math.round((val)) + " (Less)";

								} else if (Float.parseFloat(weight) <= weight_m_min2) {
									float val = weight_m_min2
											- Float.parseFloat(weight);
									derived_ideal_weight
											.setText((Math.round(weight_m_min1))
													+ "-"
													+ (Math
															.round(weight_m_min2))
													+ " kgs");
									ideal_weight = (Math
											.round(weight_m_min1))
											+ "-"
											+ (Math.round(weight_m_min2))
											+ " kgs";
									derived_extra_less_weight
											.setText(
															Math.round((val))
																		+ " Normal");
									extra_weight = Math.round((val))
											+ " (Normal)";

								} else if (Float.parseFloat(weight) <= weight_m_max1) {
									float val = weight_m_max1
											- Float.parseFloat(weight);
									derived_ideal_weight
											.setText((Math.round(weight_m_min2))
													+ "-"
													+ (Math
															.round(weight_m_max1))
													+ " kgs");
									ideal_weight = (Math
											.round(weight_m_min2))
											+ "-"
											+ (Math.round(weight_m_max1))
											+ " kgs";
									derived_extra_less_weight
											.setText(
															Math.round((val))
																		+ " Healthy");
									extra_weight = Math.round((val))
											+ " (Healthy)";

								} else if (Float.parseFloat(weight) <= weight_m_max2) {
									float val = weight_m_max2
											- Float.parseFloat(weight);
									derived_ideal_weight
											.setText((Math.round(weight_m_max1))
													+ "-"
													+ (Math
															.round(weight_m_max2))
													+ " kgs");
									ideal_weight = (Math
											.round(weight_m_max1))
											+ "-"
											+ (Math.round(weight_m_max2))
											+ " kgs";
									derived_extra_less_weight
											.setText(
															Math.round((val))
																		+ " Very Healthy");
									extra_weight = Math.round((val))
											+ " (Very Healthy)";

								} else if (Float.parseFloat(weight) >= weight_m_max2) {
									derived_ideal_weight
											.setText((Math.round(weight_m_max1))
													+ "-"
													+ (Math
															.round(weight_m_max2))
													+ " kgs");
									ideal_weight = (Math
											.round(weight_m_max1))
											+ "-"
											+ (Math.round(weight_m_max2))
											+ " kgs";
									float val = Float.parseFloat(weight)
											- weight_m_max2;
									derived_extra_less_weight
											.setText(
															Math.round((val))
																		+ " Extra");
									extra_weight = Math.round((val))
											+ " (Extra)";

								}

								// Stops at the first qualifying row, so a later, taller row never
								// overrides the match.
								break;
							}
						}

					} else if (height_unit.equals("feet/inch")) {
						// Same bands as the cm branch, but height is parsed as one number and
						// compared with the inch column, so for this unit it must be stored as a
						// single value in that column's units.
						for (int i = 0; i < chart.size(); i++) {
							if (Float.parseFloat(height) <= Float
									.parseFloat(chart.get(i).getHeight_inch())) {

								weight_m_min1 = Float.parseFloat(chart.get(
										i).getWeight_man_min1());
								weight_m_min2 = Float.parseFloat(chart.get(
										i).getWeight_man_min2());
								weight_m_max1 = Float.parseFloat(chart.get(
										i).getWeight_man_max1());
								weight_m_max2 = Float.parseFloat(chart.get(
										i).getWeight_man_max2());

								// Each band here mirrors the cm branch line for line; a change to
								// one branch must be repeated in the other.
								if (Float.parseFloat(weight) <= weight_m_min1) {
									float val = weight_m_min1
											- Float.parseFloat(weight);
									derived_ideal_weight
											.setText((Math.round(weight_m_min1))
													+ "-"
													+ (Math
															.round(weight_m_min2))
													+ " kgs");
									ideal_weight = (Math
											.round(weight_m_min1))
											+ "-"
											+ (Math.round(weight_m_min2))
											+ " kgs";
									derived_extra_less_weight
											.setText(
															Math.round((val))
																		+ " Less");
									extra_weight = Math.round((val)) + " (Less)";

								} else if (Float.parseFloat(weight) <= weight_m_min2) {
									float val = weight_m_min2
											- Float.parseFloat(weight);
									derived_ideal_weight
											.setText((Math.round(weight_m_min1))
													+ "-"
													+ (Math
															.round(weight_m_min2))
													+ " kgs");
									ideal_weight = (Math
											.round(weight_m_min1))
											+ "-"
											+ (Math.round(weight_m_min2))
											+ " kgs";
									derived_extra_less_weight
											.setText(
															Math.round((val))
																		+ " Normal");
									extra_weight = Math.round((val))
											+ " (Normal)";

								} else if (Float.parseFloat(weight) <= weight_m_max1) {
									float val = weight_m_max1
											- Float.parseFloat(weight);
									derived_ideal_weight
											.setText((Math.round(weight_m_min2))
													+ "-"
													+ (Math
															.round(weight_m_max1))
													+ " kgs");
									ideal_weight = (Math
											.round(weight_m_min2))
											+ "-"
											+ (Math.round(weight_m_max1))
											+ " kgs";
									derived_extra_less_weight
											.setText(
															Math.round((val))
																		+ " Healthy");
									extra_weight = Math.round((val))
											+ " (Healthy)";

								} else if (Float.parseFloat(weight) <= weight_m_max2) {
									float val = weight_m_max2
											- Float.parseFloat(weight);
									derived_ideal_weight
											.setText((Math.round(weight_m_max1))
													+ "-"
													+ (Math
															.round(weight_m_max2))
													+ " kgs");
									ideal_weight = (Math
											.round(weight_m_max1))
											+ "-"
											+ (Math.round(weight_m_max2))
											+ " kgs";
									derived_extra_less_weight
											.setText(
															Math.round((val))
																		+ " Very Healthy");
									extra_weight = Math.round((val))
											+ " (Very Healthy)";

								} else if (Float.parseFloat(weight) >= weight_m_max2) {
									derived_ideal_weight
											.setText((Math.round(weight_m_max1))
													+ "-"
													+ (Math
															.round(weight_m_max2))
													+ " kgs");
									ideal_weight = (Math
											.round(weight_m_max1))
											+ "-"
											+ (Math.round(weight_m_max2))
											+ " kgs";
									float val = Float.parseFloat(weight)
											- weight_m_max2;
									derived_extra_less_weight
											.setText(
															Math.round((val))
																		+ " Extra");
									extra_weight = Math.round((val))
											+ " (Extra)";

								}

								break;
							}
						}

					}
				}
			}
		}
	}

	public class AddToDerivedTask extends AsyncTask<Void, Void, Long> {

		private final WeakReference<Activity> activityWeakRef;

		public AddToDerivedTask(Context ctx) {
			// The cast means the context passed in must be an Activity, or construction throws
			// ClassCastException.
			this.activityWeakRef = new WeakReference<Activity>((Activity) ctx);
		}

		@Override
		protected Long doInBackground(Void... arg0) {
			// Uses the DAO and record the click listener set just before execute; a result of -1
			// is treated as a failed insert.
			return Nutri.save_derived_info(Derived_info);
		}

		@Override
		protected void onPostExecute(final Long result) {
			if (this.activityWeakRef.get() != null
					&& !this.activityWeakRef.get().isFinishing()) {
				// On -1 nothing is shown and the user stays here; on success a toast appears and
				// HealthCheck_product opens while this activity stays on the back stack.
				if (result != -1) {
					Toast.makeText(activityWeakRef.get(),
							"Record " + "added successfully", Toast.LENGTH_LONG)
							.show();
					Intent i = new Intent(mContext, HealthCheck_product.class);
					startActivity(i);

					System.out.println("mRequestBodyCustom.toStringNew() = "
							+ activityWeakRef.get());
				}
			}
		}

	}

	public class UpdateCheckuptable extends AsyncTask<Void, Void, Long> {
		private final WeakReference<Activity> activityWeakRef;
		Check_up data;

		public UpdateCheckuptable(Context ctx, Check_up data) {
			// Same Activity cast as AddToDerivedTask; the Check_up to write is kept on the task.
			this.activityWeakRef = new WeakReference<Activity>((Activity) ctx);
			this.data = data;
		}

		@Override
		protected Long doInBackground(Void... arg0) {
			// Besides the record and checkup id, the status field and the literal "Done" are
			// passed separately; nutridao must have been assigned by update() before this runs.
			return nutridao.update_checkup_table_final(data, status, "Done", checkup_id);
		}

		@Override
		protected void onPostExecute(final Long result) {

			if (this.activityWeakRef.get() != null
					&& !this.activityWeakRef.get().isFinishing()) {
				if (result != -1) {

				}
			}

		}
	}

}
