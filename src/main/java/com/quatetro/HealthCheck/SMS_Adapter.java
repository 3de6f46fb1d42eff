/*
 * Shows chat messages in a list, laid out according to who sent each one. getView compares each
 * message's sender with the doctor registration id stored in preferences. The doctor's own
 * messages sit on the right under the stored name; all others sit on the left under "Health Scan".
 * The type "text" shows the message text, while "photo" loads the message value as an image URL
 * with Picasso and opens it in a zoom screen when tapped.
 */
package com.quatetro.HealthCheck;

import Classes.Received_message;

import HealthCheck.PreferenceHelper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SMS_Adapter extends BaseAdapter {
    Context context;
    ArrayList<Received_message.Datum> MsgList;
    private String  userRegistrationId,userid;

    public SMS_Adapter(Context ctx, ArrayList<Received_message.Datum> receivedMsgList) {
        this.context = ctx;
        this.MsgList = receivedMsgList;
    }

    @Override
    public int getCount() {
        return MsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return MsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids only hold while the list stays the same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row, so no alignment rule or visibility setting carries over
        // from a row shown earlier.
        View listview = inflater.inflate(R.layout.listof_sms_display, null);
        LinearLayout messageLayout = (LinearLayout) listview.findViewById(R.id.LinearLayoutGroupSmsList);
        LinearLayout layout = (LinearLayout) listview.findViewById(R.id.textLayout);
        TextView senderName = (TextView) listview.findViewById(R.id.SenderName);
        TextView message = (TextView) listview.findViewById(R.id.txt_msg);
        TextView messageTime = (TextView) listview.findViewById(R.id.txt_time);
        // tvmsg and message both point to the txt_msg view, so the text and its visibility are set
        // on one view.
        TextView tvmsg=(TextView)listview.findViewById(R.id.txt_msg);
        ImageView ivmsg=(ImageView)listview.findViewById(R.id.ImgMsg);


            // The preference is read again for every row, so a change to the stored id affects
            // rows drawn after it.
            userRegistrationId = PreferenceHelper.getValue1(context, "DoctorRegostrationId");
            if (MsgList.get(position).getSenderId().equals(userRegistrationId)) {

                messageLayout.setBackgroundResource(R.drawable.nince_patch_white_right);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageLayout.getLayoutParams();
                // Only the doctor's own messages get a right-align rule; other messages keep the
                // layout's default placement.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                senderName.setText(PreferenceHelper.getValue1(context, "NUtritionName"));
            }else {
                messageLayout.setBackgroundResource(R.drawable.nince_patch_white_left);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageLayout.getLayoutParams();
                senderName.setText("Health Scan");


            }
            // Any type other than "text" or "photo" leaves both views with their visibility from
            // the layout.
            if(MsgList.get(position).getType().equals("text")){
                tvmsg.setVisibility(View.VISIBLE);
                ivmsg.setVisibility(View.GONE);
                message.setText(MsgList.get(position).getMessage());
            }else if(MsgList.get(position).getType().equals("photo")){
                tvmsg.setVisibility(View.GONE);
                ivmsg.setVisibility(View.VISIBLE);

                // For photos, the message field holds the image address, which Picasso loads into
                // ivmsg.
                Picasso.with(context).load(MsgList.get(position).getMessage()).into(ivmsg);
            }
            // Shows the date and time joined by " , ", e.g. "12/03 , 10:15".
            messageTime.setText(MsgList.get(position).getDate()+" , "+MsgList.get(position).getTime());
            listview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only photo rows react to a tap; they pass the image address to the zoom
                    // screen under the "URL" extra.
                    if(MsgList.get(position).getType().equals("photo")){
                        Intent i = new Intent(context, ZoomImageActivity_chat_image.class);
                        i.putExtra("URL", MsgList.get(position).getMessage().toString());
                        context.startActivity(i);
                    }


                }
            });
        return listview;
    }

}
