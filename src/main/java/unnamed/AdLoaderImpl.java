/*
 * Holds the builder's settings. On each load request it posts work to the main thread that builds
 * a fresh AdLoaderCore, copies every listener and option into it and starts the load. Only a weak
 * reference to the latest core is kept. isLoaded and getAdapterName read that reference under the
 * same lock that loadAd's task holds while replacing it, so they see either no core or a fully
 * configured one.
 */
package unnamed;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of AdLoaderApi.
 * 
 * @hide
 */
@SdkClass
public class AdLoaderImpl extends AdLoaderApi.Stub
{
	private final Context context;
	private final String adUnitId;
	private final AdSizeSpec adSize;
	private final AdConfig adConfig;
	private final AdListenerHolder listenerHolder;
	private final AppEventListenerHolder appEventListener;
	private final ContentAdListener contentAdListener;
	private final InstallAdListener installAdListener;
	private final NativeOptionsConfig nativeOptions;
	private final List<String> signalSources;
	private final SimpleArrayMap<String, CustomTemplateAdListener> customTemplateListeners;
	private final SimpleArrayMap<String, CustomClickListener> customClickListeners;
	/**
	 * Null until the first posted load runs. Because the reference is weak, the core can also
	 * vanish later, and readers then fall back to their defaults.
	 */
	private WeakReference<AdLoaderCore> coreRef;
	private final Object lock = new Object();
	private final AdDependencies dependencies;

	AdLoaderImpl(Context context,
		String adUnitId,
		AdSizeSpec adSize,
		AdConfig adConfig,
		AdListenerHolder listenerHolder,
		ContentAdListener contentAdListener,
		InstallAdListener installAdListener,
		SimpleArrayMap<String, CustomTemplateAdListener> customTemplateListeners,
		SimpleArrayMap<String, CustomClickListener> customClickListeners,
		NativeOptionsConfig nativeOptions,
		AppEventListenerHolder appEventListener,
		AdDependencies dependencies)
	{
		this.context = context;
		this.adUnitId = adUnitId;
		this.adSize = adSize;
		this.adConfig = adConfig;
		this.listenerHolder = listenerHolder;
		this.contentAdListener = contentAdListener;
		this.installAdListener = installAdListener;
		this.customTemplateListeners = customTemplateListeners;
		this.customClickListeners = customClickListeners;
		this.nativeOptions = nativeOptions;
		// Must follow the assignments of both ad listeners and the template map above, since
		// buildSignalSources reads them and would fail on a still-null map.
		this.signalSources = buildSignalSources();
		this.appEventListener = appEventListener;
		this.dependencies = dependencies;
	}

	/**
	 * Returns a list describing available signal generating sources.
	 */
	private List<String> buildSignalSources()
	{
		// Example: with an install listener and one custom template set but no content listener,
		// the result is ["1", "3"]; with nothing set, it is an empty list.
		List<String> sources = new ArrayList<String>();
		if (installAdListener != null)
			sources.add("1");
		if (contentAdListener != null)
			sources.add("2");
		// customTemplateListeners must be non-null here; the builder always passes an initialized map.
		if (customTemplateListeners.size() > 0)
			sources.add("3");
		return sources;
	}

	@Override
	public boolean isLoaded()
	{
		synchronized (lock)
		{
			AdLoaderCore delegate = null;
			if (coreRef != null)
				delegate = coreRef.get();
			// False both before any load has run and after the weakly held core has been
			// collected.
			return (delegate != null) ? delegate.isLoaded() : false;
		}
	}

	@Override
	public String getAdapterName()
	{
		synchronized (lock)
		{
			AdLoaderCore delegate = null;
			if (coreRef != null)
				delegate = coreRef.get();
			return delegate != null ? delegate.getAdapterName() : null;
		}
	}

	protected AdLoaderCore createAdCore()
	{
		return new AdLoaderCore(context, dependencies, AdSizeDefaults.forContext(context), adUnitId, adSize, adConfig);
	}

	@Override
	public void loadAd(final AdRequestData request)
	{
		postToMainThread(new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (lock)
				{
					// Each load replaces the previous core, so status calls afterwards report only
					// on this latest load.
					AdLoaderCore delegate = createAdCore();
					coreRef = new WeakReference<AdLoaderCore>(delegate);

					delegate.setContentAdListener(contentAdListener);
					delegate.setInstallAdListener(installAdListener);
					delegate.setCustomTemplateListeners(customTemplateListeners);
					delegate.setAdListenerHolder(listenerHolder);
					delegate.setCustomClickListeners(customClickListeners);
					// Recomputed here instead of reusing signalSources, which gives the list as it
					// stands at this load.
					delegate.setSignalSources(buildSignalSources());
					delegate.setNativeOptions(nativeOptions);
					delegate.setAppEventListener(appEventListener);
					delegate.loadAd(request);
				}
			}
		});
	}

	/**
	 * Brings {@code runnable} to the main thread to run.
	 */
	protected void postToMainThread(Runnable runnable)
	{
		UiThread.HANDLER.post(runnable);
	}
}
