// Stand-in for the Facebook Audience Network SDK's NativeAd (the ad service is not rebuilt here).
// It answers "no fill" unless a run's or test's own call to deliverNext hands it an ad; the next
// loadAd then reports that ad loaded.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayDeque;
import java.util.List;

public class NativeAd implements Ad {

    public enum MediaCacheFlag { NONE, ALL }

    /** An ad image: the address it is fetched from. */
    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private static final ArrayDeque<String[]> deliveries = new ArrayDeque<>();

    private final Context context;
    private final String placementId;
    private AdListener adListener;
    private String[] content;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /** Hands the stand-in an ad (title, body, call to action, social context, icon address) for the next loadAd. */
    public static void deliverNext(String title, String body, String callToAction, String socialContext, String iconUrl) {
        synchronized (deliveries) {
            deliveries.add(new String[] {title, body, callToAction, socialContext, iconUrl});
        }
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The listener is called at once inside loadAd, unlike the SDK, which reports after its
     * asynchronous fetch.
     */
    public void loadAd(MediaCacheFlag flag) {
        synchronized (deliveries) {
            content = deliveries.poll();
        }
        if (adListener == null) {
            return;
        }
        if (content == null) {
            adListener.onError(this, AdError.NO_FILL);
        } else {
            adListener.onAdLoaded(this);
        }
    }

    public String getAdTitle() {
        return content == null ? null : content[0];
    }

    public String getAdBody() {
        return content == null ? null : content[1];
    }

    public String getAdCallToAction() {
        return content == null ? null : content[2];
    }

    public String getAdSocialContext() {
        return content == null ? null : content[3];
    }

    public Image getAdIcon() {
        return content == null || content[4] == null ? null : new Image(content[4]);
    }

    /** Records the image's address on the view; nothing is fetched. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null) {
            imageView.setContentDescription(image.getUrl());
        }
    }

    /** A click on any of clickableViews is reported to the listener as a click on the ad. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adListener != null) {
                        adListener.onAdClicked(NativeAd.this);
                    }
                }
            });
        }
    }
}
