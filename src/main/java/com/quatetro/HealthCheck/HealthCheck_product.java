/*
 * Shows the stored product catalogue as a list of checkbox rows and lets the user tick products to
 * attach to the current check-up. onCreate starts two jobs side by side. A Retrofit call fills
 * Product_item with the server's product list. GetLoaclProductData reads the stored products
 * through NutritionDAO and inflates one row per product. Ticking a row puts a Checkup_product into
 * check_product_array; Add runs AddCheckupProductTask, which saves that array and then opens
 * Checkup_photos. Sync hands the fetched list to AddToProductTask, which stores it in the product
 * table.
 */
package com.quatetro.HealthCheck;

import Classes.Product;

import Database_classes.Check_up;
import Database_classes.Checkup_product;

import HealthCheck.CommomFunctions;
import HealthCheck.PreferenceHelper;

import Retrofit.RestClient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import model.NutritionDAO;
import model.RequestBodyCustom;

import retrofit.Call;
import retrofit.Response;

public class HealthCheck_product extends DrawerActivity1 {

    LinearLayout list_Product;
    ProductAdapter adp;
    Button Add;
    TextView internet_text;
    Button Sync;
    String DoctorId;
    String CheckUpId;
    EditText search_btn;
    Product product;
    /**
     * The field holds the activity itself. AddCheckupProductTask and AddToProductTask cast the
     * context they receive to Activity, so they must be given this field or the activity.
     */
    Context mContext = this;
    Boolean flag = false;
    private int selectedPosition = -1 ;
    String workdone;
    String date;
    String status;
    String personalid;
    String off_custid;
    public ProgressDialog mProgressDialog;
    String prod;
    AddToProductTask task;
    NutritionDAO Nutri;
    /**
     * Set only by ProductRecords' onResponse, so it stays null until the server answers. Sync and
     * AddToProductTask check it for null before touching the stored products.
     */
    private ArrayList<Product.Datum> Product_item;
    List<RequestBodyCustom> ListofItems;
    AddCheckupProductTask task_prod;
    ArrayList<Database_classes.Product> productlist;
    Checkup_product chkup_prod;
    Check_up data;
    ArrayList<Check_up> checkup_data;

    /**
     * Holds one Checkup_product per ticked row not saved yet, and this whole list is what
     * AddCheckupProductTask writes before emptying it.
     */
    ArrayList<Checkup_product> check_product_array = new ArrayList<>();
    /**
     * The screen layout is inflated into DrawerActivity1's content_main container after that
     * container is cleared. findViews and the button lookups must run after the inflate, or
     * findViewById would not find their views.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup contentViewGroup = (ViewGroup) findViewById(R.id.content_main);
        contentViewGroup.removeAllViews();
        inflater.inflate(R.layout.activity_health_check_product, contentViewGroup, true);
        findViews();

        // These ids are read once per activity instance. CheckUpId is copied into every
        // Checkup_product built later, so a check-up id changed in preferences is not picked up
        // until the activity is created again.
        DoctorId = PreferenceHelper.getValue1(mContext, "DoctorRegostrationId");
        CheckUpId = PreferenceHelper.getValue1(mContext, "checkupid");
        off_custid = PreferenceHelper.getValue1(mContext, "off_custid");

        Add = (Button) findViewById(R.id.Add_product);
        internet_text = (TextView) findViewById(R.id.internet_text);
        Sync = (Button) findViewById(R.id.sync);

        // ProductRecords only fills Product_item and adds no rows. The visible list comes from the
        // local table alone, so while that table is empty no product rows are shown.
        ProductRecords();
        GetLoaclProductData task_cust_prod = new GetLoaclProductData(this);
        task_cust_prod.execute();

        Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means no product is ticked, or the ticked ones are already saved.
                if (check_product_array.isEmpty()) {
                    Toast.makeText(HealthCheck_product.this, "Please select atleast one product..!!", Toast.LENGTH_SHORT).show();
                } else {
                    {
                        Nutri = new NutritionDAO(mContext);
                        task_prod = new AddCheckupProductTask(mContext);
                        task_prod.execute();
                    }
                }
            }
        });
    }

    /**
     * The activity is already finishing after restartActivity, so AddToProductTask's onPostExecute
     * returns early. The new instance loads the table in its own onCreate. The stored products are
     * replaced only once the server's list has arrived.
     */
    public void Sync(View v) {

        restartActivity();
        Nutri = new NutritionDAO(mContext);
        if (Product_item != null) {
            Nutri.delete_product();
        }
        task = new AddToProductTask(mContext);
        task.execute();
    }

    /**
     * Relaunches with the same intent, so the new instance gets the same extras. finish runs
     * first, so isFinishing is true for this instance while the running tasks check it in
     * onPostExecute.
     */
    private void restartActivity() {
        Intent mIntent = getIntent();
        finish();
        startActivity(mIntent);
    }

    private void findViews() {
        list_Product = (LinearLayout) findViewById(R.id.list_of_product);
    }

    /**
     * The request is enqueued, so this method returns at once and Product_item is filled later in
     * onResponse. Anything that reads Product_item before then sees null.
     */
    public void ProductRecords() {
        final List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());

        Gson gson = new Gson();
        String json = gson.toJson(mRequestBodyCustom);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());

        Call<Product> call_products = service.GetAllProduct();
        call_products.enqueue(new retrofit.Callback<Product>() {
            @Override
            public void onResponse(Response<Product> response) {

                if (response.isSuccess()) {
                    Product result = response.body();
                    // getData's result is cast to ArrayList, so it must be one at runtime. A null
                    // or empty list is handled like an unsuccessful response: an alert is shown
                    // and internet_text stays visible.
                    Product_item = (ArrayList<Product.Datum>) result.getData();
                    if (Product_item == null || Product_item.size() <= 0) {
                        CommomFunctions.ShowAlert(mContext, "oops!", "Product not available");
                    } else {
                        // internet_text is hidden here only when the server returned at least one
                        // product. GetLoaclProductData also hides it when stored rows exist.
                        internet_text.setVisibility(View.GONE);
                        ListofItems = new ArrayList<>();
                    }
                } else {
                    Log.d("MainActivity", "response = not response");
                    CommomFunctions.ShowAlert(mContext, "oops!", "Product not available");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures are only logged. Product_item stays null, so a later Sync neither
                // deletes stored products nor saves new ones.
                Log.d("MainActivity", "response = on Fail" + t.getMessage());
            }


        });
    }

    public static void restartActivity(Activity context) {
    }
    /**
     * Replaces the default back handling, so this activity is not finished. YES starts
     * HomeActivity on top of it, and NO just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HealthCheck_product.this);
        builder.setTitle("Do you want to back Home ..??");
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(HealthCheck_product.this, HomeActivity.class);
                startActivity(i);
            }
        });
        builder.show();
    }
    @Override public void setReference() {

    }

    /**
     * Saves every entry of check_product_array with a single save_product_checkup call on a
     * background thread. A result of -1 counts as failure: the array is kept, so pressing Add
     * again retries the same entries.
     */
    public class AddCheckupProductTask extends AsyncTask<Void, Void, Long> {

        @Override protected Long doInBackground(Void... arg0) {

            Nutri = new NutritionDAO(mContext);
            long result = Nutri.save_product_checkup(check_product_array);
            // Once saved, the entries are dropped so a further Add does not save them again.
            if (result != -1) {
                check_product_array.clear();
            }
            return result;
        }

        /**
         * On success a toast is shown and the flow moves on to Checkup_photos. Nothing is shown on
         * failure, or when the activity is gone or finishing.
         */
        @Override protected void onPostExecute(Long result) {
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing() ||
                    result == -1) {
                return;
            }
            Toast.makeText(activityWeakRef.get(), "Record added successfully" , Toast.LENGTH_LONG).show();

            // The outer activity starts the next screen. This line is reached only after the weak
            // reference was found non-null and not finishing.
            Intent i=new Intent(HealthCheck_product.this,Checkup_photos.class);
            startActivity(i);


            System.out.println("mRequestBodyCustom.toStringNew() = " + activityWeakRef.get());
        }

        /**
         * A weak reference, so the task does not keep the activity alive. The constructor casts
         * its Context argument, so callers must pass an Activity.
         */
        private final WeakReference<Activity> activityWeakRef;

        public AddCheckupProductTask(Context ctx) {
            this.activityWeakRef = new WeakReference<Activity>((Activity) ctx);
        }
    }

    /**
     * Reads every stored product on a background thread, then appends one inner_product_view row
     * per product to list_Product on the main thread. list_Product is not cleared first, so each
     * run on the same instance appends a full set of rows.
     */
    public class GetLoaclProductData extends AsyncTask<Void, Void,ArrayList<Database_classes.Product>> {

        @Override protected ArrayList<Database_classes.Product> doInBackground(Void... arg0) {
            Nutri = new NutritionDAO(mContext);
            productlist = Nutri.getAllProduct();
            return productlist;
        }
        @Override protected void onPostExecute(final ArrayList<Database_classes.Product> checklist) {
            // A null or empty result adds no rows and leaves internet_text visible.
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing() ||
                    checklist == null || checklist.size() == 0) {
                return;
            }
            internet_text.setVisibility(View.GONE);
            for (int i = 0; i < checklist.size(); i++) {
                LayoutInflater li = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View row = li.inflate(R.layout.inner_product_view,
                        null);

                TextView productName = (TextView) row.findViewById(R.id.txt_ProductName);
                TextView productDesc = (TextView) row.findViewById(R.id.txt_Product_Desc);
                TextView prod_code=(TextView) row.findViewById(R.id.txt_Product_code);
                CheckBox check_product=(CheckBox) row.findViewById(R.id.check_prod);
                productName.setText(checklist.get(i).getProduct_name());
                productDesc.setText(checklist.get(i).getProduct_desc());
                prod_code.setText(checklist.get(i).getProduct_code());

                list_Product.addView(row);

                // i changes on each pass, so the listener cannot capture it directly. The
                // one-element final array freezes this row's index for the click that comes later.
                final int[] x = {i};
                check_product.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The row's own checkbox decides: a tick adds its entry, an untick
                        // removes it.
                        if(((CheckBox) v).isChecked())
                        {
                            // prod keeps the product id of the most recently ticked row.
                            prod = checklist.get(x[0]).getProduct_id();
                            Checkup_product chkup_prod = new Checkup_product();
                            chkup_prod.setCheckupid_product(CheckUpId);
                            chkup_prod.setCheckup_prod_id(checklist.get(x[0]).getProduct_id());
                            chkup_prod.setCheckup_product_name(checklist.get(x[0]).getProduct_name());
                            chkup_prod.setCheckup_product_desc(checklist.get(x[0]).getProduct_desc());
                            chkup_prod.setCheckup_product_code(checklist.get(x[0]).getProduct_code());
                            check_product_array.add(chkup_prod);
                            // The new entry is stored as the checkbox tag, so an untick passes
                            // that same object to remove. Example: tick A, tick B gives [A, B];
                            // untick A calls remove(tag A) and leaves [B]. After a successful save
                            // the array is empty while the boxes stay ticked, and unticking then
                            // removes nothing.
                            v.setTag(chkup_prod);
                        }
                        else
                            check_product_array.remove(v.getTag());
                    }
                });
            }
        }

        public GetLoaclProductData(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }
        private final WeakReference<Activity> activityWeakRef;
    }

/**
 * Stores Product_item through save_product and, on success, reloads the rows with
 * GetLoaclProductData.
 */
public class AddToProductTask extends AsyncTask<Void, Void, Long> {
    /**
     * A field with a default of 0, returned unchanged when Product_item is null. That case is
     * therefore not treated as the -1 failure.
     */
    long result;

    @Override protected Long doInBackground(Void... arg0) {
        if (Product_item != null) {
            Nutri = new NutritionDAO(mContext);
            result = Nutri.save_product(Product_item);
        }
        return result;
    }

    @Override protected void onPostExecute(Long result) {
        // When started from Sync, this instance is already finishing, so this returns before the
        // reload.
        if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing() ||
                result == -1) {
            return;
        }
        GetLoaclProductData task_cust_prod = new GetLoaclProductData(HealthCheck_product.this);
        task_cust_prod.execute();


        System.out.println("mRequestBodyCustom.toStringNew() = " + activityWeakRef.get());
    }

    private final WeakReference<Activity> activityWeakRef;

    public AddToProductTask(Context ctx) {
        this.activityWeakRef = new WeakReference<Activity>((Activity) ctx);
    }


}

    /**
     * Loads the check-ups for off_custid and copies each row's personal id, date, status and
     * workdone into the activity's fields. Each pass overwrites the previous one, so after three
     * rows the fields hold only the third row's values.
     */
    public class GetAllCheckup extends AsyncTask<Void, Void, ArrayList<Check_up>> {

        @Override protected ArrayList<Check_up> doInBackground(Void... arg0) {
            Nutri = new NutritionDAO(mContext);
            checkup_data = Nutri.getCheckup(off_custid);
            return checkup_data;
        }

        @Override protected void onPostExecute(final ArrayList<Check_up> checklist) {
            if (activityWeakRef.get() == null || activityWeakRef.get().isFinishing() ||
                    checklist == null || checklist.size() == 0) {
                return;
            }
            for (int i = 0; i < checklist.size(); i++) {
                personalid = checklist.get(i).getPersonal_id();
                date = checklist.get(i).getDate();
                status = checklist.get(i).getStatus();
                workdone = checklist.get(i).getWorkdone();

            }
        }

        public GetAllCheckup(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }
        private final WeakReference<Activity> activityWeakRef;
    }
}
