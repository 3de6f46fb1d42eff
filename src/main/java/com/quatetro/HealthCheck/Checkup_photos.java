/*
 * Lets the user attach "Before" photos to the current check-up and then mark that check-up done.
 * onCreate reads the customer and check-up ids from PreferenceHelper, then runs GetAllCheckup to
 * load the check-up fields and GetLoaclImageData to redraw the stored photos. A new photo goes
 * through the permission check, the picker dialog and onActivityResult. That method saves the
 * bitmap on the device, fills the shared Cust_Image field and runs AddToImageTask, whose success
 * reloads the photo list. The post button calls update, which builds a Check_up from the fields
 * GetAllCheckup filled and hands it to UpdateCheckuptable, so posting relies on that load having
 * finished first.
 */
package com.quatetro.HealthCheck;

import Classes.GetAllPhoto;
import Classes.Image_upload;

import Database_classes.Check_up;
import Database_classes.Customer_Image;

import HealthCheck.CommomFunctions;
import HealthCheck.PreferenceHelper;

import android.annotation.SuppressLint;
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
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
import android.widget.Toast;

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

public class Checkup_photos extends DrawerActivity1 {
    /**
     * The activity itself serves as the context for dialogs, inflaters and every NutritionDAO
     * built here; it is only used from onCreate onward.
     */
    Context mContext=this;

    Bitmap bm=null;
    /**
     * Cust_Image is the row waiting to be inserted. onActivityResult fills it on the UI thread and
     * AddToImageTask.doInBackground then reads the field, not a parameter.
     */
    Customer_Image Cust_Image,image_data;

    /**
     * GetAllCheckup.onPostExecute fills personalid, date, status and workdone, and update and
     * UpdateCheckuptable read them. off_custid and CheckUpId come from preferences in onCreate and
     * are the keys for every query.
     */
    String date,personalid,off_custid,CheckUpId,status,workdone,Custid_image,userID;

    /**
     * Shared DAO reference that update, the load tasks and the delete handler each reassign;
     * AddToImageTask and UpdateCheckuptable use whichever instance was assigned last.
     */
    NutritionDAO Nutri;

    Check_up data;

    Button btn_post;

    AddToImageTask task;

    public ProgressDialog mProgressDialog;

    /**
     * Starts false and only the Before button sets it to true. A photo returned before that button
     * is pressed is still saved on the device but gets no row and no view.
     */
    private boolean flag;

    /**
     * Same value as Activity.RESULT_OK, so the resultCode comparison in onActivityResult behaves
     * like the framework constant.
     */
    public static final int RESULT_OK = -1;

    /**
     * Permission request code routed to onRequestPermissionsResult. It shares the value 1 with
     * CAPTURE_IMAGE, but the two arrive through different callbacks.
     */
    public final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1;

    ArrayList<Check_up>checkup_data;
    ArrayList<Customer_Image>personal_data_image;




    /**
     * Row that shows the Before photos; its child count is what limits how many more may be added.
     */
    LinearLayout Before_array,After_array;

    LinearLayout LLansImg;
    Button After_btn,Before_btn;

    String encodedImage,uploadImage;


    int Count=1;

    /**
     * Request codes that onActivityResult matches to tell a camera result from a gallery pick.
     */
    protected static final int CAPTURE_IMAGE = 1;
    protected static final int CHOOSE_FROM_GALLERY = 2;
    protected static final int FILE = 3;
    String PhotoURL="";
    Image_upload IMAGE_UPLOAD;
    String image_type,image_status,url_offline;
    List<RequestBodyCustom> ListofItems,ListofItems_After;


    ArrayList<String> ImageList,ImageList_After,ImageArray;

    List<GetAllPhoto.After> Views_After;
    List<GetAllPhoto.Before> Views_Before;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the drawer parent's content_main frame after clearing it, so
        // only this screen's views sit inside the drawer.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_main);
        contentFrameLayout.removeAllViews();
        View activityView = inflater.inflate(R.layout.activity_checkup_photos, contentFrameLayout, true);



        btn_post=(Button)findViewById(R.id.Add_photos);
        Before_btn=(Button)findViewById(R.id.btn_click);
        off_custid= PreferenceHelper.getValue1(mContext,"off_custid");

        // Before_array must be found before the tasks below start, because
        // GetLoaclImageData.onPostExecute adds views to it.
        Before_array=(LinearLayout)findViewById(R.id.Array_before_photo);
        CheckUpId= PreferenceHelper.getValue1(mContext,"checkupid");




       // Both tasks use the default AsyncTask executor, so they run one after the other, and each
       // replaces Nutri with its own DAO.
       GetAllCheckup all_checkup = new GetAllCheckup(this);
        all_checkup.execute();


        GetLoaclImageData task_images = new GetLoaclImageData(this);
        task_images.execute();





        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 update();
            }
        });

        Before_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = true;

                // The limit counts views, not database rows. With two photos shown, a third may be
                // picked; with exactly three, only the toast appears.
                if(Before_array.getChildCount()!=3)
                {
                    // From API 23 the permissions are checked at run time before the picker opens;
                    // older versions hold them from the manifest and go straight to the picker.
                    if (Build.VERSION.SDK_INT >= 23)
                    {
                        checkMultiplePermissions(REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS,Checkup_photos.this);
                    } else
                    {
                        AlertDialogToPickAttachment();
                    }

                }
                else
                {
                    Toast.makeText(Checkup_photos.this, "You can't add more than 3 photos", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void setReference()
    {

    }





    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                // Indices 0 to 2 are camera, read storage and write storage, in the order of the
                // PERMISSIONS array. If any of these is denied nothing opens, and the user must
                // tap the button again.
                if (grantResults.length >= 3
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    AlertDialogToPickAttachment();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @TargetApi(23)
    private void checkMultiplePermissions(int permissionCode, Context context) {
        // All four permissions are requested together. If every one is already held, the picker
        // opens at once and no request is made.
        String[] PERMISSIONS = {
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.SEND_SMS,

        };
        if (!hasPermissions(context, PERMISSIONS)) {

            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, permissionCode);
        } else {
            AlertDialogToPickAttachment();
        }
    }

    /**
     * Returns true below API 23, or when context or permissions is null, because no runtime check
     * applies then; otherwise it returns false at the first permission not granted.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * The chosen entry is matched by its label text, so the strings in items and in the equals
     * checks must be changed together.
     */
    private void AlertDialogToPickAttachment() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo"))
                {
                    // The camera intent carries no output URI, so the camera hands back only a
                    // small thumbnail bitmap in the "data" extra, which is read below.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, CAPTURE_IMAGE);
                }
                else if (items[item].equals("Choose from Library"))
                {


                    Intent galleryIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(Intent.createChooser(galleryIntent,"Chose from Library"), CHOOSE_FROM_GALLERY);

                } else if (items[item].equals("Cancel"))
                {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @SuppressLint("NewApi")
    public void onActivityResult(final int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Without write-storage permission the returned photo is dropped and only that permission
        // is requested, with the activity request code reused. That gives one grant result, which
        // is fewer than the three that onRequestPermissionsResult needs to reopen the picker.
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {
            if (resultCode == RESULT_OK)
            {
                File f;
                if (requestCode == CAPTURE_IMAGE)
                {
                    f = new File(Environment.getExternalStorageDirectory().toString());
                    for (File temp : f.listFiles())
                    {
                        if (temp.getName().equals("tempqq.jpg"))
                        {
                            f = temp;
                            break;
                        }
                    }
                    try
                    {

                        // Any exception from here on, such as missing extras, is caught below and
                        // only printed, so that photo is skipped silently.
                        Bitmap bm = (Bitmap) data.getExtras().get("data");
                        if (bm != null && bm.toString().length() > 0)
                        {
                            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                            bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                            // getImageUri also inserts a copy into the system media store, and
                            // getRealPathFromURI turns that content URI back into a file path.
                            Uri tempUri = getImageUri(getApplicationContext(), bm);
                            File finalFile = new File(getRealPathFromURI(tempUri));
                            System.out.println(getRealPathFromURI(tempUri));
                            System.out.println(finalFile);

                            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final View photoView = inflater.inflate(R.layout.photo_view, null);

                            final ImageView view = (ImageView)photoView.findViewById(R.id.imag_view);
                                    final Bitmap bitmap = BitmapFactory.decodeFile(finalFile.getAbsolutePath());

                            Log.v("BitmapFromURL", "" + bm);
                            // The name includes the current time in milliseconds, so two photos
                            // saved in different milliseconds get different files.
                            String imageName = "healthscan" + System.currentTimeMillis() + ".jpg";
                            String IMAGE_PATH = "";
                            if (bm != null)
                            {
                                // stores the image on the device and returns the stored path
                                IMAGE_PATH = CommomFunctions.createDirectoryAndSaveUserProfile(mContext, bm, imageName);
                                Log.e("localpath", IMAGE_PATH);
                            }

                            // The added view has no bitmap yet; Before_array is rebuilt with real
                            // pictures when a successful AddToImageTask reruns GetLoaclImageData.
                            if (flag)
                            {

                                Before_array.addView(photoView);
                                Nutri = new NutritionDAO(mContext);
                                Cust_Image = new Customer_Image();
                                Cust_Image.setCustid(CheckUpId);
                                Cust_Image.setType("Before");
                                // Url "0" with status "offline" marks a row that exists only on
                                // the device. url_offline holds the local path that
                                // GetLoaclImageData later loads.
                                Cust_Image.setUrl("0");
                                Cust_Image.setUrl_offline(IMAGE_PATH);
                                Cust_Image.setStatus_image("offline");
                                // Cust_Image must be fully set before execute, because the task
                                // reads the field when it runs. A second pick made before it runs
                                // would replace the row it inserts.
                                task = new AddToImageTask(mContext);
                                task.execute();

                            }
                            File copy = new File(finalFile, String.valueOf(System.currentTimeMillis()) + ".jpg");
                            OutputStream fOut = new FileOutputStream(copy);

                            bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
                            fOut.flush();
                            fOut.close();

                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                else if (requestCode == CHOOSE_FROM_GALLERY)
                {
                    if (data != null)
                    {
                        try
                        {
                            // The full-size bitmap is decoded from the picked content URI first,
                            // so a picture is still available when no file path can be found.
                            Bitmap bm = MediaStore.Images.Media.getBitmap(getApplicationContext()
                                    .getContentResolver(), data.getData());
                            Uri selectedImage = data.getData();
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};

                            Cursor cursor = getContentResolver().query(selectedImage,
                                    filePathColumn, null, null, null);
                            cursor.moveToFirst();

                            // A provider without a file path column gives -1 here; the picture
                            // is then taken from the bitmap read above.
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String picturePath = columnIndex == -1 ? null : cursor.getString(columnIndex);
                            cursor.close();

                            Bitmap thumbnail = picturePath == null ? bm : (BitmapFactory.decodeFile(picturePath));

                            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View photoView = inflater.inflate(R.layout.photo_view, null);

                            ImageView view = (ImageView)photoView.findViewById(R.id.imag_view);

                            Log.v("BitmapFromURL", "" + thumbnail);
                            String imageName = "healthscan" + System.currentTimeMillis() + ".jpg";
                            String IMAGE_PATH = "";


                            // If decoding gives null, IMAGE_PATH stays empty, yet the code below
                            // still inserts a row with that empty path.
                            if (thumbnail != null)
                            {
                                // stores the image on the device and returns the stored path
                                IMAGE_PATH = CommomFunctions.createDirectoryAndSaveUserProfile(mContext, thumbnail, imageName);
                                Log.e("localpath", IMAGE_PATH);
                            }

                                if (flag)
                                 {

                                     Before_array.addView(photoView);
                                     Nutri = new NutritionDAO(mContext);

                                     Cust_Image = new Customer_Image();
                                     Cust_Image.setCustid(CheckUpId);
                                     Cust_Image.setType("Before");
                                     Cust_Image.setUrl("0");
                                     Cust_Image.setUrl_offline(IMAGE_PATH);
                                     Cust_Image.setStatus_image("offline");
                                     task = new AddToImageTask(mContext);
                                     task.execute();


                                }





                            Log.w("path of image from gallery......******************.........", picturePath+"");

                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        else
        {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }
    /**
     * Saves the bitmap in the media store under the title "Title" and returns the content URI
     * string from insertImage, parsed into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
    /**
     * Reads the DATA file-path column from the first row the URI returns. This works for
     * media-store URIs such as the one getImageUri produces.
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
     * Compresses at full JPEG quality and Base64-encodes with the DEFAULT flag, which wraps lines.
     * The result is also kept in the encodedImage field.
     */
    public String getStringImage(Bitmap bmp)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        return encodedImage;
    }



    /**
     * Inserts Cust_Image through the DAO off the UI thread. The weak reference keeps a finished
     * activity from being held alive, and onPostExecute skips all UI work once the activity is
     * gone or finishing.
     */
    public class AddToImageTask extends AsyncTask<Void, Void,  Long> {
        private final WeakReference<Activity> activityWeakRef;

        public AddToImageTask(Context ctx) {
            this.activityWeakRef = new WeakReference<Activity>((Activity) ctx);
        }

        @Override
        protected Long doInBackground(Void... arg0) {

            return Nutri.save_Customer_Image(Cust_Image);
        }

        @Override
        protected void onPostExecute(Long result) {
            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {
                // -1 marks a failed insert and shows nothing. Any other value is taken as the new
                // row id, and the photo row is reloaded from the database.
                if (result != -1) {
                    Toast.makeText(activityWeakRef.get(), "Image added successfully", Toast.LENGTH_LONG).show();
                    GetLoaclImageData task_images = new GetLoaclImageData(Checkup_photos.this);
                    task_images.execute();
                    System.out.println("mRequestBodyCustom.toStringNew() = " + activityWeakRef.get());
                }

            }

        }
    }




    /**
     * personalid, date and status come from GetAllCheckup. If the button is pressed before that
     * task finishes they are still null and are written as such.
     */
    public void update()
    {
         Nutri = new NutritionDAO(mContext);
         data = new Check_up();



        data.setPersonal_id(personalid);
        data.setDate(date);
        data.setStatus(status);
        // Workdone is always written as "Done", whatever was loaded. Only this wizard's check-up
        // row (CheckUpId) is updated.
        data.setWorkdone("Done");
        System.out.println("Before Update Checkup Update");
        UpdateCheckuptable update_checkup = new UpdateCheckuptable(this,data);
        update_checkup.execute();



    }

    /**
     * Writes the final check-up state in the background. Along with the Check_up object it passes
     * the loaded status, the literal "Done" and CheckUpId to select the row.
     */
    public class UpdateCheckuptable extends AsyncTask<Void, Void,  Long> {
        private final WeakReference<Activity> activityWeakRef;
        Check_up data;

        public UpdateCheckuptable(Context ctx,Check_up data) {
            this.activityWeakRef = new WeakReference<Activity>((Activity) ctx);
            this.data=data;
        }

        @Override
        protected Long doInBackground(Void... arg0) {

            return Nutri.update_checkup_table_final(data,status,"Done",CheckUpId);
        }

        @Override
        protected void onPostExecute(Long result)
        {
            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing())
            {
                // Only a result other than -1 shows the success dialog. Its Next button opens
                // Thank_You_Screen_Activity without finishing this screen.
                if (result != -1)
                {

                    new AlertDialog.Builder(Checkup_photos.this)
                            .setTitle("Success!")
                            .setMessage("Your checkup is successfully added !!. Thank you")
                            .setPositiveButton("Next", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Hands on to the follow-up date, which then opens the report.
                                    Intent i = new Intent(Checkup_photos.this,Thank_You_Screen_Activity.class);
                                    startActivity(i);

                                }
                            })

                            .setIcon(android.R.drawable.ic_dialog_info)
                            .show();

                }

            }

        }
    }



    /**
     * Finishing and restarting with the same intent reruns onCreate, which reloads both the
     * check-up fields and the photo row from the database.
     */
    public void restartactivity()
    {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Loads the customer's check-ups by off_custid and copies one row's fields into the activity
     * for update to use.
     */
    public class GetAllCheckup extends AsyncTask<Void, Void,  ArrayList<Check_up>> {
        private final WeakReference<Activity> activityWeakRef;

        public GetAllCheckup(Activity context) {

            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Check_up> doInBackground(Void... arg0) {

            Nutri = new NutritionDAO(mContext);
            checkup_data = Nutri.getCheckup(off_custid);
            return checkup_data;
        }

        @Override
        protected void onPostExecute( ArrayList<Check_up>  checklist) {
            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing())
            {

                // Each pass overwrites the same fields, so the last row wins. With three
                // check-ups, the third one's values are used. An empty or null list leaves the
                // fields unchanged.
                if(checklist!=null && checklist.size()!=0)
                for (int i=0;i<checklist.size();i++) {

                        personalid = checklist.get(i).getPersonal_id();
                        date=checklist.get(i).getDate();
                        status=checklist.get(i).getStatus();
                        workdone=checklist.get(i).getWorkdone();
                }

            }

        }
    }


    /**
     * Rebuilds Before_array from the image rows stored for CheckUpId. It runs at start and after
     * each successful insert.
     */
    public class GetLoaclImageData extends AsyncTask<Void, Void,  ArrayList<Customer_Image>> {
        private final WeakReference<Activity> activityWeakRef;

        public GetLoaclImageData(Activity context) {

            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Customer_Image> doInBackground(Void... arg0) {

            Nutri = new NutritionDAO(mContext);
            personal_data_image = Nutri.getAllCustomerImage(CheckUpId);
            return personal_data_image;
        }

        @Override
        protected void onPostExecute( ArrayList<Customer_Image>  checklist) {
            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing())
            {

                if(checklist!=null && checklist.size()!=0)
                {
                    // The row is cleared only when images exist. An empty result leaves any views
                    // already shown, including a just-added blank preview.
                    Before_array.removeAllViews();

                    for (int i=0;i<checklist.size();i++) {

                        image_type=checklist.get(i).getType();
                        image_status=checklist.get(i).getStatus_image();
                        url_offline=checklist.get(i).getUrl_offline();

                        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View photoView = inflater.inflate(R.layout.photo_view, null);
                        ImageView photo=(ImageView)photoView.findViewById(R.id.imag_view);
                        File finalFile = new File(url_offline);
                        // Picasso loads the stored local file and scales it to 200 by 200 pixels,
                        // whatever the original size.
                        Picasso.with(mContext).load(finalFile).resize(200, 200).into(photo);
                        // The loop index is copied to a final local so the click handlers can look
                        // up this row's id and path later.
                        final int finalI = i;
                        // Only rows of type "Before" are added to the layout and get a click
                        // handler; other types are inflated and then dropped.
                        if (image_type.equals("Before")) {
                            Before_array.addView(photoView);
                            photo.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    final int imageid=checklist.get(finalI).getImage_id();
                                    final CharSequence[] items = {"Zoom Image", "Delete Image","Cancel"};
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setTitle("");
                                    builder.setItems(items, new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int item)
                                        {
                                            if (items[item].equals("Zoom Image"))
                                            {
                                                Intent intent = new Intent(mContext, ZoomImageActivity.class);
                                                intent.putExtra("photo",checklist.get(finalI).getUrl_offline());
                                                startActivityForResult(intent,1);
                                            } else if(items[item].equals("Delete Image"))
                                            {
                                                // The row is deleted on the UI thread and the
                                                // activity is restarted, so the rebuilt list and the
                                                // three-photo count reflect the deletion.
                                                Nutri = new NutritionDAO(mContext);
                                                Nutri.delete_image(imageid);
                                                restartactivity();

                                            }

                                            else if (items[item].equals("Cancel"))
                                            {
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    builder.show();
                                }
                            });
                        }

                    }
                   }

            }

        }
    }

    @Override
    public void onBackPressed()
    {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Do you want to back Home ..??");
        builder.setNegativeButton("NO",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i=new Intent(Checkup_photos.this,HomeActivity.class);
                startActivity(i);
            }
        });
        builder.show();
    }




}
