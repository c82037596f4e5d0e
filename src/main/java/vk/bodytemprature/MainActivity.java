/*
 * Runs the measuring screen: when online it adds a banner ad, and it turns a held press on the
 * finger image into a timed animation that opens Mood_Select. Pressing sets a flag and posts a
 * reading 3000 ms later; lifting clears the flag, removes the posted reading and resets both
 * images and the status text. The posted reading and the animation's end both check the flag, so
 * Mood_Select opens only if the finger stays down for the whole 3 s delay plus the 6 s of
 * animation. The touch listener keeps that flag and the pending reading as its own fields.
 */
package vk.bodytemprature;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import unnamed.AdLoadRequest;
import unnamed.AppUtils;

public class MainActivity extends Activity {


    ImageView resultImage;
    ImageView pointerImage;
    ImageView fingerView;

    TextView statusText;


    Animation pointerAnimation;
    Animation resultAnimation;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



        // The ad view is created in code and placed in bannerLayout only when online; offline,
        // that container stays as the layout defines it.
        if (AppUtils.isOnline(MainActivity.this)) {
            // Create an ad.
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppUtils.adUnitId);

            // Add the AdView to the view hierarchy.
            RelativeLayout layout = this.findViewById(R.id.bannerLayout);
            layout.addView(adView);

            // Create an ad request.
            AdLoadRequest adRequest = new AdLoadRequest.Builder()
                    .build();
            // Start loading the ad.
            adView.loadAd(adRequest);

        }





        resultImage = findViewById(R.id.resultImage);
        pointerImage = findViewById(R.id.pointerImage);
        fingerView = findViewById(R.id.fingerView);
        statusText = findViewById(R.id.statusText);

        TextView appName = findViewById(R.id.appName);
        Typeface face = Typeface.createFromAsset(getAssets(),
                "fonts/blackjack.otf");
        appName.setTypeface(face);

        // Raises the pointer above its sibling views so it is drawn over the finger image while it
        // moves.
        pointerImage.bringToFront();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screen_height = metrics.heightPixels;
        int screen_width = metrics.widthPixels;


        fingerView.setOnTouchListener(new View.OnTouchListener() {
            // True from a press until the matching lift; the delayed reading and the animation end
            // both read it to tell whether the finger is still down.
            Boolean pressed=false;
            // The reading waiting for its delay; a lift drops it, so a new press waits the full delay.
            Runnable pendingReading;

            @SuppressLint("NewApi")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    pressed = false;
                    pointerImage.removeCallbacks(pendingReading);
                    statusText.setText("Put your finger on the finger position and waiting a second...");
                    pointerImage.setVisibility(View.INVISIBLE);
                    pointerImage.clearAnimation();
                    resultImage.setVisibility(View.INVISIBLE);
                    resultImage.clearAnimation();
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    statusText.setText("Calculating...");
                    pressed = true;
                    // The delay is posted on pointerImage so that removeCallbacks on the same view
                    // can cancel it at lift.
                    pointerImage.postDelayed(pendingReading = new Runnable() {
                        @Override
                        public void run() {
                            if(pressed) {
                                pointerImage.setVisibility(View.VISIBLE);
                                // Moves the pointer vertically only, from an offset equal to the
                                // finger view's Y down past it by the pointer's height plus 120
                                // px; for example, with Y at 400 and a 50 px pointer it runs from
                                // +400 to +570.
                                pointerAnimation = new TranslateAnimation(
                                        0f,
                                        0f,
                                        0f+fingerView.getY(),
                                        fingerView.getY()+pointerImage.getHeight()+120);
                                pointerAnimation.setDuration(2000);
                                pointerAnimation.setFillAfter(true);
                                // A repeat count of 2 plays the 2000 ms sweep three times, 6000 ms
                                // in all, which matches the result animation's duration.
                                pointerAnimation.setRepeatCount(2);

                                pointerImage.startAnimation(pointerAnimation);
                                resultImage.setVisibility(View.VISIBLE);
                                // Slides the result image up from 370 px below its place to its
                                // own position over 6 s; fill-after keeps it there once finished.
                                resultAnimation = new TranslateAnimation(0f, 0f, 370f, 0f);
                                resultAnimation.setDuration(6000);
                                resultAnimation.setFillAfter(true);
                                resultAnimation.setRepeatCount(0);
                                resultAnimation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // Checked again because the finger may have lifted during
                                        // the 6 s; the lift handler's clearAnimation does not by
                                        // itself stop this navigation from being considered.
                                        if(pressed) {
                                            Intent intent = new Intent(MainActivity.this,Mood_Select.class);
                                            startActivity(intent);
                                            AppUtils.recordTransition(MainActivity.this);
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });

                                resultImage.startAnimation(resultAnimation);
                            }
                        }
                    }, 3000);


                }
                // Consuming every event, including ACTION_DOWN, is what makes the view keep
                // receiving the gesture, so the matching ACTION_UP arrives here.
                return true;


            }
        });
    }
}
