package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Source of the signals sent with an ad request; it learns from the user's touches.
 */
public interface SignalSource
{
	String getSignals(Context context);

	/**
	 * Gives the signals for one view of the ad, with code passed along as given.
	 */
	String getViewSignals(Context context, String code, View view);

	void recordTouch(int verb, int baseChange, int userHistoryLength);

	void recordMotionEvent(MotionEvent event);
}
