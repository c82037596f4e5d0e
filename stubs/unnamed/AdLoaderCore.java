// Stand-in for the ad service's ad loading core (the ad service is not rebuilt here): records the
// listeners, options, signal sources and request it is given; whether it loaded and by which
// adapter are the service's answer, set by whoever plays the service.
package unnamed;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;

import java.util.List;

public class AdLoaderCore {
    /** The last core made, as the service would hold it while it loads. */
    static AdLoaderCore latest;

    final Context context;
    final AdDependencies dependencies;
    final AdSizeSpec defaultSize;
    final String adUnitId;
    final AdSizeSpec adSize;
    final AdConfig adConfig;
    ContentAdListener contentAdListener;
    InstallAdListener installAdListener;
    SimpleArrayMap<String, CustomTemplateAdListener> customTemplateListeners;
    SimpleArrayMap<String, CustomClickListener> customClickListeners;
    AdListenerHolder adListenerHolder;
    AppEventListenerHolder appEventListener;
    NativeOptionsConfig nativeOptions;
    List<String> signalSources;
    AdRequestData request;
    boolean loaded;
    String adapterName;

    public AdLoaderCore(Context context, AdDependencies dependencies, AdSizeSpec defaultSize, String adUnitId,
            AdSizeSpec adSize, AdConfig adConfig) {
        this.context = context;
        this.dependencies = dependencies;
        this.defaultSize = defaultSize;
        this.adUnitId = adUnitId;
        this.adSize = adSize;
        this.adConfig = adConfig;
        latest = this;
    }

    public void setContentAdListener(ContentAdListener listener) {
        contentAdListener = listener;
    }

    public void setInstallAdListener(InstallAdListener listener) {
        installAdListener = listener;
    }

    public void setCustomTemplateListeners(SimpleArrayMap<String, CustomTemplateAdListener> listeners) {
        customTemplateListeners = listeners;
    }

    public void setCustomClickListeners(SimpleArrayMap<String, CustomClickListener> listeners) {
        customClickListeners = listeners;
    }

    public void setAdListenerHolder(AdListenerHolder holder) {
        adListenerHolder = holder;
    }

    public void setAppEventListener(AppEventListenerHolder listener) {
        appEventListener = listener;
    }

    public void setNativeOptions(NativeOptionsConfig options) {
        nativeOptions = options;
    }

    public void setSignalSources(List<String> sources) {
        signalSources = sources;
    }

    public void loadAd(AdRequestData request) {
        this.request = request;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getAdapterName() {
        return adapterName;
    }
}
