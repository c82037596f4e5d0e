// Stand-in for the Google Mobile Ads SDK's AdSize (the ad service is not rebuilt here): a banner's size.
package unnamed;

public class AdSize2 {
    public static final AdSize2 BANNER = new AdSize2(320, 50);

    private final int width;
    private final int height;

    public AdSize2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
