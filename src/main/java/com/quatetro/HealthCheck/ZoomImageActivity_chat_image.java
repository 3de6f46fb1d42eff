package com.quatetro.HealthCheck;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

/**
 * Zoom screen for a chat image. The image is loaded from the address in the "URL" extra.
 */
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
        String image_path=getIntent().getStringExtra("URL");

        img = new TouchImageView(this);
        LinearLayout.LayoutParams llp=
                new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        img.setLayoutParams(llp);

        ivmain.addView(img);
        img.setMaxZoom(4f);
        // Picasso loads the image asynchronously and scales it to exactly 200 by 200 pixels, so a
        // 4x zoom shows at most 800 pixels of detail.
        Picasso.with(mContext).load(image_path).resize(200,200).into(img);

    }
    @Override
    public void setReference() {

    }


}
