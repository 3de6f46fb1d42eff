/*
 * Shows a local image file, named by the "photo" intent extra, in a pinch-zoomable TouchImageView
 * placed in the drawer screen's content area. onCreate replaces the content area with the zoom
 * layout, decodes the file, and adds a zoom view that fills its container. Back leads to
 * Checkup_photos instead.
 */
package com.quatetro.HealthCheck;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.File;

public class ZoomImageActivity extends DrawerActivity1 {
    TouchImageView img;
    LinearLayout ivmain;
    LinearLayout zoomLL;
    Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup contentView = (ViewGroup)this.findViewById(R.id.content_main);
        // Clearing content_main first leaves the inflated zoom layout as its only content.
        contentView.removeAllViews();
        // Inflate your view
        inflater.inflate(R.layout.activity_zoom_image_activity, contentView, true);
        ivmain = (LinearLayout) findViewById(R.id.LLForTouchimg);
        // Without a "photo" extra the path is null, and the File constructor throws
        // NullPointerException.
        String image_path=getIntent().getStringExtra("photo");
        File finalFile = new File(image_path);
        System.out.println(finalFile);
        // decodeFile gives null if the path cannot be read or decoded.
        Bitmap myBitmap = BitmapFactory.decodeFile(finalFile.getAbsolutePath());
        img = new TouchImageView(this);
        LinearLayout.LayoutParams llp=
                new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

        img.setLayoutParams(llp);

        ivmain.addView(img);
        img.setMaxZoom(4f);
        img.setImageBitmap(myBitmap);

    }
    @Override
    public void setReference() {

    }
    @Override
    public void onBackPressed() {
        // The intent is built from the inherited mContext and started with request code 1, so Back
        // opens Checkup_photos rather than closing this screen.
        Intent intent = new Intent(mContext, Checkup_photos.class);
     startActivityForResult(intent, 1);
    }

}
