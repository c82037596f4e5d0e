package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps the signal generating GADSignals class.
 */
@SdkClass
class SignalGenerator implements SignalSource, Runnable
{
	/**
	 * A Vector because touches may be queued on one thread while another thread flushes the queue,
	 * which holds its lock; one-element arrays hold a MotionEvent, three-element arrays hold touch
	 * integers.
	 */
	private final List<Object[]> pendingEvents = new Vector<Object[]>();
	private final AtomicReference<SignalSource> delegate = new AtomicReference<SignalSource>();

	/**
	 * Counted down exactly once, in run's finally block, so awaitInit never blocks forever even
	 * when creating the delegate throws.
	 */
	CountDownLatch initLatch = new CountDownLatch(1);

	private SignalInitParams params;

	public SignalGenerator(SignalInitParams params)
	{
		this.params = params;

		// On the main thread, initialization runs in the background.
		if (RuntimeInfo.get().isMainThread())
			BackgroundTasks.execute(this);
		else
			run();
	}

	/**
	 * Returns the application context of a given context when enabled, otherwise the context itself.
	 */
	private Context toApplicationContext(Context context)
	{
		if (FeatureFlags.USE_APPLICATION_CONTEXT.get().booleanValue())
		{
			Context appContext = context.getApplicationContext();
			if (appContext != null)
				return appContext;
		}
		return context;
	}

	/**
	 * Flushes all pending signaling events to the delegate.
	 */
	private void flushPendingEvents()
	{
		// The queue's lock is held throughout, so a touch queued or a second flush on another
		// thread waits until the queue is cleared.
		synchronized (pendingEvents)
		{
			// Events queued before the delegate existed are replayed in arrival order, and the queue
			// is cleared afterwards so none is sent twice.
			if (!pendingEvents.isEmpty())
			{
				for (Object[] eventData : pendingEvents)
				{
					if (eventData.length == 1)
					{
						MotionEvent event = (MotionEvent)eventData[0];
						delegate.get().recordMotionEvent(event);
					}
					else if (eventData.length == 3)
					{
						int verb = (Integer)eventData[0];
						int baseChange = (Integer)eventData[1];
						int userHistoryLength = (Integer)eventData[2];
						delegate.get().recordTouch(verb, baseChange, userHistoryLength);
					}
				}
				pendingEvents.clear();
			}
		}
	}

	/**
	 * Overridable so a different signal source can be supplied in place of the factory one.
	 */
	protected SignalSource createDelegate(String clientId, Context context, boolean forDebugging)
	{
		return SignalSourceFactory.create(clientId, context, forDebugging);
	}

	@Override
	public String getSignals(Context context)
	{
		return getSignalsFromBytes(context, null);
	}

	@Override
	public String getViewSignals(Context context, String code, View view)
	{
		// Blocks the caller until background initialization ends; the delegate may still be null
		// if creation failed, giving an empty string.
		if (awaitInit())
		{
			SignalSource delegate = this.delegate.get();
			if (delegate != null)
			{
				flushPendingEvents();
				return delegate.getViewSignals(toApplicationContext(context), code, view);
			}
		}
		return "";
	}

	/**
	 * The nonce is not passed on; the result is the same as getSignals.
	 */
	public String getSignalsFromBytes(Context context, byte[] nonce)
	{
		if (awaitInit())
		{
			SignalSource delegate = this.delegate.get();
			if (delegate != null)
			{
				flushPendingEvents();
				return delegate.getSignals(toApplicationContext(context));
			}
		}
		return "";
	}

	@Override
	public void recordTouch(int verb, int baseChange, int userHistoryLength)
	{
		// Touches and motion events never block on initialization: before the delegate is set they
		// are queued, and the queue is replayed on the next call once it exists.
		SignalSource delegate = this.delegate.get();
		if (delegate != null)
		{
			flushPendingEvents();
			delegate.recordTouch(verb, baseChange, userHistoryLength);
		} else
		{
			pendingEvents.add(new Object[] {
				Integer.valueOf(verb), Integer.valueOf(baseChange), Integer.valueOf(userHistoryLength)
			});
		}
	}

	protected void setDelegate(SignalSource delegate)
	{
		this.delegate.set(delegate);
	}

	@Override
	public void recordMotionEvent(MotionEvent event)
	{
		SignalSource delegate = this.delegate.get();
		if (delegate != null)
		{
			flushPendingEvents();
			delegate.recordMotionEvent(event);
		} else
		{
			pendingEvents.add(new Object[] {
				event
			});
		}
	}

	/**
	 * Waits for the delegate to finish initializing, returning whether or not initialization
	 * succeeded.
	 */
	protected boolean awaitInit()
	{
		try
		{
			initLatch.await();
			return true;
		} catch (InterruptedException e)
		{
			AdLog.warn("Interrupted during GADSignals creation.", e);
		}
		return false;
	}

	/**
	 * Initializes the signals SDK using bundle parameters.
	 */
	@Override
	public void run()
	{
		try
		{
			// True only when the client is not bundled and the bundled check flag is on; it then
			// forces verbose logging off.
			boolean unbundledClientChecked = (!params.clientInfo.isBundled) && FeatureFlags.SIGNALS_CHECK_BUNDLED.get().booleanValue();
			boolean isVerboseLoggingEnabled = !FeatureFlags.SIGNALS_DEBUG_DISABLED.get().booleanValue() && !unbundledClientChecked;
			setDelegate(createDelegate(params.clientInfo.clientId,
				toApplicationContext(params.context),
				isVerboseLoggingEnabled));
		}
		finally
		{
			// Released before params is cleared, but after setDelegate, so waiting readers see the
			// delegate once they wake.
			initLatch.countDown();
			// Clear the parameters bundle.
			params = null;
		}
	}
}
