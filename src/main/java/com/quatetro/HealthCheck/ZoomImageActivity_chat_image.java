/*
 * Shows a remote image, whose address comes in the "URL" intent extra, in a pinch-zoomable
 * TouchImageView inside the drawer screen. The layout is set through the parent's
 * setContentViewCustom, and Picasso then fills the zoom view in the background.
 */
package com.quatetro.HealthCheck;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

public class ZoomImageActivity_chat_image extends DrawerActivity1 {
    TouchImageView img;
    LinearLayout ivmain;
    LinearLayout zoomLL;
    Context context = this;
    TouchImageView img1,img2,img3,img4;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

       super.setContentViewCustom(mContext, R.layout.activity_zoom_image_activity);
        ivmain = findViewById(R.id.LLForTouchimg);
        // The "URL" value goes to Picasso unchanged; no local file is involved here.
        String image_path=getIntent().getStringExtra("URL");

        img = new TouchImageView(this);
        LinearLayout.LayoutParams llp=
                new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        img.setLayoutParams(llp);

        ivmain.addView(img);
        // The zoom limit is set before loading starts, so it already applies when the asynchronous
        // load finishes.
        img.setMaxZoom(4f);
        // Picasso loads the image asynchronously at its own size and shape, so the zoom has its
        // full detail to show.
        Picasso.with(mContext).load(image_path).into(img);

    }
    @Override
    public void setReference() {

    }


}
