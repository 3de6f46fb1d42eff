/*
 * Feedback screen built on the drawer shell. After super.onCreate builds the drawer, it inflates
 * activity_feedback into content_main and reads the stored DoctorRegostrationId. Tapping one of
 * four icons chooses a complaint type and turns that icon green, while the rating bar's listener
 * keeps the chosen stars as text. Submit checks that the message is not blank, serializes the
 * doctor id, type, message and stars with Gson, and posts them through the Retrofit client, then
 * reacts to the status in the response.
 */
package com.quatetro.HealthCheck;

import Classes.Feedback_class;

import HealthCheck.PreferenceHelper;

import Retrofit.RestClient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import model.RequestBodyCustom;

import retrofit.Call;
import retrofit.Response;

public class Feedback extends DrawerActivity1{

    RatingBar getRatingBar;

    RatingBar setRatingBar;
    TextView countText;
    float curRate;
    ImageView ivComplain,ivPraise,ivSuggestion,ivWorst;
    EditText msg;
    Button submit;
     /**
      * Redeclares the parent's mContext; both refer to this activity, and code in this class uses
      * this field.
      */
     Context mContext=this;
    /**
     * ComplaintType and rating_count start as null and are set only by an icon tap or a rating
     * change; feedback() sends whatever they hold at that moment.
     */
    String ComplaintType,DoctorId,rating_count;
    int count;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same steps as setContentViewCustom: clear content_main, then attach activity_feedback
        // inside the drawer layout that super.onCreate created.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewGroup content = (ViewGroup) findViewById(R.id.content_main);
        content.removeAllViews();
        inflater.inflate(R.layout.activity_feedback, content, true);

        DoctorId= PreferenceHelper.getValue1(mContext,"DoctorRegostrationId");
        msg=(EditText)findViewById(R.id.message);
        submit=(Button)findViewById(R.id.submit);

        ivComplain=(ImageView)findViewById(R.id.ivComplain);
        ivWorst=(ImageView)findViewById(R.id.ivWorst);
        ivPraise=(ImageView)findViewById(R.id.ivPraise);
        ivSuggestion=(ImageView)findViewById(R.id.ivSuggestion);
        getRatingBar = (RatingBar) findViewById(R.id.getRating);
        countText = (TextView) findViewById(R.id.countText);

        // Register a callback to display the new rating :
        getRatingBar
                .setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar,
                                                float rating, boolean fromUser) {
                        // Example: choosing three and a half stars stores "3.5" in rating_count,
                        // which is the text later sent as Star.
                        float currentRating = ratingBar.getRating();
                        rating_count=""+currentRating;
                        Toast.makeText(
                                getApplicationContext(),
                                "Your Selected Ratings  : "
                                        + String.valueOf(currentRating),
                                Toast.LENGTH_LONG).show();
                    }
                });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                feedback();
            }
        });
    }

    @Override
    public void setReference(){

    }
    /**
     * Each of the four handlers sets its own icon to the green drawable and resets the other
     * three, so after any tap just one icon looks selected. It then records the matching
     * ComplaintType string.
     */
    public void OnclickPraise(View v){
        ivPraise.setImageResource(R.drawable.smile_green);
        ivComplain.setImageResource(R.drawable.sad);
        ivSuggestion.setImageResource(R.drawable.suggestion);
        ivWorst.setImageResource(R.drawable.angry);
        ComplaintType="Praise";

    }
    public void OnclickComplain(View v){
        ivPraise.setImageResource(R.drawable.smile);
        ivComplain.setImageResource(R.drawable.sad_green);
        ivSuggestion.setImageResource(R.drawable.suggestion);
        ivWorst.setImageResource(R.drawable.angry);
        ComplaintType="Complain";

    }
    public void OnclickSuggestion(View v){
        ivPraise.setImageResource(R.drawable.smile);
        ivComplain.setImageResource(R.drawable.sad);
        ivSuggestion.setImageResource(R.drawable.emoticon_green);
        ivWorst.setImageResource(R.drawable.angry);
        ComplaintType="suggestion";

    }
    public void OnclickWorst(View v){
        ivPraise.setImageResource(R.drawable.smile);
        ivComplain.setImageResource(R.drawable.sad);
        ivSuggestion.setImageResource(R.drawable.suggestion);
        ivWorst.setImageResource(R.drawable.angry_green);
        ComplaintType="worst";

    }

    public void feedback(){
        // A message made only of spaces counts as empty: the error is shown on the field, it takes
        // focus, and nothing is sent.
        if (msg.getText().toString().trim().length() == 0) {
            msg.setError("Enter message!");
            msg.requestFocus();

        }
        else {

            // Four name/value pairs, in this order, are wrapped in RequestBodyCustom and turned
            // into a single JSON string for the call.
            List<RequestBodyCustom.RequestInfo> request = new ArrayList<RequestBodyCustom.RequestInfo>();
            request.add(new RequestBodyCustom.RequestInfo("DoctorId", DoctorId));
            request.add(new RequestBodyCustom.RequestInfo("ComplaintType", ComplaintType));
            request.add(new RequestBodyCustom.RequestInfo("Description", msg.getText().toString()));
            request.add(new RequestBodyCustom.RequestInfo("Star", rating_count));
           /* Create a instance of the wrapper*/
            RequestBodyCustom mRequestBodyCustom = new RequestBodyCustom(request);

            System.out.println("mRequestBodyCustom.toStringNew() = " + mRequestBodyCustom.toStringNew());

            String string_json = new Gson().toJson(mRequestBodyCustom);
            RestClient.Health_Nutrition_Interface service = RestClient.getClient();
            Call<Feedback_class> call_feedback = service.Getfeedback(string_json);
            // enqueue returns at once and the callback runs later; only status "1" leaves this
            // screen, by starting HomeActivity.
            call_feedback.enqueue(new retrofit.Callback<Feedback_class>() {
                @Override
                public void onResponse(Response<Feedback_class> response) {
                    Log.d("MainActivity", "Status Code = " + response.code());
                    if (response.isSuccess()) {
                        Feedback_class result = response.body();
                        if ((result.getStatus().equals("1"))) {
                            Toast.makeText(mContext, "Thank you for your feedback !!", Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(mContext, HomeActivity.class);
                            startActivity(i);
                        } else if ((result.getStatus().equals("0"))) {
                            Toast.makeText(mContext, "Feedback unsuccessful !", Toast.LENGTH_SHORT).show();
                        } else if ((result.getStatus().equals("3"))) {
                            Toast.makeText(mContext, "User is already exist.  !", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.d("MainActivity", "response = not response");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Log.d("MainActivity", "response = on Fail" + t.getMessage());
                    Toast.makeText(mContext, "Internet Connection Problem", Toast.LENGTH_SHORT).show();

                }

            });
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
