// Stand-in for the Google Mobile Ads SDK's VideoOptions: how an ad's video starts.
package unnamed;

public class AdVideoOptions {
    private final boolean startMuted;

    private AdVideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public AdVideoOptions build() {
            return new AdVideoOptions(startMuted);
        }
    }
}
