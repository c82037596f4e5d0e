package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of an ad loader builder: collects listeners, options and custom templates,
 * then builds the loader.
 */
public interface AdLoaderBuilderApi extends IInterface
{
	AdLoaderApi build();

	void setAdListener(AdListenerHolder adListener);

	void setAppEventListener(AppEventListenerHolder appEventListener);

	void setNativeAdOptions(NativeOptionsConfig options);

	void setContentAdListener(ContentAdListener listener);

	void setInstallAdListener(InstallAdListener listener);

	/**
	 * The template id names the custom template that both callbacks are for.
	 */
	void addCustomTemplate(String templateId, CustomTemplateAdListener nativeCallback, CustomClickListener customCallback);

	/** Base of the builder that lives in this process. */
	abstract class Stub extends Binder implements AdLoaderBuilderApi
	{
		/**
		 * Being a Binder itself, the in-process stub is its own binder.
		 */
		@Override
		public IBinder asBinder()
		{
			return this;
		}
	}
}
