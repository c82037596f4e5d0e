/*
 * Shows a result screen that picks one entry at random from the R.array.mooducters string array
 * and displays it in a digital-style font. When online it reveals the ad bar and loads a native
 * express ad with its video set to start muted; offline it hides the bar completely. The try-again
 * button returns to MainActivity for a new reading, clearing any screens above it.
 */
package vk.bodytemprature;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.Random;

import unnamed.AdLoadRequest;
import unnamed.AdVideoController;
import unnamed.AdVideoOptions;
import unnamed.AppUtils;

public class Mood_Select extends Activity {

    String[] moods;
    String selectedMood;
    boolean adLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mooducter_diseases);



        LinearLayout adBar = findViewById(R.id.moodAdBar);
        // Uses GONE rather than INVISIBLE when offline, so the empty ad bar takes no space in the
        // layout.
        if (AppUtils.isOnline(this)) {
            adBar.setVisibility(View.VISIBLE);

            final NativeExpressAdView adView = findViewById(R.id.bannerLayout);
            // Video in the ad starts muted; the options are set before loadAd so they apply to
            // this request.
            AdVideoOptions videoOptions = new AdVideoOptions.Builder()
                    .setStartMuted(true)
                    .build();
            adView.setVideoOptions(videoOptions);
             AdVideoController videoController = adView.getVideoController();
            videoController.setVideoLifecycleCallbacks(new AdVideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if(videoController.hasVideoContent()) {
                    }
                }
            });
            AdLoadRequest adRequest = new AdLoadRequest.Builder().build();
            // Start loading the ad.
            adView.loadAd(adRequest);

        }
        else {
            adBar.setVisibility(View.GONE);
        }



        Button tryAgain = findViewById(R.id.tryAgain);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(Mood_Select.this,MainActivity.class);
                // CLEAR_TOP brings back the existing MainActivity if it is in the task and removes
                // this screen above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        final TextView chancesText = findViewById(R.id.chances);
        TextView appName = findViewById(R.id.appName);
        Typeface face = Typeface.createFromAsset(getAssets(),
                "fonts/blackjack.otf");
        appName.setTypeface(face);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/digital-7-i.ttf");
        chancesText.setTypeface(font);

        moods = getApplicationContext().getResources().getStringArray(R.array.mooducters);
        Random random = new Random();
        // nextInt needs a positive bound, so the string array must hold at least one entry; with
        // three entries the index is 0, 1 or 2, and a new one is drawn every time this screen is
        // created.
        int randomIndex = random.nextInt(moods.length);
        selectedMood = moods[randomIndex];

        chancesText.setText(selectedMood);


    }




}
