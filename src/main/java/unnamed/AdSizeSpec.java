package unnamed;

/**
 * Size of an ad's space, in density-independent pixels.
 */
public class AdSizeSpec
{
	public final int widthDp;
	public final int heightDp;

	/**
	 * Values are kept as given, with no check for zero or negatives.
	 */
	public AdSizeSpec(int widthDp, int heightDp)
	{
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}
}
