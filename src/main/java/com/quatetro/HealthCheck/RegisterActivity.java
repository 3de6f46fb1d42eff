/*
 * Runs a registration screen that lists packages fetched from the server as checkbox rows,
 * collects the form and an optional logo photo, and submits everything as one JSON request.
 * Selecting a package writes packId and packprize, and picking a photo writes uploadImage. The
 * submit handler reads whatever those fields hold when it is pressed. A price of "0" or the cash
 * mode registers at once. Online mode first asks the server for a hash, then starts the PayUmoney
 * payment screen, and registers from onActivityResult only after a successful result.
 */
package com.quatetro.HealthCheck;

import Classes.Packages;
import Classes.Register;

import HealthCheck.CommomFunctions;
import HealthCheck.PreferenceHelper;
import HealthCheck.Utils;

import Retrofit.RestClient;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.payUMoney.sdk.PayUmoneySdkInitilizer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import model.RequestBodyCustom;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;

public class RegisterActivity extends AppCompatActivity {
    String CheckUpId;
    String Custid_image;
    int pickedNumber;
    String uploadImage;
    /**
     * Container that, like payment below, is bound in onCreate; of the two, only payment's
     * visibility is switched later, by package selection.
     */
    public LinearLayout Linear_radiobutton;
    /**
     * Holds one inflated packages_view row per package; the checkbox handler relies on every child
     * having R.id.checkbox.
     */
    public LinearLayout linear_package_item;
    /**
     * Id of the package last checked; stays null until a package is chosen and is sent as PackId.
     */
    String packId;
    /**
     * Package list from the last successful GetAllPackage response; checkbox handlers index it by
     * the row position they captured.
     */
    List<Packages.Datum> Views;
    public EditText email;
    public EditText personname;
    public EditText number;
    public EditText location;
    public EditText password;
    public EditText Address;
    public EditText Org_name;
    public EditText Reference;
    public EditText Email;
    Button register;
    Button logo_button;
    Context context;
    /**
     * Price string of the selected package; the empty default makes the "0" test fail and makes
     * getAmount return 0.0 until a package is checked.
     */
    String packprize = "";
    Spinner Payment_mode;
    /**
     * Section hidden when the chosen package is named "Free" and shown for any other package.
     */
    public LinearLayout payment;
    ImageView logo;

    /**
     * Keeps a Context reference to this activity for building dialogs, toasts and inflaters inside
     * the anonymous listeners.
     */
    public RegisterActivity() {
        this.context = this;
    }

    /**
     * Last Base64 string produced by getStringImage, overwritten on every call.
     */
    String encodedImage;

    /**
     * Passed as the request code when asking for the camera, storage and SMS permissions;
     * onRequestPermissionsResult matches on it.
     */
    public final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1;

    /**
     * Binds the views, starts the package download, fills the payment-mode spinner from
     * R.array.PaymentMode, and wires the logo tap and the submit button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        linear_package_item = (LinearLayout) findViewById(R.id.Linear_packages);
        Linear_radiobutton = (LinearLayout) findViewById(R.id.Linear_radiobutton);
        personname = (EditText) findViewById(R.id.EditText_Name);
        Reference = (EditText) findViewById(R.id.EditText_refernceid);
        payment = (LinearLayout) findViewById(R.id.payment);
        number = (EditText) findViewById(R.id.EditText_Mobile);
        password = (EditText) findViewById(R.id.EditText_Ad);
        Payment_mode = (Spinner) findViewById(R.id.spinner_cash_credit);
        Address = (EditText) findViewById(R.id.EditText_Address);
        Org_name = (EditText) findViewById(R.id.EditText_Org_Name);
        Email = (EditText) findViewById(R.id.EditText_Email);
        location = (EditText) findViewById(R.id.EditText_location);

        logo_button = (Button) findViewById(R.id.logo_button);
        logo = (ImageView) findViewById(R.id.logo);


        register = (Button) findViewById(R.id.button_submit);

        // Starts the asynchronous package fetch; rows appear in linear_package_item only when the
        // response arrives.
        pattern();


        ArrayAdapter<CharSequence> ansarrayAdapter = ArrayAdapter.createFromResource(context, R.array.PaymentMode, android.R.layout.simple_spinner_item);
        ansarrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Payment_mode.setAdapter(ansarrayAdapter);


        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permissions exist only from API 23, so older devices go straight to the
                // picker dialog.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkMultiplePermissions(REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS,RegisterActivity.this);
                } else {
                    AlertDialogToPickAttachment();
                }
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in a fixed order, and the first failing field gets the error and
                // focus, so only one message shows per tap.
                if (personname.getText().toString().trim().length() == 0) {
                    personname.setError("Enter First Name!");
                    personname.requestFocus();
                } else if ((Address.getText().toString().trim().length() == 0)) {
                    Address.setError("Enter Address!");
                    Address.requestFocus();

                } else if ((number.getText().toString().trim().length() == 0)) {
                    number.setError("Enter Number!");
                    number.requestFocus();
                } else if ((number.getText().toString().trim().length() < 10)) {
                    number.setError("Enter 10 digit Number !");
                    number.requestFocus();
                } else if ((password.getText().toString().trim().length() == 0)) {
                    password.setError("Enter password!");
                    password.requestFocus();

                } else if ((Email.getText().toString().trim().length() == 0)) {
                    Email.setError("Enter email !");
                    Email.requestFocus();
                } else if (!Email.getText().toString().matches("[a-zA-Z0-9._-]+@[a-z]+.+[a-z]+")) {
                    Email.setError("Enter Valid Email ID!");
                    Email.requestFocus();
                } else if ((location.getText().toString().trim().length() == 0)) {
                    location.setError("Enter location !");
                    location.requestFocus();

                } else if (location.getText().toString().trim().length() < 6) {
                    location.setError("Enter 6 digit Number !");
                    location.requestFocus();
                } else if (packprize.equals("0")) {

                    callWSRegister(packprize, "NA", "0");
                } else if (Payment_mode.getSelectedItem().toString().equals("Online Payment")) {


                    // The amount comes from the selected package, while phone, name, email, URLs,
                    // key and merchant id come from the fixed fields declared below, not from the
                    // form. The built parameters are sent for a server-side hash before payment
                    // starts.
                    PayUmoneySdkInitilizer.PaymentParam.Builder builder = new PayUmoneySdkInitilizer.PaymentParam.Builder();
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

                    PayUmoneySdkInitilizer.PaymentParam paymentParam = builder.build();
                    calculateServerSideHashAndInitiatePayment(paymentParam);
                }
                else
                {
                    // Cash mode sends "Cash" as the amount argument, "0" as PaymentType and an
                    // empty PaymentId.
                    callWSRegister("Cash", "0", "");
                }

            }
        });
    }

    //check whether the amount parses as a number
    private boolean isDouble(String amount) {
        // Returns true only when Double.parseDouble accepts the text, so "" and null-free text
        // such as "Rs.499" give false.
        try {
            Double.parseDouble(amount);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Handles the answer to checkMultiplePermissions. The indexes follow its PERMISSIONS order, so
     * only camera, read storage and write storage decide whether the picker opens. A denial leaves
     * the screen unchanged.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    AlertDialogToPickAttachment();
                }
                break;
            default:
                // Codes other than the permission request go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @TargetApi(23)
    private void checkMultiplePermissions(int permissionCode, Context context) {
        // The order here fixes the grantResults indexes read in onRequestPermissionsResult.
        String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SEND_SMS};

        // Asks for the whole array when any one permission is missing, and opens the picker
        // directly when all are held.
        if (!hasPermissions(context, PERMISSIONS)) {
            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, permissionCode);
        } else {
            AlertDialogToPickAttachment();
        }
    }


    /**
     * Returns true below API 23 or when context or permissions is null; otherwise returns false at
     * the first permission not granted.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Shows a three-choice dialog. Camera uses request code 1 and gallery uses code 2, and
     * onActivityResult tells the two image paths apart by these codes.
     */
    private void AlertDialogToPickAttachment() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(
                RegisterActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Choices are matched by their label text, so renaming an item in the array also
                // requires changing these comparisons.
                if (items[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 1);
                } else if (items[item].equals("Choose from Library")) {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The gallery intent is wrapped in a chooser so the user can pick among apps
                    // that handle ACTION_PICK.
                    startActivityForResult(Intent.createChooser(galleryIntent, "Chose from Library"), 2);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Saves the bitmap into the shared MediaStore image collection with the title "Title" and
     * returns a Uri parsed from the string insertImage gives back. The JPEG bytes compressed first
     * are not used afterwards.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row for the Uri, which gives a file path; the code
     * assumes the query returns at least one row.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }


    String localPath;//variable for imageprofilePath

    /**
     * Encodes the bitmap as JPEG at quality 100 and then as Base64 with the DEFAULT flags, which
     * inserts line breaks. It also stores the result in encodedImage as a side effect.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }



    /**
     * Parses packprize as a double, or returns 0.0 when it is not numeric; for example "499" gives
     * 499.0 and "" gives 0.0.
     */
    private double getAmount() {
        Double amount = 0.0;
        return isDouble(packprize.toString()) ? Double.parseDouble(packprize.toString()) : amount;
    }



    /**
     * Handles two kinds of result: request code 1001 as the payment outcome, and codes 1 and 2
     * from the photo dialog. The photo codes are processed only while write-storage permission is
     * held.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 1001) {

            // Result code -1 is Activity.RESULT_OK; only this branch completes registration, using
            // the package price and the returned paymentId.
            if (resultCode == -1) {
                Log.i("", "Success - Payment ID : " + data.getStringExtra("paymentId"));
                String paymentId = data.getStringExtra("paymentId");
                callWSRegister(packprize, "NA", "" + paymentId);

            } else if (resultCode == 0) {

                // Result code 0 is RESULT_CANCELED; it shows the failure alert and does not
                // register.
                Utils.ShowAlert(context, "Sorry", "Payment Failed. Try Again Later"
                );
            } else if (resultCode == 90) {

                // For code 90 both branches show the same alert, and nothing is shown when data is
                // null.
                if (data != null) {
                    if (data.getStringExtra("result").equals("cancel")) {

                        Utils.ShowAlert(context, "Sorry", "Payment Failed. Try Again"
                        );
                    } else {
                        Utils.ShowAlert(context, "Sorry", "Payment Failed. Try Again "
                        );
                    }
                }
            } else if (resultCode == 8) {

                // Code 8 shows the same failure alert; any other code on 1001 is ignored silently.
                Utils.ShowAlert(context, "Sorry", "Payment Failed. Try Again"
                );
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);


            // Without write-storage permission the image result is dropped and the permission is
            // requested again, reusing this result's request code; the user must pick the image
            // again.
            if ((ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                if (resultCode == RESULT_OK) {
                    if (requestCode == 1) {
                        File f = new File(Environment.getExternalStorageDirectory().toString());
                        for (File temp : f.listFiles()) {
                            if (temp.getName().equals("tempqq.jpg")) {
                                break;
                            }
                        }
                        try {
                            Bitmap bm;

                            // The camera's "data" extra holds the captured bitmap. Any exception
                            // in this block is printed and swallowed, so uploadImage and the logo
                            // keep their previous values.
                            bm = (Bitmap) data.getExtras().get("data");

                            if (bm != null && bm.toString().length() > 0) {

                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

                                // Round trip through MediaStore to get a real file path; the
                                // bitmap uploaded is the one decoded back from that file, while
                                // the logo shows bm directly.
                                Uri tempUri = getImageUri(getApplicationContext(), bm);
                                File finalFile = new File(getRealPathFromURI(tempUri));
                                System.out.println(getRealPathFromURI(tempUri));
                                System.out.println(finalFile);

                                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                                final View listview = inflater.inflate(R.layout.photo_view, null);

                                final ImageView view = (ImageView) listview.findViewById(R.id.imag_view);


                                final int position = listview.getId();

                                Bitmap myBitmap = BitmapFactory.decodeFile(finalFile.getAbsolutePath());
                                Log.v("BitmapFromURL", "" + bm);

                                // Time-stamped names keep each saved copy distinct, for example
                                // healthscan1700000000000.jpg.
                                String fileName = "healthscan" + System.currentTimeMillis() + ".jpg";
                                localPath = "";
                                if (bm != null) {
                                    // Saves a copy through CommomFunctions and keeps its return
                                    // value in localPath; localPath is reset to "" first so a
                                    // skipped save leaves it empty.
                                    localPath = CommomFunctions.createDirectoryAndSaveUserProfile(context, bm, fileName);
                                    Log.e("localpath", localPath);

                                }
                                uploadImage = getStringImage(myBitmap);

                                logo.setImageBitmap(bm);

                                // Writes a further JPEG copy at quality 85 next to the MediaStore
                                // file, named by the current milliseconds.
                                File file = new File(finalFile.getParentFile(), String.valueOf(System.currentTimeMillis()) + ".jpg");
                                OutputStream fOut = new FileOutputStream(file);
                                bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
                                fOut.flush();
                                fOut.close();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (requestCode == 2) {

                        if (data != null) {
                            try {
                                // The bitmap from the content resolver is used only for display;
                                // the upload uses the bitmap decoded from the DATA file path
                                // below.
                                Bitmap bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                                Uri selectedImage = data.getData();

                                String[] filePath = {MediaStore.Images.Media.DATA};
                                // Resolves the picked Uri to a file path through its DATA column;
                                // the cursor is closed right after the path is read.
                                Cursor cursor = getContentResolver().query(selectedImage, filePath, null, null, null);
                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(filePath[0]);
                                String picturePath = cursor.getString(columnIndex);
                                cursor.close();

                                Bitmap thumbnail = (BitmapFactory.decodeFile(picturePath));

                                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                                final View listview = inflater.inflate(R.layout.photo_view, null);

                                final ImageView view = (ImageView) listview.findViewById(R.id.imag_view);


                                Log.v("BitmapFromURL", "" + thumbnail);

                                String fileName = "healthscan" + System.currentTimeMillis() + ".jpg";
                                localPath = "";
                                // When the file cannot be decoded (thumbnail is null), no copy is
                                // saved and uploadImage keeps whatever it held before.
                                if (thumbnail != null) {
                                    localPath = CommomFunctions.createDirectoryAndSaveUserProfile(context, thumbnail, fileName);
                                    Log.e("localpath", localPath);
                                    uploadImage = getStringImage(thumbnail);

                                }
                                getStringImage(thumbnail);


                                logo.setImageBitmap(bm);


                                Log.w("path of image from gallery......******************.........", picturePath + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                }

            } else {
                // Passes the image request code, 1 or 2, as the permission request code; code 1
                // equals REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            }
        }
    }

    /**
     * POSTs the payment parameters as form fields to moneyhash.php and waits for a JSON reply.
     * Status "1" carries the hash in "result"; the hash is attached and the payment activity is
     * launched, whose outcome comes back in onActivityResult.
     */
    public void calculateServerSideHashAndInitiatePayment(final PayUmoneySdkInitilizer.PaymentParam paymentParam) {

        // The base address is read from the system property healthcheck.server, and the built-in
        // default is used when that property is unset.
        final String url = System.getProperty("healthcheck.server", "https://api.example/Nutrition/") + "moneyhash.php";


        // A non-cancelable progress dialog blocks the screen until the request ends; every
        // response and error path dismisses it.
        final ProgressDialog mProgressDialog = ProgressDialog.show(context, "Please Wait...", "Connecting", true);
        mProgressDialog.setCancelable(false);
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        mProgressDialog.dismiss();

                        try {
                            mProgressDialog.dismiss();
                            // A reply that is not valid JSON is caught and printed, and the user
                            // sees nothing further.
                            JSONObject jsonObject = new JSONObject(response);

                            // A reply without "status" ends silently; any status other than "1"
                            // shows the server's "result" text as a toast.
                            if (jsonObject.has("status")) {
                                String status = jsonObject.optString("status");
                                if (status != null && status.equals("1")) {
                                    String hash = jsonObject.getString("result");
                                    Log.i("app_activity", "Server calculated Hash : " + hash);
                                    // The server-computed hash must be set before the payment
                                    // activity starts.
                                    paymentParam.setMerchantHash(hash);

                                    PayUmoneySdkInitilizer.startPaymentActivityForResult(RegisterActivity.this, paymentParam);

                                } else {

                                    Toast.makeText(context, jsonObject.getString("result"), Toast.LENGTH_SHORT).show();

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A connection failure shows the connect_to_internet string; any other
                        // Volley error shows its message.
                        if (error instanceof NoConnectionError) {
                            mProgressDialog.dismiss();
                            Toast.makeText(context, context.getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
                        } else {
                            mProgressDialog.dismiss();
                            Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }) {
            // Volley calls this to build the POST body, so the hash request carries exactly the
            // fields from paymentParam.getParams().
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                return paymentParam.getParams();
            }

        };

        // Adding request to request queue
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    //Random number below 100
    public int randomBox() {
        // Returns a value from 0 to 99 and also stores it in pickedNumber.
        Random rand = new Random();
        pickedNumber = rand.nextInt(100);
        return pickedNumber;
    }


    //Package Api
    public void pattern() {
        // Sends an empty request list, serialized by Gson, to GetAllPackage; the list of packages
        // comes back in Packages.getData().
        final List<RequestBodyCustom.RequestInfo> request = new ArrayList<RequestBodyCustom.RequestInfo>();
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        String string_json = new Gson().toJson(mRequestBodyCustom);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());

        Call<Packages> callhomemade = service.GetAllPackage(string_json);
        callhomemade.enqueue(new retrofit.Callback<Packages>() {
            @Override
            public void onResponse(retrofit.Response<Packages> response) {
                if (response.isSuccess()) {
                    Packages result = response.body();

                    // Views is replaced on each successful response, and the row handlers read it
                    // by index at click time.
                    Views = result.getData();


                    // A null or empty list, an unsuccessful response and a network failure each
                    // end in an alert, and no rows are added.
                    if (Views == null || Views.size() <= 0) {
                        CommomFunctions.ShowAlert(context, "oops!", "Package not available");
                    } else {
                        // Inflates and fills one row per package in list order, so a row's child
                        // index in linear_package_item matches its index in Views.
                        for (int i = 0; i < Views.size(); i++) {
                            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                            View listview = inflater.inflate(R.layout.packages_view, null);
                            TextView Pkg_name = (TextView) listview.findViewById(R.id.Text_pkgname);
                            TextView Pkg_Day = (TextView) listview.findViewById(R.id.Text_pkgday);
                            TextView Pkg_Details = (TextView) listview.findViewById(R.id.Text_pkg_details);
                            TextView Pkg_linear = (TextView) listview.findViewById(R.id.tax);
                            Button Pkg_Price = (Button) listview.findViewById(R.id.Button_pkgprice);
                            LinearLayout Pkg_linear_child = (LinearLayout) listview.findViewById(R.id.linear_child);
                            final CheckBox check_package = (CheckBox) listview.findViewById(R.id.checkbox);


                            Pkg_name.setText(Views.get(i).getPackageName());
                            Pkg_Day.setText(Views.get(i).getDays() + " Days");
                            Pkg_Price.setText("Rs." + Views.get(i).getPrice());
                            Pkg_Details.setText(Views.get(i).getFeatures());


                            linear_package_item.addView(listview);
                            // Copies the loop index into a final local so each click handler keeps
                            // its own package position.
                            final int x = i;
                            check_package.setOnClickListener(new View.OnClickListener() {
                                                                 @Override
                                                                 public void onClick(View view) {
                                                                     // Acts only when the tap leaves the box checked;
                                                                     // unchecking leaves packId and packprize at their
                                                                     // previous values.
                                                                     if (check_package.isChecked()) {

                                                                         int count = linear_package_item.getChildCount();

                                                                         // Unchecks every row, including the tapped one, so
                                                                         // that at most one package appears selected.
                                                                         for (int i = 0; i < count; i++) {
                                                                             View listview = linear_package_item.getChildAt(i);

                                                                             TextView Pkg_name = (TextView) listview.findViewById(R.id.Text_pkgname);
                                                                             TextView Pkg_Day = (TextView) listview.findViewById(R.id.Text_pkgday);
                                                                             Button Pkg_Price = (Button) listview.findViewById(R.id.Button_pkgprice);
                                                                             LinearLayout Pkg_linear_child = (LinearLayout) listview.findViewById(R.id.linear_child);
                                                                             CheckBox check_package = (CheckBox) listview.findViewById(R.id.checkbox);
                                                                             check_package.setChecked(false);
                                                                         }
                                                                         // Records the chosen package for submit and also
                                                                         // stores its id in preferences under the key
                                                                         // "pakage_id".
                                                                         packId = Views.get(x).getPackageId();
                                                                         packprize = Views.get(x).getPrice();
                                                                         PreferenceHelper.setValue(context, "pakage_id", Views.get(x).getPackageId());
                                                                         // The exact name "Free" hides the payment section;
                                                                         // any other name shows it, even when the price is
                                                                         // "0".
                                                                         if (Views.get(x).getPackageName().equals("Free")) {
                                                                             payment.setVisibility(View.GONE);

                                                                         } else {
                                                                             payment.setVisibility(View.VISIBLE);
                                                                         }
                                                                         // Refers to the row's own final checkbox, not the
                                                                         // loop variable above, so it checks the tapped box
                                                                         // again after the clear-all loop.
                                                                         check_package.setChecked(true);
                                                                     }
                                                                 }
                                                             }

                            );


                        }


                    }
                } else {
                    Log.d("MainActivity", "response = not response");
                    CommomFunctions.ShowAlert(context, "oops!", "Package not available");

                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d("MainActivity", "response = on Fail" + t.getMessage());
                // A failed call shows the renewal message, and the package list stays empty.
                CommomFunctions.ShowAlert(context, "oops!", "For package renewal internet connection is required");
            }
        });


    }


    /**
     * Fixed payment details sent to the payment builder in place of the form's values. txnId gets
     * its timestamp when the activity object is created, so every payment attempt from this screen
     * uses the same id.
     */
    private String phone = "9000000000", productName = "product_name",
            firstName = "SAMPLE MERCHANT", txnId = "0nf7" + System.currentTimeMillis(),
            cemail = "merchant@example.com",
            sUrl = "https://test.payumoney.com/mobileapp/payumoney/success.php",
            fUrl = "https://test.payumoney.com/mobileapp/payumoney/failure.php",
            udf1 = "",
            udf2 = "",
            udf3 = "",
            udf4 = "",
            udf5 = "";
    /**
     * Passed to setIsDebug on the payment builder.
     */
    private boolean isDebug = true;

    /**
     * Passed to setKey and setMerchantId on the payment builder.
     */
    private String key = "YOUR_PAYUMONEY_KEY", merchantId = "YOUR_MERCHANT_ID";

    /**
     * Sends all form fields plus the payment details as name/value pairs in a fixed order to
     * AddNutritionist. The server status decides the outcome: "1" offers a move to login, "0"
     * shows a toast, "3" reports an existing user, and any other status shows nothing.
     */
    public void callWSRegister(String Amount, String payType, String txnID) {


        final List<RequestBodyCustom.RequestInfo> request = new ArrayList<RequestBodyCustom.RequestInfo>();


        // Org_name and Reference are sent as typed, since the submit checks do not validate them.
        request.add(new RequestBodyCustom.RequestInfo("FirstName", personname.getText().toString()));
        request.add(new RequestBodyCustom.RequestInfo("OrgName", Org_name.getText().toString()));
        request.add(new RequestBodyCustom.RequestInfo("Contact", number.getText().toString()));
        request.add(new RequestBodyCustom.RequestInfo("Email", Email.getText().toString()));
        request.add(new RequestBodyCustom.RequestInfo("Address", Address.getText().toString()));
        request.add(new RequestBodyCustom.RequestInfo("location", location.getText().toString()));
        // Both packId and uploadImage are fields set elsewhere; they are null when no package was
        // chosen or no photo was processed.
        request.add(new RequestBodyCustom.RequestInfo("PackId", packId));
        request.add(new RequestBodyCustom.RequestInfo("Password", password.getText().toString()));
        request.add(new RequestBodyCustom.RequestInfo("reference", Reference.getText().toString()));
        request.add(new RequestBodyCustom.RequestInfo("payment_mode", Payment_mode.getSelectedItem().toString()));
        request.add(new RequestBodyCustom.RequestInfo("PaymentAmount", Amount));
        request.add(new RequestBodyCustom.RequestInfo("PaymentType", payType));
        request.add(new RequestBodyCustom.RequestInfo("PaymentId", txnID));
        request.add(new RequestBodyCustom.RequestInfo("logo", uploadImage));



        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);

        // Gson turns the whole request list into one JSON string, and that string is the only
        // argument of the call.
        String string_json = new Gson().toJson(mRequestBodyCustom);
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();

        Call<Register> call_registration = service.AddNutritionist(string_json);
        call_registration.enqueue(new retrofit.Callback<Register>() {
            @Override
            public void onResponse(retrofit.Response<Register> response) {
                Log.d("MainActivity", "Status Code = " + response.code());
                if (response.isSuccess()) {
                    Register result = response.body();

                    // The success dialog's button opens LoginActivity but does not finish this
                    // screen.
                    if (result.getStatus().equals("1")) {
                        int number = randomBox();
                        new AlertDialog.Builder(context).
                                setTitle("Success!")
                                .setMessage("You Are Registered Successfully !!. Please Login!")
                                .setPositiveButton("Goto Login", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(context, LoginActivity.class);
                                        startActivity(i);
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .show();


                    } else if (result.getStatus().equals("0")) {
                        Toast.makeText(context, "Registration unsuccessful !", Toast.LENGTH_SHORT).show();

                    } else if (result.getStatus().equals("3")) {
                        CommomFunctions.ShowAlert(context, "Message", "User is already exist.  !");

                    }
                } else {
                    // An unsuccessful HTTP response is only logged, and the user gets no message.
                    Log.d("MainActivity", "response = not response");
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // On network failure two toasts appear one after the other, a generic message and
                // then the exception text.
                Log.d("MainActivity", "response = on Fail" + t.getMessage());
                Toast.makeText(context, "Internet Connection Problem", Toast.LENGTH_SHORT).show();
                Toast.makeText(context, "response = on Fail" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Keeps the default back behaviour, which closes this screen.
        super.onBackPressed();
    }
}
