/*
 * Collects the loader's settings through setter calls and hands them all to a new AdLoaderImpl in
 * build(). Each setter only stores the latest value, so calling one twice keeps the second, and
 * anything never set reaches the loader as null. The two custom-template maps are created here and
 * passed by reference, so the built loader shares them with this builder.
 */
package unnamed;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

/**
 * Implementation of the AdLoaderBuilderApi.
 * 
 * @hide
 */
@SdkClass
public class AdLoaderBuilderImpl extends AdLoaderBuilderApi.Stub
{
	private final Context context;
	private final String adUnitId;
	private final AdSizeSpec adSize;
	private final AdConfig adConfig;
	private AdListenerHolder adListener;
	private ContentAdListener contentAdListener;
	private InstallAdListener installAdListener;
	private NativeOptionsConfig nativeAdOptions;
	private SimpleArrayMap<String, CustomTemplateAdListener> customTemplateListeners;
 	private SimpleArrayMap<String, CustomClickListener> customClickListeners;
 	private AppEventListenerHolder appEventListener;
 	private final AdDependencies dependencies;

 	public AdLoaderBuilderImpl(Context context,
 		String adUnitId,
 		AdSizeSpec adSize,
 		AdConfig adConfig,
 		AdDependencies dependencies)
	 {
 		this.context = context;
 		this.adUnitId = adUnitId;
 		this.adSize = adSize;
 		this.adConfig = adConfig;
 		// Created up front so the loader always receives non-null maps, since it calls size() on
 		// the template map without a null check.
 		this.customTemplateListeners = new SimpleArrayMap<String, CustomTemplateAdListener>();
 		this.customClickListeners = new SimpleArrayMap<String, CustomClickListener>();
 		this.dependencies = dependencies;
	 }

	@Override
	public AdLoaderApi build()
	{
		// The order of arguments follows the loader's constructor, not the field order.
		return new AdLoaderImpl(
			context,
			adUnitId,
			adSize,
			adConfig,
			adListener,
			contentAdListener,
			installAdListener,
			customTemplateListeners,
			customClickListeners,
			nativeAdOptions,
			appEventListener,
			dependencies
		);
	}

	@Override
	public void setAdListener(AdListenerHolder adListener)
	{
		this.adListener = adListener;
	}

	@Override
	public void setAppEventListener(AppEventListenerHolder appEventListener)
	{
		this.appEventListener = appEventListener;
	}

	@Override
	public void setNativeAdOptions(NativeOptionsConfig options)
	{
		nativeAdOptions = options;
	}

	@Override
	public void setContentAdListener(ContentAdListener listener)
	{
		contentAdListener = listener;
	}

	@Override
	public void setInstallAdListener(InstallAdListener listener)
	{
		installAdListener = listener;
	}

	@Override
	public void addCustomTemplate(String templateId, CustomTemplateAdListener nativeCallback, CustomClickListener customCallback)
	{
		// TextUtils.isEmpty is true for both null and "", so either ID is rejected before the maps
		// are touched.
		if (TextUtils.isEmpty(templateId))
		{
			throw new IllegalArgumentException("Custom template ID for native custom template ad is empty. Please provide a valid template id.");
		}

		// Both maps are keyed by the same ID, so adding an ID again replaces both earlier
		// listeners; null callbacks are stored as given.
		customTemplateListeners.put(templateId, nativeCallback);
		customClickListeners.put(templateId, customCallback);
	}
}
