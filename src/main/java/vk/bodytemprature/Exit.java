/*
 * Shows an exit screen with a banner ad when online, a grid of app entries, and controls to quit,
 * go home or open a store link. The grid's items come from Splash.gridList when that in-memory
 * list has entries, or else from the list Splash.loadAppList reads for Splash.appGridPrefKey.
 * GridAdapter keeps a reference to that same list, and grid clicks look items up through it, so a
 * click resolves to the entry drawn at that position. Grid clicks and the link area open URLs with
 * an ACTION_VIEW intent only while AppUtils.isOnline reports a connection, and show a toast
 * otherwise.
 */
package vk.bodytemprature;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppUtils;
import unnamed.ImageItem;
import unnamed.ImageLoader;

public class Exit extends Activity {
    Button exitButton;
    Button homeButton;
    GridView gridView;
    private RelativeLayout linkLayout;
    private GridAdapter adapter;

    /**
     * Left empty so the back key does nothing here; the user leaves through the exit or home
     * button.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);

        final RelativeLayout relativeLayout = findViewById(R.id.exitAdLayout);
        // Offline, the ad container is left in whatever visibility the exit layout gives it and no
        // ad is requested.
        if(AppUtils.isOnline(this)) {

            relativeLayout.setVisibility(View.VISIBLE);
            // A 320x50 banner for AppUtils.bannerAdUnitId, added to the container before loading
            // so it has a place to draw once loaded.
            AdView bannerAdView = new AdView(Exit.this, AppUtils.bannerAdUnitId, AdSize.BANNER_320_50);
            relativeLayout.addView(bannerAdView);
            bannerAdView.loadAd();
        }



        exitButton = findViewById(R.id.exitButton);
        homeButton= findViewById(R.id.homeButton);
        linkLayout = findViewById(R.id.exitWindowCustomLayout);
        gridView  = findViewById(R.id.gridview);



        //Load last loaded data into their objects
        try {
            // The in-memory list wins whenever it holds at least one entry; the stored list is
            // only a fallback.
            if(Splash.gridList.size()>= 1) {
                adapter = new GridAdapter(Exit.this, Splash.gridList);
                gridView.setAdapter(adapter);
                // The adapter holds this same list object, not a copy made here, so shuffling
                // after setAdapter still changes the order the grid draws on its first layout, and
                // item clicks see the same shuffled order.
                Collections.shuffle(Splash.gridList);
            }
            else{
                // The stored list is used only when it is non-null and non-empty; otherwise the
                // grid gets no adapter and stays blank. If anything in this block throws, the
                // catch below leaves the grid without an adapter too.
                if (Splash.loadAppList(getApplicationContext(),Splash.appGridPrefKey)!=null && Splash.loadAppList(getApplicationContext(), Splash.appGridPrefKey).size() > 0) {

                    adapter = new GridAdapter(Exit.this, Splash.loadAppList(getApplicationContext(), Splash.appGridPrefKey));
                    gridView.setAdapter(adapter);
                }
            }
        }
        catch (Exception e){

        }

        //Open app on grid item clicked.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (AppUtils.isOnline(Exit.this)) {
                    Uri uri;
                    try {
                        // Looks the position up in the list the grid shows, the in-memory or the
                        // stored one.
                        uri = Uri.parse(adapter.items.get(position).getLink().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
                else{
                    Toast.makeText(Exit.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });



            // finishAffinity closes this activity and those below it in the task that share its
            // affinity; the "ACTION_CLOSE" broadcast reaches any receiver registered for that
            // action, and finish ends this screen.
            exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View view) {
                try {
                    // finishAffinity needs API 16, which is why NewApi is suppressed on this
                    // handler.
                    finishAffinity();
                    sendBroadcast(new Intent("ACTION_CLOSE"));
                    finish();
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Exit.this, Splash.class);
                    // With CLEAR_TOP, if a Splash instance is already in the task, the activities
                    // above it are removed instead of stacking a new one on top; this screen then
                    // finishes itself.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        linkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isOnline(Exit.this)) {
                    Uri uri;
                    try {
                        // Uses the store URL of the first entry in Splash.appList; if that list is
                        // empty, get(0) throws and the catch swallows it, so nothing opens.
                        uri = Uri.parse(Splash.appList.get(0).getStoreUrl().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Adapts a list of ImageItem for the grid, showing each entry's title and loading its image
     * URL through ImageLoader into the item view.
     */
    public class GridAdapter extends BaseAdapter {
        Context context;
        ArrayList<ImageItem> items;
        LayoutInflater inflater;

        public GridAdapter(Context context,ArrayList<ImageItem> list){
            this.context = context;
            items = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the ImageItem; callers that need the item
            // read it from the items list, as the click handler does.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // A recycled view already carries its ViewHolder in its tag; only a freshly inflated
            // view gets a new holder attached.
            if(view == null){
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.grid_item,null);
                view.setTag(holder);
            }

            else{
                holder = (ViewHolder)view.getTag();
            }

            // The child views are looked up on every call, so a reused view is always rebound to
            // its own image and title widgets.
            holder.image = view.findViewById(R.id.gridimage);
            holder.title = view.findViewById(R.id.title_editor);

            holder.title.setText(items.get(position).getTitle());
            ImageLoader.with(context).load(items.get(position).getImageUrl()).into(holder.image);

            return view;
        }
        class ViewHolder{
            ImageView image;
            TextView title;
        }
    }
}
