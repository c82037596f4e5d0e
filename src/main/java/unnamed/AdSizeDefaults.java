package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Default ad sizes.
 */
public final class AdSizeDefaults
{
	private AdSizeDefaults()
	{
	}

	/**
	 * Returns the size of the context's screen in density-independent pixels.
	 */
	public static AdSizeSpec forContext(Context context)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Pixels divided by density, rounded: 1080 px at density 2.625 gives 411.43, so 411 dp.
		return new AdSizeSpec(Math.round(metrics.widthPixels / metrics.density), Math.round(metrics.heightPixels / metrics.density));
	}
}
