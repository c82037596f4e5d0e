// Stand-in for the Google Mobile Ads SDK's AdRequest (the ad service is not rebuilt here): an ad
// request, made by its Builder.
package unnamed;

public class AdLoadRequest {

    private AdLoadRequest() {
    }

    public static class Builder {
        public AdLoadRequest build() {
            return new AdLoadRequest();
        }
    }
}
