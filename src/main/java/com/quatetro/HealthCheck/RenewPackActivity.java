/*
 * Lets a doctor pick a package and renew it, paying either in cash or online. onCreate loads the
 * screen into the drawer frame, reads the stored doctor id and calls pattern. pattern fetches the
 * packages from the REST service and builds one single-select checkbox row per package. A
 * selection sets PackId and packprize, which the renew button checks before it picks a path. Cash
 * calls Renew_Package at once. Online payment first fetches a merchant hash, opens the PayUmoney
 * screen, and calls Renew_Package from onActivityResult on success.
 */
package com.quatetro.HealthCheck;

import Classes.Packages;
import Classes.RenewPack;

import HealthCheck.CommomFunctions;
import HealthCheck.PreferenceHelper;
import HealthCheck.Utils;

import Retrofit.RestClient;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.payUMoney.sdk.PayUmoneySdkInitilizer;
import com.payUMoney.sdk.PayUmoneySdkInitilizer.PaymentParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.RequestBodyCustom;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;

public class RenewPackActivity extends DrawerActivity1 {

    /**
     * Registration id read from preferences in onCreate and sent with every renewal request.
     */
    String DoctorId;
    /**
     * Id of the ticked package; it stays null until a package checkbox is ticked, which the renew
     * button checks for.
     */
    String PackId;
    public LinearLayout linear_package_item_renew;
    public LinearLayout Linear_radiobutton_renew;
    List<Packages.Datum> Views;
    LinearLayout payment;
    Spinner Payment_mode;
    Button Renew_Pack;
    /**
     * Price of the ticked package as the server sent it. The default "0" makes the renew button
     * refuse to proceed until a priced package is chosen.
     */
    String packprize="0";

    Context context=this;






    /**
     * txnId is built once, when the activity is created, so every payment attempt on this screen
     * reuses the same transaction id.
     */
    private String phone = "5550100100", productName = "product_name", firstName = "JOHN SAMPLE", txnId = "0nf7" + System.currentTimeMillis();

    private String cemail = "payer@example.com";
    private String sUrl = "https://test.payumoney.com/mobileapp/payumoney/success.php", fUrl = "https://test.payumoney.com/mobileapp/payumoney/failure.php";
    /**
     * The five user-defined fields are sent empty with every payment.
     */
    private String udf1 = "", udf2 = "", udf3 = "", udf4 = "", udf5 = "";
    private boolean isDebug = true;
    private String key = "YOUR_MERCHANT_KEY", merchantId = "YOUR_MERCHANT_ID";




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The drawer layout's content frame is emptied before this screen's layout is inflated
        // into it.
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_main);
        contentFrameLayout.removeAllViews();
        inflater.inflate(R.layout.activity_renewpack, contentFrameLayout, true);

        DoctorId = PreferenceHelper.getValue1(mContext, "DoctorRegostrationId");
        linear_package_item_renew=(LinearLayout)findViewById(R.id.Linear_packages);

        Linear_radiobutton_renew = (LinearLayout)findViewById(R.id.Linear_radiobutton);
        payment=(LinearLayout)findViewById(R.id.payment);
        Payment_mode = (Spinner) findViewById(R.id.spinner_cash);

        Renew_Pack=(Button)findViewById(R.id.Renew_Button);

        // Fills the package list in the background; until it arrives, no package can be chosen.
        pattern();




        Renew_Pack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: nothing chosen, an empty id, then a price of "0", which
                // shows an alert instead of renewing.
                if(PackId == null)
                {
                    Toast.makeText(RenewPackActivity.this, "Please select Package..!!", Toast.LENGTH_SHORT).show();
                }
                else if(PackId.length()<1)
                {
                    Toast.makeText(RenewPackActivity.this, "Please select Package..!!", Toast.LENGTH_SHORT).show();
                }
                else if(packprize.equals("0"))
                {
                    CommomFunctions.ShowAlert(mContext, "Message", "You can not renew your package,please select another package");
                }
                else {

                   // Only the exact spinner text "Online Payment" opens the online flow; any other
                   // choice renews at once as cash.
                   if (Payment_mode.getSelectedItem().toString().equals("Online Payment")) {




                       PaymentParam.Builder builder = new PaymentParam.Builder();
                       // The amount comes from getAmount, so a price of "499" is charged as 499.0.
                       builder.setAmount(getAmount())
                               .setTnxId(txnId)
                               .setPhone(phone)
                               .setProductName(productName)
                               .setFirstName(firstName)
                               .setEmail(cemail)
                               .setsUrl(sUrl)
                               .setfUrl(fUrl)
                               .setUdf1(udf1)
                               .setUdf2(udf2)
                               .setUdf3(udf3)
                               .setUdf4(udf4)
                               .setUdf5(udf5)
                               .setIsDebug(isDebug)
                               .setKey(key)
                               .setMerchantId(merchantId);

                       PaymentParam paymentParam = builder.build();
                       calculateServerSideHashAndInitiatePayment(paymentParam);
                   } else {
                            // On the cash path, Renew_Package receives "Cash" as its amount, "0"
                            // as its payment type and an empty payment id.
                            Renew_Package("Cash", "0", "");
                       }



                }
            }
        });

    }

    /**
     * Returns true only when Double.parseDouble accepts the text: "12.5" gives true, "Rs.10" gives
     * false.
     */
    private boolean isDouble(String amount) {
        boolean returnValue = false;
        try {
            Double.parseDouble(amount);
            returnValue = true;
        } catch (NumberFormatException e) {
        }
        return returnValue;
    }


    // Result of the PayUmoney payment screen
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 1001 are handled; any other request code is ignored.
        if (requestCode == 1001) {
            // -1 is Activity.RESULT_OK; the payment id returned by the payment screen is passed to
            // Renew_Package with packprize as the amount and "NA" as the type.
            if (resultCode == -1) {

                Log.i("", "Success - Payment ID : " + data.getStringExtra("paymentId"));
                String paymentId = data.getStringExtra("paymentId");

                Renew_Package(packprize,"NA",""+paymentId);



            } else if (resultCode == 0) {
                Utils.ShowAlert(context,"Sorry","Payment Failed. Try Again Later");
            } else if (resultCode == 90) {
                // A 90 result shows a failure alert only when it carries data; both "cancel" and
                // other result texts get the same message.
                if (data != null) {
                    if (data.getStringExtra("result")
                            .equals("cancel")) {
                        Utils.ShowAlert(context,"Sorry","Payment Failed. Try Again");
                    } else {
                        Utils.ShowAlert(context,"Sorry","Payment Failed. Try Again ");
                    }
                }
                // failure transaction
            }
            else if (resultCode == 8) {
                Utils.ShowAlert(context,"Sorry","Payment Failed. Try Again");
            }
        }
    }






    /**
     * Returns packprize as a double, or 0.0 when it does not parse, e.g. "499" gives 499.0 and
     * "abc" gives 0.0.
     */
    private double getAmount() {
        Double amount = 0.0;
        if (isDouble(packprize.toString())) {
            amount = Double.valueOf(packprize.toString());
        }
        return amount;
    }

    /**
     * POSTs the payment parameters as form fields to the hash endpoint. The server's reply decides
     * whether the payment screen opens, and that screen's outcome comes back in onActivityResult.
     */
    public void calculateServerSideHashAndInitiatePayment(final PaymentParam paymentParam) {

        // The base address can be overridden by the "healthcheck.server" system property;
        // "moneyhash.php" is appended to it.
        String url = System.getProperty("healthcheck.server", "http://api.example/Nutrition/") + "moneyhash.php";
        final ProgressDialog mProgressDialog = ProgressDialog.show(context, "Please Wait...", "Connecting", true);
        // The dialog cannot be dismissed by the user, which blocks a second tap while the hash
        // request is in flight.
        mProgressDialog.setCancelable(false);
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();
                try {
                    mProgressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without a "status" key does nothing beyond closing the dialog. Any
                    // status other than "1" shows the server's "result" text and stops.
                    if (jsonObject.has("status")) {
                        String status = jsonObject.optString("status");
                        if (status == null || !status.equals("1")) {
                            Toast.makeText(context, jsonObject.getString("result"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String merchantHash = jsonObject.getString("result");
                        Log.i("app_activity", "Server calculated Hash : " + merchantHash);
                        // On success, "result" holds the hash, which is attached to the payment
                        // before the payment screen is started.
                        paymentParam.setMerchantHash(merchantHash);
                        PayUmoneySdkInitilizer.startPaymentActivityForResult(RenewPackActivity.this, paymentParam);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a missing connection closes the dialog and shows the offline message; other
                // errors show just the error text.
                if (error instanceof NoConnectionError) {
                    mProgressDialog.dismiss();
                    Toast.makeText(context, context.getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The body is the payment parameter map itself, so the server gets the same fields
                // the payment screen will use.
                return paymentParam.getParams();
            }
        };
        // A new request queue is created for each hash request.
        RequestQueue mRequest = Volley.newRequestQueue(this);
        mRequest.add(jsonObjectRequest);
    }


    public void pattern() {
        // An empty request list is serialised, so the package call sends no filter values.
        List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
        final RestClient.Health_Nutrition_Interface service = RestClient.getClient();

        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        String string_json = new Gson().toJson(mRequestBodyCustom);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        final Call<Packages> callhomemade = service.GetAllPackage(string_json);
        callhomemade.enqueue(new retrofit.Callback<Packages>() {
            @Override
            public void onResponse(retrofit.Response<Packages> response) {
                if (response.isSuccess()) {

                    Packages result = response.body();
                    Views = result.getData();

                    // A null or empty package list shows the same alert as a failed response.
                    if (Views == null || Views.size() <= 0) {
                        CommomFunctions.ShowAlert(context, "oops!", "Package not available");
                    } else {

                        {
                            // Each package becomes one inflated row in linear_package_item_renew,
                            // showing its name, its days with " Days", its price with "Rs." and
                            // its features.
                            for (int i = 0; i < Views.size(); i++) {

                                LayoutInflater inflter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View listview = inflter.inflate(R.layout.packages_view, null);

                                TextView Pkg_name = (TextView) listview.findViewById(R.id.Text_pkgname);
                                TextView Pkg_Day = (TextView) listview.findViewById(R.id.Text_pkgday);
                                TextView Pkg_Details = (TextView) listview.findViewById(R.id.Text_pkg_details);
                                TextView view1=(TextView)listview.findViewById(R.id.tax);
                                Button Pkg_Price = (Button) listview.findViewById(R.id.Button_pkgprice);
                                LinearLayout layout = (LinearLayout) listview.findViewById(R.id.linear_child);
                                CheckBox check_package = (CheckBox) listview.findViewById(R.id.checkbox);

                                Pkg_name.setText(Views.get(i).getPackageName());
                                Pkg_Day.setText(Views.get(i).getDays() + " Days");
                                Pkg_Price.setText("Rs." + Views.get(i).getPrice());
                                Pkg_Details.setText(Views.get(i).getFeatures());



                                linear_package_item_renew.addView(listview);

                                // Copies the loop index into a final variable, so each row's
                                // listener reads its own package from Views.
                                final int x=i;



                                // Makes the checkboxes act as a single choice. Ticking a box
                                // clears every row's box, records that package, and then re-ticks
                                // the clicked box. Unticking a box leaves PackId and packprize
                                // unchanged.
                                check_package.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (check_package.isChecked()) {
                                            int count = linear_package_item_renew.getChildCount();

                                            // The loop's local check_package shadows the clicked
                                            // box, so every row's box, the clicked one too, is
                                            // cleared here.
                                            for (int j = 0; j < count; j++) {
                                                View listview = linear_package_item_renew.getChildAt(j);
                                                TextView Pkg_name = (TextView) listview.findViewById(R.id.Text_pkgname);
                                                TextView Pkg_Day = (TextView) listview.findViewById(R.id.Text_pkgday);
                                                Button Pkg_Price = (Button) listview.findViewById(R.id.Button_pkgprice);
                                                LinearLayout layout = (LinearLayout) listview.findViewById(R.id.linear_child);
                                                CheckBox check_package = (CheckBox) listview.findViewById(R.id.checkbox);

                                                check_package.setChecked(false);
                                            }
                                            PackId = Views.get(x).getPackageId();
                                            packprize = Views.get(x).getPrice();
                                            // The chosen package id is also saved to preferences
                                            // under "pakage_id".
                                            PreferenceHelper.setValue(context,"pakage_id",Views.get(x).getPackageId());

                                            // A package named exactly "Free" hides the payment
                                            // section; any other name shows it.
                                            if (Views.get(x).getPackageName().equals("Free")) {
                                                payment.setVisibility(View.GONE);
                                            } else {
                                                payment.setVisibility(View.VISIBLE);

                                            }
                                            // Here check_package is once more the clicked row's
                                            // box, which the loop above had cleared.
                                            check_package.setChecked(true);
                                        }

                                    }
                                });
                            }
                        }

                    }
                } else {
                    // A response that is not a success is treated as no packages being available.
                    Log.d("MainActivity", "response = not response");
                    CommomFunctions.ShowAlert(context, "oops!", "Package not available");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d("MainActivity", "response = on Fail" + t.getMessage());
                CommomFunctions.ShowAlert(context, "oops!", "For package renewal internet connection is required");

            }
        });
    }

    @Override
    public void setReference() {

    }
    /**
     * Sends one renewal request built from six key/value pairs: the package, the doctor, the
     * spinner's payment mode, and the amount, type and id passed in. Status "1" saves the new
     * package details and opens the personal data screen. Status "0" shows a failure toast. Status
     * "3" and any other status do nothing.
     */
    public void Renew_Package(String Amount,String payType,String txnID ) {

        // Both callers reach this point only after the renew button found a non-empty PackId.
        if (PackId.equals("")) {
            Toast.makeText(this, "Please select package ", Toast.LENGTH_SHORT).show();
        } else {


            List<RequestBodyCustom.RequestInfo> request = new ArrayList<>();
            request.add(new RequestBodyCustom.RequestInfo("PackId", PackId));
            request.add(new RequestBodyCustom.RequestInfo("DoctorId", DoctorId));
            request.add(new RequestBodyCustom.RequestInfo("paymentmode", Payment_mode.getSelectedItem().toString()));
            request.add(new RequestBodyCustom.RequestInfo("paymentAmount",Amount));
            request.add(new RequestBodyCustom.RequestInfo("paymentType", payType));
            request.add(new RequestBodyCustom.RequestInfo("paymentId", txnID));


            RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
            System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());

            String string_json = new Gson().toJson(mRequestBodyCustom);

            final RestClient.Health_Nutrition_Interface service = RestClient.getClient();
            retrofit.Call<RenewPack> call_registration = service.GetRenewPack(string_json);

            call_registration.enqueue(new retrofit.Callback<RenewPack>() {
                @Override
                public void onResponse(retrofit.Response<RenewPack> response) {
                    Log.d("MainActivity", "Status Code = " + response.code());

                    // A response that is not a success is only logged; the user sees nothing.
                    if (response.isSuccess()) {
                        RenewPack result = response.body();

                        if (result.getStatus().equals("1")) {
                            String packageName = result.getPackageName();
                            String packageexpdate = result.getExpryDate();
                            String packageLimitation = result.getLinitation();
                            Toast.makeText(context, "Renew Your package successfully!!", Toast.LENGTH_SHORT).show();

                            // Name, expiry date and limitation are read from the response's
                            // top-level fields, and these preferences are what other screens later
                            // read.
                            PreferenceHelper.setValue(context, "Package", packageName);
                            PreferenceHelper.setValue(context, "Expdate", packageexpdate);
                            PreferenceHelper.setValue(context, "Limitation", packageLimitation);
                            PreferenceHelper.setValue(context, "Limitation", packageLimitation);
                            // Features, days and price come from the first entry of
                            // getAllPackageDetail, so the list must have at least one entry.
                            PreferenceHelper.setValue(context, "feature", result.getAllPackageDetail().get(0).getFeatures());
                            PreferenceHelper.setValue(context, "days", result.getAllPackageDetail().get(0).getDays());
                            PreferenceHelper.setValue(context, "price", result.getAllPackageDetail().get(0).getPrice());


                            Intent i = new Intent(context, HealthCheck_Personal_Data.class);
                            startActivity(i);

                        } else if (result.getStatus().equals("0")) {
                            Toast.makeText(context, "Renew unsuccessful !", Toast.LENGTH_SHORT).show();

                        } else if (result.getStatus().equals("3")) {
                        }

                    } else {
                        Log.d("MainActivity", "response = not response");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Log.d("MainActivity", "response = on Fail" + t.getMessage());
                    // A transport failure shows two toasts: a general connection message, then the
                    // error text.
                    Toast.makeText(context, "Internet Connection Problem", Toast.LENGTH_SHORT).show();
                    Toast.makeText(context, "response = on Fail" + t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
