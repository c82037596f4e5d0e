package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A grid of the views an adapter makes, which tells its listener when an item is clicked.
 */
public abstract class AbstractGridView<T extends Adapter> extends ViewGroup {

    /** Hears a click on an item of the grid. */
    public interface OnItemClickListener {
        void onItemClick(AbstractGridView<?> parent, View view, int position, long id);
    }

    private OnItemClickListener onItemClickListener;

    public AbstractGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setAdapter(T adapter);

    /**
     * Replaces any earlier listener; passing null makes performItemClick give false.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Tells the listener of a click on the item at position; false when there is none. */
    public boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener == null) {
            return false;
        }
        // The grid passes itself as parent, with the view, position and id as given.
        onItemClickListener.onItemClick(this, view, position, id);
        return true;
    }
}
