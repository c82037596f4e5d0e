/*
 * Backs a grid with one cell per ImageItem of the list it was given, showing each item's title and
 * loading its icon from the item's image address through ImageLoader.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import vk.bodytemprature.R;

/**
 * Makes a grid item, icon and title, for each app of a list.
 */
public class ImageItemAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ImageItem> items;

    public ImageItemAdapter(Context context, ArrayList<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; only otherwise is grid_item inflated, with parent
        // given for layout parameters but not attached, since the grid adds the cell itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        ImageItem item = items.get(position);
        ((TextView) view.findViewById(R.id.title_editor)).setText(item.getTitle());
        ImageLoader.with(context).load(item.getImageUrl()).into((ImageView) view.findViewById(R.id.gridimage));
        return view;
    }
}
