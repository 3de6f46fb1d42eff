/*
 * Runs a chat screen between the user whose id is stored in preferences under the doctor
 * registration key and the server. A Timer fires every NOTIFY_INTERVAL milliseconds, and its task
 * posts getMsg onto the main thread, which fetches the whole conversation and replaces the list
 * adapter. Text is sent directly by sendMessage. A photo is taken or picked, decoded and scaled in
 * onActivityResult, Base64-encoded and uploaded by UploadPhoto, and the URL the server returns is
 * then sent as an image message. Each successful send triggers an immediate reload instead of
 * waiting for the next tick.
 */
package com.quatetro.HealthCheck;

import Classes.Received_message;
import Classes.Send_message;
import Classes.post;

import HealthCheck.CommomFunctions;
import HealthCheck.PreferenceHelper;

import Retrofit.RestClient;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import model.RequestBodyCustom;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class ContactAdminActivity extends DrawerActivity1 {
    private ListView listview_receive_sms;
    private ProgressDialog mProgressDialog1;
    private ImageView imgChoosePhoto;
    /**
     * This activity used as the Context for dialogs, toasts and network checks made from inside
     * the anonymous callbacks.
     */
    Context ctx = this;
    private String userRegistrationId;
    EditText msg;
    ImageView sendMsg;
    String DoctorId, uploadImage,encodedImage;
    /**
     * Created in onCreate and cancelled in onDestroy; it owns the background thread that drives
     * the periodic reload.
     */
    private Timer mTimer = null;
    /**
     * Holds the most recently decoded and scaled picture from either the camera or the gallery.
     */
    Bitmap bm = null;
    boolean isImage=false;

    /**
     * Built while the activity is constructed on the main thread, so anything posted to it runs
     * there.
     */
    private Handler mHandler = new Handler();
    /**
     * Reload period in milliseconds passed to scheduleAtFixedRate, so the conversation is fetched
     * about twice per second.
     */
    public static final long NOTIFY_INTERVAL = 500;
    /**
     * Request codes that tell onActivityResult whether a result came from the gallery chooser or
     * the camera.
     */
    protected static final int SELECT_FILE = 2;
    protected static final int TAKE_PICTURE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Replaces whatever the drawer layout holds in content_main with this screen's layout, so
        // the drawer stays around it.
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_main);
        contentFrameLayout.removeAllViews();
        inflater.inflate(R.layout.activity_contact_admin, contentFrameLayout,
                true);

        listview_receive_sms = (ListView) findViewById(R.id.list_receive_sms);
        sendMsg = (ImageView) findViewById(R.id.sendbtn);
        imgChoosePhoto= (ImageView) findViewById(R.id.imgChoosePhoto);
        msg = (EditText) findViewById(R.id.typemsg1);
        // Every request below identifies the user by this stored id under the UserRegId key.
        DoctorId = PreferenceHelper.getValue1(ctx, "DoctorRegostrationId");

        // The timer field starts null here, so this branch creates the timer; the first reload
        // runs at once (delay 0) and then repeats at the fixed rate.
        if (mTimer != null) {
            mTimer.cancel();
        } else {
            // recreate new
            mTimer = new Timer();
        }

        // schedule task
        mTimer.scheduleAtFixedRate(new TimeDisplayTimerTask(), 0,
                NOTIFY_INTERVAL);

        // send msg

        sendMsg.setOnClickListener(new View.OnClickListener() {

            // Sends the typed text; the empty-input check happens inside sendMessage.
            @Override
            public void onClick(View arg0) {
                sendMessage(userRegistrationId,"Text");
            }
        });

        //on image click
        imgChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence[] items = { "Take Photo",
                        "Choose from Library", "Cancel" };

                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setTitle("Add Photo!");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Options are matched by their label text, so these strings and the ones
                        // in items must stay identical.
                        if (items[item].equals("Take Photo")) {
                            Intent intent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes the full-size photo to tempqq.jpg at the root of
                            // external storage, and onActivityResult looks for that same name.
                            File f = new File(android.os.Environment
                                    .getExternalStorageDirectory(), "tempqq.jpg");
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(f));
                            startActivityForResult(intent, TAKE_PICTURE);
                        } else if (items[item].equals("Choose from Library")) {
                            Intent intent = new Intent(
                                    Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // The type and action set here replace the ACTION_PICK given to the
                            // constructor, so the chooser offers any app that returns image
                            // content.
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(
                                    Intent.createChooser(intent, "Select File"),
                                    SELECT_FILE);
                        } else if (items[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The reload ends with this instance, so its thread no longer asks the server or holds it.
        mTimer.cancel();
        super.onDestroy();
    }

    // for image Uplaoding
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.v("minu request code", requestCode + "");
        // Without write-storage permission the result is not read; permission is requested
        // instead, passing this result's request code.
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(ctx,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {

            // Cancelled camera or picker results do nothing.
            if (resultCode == RESULT_OK) {
                // Scans the external storage root for the file the camera was told to write. If no
                // name matches, f stays the directory itself, decoding returns null and the
                // scaling call throws, which the catch below only logs.
                if (requestCode == TAKE_PICTURE) {
                    File f = new File(Environment.getExternalStorageDirectory().toString());
                    for (File temp : f.listFiles()) {
                        if (temp.getName().equals("tempqq.jpg")) {
                            f = temp;
                            break;
                        }
                    }
                    try {

                        BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
                        bm = BitmapFactory.decodeFile(f.getAbsolutePath(),
                                btmapOptions);

                        // Scales to a fixed 400 by 400 pixels whatever the source shape, so a
                        // 3000x4000 photo also becomes 400x400.
                        bm = Bitmap.createScaledBitmap(bm, 400, 400, true);
                        String uploadImage = getStringImage(bm);

                        System.out.println("minu  "+ uploadImage);

                        UploadPhoto(uploadImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (requestCode == SELECT_FILE) {
                    // The gallery hands back a content Uri; getPath turns it into a file path
                    // because decodeFile needs one.
                    Uri selectedImageUri = data.getData();
                    String tempPath = getPath(selectedImageUri, (Activity) ctx);

                    BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
                    bm = BitmapFactory.decodeFile(tempPath,
                            btmapOptions);
                    // A null bitmap means the path could not be decoded, so this stops before
                    // scaling, which would throw on null.
                    if (bm == null) {
                        Toast.makeText(ctx, "Failed to load image!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    bm = Bitmap.createScaledBitmap(bm, 400, 400, true);
                    String uploadImage = getStringImage(bm);

                    UploadPhoto(uploadImage);
                }
            }
        }else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},requestCode);
        }

    }

    @Override
    public void setReference() {

    }

    /**
     * Sends the Base64 image as the single field photo, serialised by Gson into a JSON string, to
     * GetPhotoImage. The progress dialog is shown before the network check, and the call is
     * enqueued only when a network is available. On success the returned data is treated as the
     * photo URL.
     */
    private void UploadPhoto(final String uploadImage) {

        List<RequestBodyCustom.RequestInfo> request=new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("photo",uploadImage));


        System.out.println("uploadimg"+uploadImage);

        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        String string_json = new Gson().toJson(mRequestBodyCustom);
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();

        Call<post> callUploadImg = service.GetPhotoImage(string_json);
        final ProgressDialog mProgressDialog = ProgressDialog.show(ctx,
                "PleaseWait", "Loading", true);
        mProgressDialog.setCancelable(true);
        if (CommomFunctions.isNetworkAvailable(ctx)) {
            callUploadImg.enqueue(new Callback<post>() {

                @Override
                public void onResponse(Response<post> response) {
                    mProgressDialog.dismiss();

                    Log.d("MainActivity", "Status Code = " + response.code());
                    if (response.isSuccess()) {

                        System.out.println(response.body().getData());
                        // The URL reaches sendMessage through the image view's tag, which
                        // sendMessage reads back for the Image type, so the tag must be set before
                        // that call.
                        String PhotoURL = response.body().getData().toString();
                        imgChoosePhoto.setTag(PhotoURL);
                        sendMessage(userRegistrationId,"Image");

                    } else {
                        Log.d("MainActivity", "response = not response");
                        Toast.makeText(ctx, "Failed to load image!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // A transport failure only closes the dialog and logs; no message is shown to
                    // the user.
                    mProgressDialog.dismiss();

                    Log.d("MainActivity", "response = on Fail");

                }
            });
        }
    }
    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which wraps the output with
     * line breaks; the result is also left in the encodedImage field.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Resolves a gallery Uri to a file path through MediaStore's DATA column. A Uri whose text
     * contains external or internal is queried directly, and the first row's value is returned.
     * Anything else is treated as a document Uri: its document id, such as image:42, is split at
     * the colon, and the part after it, 42, is looked up as an image row id in external storage.
     * That branch returns an empty string when no row matches.
     */
    @SuppressLint("NewApi")
    private String getPath(Uri SelectedImageUri, Activity mainActivity) {
        String selectedImagePath = "";
        if (SelectedImageUri.toString().contains("external")
                || SelectedImageUri.toString().contains("internal")) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = mainActivity.managedQuery(SelectedImageUri,
                    projection, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else {
            String wholeID = DocumentsContract.getDocumentId(SelectedImageUri);
            // Split at colon, use second item in the array
            String id = wholeID.split(":")[1];
            String[] column = {MediaStore.Images.Media.DATA};
            // where id is equal to
            String sel = MediaStore.Images.Media._ID + "=?";

            Cursor cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel,
                    new String[]{id}, null);

            int columnIndex = cursor.getColumnIndex(column[0]);

            if (cursor.moveToFirst()) {
                selectedImagePath = cursor.getString(columnIndex);
            }
            cursor.close();
            return selectedImagePath;
        }
    }

    // send message

    public void sendMessage(String userid,String isTextOrImg) {

        // Builds a request with UserRegId, then Msg and type taken from either the text box or the
        // photo URL in the image view's tag. For Text, input that is blank after trimming sets an
        // error on the box and returns before any dialog or call. A type other than Text or Image
        // sends only UserRegId.
        List<RequestBodyCustom.RequestInfo> request=new ArrayList<>();
        request.add(new RequestBodyCustom.RequestInfo("UserRegId",DoctorId));
        if (isTextOrImg.equals("Text")) {
            if (msg.getText().toString().trim().length() <= 0) {
                msg.setError("Enter message");
                return;
            }

            request.add(new RequestBodyCustom.RequestInfo("Msg",msg.getText().toString().trim()));
            request.add(new RequestBodyCustom.RequestInfo("type","text"));

        }
        else if(isTextOrImg.equals("Image")) {
            request.add(new RequestBodyCustom.RequestInfo("Msg",imgChoosePhoto.getTag().toString()));
            request.add(new RequestBodyCustom.RequestInfo("type","photo"));
        }

        RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);
        System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());
        String string_json = new Gson().toJson(mRequestBodyCustom);

        // Unlike UploadPhoto and getMsg, this call is enqueued without a network check, and a
        // failure shows a toast.
        final ProgressDialog mProgressDialog = ProgressDialog.show(ctx,
                "PleaseWait", "Loading", true);
        mProgressDialog.setCancelable(true);
        RestClient.Health_Nutrition_Interface service = RestClient.getClient();
        Call<Send_message> call_send_message = service.sendMessage(string_json);
        call_send_message.enqueue(new Callback<Send_message>() {

            @Override
            public void onResponse(Response<Send_message> response) {
                mProgressDialog.dismiss();
                Log.d("MainActivity", "Status Code = " + response.code());

                if (response.isSuccess()) {

                    // Clearing the box and reloading at once shows the sent message without
                    // waiting for the next timer tick.
                    msg.setText("");
                    getMsg();

                } else {
                    Log.d("MainActivity", "response = not response");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mProgressDialog.dismiss();
                Log.d("MainActivity", "response = on Fail");
                CommomFunctions.showtoast(ctx,
                        "Failed to send answer! Check your internet connection");
            }
        });
    }

    /**
     * Asks LoadAllMsg for the stored user's full conversation and, on a successful non-empty
     * reply, replaces the list's adapter with a new SMS_Adapter. A null or empty list leaves the
     * previous adapter shown, and nothing is requested while offline. Called by the timer about
     * twice per second and after each successful send.
     */
    private void getMsg() {
        List<RequestBodyCustom.RequestInfo> requests = new ArrayList<>();
        requests.add(new RequestBodyCustom.RequestInfo("UserRegId",DoctorId));

        RequestBodyCustom mRequestBody = new RequestBodyCustom(requests);
        System.out.println("msglist mRequestBodyCustom.toStringNew() = " + mRequestBody.toStringNew());
        String string_json_data = new Gson().toJson(mRequestBody);
        RestClient.Health_Nutrition_Interface webservice = RestClient
                .getClient();
        Call<Received_message> callallmsg = webservice.LoadAllMsg(string_json_data);


        if (CommomFunctions.isNetworkAvailable(ctx)) {
            callallmsg.enqueue(new Callback<Received_message>() {
                @Override
                public void onResponse(Response<Received_message> response) {

                    Log.d("MainActivity", "Status Code = " + response.code());

                    if (response.isSuccess()) {
                        Received_message result = response.body();
                        ArrayList<Received_message.Datum> ReceivedMsgList = (ArrayList<Received_message.Datum>) result.getData();
                        if (ReceivedMsgList!=null && ReceivedMsgList.size()>0){
                            listview_receive_sms.setAdapter(new SMS_Adapter(ctx,ReceivedMsgList));
                        }

                    } else {
                        Log.d("MainActivity", "response = not response");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Log.d("MainActivity", "response = on Fail");
                }
            });
        }

    }

    // periodically reloads the message list
    class TimeDisplayTimerTask extends TimerTask {
        /**
         * Runs on the Timer's own thread, so it only posts getMsg to the main-thread handler,
         * where the views and Context are used. The try keeps an exception in one reload from
         * propagating out of the posted Runnable.
         */
        @Override
        public void run() {

            // run on the main thread
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        getMsg();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        }
    }
}
