package unnamed;

/**
 * This class possess access to {@link MobileAdsServiceImpl} instance
 */
@AdsClass
public class MobileAdsProvider {

    /**
     * Returns null until getOrCreateInstance has been called.
     */
    public MobileAdsServiceImpl getMobileAds() { return MobileAdsServiceImpl.getInstance(); }
}
