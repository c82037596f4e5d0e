package unnamed;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Loads images from their addresses into views; hands the work on to Picasso.
 */
public class ImageLoader {

    /**
     * Returns Picasso's shared instance, so every caller shares its cache.
     */
    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
