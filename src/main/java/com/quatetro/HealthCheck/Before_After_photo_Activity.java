/*
 * Lets a user attach "Before" and "After" photos for the customer whose id arrives in the
 * "cust_id" intent extra, keeps each one as a local record, and shows them in two strips capped at
 * three photos each. GetLoaclImageData loads the customer's saved records from NutritionDAO in the
 * background and rebuilds both strips from them. A button tap sets pickingBefore and opens
 * AlertDialogToPickAttachment. The camera or gallery result then arrives in onActivityResult,
 * which resolves a file path, fills the shared Nutri and Cust_Image fields and starts
 * AddToImageTask. That task saves the record and, on success, runs GetLoaclImageData again so the
 * strips match the database. UploadPhoto and upload post JSON built with Gson to a Retrofit
 * service and report the server's status in toasts.
 */
package com.quatetro.HealthCheck;

import Classes.GetAllPhoto;
import Classes.Image_online;
import Classes.Image_upload;
import Classes.PostPhoto;
import Classes.test;

import Database_classes.Customer_Image;

import HealthCheck.CommomFunctions;

import Retrofit.RestClient;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import model.NutritionDAO;
import model.RequestBodyCustom;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class Before_After_photo_Activity extends DrawerActivity1 {
    /**
     * The same object as this, kept as a field so anonymous listeners and the inner tasks can
     * reach dialogs, the inflater and the DAO without qualifying the outer class.
     */
    Context mContext = this;
    TextView msg_show;
    Button Before_btn, After_btn, btn_post;
    /**
     * Request codes passed to startActivityForResult by AlertDialogToPickAttachment and matched in
     * onActivityResult to tell a camera result from a gallery result.
     */
    protected static final int CAPTURE_IMAGE = 1;
    protected static final int CHOOSE_FROM_GALLERY = 2;
    protected static final int FILE = 3;
    Bitmap bm = null;
    String encodedImage, uploadImage;
    String Custid_image;
    /**
     * Cust_Image is the record waiting to be saved: onActivityResult fills it just before starting
     * AddToImageTask, whose doInBackground reads it from this field rather than taking it as a
     * parameter.
     */
    Customer_Image image_data, Cust_Image;
    /**
     * Replaced by a new DAO at each use; AddToImageTask saves through whichever instance was
     * assigned last.
     */
    NutritionDAO Nutri;
    ArrayList<Customer_Image> personal_data_image;
    private ViewFlipper viewFlipper_photo;
    /**
     * The child count of Before_array and After_array serves as the number of photos of each type,
     * which the button handlers compare against the three-photo limit.
     */
    LinearLayout LLansImg, Before_array, After_array;
    int Count = 1;
    /**
     * image_type, image_status and url_offline are scratch values overwritten for each record
     * while GetLoaclImageData rebuilds the strips.
     */
    String userID, PhotoURL = "", image_type, image_status, url_offline;
    ArrayList<String> ImageArray, ImageList, ImageList_After;
    List<RequestBodyCustom> ListofItems, ListofItems_After;
    List<GetAllPhoto.After> Views_After;
    List<GetAllPhoto.Before> Views_Before;
    /**
     * Carries the Before/After choice from the button tap to onActivityResult, which runs after
     * the picker returns and has no other way to know which button was pressed.
     */
    private boolean pickingBefore;
    AddToImageTask task;
    Image_upload IMAGE_UPLOAD;
    /**
     * Same value as Activity.RESULT_OK, so the resultCode check in onActivityResult behaves as it
     * would with the inherited constant.
     */
    public static final int RESULT_OK = -1;
    public ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate the layout into the drawer content area
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The screen lives inside the drawer container of DrawerActivity1: the container is
        // emptied and this layout is inflated into it with attachToRoot true, so the lookups below
        // find its views.
        ViewGroup content = (ViewGroup) findViewById(R.id.content_main);
        content.removeAllViews();
        inflater.inflate(R.layout.activity_brfore__after_photo_, content, true);
        Before_btn = (Button) findViewById(R.id.btn_click);
        After_btn = (Button) findViewById(R.id.after_btn_click);

        ImageArray = new ArrayList<String>();
        ImageList_After = new ArrayList<String>();

        Before_array = (LinearLayout) findViewById(R.id.Array_before_photo);
        btn_post = (Button) findViewById(R.id.post);
        After_array = (LinearLayout) findViewById(R.id.Array_After_photo);
        viewFlipper_photo = (ViewFlipper) findViewById(R.id.viewflipper_photo);
        msg_show = (TextView) findViewById(R.id.txt_msg_show_photo);
        // The customer key for both loading and saving image records; if the extra is absent it is
        // null and that null is passed on to the DAO.
        Custid_image = getIntent().getStringExtra("cust_id");

        // Fills both strips from records saved earlier, before the user adds anything.
        GetLoaclImageData task_cust_detail = new GetLoaclImageData(this);
        task_cust_detail.execute();


        Before_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pickingBefore is set before the picker opens because onActivityResult reads it
                // later to decide whether the picked image is saved as "Before" or "After".
                pickingBefore = true;
                // With zero, one or two photos in the strip the picker opens; at exactly three a
                // toast is shown instead.
                if (Before_array.getChildCount() != 3) {
                    AlertDialogToPickAttachment();
                } else {
                    Toast.makeText(Before_After_photo_Activity.this, "you do not add more than 3 photo.!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        After_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the Before handler, this one sets the flag only when the picker will
                // actually open.
                if (After_array.getChildCount() != 3) {
                    pickingBefore = false;
                    AlertDialogToPickAttachment();
                } else {
                    Toast.makeText(Before_After_photo_Activity.this, "you do not add more than 3 photo.!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows a three-item dialog and, for either source, starts a picker activity whose result
     * comes back through onActivityResult.
     */
    private void AlertDialogToPickAttachment() {
        final CharSequence[] items = { "Take Photo", "Choose from Library", "Cancel" };
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
        // Branches are chosen by comparing the item's label text, so renaming an entry in items
        // needs the matching equals string changed too.
        if (items[item].equals("Take Photo"))
                {

                    // Sent without an output URI, so the camera app returns a small bitmap in the
                    // result's "data" extra, which is what onActivityResult reads.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, CAPTURE_IMAGE);
                }
                else if (items[item].equals("Choose from Library"))
                {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Chose from Library"), CHOOSE_FROM_GALLERY);
                }
                else if (items[item].equals("Cancel"))
                {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are handled only while WRITE_EXTERNAL_STORAGE is granted; otherwise permission
        // is requested with the same request code and this result is dropped, so the user must
        // pick the photo again after granting.
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            if (resultCode == RESULT_OK) {
                if (requestCode == CAPTURE_IMAGE) {
                    try {

                            // The thumbnail bitmap delivered by the camera app, as described for
                            // the capture intent above.
                            Bitmap bm = (Bitmap) data.getExtras().get("data");

                        if (bm != null && bm.toString().length() > 0) {
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                            // The bitmap is inserted into MediaStore to obtain a content URI, and
                            // that URI is turned into a file path, which becomes the record's
                            // url_offline.
                            Uri tempUri = getImageUri(getApplicationContext(), bm);

                            File finalFile = new File(getRealPathFromURI(tempUri));

                            System.out.println(getRealPathFromURI(tempUri));
                            System.out.println(finalFile);
                            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
                            // In this branch the inflated view is not added to a strip; the photo
                            // appears once AddToImageTask succeeds and GetLoaclImageData rebuilds
                            // the strips from the database.
                            View listview = inflater.inflate(R.layout.photo_view, null);
                            final ImageView view = (ImageView) listview.findViewById(R.id.imag_view);
                            Bitmap myBitmap = BitmapFactory.decodeFile(finalFile.getAbsolutePath());
                            if (pickingBefore == true) {

                                // Each new record carries the customer id, the type chosen by
                                // pickingBefore, url "0", status "offline" and the local file
                                // path, which GetLoaclImageData later loads with Picasso.
                                Nutri = new NutritionDAO(mContext);
                                Cust_Image = new Customer_Image();
                                Cust_Image.setCustid(Custid_image);
                                Cust_Image.setType("Before");
                                Cust_Image.setUrl("0");

                                Cust_Image.setUrl_offline(finalFile.toString());
                                Cust_Image.setStatus_image("offline");

                                // The task reads Nutri and Cust_Image from the fields, so both
                                // must be assigned before execute, as they are just above.
                                task = new AddToImageTask(mContext);
                                task.execute();
                            } else {

                                Nutri = new NutritionDAO(mContext);
                                Cust_Image = new Customer_Image();
                                Cust_Image.setCustid(Custid_image);
                                Cust_Image.setType("After");
                                Cust_Image.setUrl("0");
                                Cust_Image.setUrl_offline(finalFile.toString());
                                Cust_Image.setStatus_image("offline");

                                task = new AddToImageTask(mContext);
                                task.execute();
                            }


                            // This JPEG copy, written at quality 85 under a millisecond-timestamp
                            // name, is made after the save task has started, so an exception here
                            // is caught below and does not undo the saved record.
                            File file = new File(finalFile, String.valueOf(System.currentTimeMillis()) + ".jpg");
                            OutputStream fOut = new FileOutputStream(file);
                            bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
                            fOut.flush();
                            fOut.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (requestCode == CHOOSE_FROM_GALLERY) {
                    if (data != null) {
                        try {
                            // The full bitmap is decoded from the content URI up front; it is used
                            // only if the provider gives no file path.
                            Bitmap bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                            Uri selectedImage = data.getData();
                            // Asks the provider for the DATA column of the picked item; when that
                            // column is missing, columnIndex is negative and the path becomes
                            // null.
                            String[] filePath = {MediaStore.Images.Media.DATA};
                            Cursor cursor = getContentResolver().query(selectedImage, filePath, null, null, null);
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePath[0]);
                            String picturePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                            cursor.close();
                            // A provider that gives no file path: the picked picture is kept as a
                            // file of its own.
                            if (picturePath == null) {
                                // The helper's return value is used as the record's path, so the
                                // record always points at a file whether or not the provider
                                // supplied one.
                                picturePath = CommomFunctions.createDirectoryAndSaveUserProfile(mContext, bm, "healthscan" + System.currentTimeMillis() + ".jpg");
                            }
                            Bitmap myBitmap = BitmapFactory.decodeFile(picturePath);
                            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
                            View listview = inflater.inflate(R.layout.photo_view, null);
                            final ImageView view = (ImageView) listview.findViewById(R.id.imag_view);
                            if (pickingBefore == true) {
                                // In the gallery branch the view is added at once, but once the
                                // save succeeds the reload clears and rebuilds both strips, so
                                // this view lasts only until then.
                                Before_array.addView(listview);

                                Nutri = new NutritionDAO(mContext);
                                Cust_Image = new Customer_Image();
                                Cust_Image.setCustid(Custid_image);
                                Cust_Image.setType("Before");
                                Cust_Image.setUrl("0");
                                Cust_Image.setUrl_offline(picturePath);
                                Cust_Image.setStatus_image("offline");
                                task = new AddToImageTask(mContext);
                                task.execute();

                            } else {
                                After_array.addView(listview);

                                Nutri = new NutritionDAO(mContext);
                                Cust_Image = new Customer_Image();
                                Cust_Image.setCustid(Custid_image);
                                Cust_Image.setType("After");
                                Cust_Image.setUrl("0");
                                Cust_Image.setUrl_offline(picturePath);
                                Cust_Image.setStatus_image("offline");
                                task = new AddToImageTask(mContext);
                                task.execute();
                            }
                            // Logs the path that was stored, including the one produced by the
                            // fallback save above.
                            Log.w("path of image from gallery......******************.........", picturePath + "");

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        } else {
            // The pending request code is reused as the permission request code.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode);
        }


    }

    /**
     * Turns a bitmap into a content URI by inserting it into the MediaStore image collection under
     * the title "Title" and parsing the returned URI string.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row the resolver returns for the URI, which for a
     * MediaStore image is its file path on the device.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes with DEFAULT flags, which inserts line
     * breaks; the result is also stored in encodedImage as well as returned.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Sends one Before photo to the GetPhotoPost endpoint: the fields go into a RequestBodyCustom,
     * Gson serializes it, and the JSON string is the call's argument.
     */
    private void UploadPhoto(final String uploadImage) {
        if (CommomFunctions.isNetworkAvailable(mContext)) {

            List<RequestBodyCustom.RequestInfo> request = new ArrayList<RequestBodyCustom.RequestInfo>();
            request.add(new RequestBodyCustom.RequestInfo("Custid", "1"));
            // The photo value is read from Before_btn's tag, so a tag must have been set on that
            // button before this runs.
            request.add(new RequestBodyCustom.RequestInfo("photo", Before_btn.getTag().toString()));
            request.add(new RequestBodyCustom.RequestInfo("type", "Before"));
            System.out.println("uploadimg" + uploadImage);
            final RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);

            String string_json = new Gson().toJson(mRequestBodyCustom);

            RestClient.Health_Nutrition_Interface service = RestClient.getClient();
            Call<PostPhoto> callUploadImg = service.GetPhotoPost(string_json);
            // Shown before the call is enqueued and dismissed in both onResponse and onFailure, so
            // the dialog closes whatever the outcome.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, "PleaseWait", "Loading", true);
            mProgressDialog.setCancelable(true);
            if (CommomFunctions.isNetworkAvailable(mContext)) {
                callUploadImg.enqueue(new Callback<PostPhoto>() {
                    @Override
                    public void onResponse(final Response<PostPhoto> response) {
                        mProgressDialog.dismiss();

                        Log.d("MainActivity", "Status Code = " + response.code());
                        if (response.isSuccess()) {
                            if (response.isSuccess()) {
                                //Response Retrieved Successfully
                                PostPhoto result = response.body();
                                // Only status "1" produces a message; any other status in a
                                // successful response ends silently.
                                if (result.getStatus().equals("1")) {
                                    Toast.makeText(Before_After_photo_Activity.this, "photo Added successfully", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Log.d("MainActivity", "response = not response");
                                CommomFunctions.showtoastint(mContext, R.string.internet_connection_msg);
                            }


                        }
                    }

                    // Network or parsing failures land here; the user sees the shared connection
                    // message.
                    @Override
                    public void onFailure(Throwable t) {
                        mProgressDialog.dismiss();
                        Log.d("MainActivity", "response = on Fail");
                        CommomFunctions.showtoastint(mContext, R.string.internet_connection_msg);
                    }
                });
            }
        } else {
            CommomFunctions.showtoastint(mContext, R.string.internet_connection_msg);
        }
    }

    @Override
    public void setReference() {

    }

    /**
     * Posts the items in ListofItems together with the customer id to the onlineimage endpoint,
     * first showing the serialized body in an alert.
     */
    public void upload() {

        List<test.ItemInfo> request = new ArrayList<test.ItemInfo>();
        request.add(new test.ItemInfo("Custid", Custid_image));
        final test requestBody = new test(ListofItems,request);
        System.out.println("test.toStringNew() = " + requestBody.toStringNew());
        String string_json = new Gson().toJson(requestBody);
        // The alert shows the same text that was printed above, so the outgoing body can be
        // checked on screen before the call goes out.
        CommomFunctions.ShowAlert(mContext,"aaa",requestBody.toStringNew());
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<Image_online> callUpload = service.onlineimage(string_json);
        callUpload.enqueue(new Callback<Image_online>() {
            @Override
            public void onResponse(final Response<Image_online> response) {
                Log.d("MainActivity", "Status Code = " + response.code());
                if (response.isSuccess()) {
                    Image_online result = response.body();
                    // Status "1" means uploaded, "0" means not uploaded, and "3" means the data
                    // already exists; any other value shows nothing.
                    if (result.getStatus().equals("1")) {

                        Toast.makeText(Before_After_photo_Activity.this, "Successfully uploaded !!", Toast.LENGTH_SHORT).show();

                    } else if (result.getStatus().equals("0")) {
                        Toast.makeText(mContext, "uploaded unsuccessful !", Toast.LENGTH_SHORT).show();

                    } else if (result.getStatus().equals("3")) {
                        Toast.makeText(mContext, "data is already exist.  !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d("MainActivity", "response = not response");

                }
            }

            @Override
            public void onFailure(Throwable t) {

                Log.d("MainActivity", "response = on Fail" + t.getMessage());
                // Any transport failure is reported as a connection problem, with the exception
                // message only in the log.
                Toast.makeText(mContext, "Internet Connection Problem", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads every image record for Custid_image off the main thread, then rebuilds both strips and
     * attaches a click menu to each photo.
     */
    public class GetLoaclImageData extends AsyncTask<Void, Void, ArrayList<Customer_Image>> {

        /**
         * A weak reference, so the task does not keep a closed activity alive and can check
         * whether the activity is still usable before touching views.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetLoaclImageData(Activity context) {
            this.activityWeakRef = new WeakReference<>(context);
        }

        @Override
        protected ArrayList<Customer_Image> doInBackground(Void... params) {

            // Runs on the background thread but writes the outer Nutri and personal_data_image
            // fields, which other code in this class also assigns.
            Nutri = new NutritionDAO(mContext);

            personal_data_image = Nutri.getAllCustomerImage(Custid_image);
            return personal_data_image;
        }

        @Override
        protected void onPostExecute(final ArrayList<Customer_Image> checklist) {

            // If the activity has gone or is finishing, the result is discarded without touching
            // any view.
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                if (checklist != null) {
                    // A null list and an empty list both end in the same "Photos are not
                    // available" alert.
                    if (checklist.size() != 0) {

                        // Clearing both strips first makes each strip's child count equal its
                        // record count, which is what the three-photo limit in the button handlers
                        // relies on.
                        Before_array.removeAllViews();
                        After_array.removeAllViews();
                        for (int i = 0; i < checklist.size(); i++) {

                            image_type = checklist.get(i).getType();
                            image_status = checklist.get(i).getStatus_image();
                            url_offline = checklist.get(i).getUrl_offline();
                            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
                            View listview = inflater.inflate(R.layout.photo_view, null);

                            final ImageView photo = (ImageView) listview.findViewById(R.id.imag_view);
                            File finalFile = new File(url_offline);
                            // Loads the local file scaled to 200 by 200 pixels, so the strip does
                            // not hold full-size bitmaps.
                            Picasso.with(mContext).load(finalFile).resize(200, 200).into(photo);
                            // Copied to a final local so each click handler reads the record at
                            // its own index.
                            final int finalI = i;
                            // Only the exact string "Before" goes to the Before strip; every other
                            // type value ends up in the After strip.
                            if (image_type.equals("Before")) {
                                Before_array.addView(listview);

                                // Before photos offer only zoom; After photos below offer zoom and
                                // delete.
                                photo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int imgid = checklist.get(finalI).getImage_id();
                                        final CharSequence[] items = {"Zoom Image", "Cancel"};

                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                        builder.setTitle("");
                                        builder.setItems(items, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int item) {
                                                if (items[item].equals("Zoom Image")) {
                                                    Intent intent = new Intent(mContext, ZoomActivity_Customer_History.class);
                                                    // The zoom screen receives the record's local file
                                                    // path under the "photo" extra.
                                                    intent.putExtra("photo", checklist.get(finalI).getUrl_offline());
                                                    startActivityForResult(intent, 1);
                                                } else if (items[item].equals("Cancel")) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        });
                                        builder.show();

                                    }

                                    ;
                                });

                            } else {
                                After_array.addView(listview);

                                photo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The record's id is captured when the photo is tapped and
                                        // used if the user chooses delete.
                                        final int imgid = checklist.get(finalI).getImage_id();

                                        final CharSequence[] items = {"Zoom Image", "Delete Image", "Cancel"};

                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                        builder.setTitle("");
                                        builder.setItems(items, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int item) {
                                                if (items[item].equals("Zoom Image")) {
                                                    Intent intent = new Intent(mContext, ZoomActivity_Customer_History.class);
                                                    intent.putExtra("photo", checklist.get(finalI).getUrl_offline());
                                                    startActivityForResult(intent, 1);
                                                } else if (items[item].equals("Delete Image")) {
                                                    Nutri = new NutritionDAO(mContext);
                                                    // The row is removed by id, then the activity
                                                    // relaunches itself so the strips are rebuilt
                                                    // without it.
                                                    Nutri.delete_image(imgid);
                                                    restartactivity();

                                                } else if (items[item].equals("Cancel")) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        });
                                        builder.show();
                                    }

                                    ;
                                });

                            }

                        }
                    } else {
                        CommomFunctions.ShowAlert(mContext, "Message", "Photos are not available");
                    }

                } else {
                    CommomFunctions.ShowAlert(mContext, "Message", "Photos are not available");
                }

            }
        }
    }

    /**
     * Saves Cust_Image through Nutri in the background and, if the save worked, reloads the
     * strips.
     */
    public class AddToImageTask extends AsyncTask<Void, Void, Long> {
        private final WeakReference<Activity> activityWeakRef;

        public AddToImageTask(Context context) {
            // The context is cast to Activity, so this task must be built with an Activity, as
            // every call site here does.
            this.activityWeakRef = new WeakReference<Activity>((Activity) context);
        }

        @Override
        protected Long doInBackground(Void... params) {

            // Returns the value of save_Customer_Image; onPostExecute treats -1 as a failed save.
            return Nutri.save_Customer_Image(Cust_Image);
        }

        @Override
        protected void onPostExecute(Long result) {
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {

                // A result of -1 shows nothing and does not reload, so the strips stay as they
                // were.
                if (result != -1) {
                    Toast.makeText(activityWeakRef.get(), "Image added successfully", Toast.LENGTH_LONG).show();

                    // Reloading from the database is what makes a camera photo appear, since the
                    // camera branch never adds its view directly.
                    GetLoaclImageData task_cust_detail = new GetLoaclImageData(Before_After_photo_Activity.this);
                    task_cust_detail.execute();


                    Toast.makeText(mContext, "getImage successfully", Toast.LENGTH_SHORT).show();
                    System.out.println("mRequestBodyCustom.toStringNew() = " + activityWeakRef.get());

                }
            }

        }
    }

    /**
     * Restarts with the intent that started this activity, so the "cust_id" extra, and with it the
     * customer, carries over.
     */
    public void restartactivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so this activity is not finished; Offline_checkupinfo is
        // opened on top of it with request code 1.
        Intent intent = new Intent(mContext, Offline_checkupinfo.class);
        startActivityForResult(intent, 1);
    }
}
