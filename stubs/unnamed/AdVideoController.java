// Stand-in for the Google Mobile Ads SDK's VideoController: an ad's video, of which this stand-in
// never has any.
package unnamed;

public class AdVideoController {
    private VideoLifecycleCallbacks videoLifecycleCallbacks;

    /** Hears the ad video's life cycle. */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        videoLifecycleCallbacks = callbacks;
    }

    public boolean hasVideoContent() {
        // Always false here; the SDK reports whether the loaded ad has video.
        return false;
    }
}
