/*
 * Contract for registering a view and starting or stopping its tracking.
 */
package unnamed;

import android.view.View;

public interface ViewTracker
{
	public void trackView(View view);
	public void startTracking();
	public void stopTracking();
}
