/*
 * Runs the app's launch screen: it shows a native ad once one loads, asks for camera and storage
 * permissions, and fills a grid with a list of apps, each with a name, link, account link and
 * icon. DataLoadTask fetches the list as JSON from a URL. It clears and refills the static appList
 * and gridList and saves each one as a Gson JSON string in the default shared preferences; when
 * offline, the saved main list is shown instead. A NetworkReceiver registered in initialize calls
 * retryLoad on every connectivity report. Four seconds later, retryLoad starts another fetch only
 * if none has succeeded yet and appList is empty. The grid and the featured, more-apps and rate
 * rows open links only when AppUtils reports a network.
 */
package vk.bodytemprature;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageItem;
import unnamed.AppUtils;
import unnamed.ApiClient;
import unnamed.ImageItemAdapter;
import unnamed.RequestTask;
import unnamed.AbstractGridView;

public class Splash extends Activity
{
    /**
     * adHolder is looked up only in onAdLoaded; until an ad arrives, loadingLayout stays visible.
     */
    private LinearLayout loadingLayout,moreAppsLayout,featuredAppLayout,adHolder;
    LinearLayout mainLayout, adContainer;
    BroadcastReceiver networkReceiver;
    String gmFlag,gmText;
    boolean networkFlag=false;
    /**
     * Set true by parseApps when a fetch returns JSON and set false by the receiver after it
     * schedules a retry; retryLoad's delayed check reads it.
     */
    boolean dataLoaded=false;
    int firstRun=0;
    /**
     * Static, so the lists outlive this activity instance, and a recreated Splash shows appList
     * without fetching again (see the size check in initialize).
     */
    public static ArrayList<ImageItem> appList=new ArrayList<ImageItem>();
    public static ArrayList<ImageItem> gridList=new ArrayList<ImageItem>();
    private TwoWayGridView gridView;
    private ImageItemAdapter adapter;
    private NativeAd nativeAd;

    /**
     * Opened on AppUtils.prefsName and holds only the "gm" flag; the app lists live in the default
     * shared preferences instead (see saveAppList).
     */
    static SharedPreferences prefs;
    static SharedPreferences.Editor prefsEditor;
    /**
     * JSON keys read by parseApps: the feed's array sits under dataKey, and each entry must carry
     * all four fields below.
     */
    static String dataKey="data";
    static String appNameKey="app_name";
    static String appLinkKey="app_link";
    static String appIconKey="app_icon";
    static String accountLinkKey="account_link";
    public static String appListPrefKey="applistmain";
    public static String appGridPrefKey="appgridmain";
    int counter=0;

    private TextView rateText;


    /**
     * Returns null when nothing was saved under key, because getString then yields null and Gson
     * turns a null string into null; initialize checks for this before calling showSavedGrid.
     */
    public static ArrayList<ImageItem> loadAppList(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        return gson.fromJson(prefs.getString(key, null), new TypeToken<ArrayList<ImageItem>>() {}.getType());
    }

    /**
     * onError does nothing, so a failed ad leaves the loading layout on screen; only onAdLoaded
     * hides it and fills ad_layout.
     */
    private void loadNativeAd()
    {
        nativeAd = new NativeAd(Splash.this, AppUtils.placementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loadingLayout.setVisibility(View.GONE);
                adHolder = findViewById(R.id.ad_layout);

                inflateAd(nativeAd, adHolder);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    /**
     * inflate attaches to adHolder and returns adHolder itself, so the findViewById lookups search
     * the whole holder. Only the title and the call-to-action are registered as clickable.
     */
    private void inflateAd(NativeAd nativeAd, LinearLayout adHolder) {

        LayoutInflater inflater = LayoutInflater.from(Splash.this);
        adContainer = (LinearLayout) inflater.inflate(R.layout.ad_unit, adHolder, true);

// Create native UI using the ad metadata.
        ImageView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);

// Set the Text.
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

// Downloading and setting the ad icon.
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

// Download and setting the cover image.
        nativeAdMedia.setNativeAd(nativeAd);
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

// Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(Splash.this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView);

// Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adHolder,clickableViews);

    }
    /**
     * Must run after setContentView, because setupGridClick looks up the grid that the show
     * methods then fill. There are three paths: a filled appList is shown directly; an empty list
     * starts a fetch when online; offline, the saved main list is shown if one exists, and
     * otherwise the grid stays empty.
     */
    private void initialize()
    {
        networkFlag=true;
        setupGridClick();
        if(appList.size()==0) {
            if (AppUtils.isNetworkAvailable(Splash.this)) {
                new Splash.DataLoadTask(AppUtils.jsonUrl, Splash.this).execute(new String[0]);
            } else {
                dataLoaded = false;
                if (loadAppList(Splash.this, appListPrefKey) != null) {
                    System.out.println("DD-" + loadAppList(Splash.this, appListPrefKey));
                    showSavedGrid(Splash.this);
                }
            }
        }else
            showAppGrid(Splash.this);

        networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION is a sticky broadcast, so onReceive fires soon after registering;
        // when the app starts online, that schedules retryLoad alongside the fetch started above.
        registerReceiver(networkReceiver, filter);

        setupPrefs();
    }

    /**
     * The "gm" flag goes from "" to "0" on first run, and from "0" to "1" once the gm_text request
     * has been sent. Offline, it stays "0", so the request is tried again on each later start
     * until one runs with a network. Exceptions are swallowed; one thrown before commit leaves the
     * flag at "0".
     */
    private void setupPrefs()
    {
        prefs = getSharedPreferences(AppUtils.prefsName, MODE_PRIVATE);
        gmFlag=prefs.getString("gm","");
        if(firstRun==0 && gmFlag.equals(""))
        {

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm","0");
            editor.commit();
            gmFlag=prefs.getString("gm","");

        }
        if(AppUtils.isNetworkAvailable(this)) {

                try {
                    if (gmFlag.equals("0")) {
                        gmText = getResources().getString(R.string.gm_text);
                        new RequestTask(this).execute(new String[]{gmText});
                        prefsEditor = prefs.edit();
                        prefsEditor.putString("gm", "1");
                        prefsEditor.commit();
                    }
                }catch (Exception e)
                {}

        }
    }

    private void setupGridClick() {
        gridView = findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new AbstractGridView.OnItemClickListener() {
            @Override
            public void onItemClick(AbstractGridView<?> parent, View view, int position, long id) {
                // Offline clicks only show a toast.
                if(AppUtils.isNetworkAvailable(Splash.this))
                {try {
                    // position indexes the list the grid shows, appList or the saved one. A
                    // failed launch is swallowed and nothing happens.
                    Uri uri = Uri.parse(((ImageItem) gridView.getAdapter().getItem(position)).getLink().toString());
                    Intent browse = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(browse);

                }catch (Exception e){}}
                else
                {
                    Toast.makeText(Splash.this,"Start Internet Connection",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Request code 1 is what onRequestPermissionsResult matches, and this array order (camera,
     * read, write) fixes the result indexes read there.
     */
    private void requestPermissions()
    {
        ActivityCompat.requestPermissions(Splash.this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);
    }

    /**
     * Balances the registerReceiver call in initialize.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    /**
     * super is not called, so Back never finishes this activity; it starts Exit instead, and
     * CLEAR_TOP removes any activities stacked above an existing Exit.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(Splash.this,Exit.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Must be found before loadNativeAd, since onAdLoaded hides it.
        loadingLayout = findViewById(R.id.loading_layout);
        loadNativeAd();//To load and start FB Native Ad
        // The request is answered asynchronously in onRequestPermissionsResult; initialize runs
        // without waiting for it.
        if (hasPermissions()) {
            Toast.makeText(Splash.this, "All Permissions Granted Successfully",Toast.LENGTH_LONG).show();
        } else {
            requestPermissions();
        }
        initialize();
        // Reopens the same preference file that setupPrefs already opened inside initialize.
        prefs = getSharedPreferences(AppUtils.prefsName, MODE_PRIVATE);

        mainLayout = findViewById(R.id.language_layout);
        moreAppsLayout=findViewById(R.id.more_apps_lay);
        featuredAppLayout = findViewById(R.id.featured_app_lay);
        rateText=findViewById(R.id.rate_text);
        rateText.setPaintFlags(rateText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        rateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // A missing handler for the market URL gets its own toast; any other exception is
                // dropped silently.
                if(AppUtils.isNetworkAvailable(Splash.this))
                {try{
                    Uri uri = Uri.parse(AppUtils.marketUrl);
                    Intent browse = new Intent(Intent.ACTION_VIEW,uri);
                    try {
                        startActivity(browse);
                    } catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){}}else
                    Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();

            }
        });


        mainLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
                // The ad is shown after MainActivity has been started.
                AppUtils.showAd(Splash.this);
            }
        });

        moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(AppUtils.isNetworkAvailable(Splash.this))
                {
                    try{
                        Uri uri = Uri.parse(AppUtils.moreAppsUrl);
                        Intent browse = new Intent(Intent.ACTION_VIEW,uri);
                        try {
                            startActivity(browse);
                        } catch (ActivityNotFoundException e)
                        {
                            Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_SHORT).show();
                        }

                    }catch (Exception e){}}else
                    Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
            }
        });

        featuredAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)

            {
                if(AppUtils.isNetworkAvailable(Splash.this)) {
                    try {
                        // Uses the account link of whichever entry the shuffle put first; with an
                        // empty appList, get(0) throws and the catch makes the click do nothing.
                        Uri uri = Uri.parse(appList.get(0).getAccountLink().toString());
                        Intent browse = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(browse);

                    } catch (Exception e) {
                    }
                }else
                {
                    Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        switch (requestCode)
        {
            case 1:
            {
                // An empty grantResults means the request was interrupted, and then no toast
                // appears. Indexes 0, 1 and 2 follow the order used in requestPermissions.
                if (grantResults.length > 0) {

                    boolean camera = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean readStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean writeStorage = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    if (camera && readStorage && writeStorage)
                    {
                        Toast.makeText(Splash.this, "Permission Granted",
                                Toast.LENGTH_LONG).show();
                    }
                    else
                        {
                        Toast.makeText(Splash.this, "Permission Denied",
                                Toast.LENGTH_LONG).show();
                        }
                }
            }
            break;

        }
    }

    //Function to load app grid
    void showAppGrid(Context context)
    {
        // Only appList reaches the grid; gridList is saved but never displayed by this class.
        adapter = new ImageItemAdapter(context, appList);
        gridView.setAdapter(adapter);
    }

    /**
     * Serializes the whole list on every call; commit writes synchronously on the caller's thread.
     */
    void saveAppList( Context context,ArrayList<ImageItem> items,String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(items);
        editor.putString(key, json);
        editor.commit();
    }

    /**
     * True only if all three permissions are granted.
     */
    public boolean hasPermissions() {
        int cameraRes = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.CAMERA);
        int readRes = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeRes = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return cameraRes == PackageManager.PERMISSION_GRANTED
                && readRes == PackageManager.PERMISSION_GRANTED
                && writeRes == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * A raw AsyncTask. execute(new String[0]) hands a String[] over as the Object[] params, which
     * is why the cast in doInBackground succeeds; fetchJson then ignores the params and uses url.
     */
    class DataLoadTask extends AsyncTask {
        String url;
        Context context;
        JSONArray apps = new JSONArray();

        DataLoadTask(String url, Context context) {
            this.url = url;
            this.context = context;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Runs on the UI thread before the fetch, so appList is empty while the fetch is in
            // flight; this is what lets retryLoad start a second fetch when this one is slow.
            appList.clear();
            gridList.clear();
        }

        @Override
        protected Object doInBackground(Object[] params)
        {
            return fetchJson((String[]) params);

        }

        @Override
        protected void onPostExecute(Object result)
        {
            // onPostExecute runs on the UI thread, so parseApps can update the static lists and
            // the grid adapter here.
            parseApps((JSONObject) result);

        }

        protected JSONObject fetchJson(String... params)
        {

            ApiClient apiClient = new ApiClient();
            return apiClient.getJsonFromUrl(url);
        }

        /**
         * A null result from a failed fetch leaves dataLoaded unchanged and the lists empty from
         * onPreExecute, yet showAppGrid still runs and shows an empty grid. A JSONException stops
         * the loop, and entries added before it stay in place, already saved.
         */
        protected void parseApps(JSONObject result) {
            if (result != null) {
                dataLoaded = true;
                // A fetch that overlapped this one may have filled the lists already.
                appList.clear();
                gridList.clear();
                try {
                    apps = result.getJSONArray(dataKey);
                    for (int i = 0; i < apps.length(); i++) {
                        ImageItem item = new ImageItem();
                        JSONObject app = apps.getJSONObject(i);
                        String appName = app.getString(appNameKey);
                        String appLink = app.getString(appLinkKey);
                        String accountLink = app.getString(accountLinkKey);
                        String iconLink = app.getString(appIconKey);
                        item.setName(appName);
                        item.setLink(appLink);
                        item.setAccountLink(accountLink);
                        item.setIconLink(iconLink);
                        // the first ten apps go to the main list, the rest to the grid list
                        if (i < 10)
                        {
                            appList.add(item);
                            // For a 15-entry feed, i=0..9 fill appList with 10 items and i=10..14
                            // fill gridList with 5. Each add reshuffles its whole list and
                            // rewrites the saved copy, so there are 15 saves and the final order
                            // is random.
                            Collections.shuffle(appList);
                            saveAppList(context, appList, appListPrefKey);

                        } else if (i > 9)
                        {
                            gridList.add(item);
                            Collections.shuffle(gridList);
                            saveAppList(context, gridList, appGridPrefKey);

                        }

                    }
                } catch (JSONException e)
                {
                    // The exception is only logged; showAppGrid below still shows whatever was
                    // parsed.
                    e.printStackTrace();
                }
            }
            showAppGrid(context);
        }
    }

    /**
     * onReceive runs on the main thread for each Wi-Fi state or connectivity change; firstEvent
     * only marks the first call.
     */
    public class NetworkReceiver extends BroadcastReceiver
    {
        boolean firstEvent = true;
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Network Available ", "Flag No 11");
            if(firstEvent)
            {
                firstEvent = false;
                Splash.this.networkFlag = true;
                Log.d("Network Available ", "Flag No 22");
            }
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Needs both an available Wi-Fi or mobile interface and AppUtils' own network check
            // before retrying.
            if ((wifi != null && wifi.isAvailable()) || (mobile != null && mobile.isAvailable())) {
                Log.d("Network Available ", "Flag No 1");
                if(AppUtils.isNetworkAvailable(Splash.this))
                {
                    Log.d("Network Available ", "Flag No 2");
                    retryLoad(context);
                    Splash.this.networkFlag = false;
                    // Cleared after the retry is posted, so the delayed check skips only when a
                    // fetch succeeds within the 4-second window. Example: if the startup fetch
                    // finishes in 2 s, dataLoaded is true at 4 s and nothing happens; if it takes
                    // 6 s, appList is still empty at 4 s and a second fetch starts.
                    dataLoaded=false;

                }
            }
        }
    }

    /**
     * Builds a local adapter, not the field, and passes the loaded list straight through, so
     * callers first check that loadAppList returns non-null, as initialize does.
     */
    void showSavedGrid(Context context)
    {
        ImageItemAdapter adapter = new ImageItemAdapter(context, loadAppList(Splash.this, appListPrefKey));
        gridView.setAdapter(adapter);

    }

    public void retryLoad(final Context context)
    {

        System.out.println("DD-okok");
        // new Handler() binds to the calling thread's looper; from onReceive that is the main
        // thread, so the runnable runs there 4000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!dataLoaded) {
                    if (AppUtils.isNetworkAvailable(Splash.this)) {
                        try {
                            // A non-empty appList means an earlier fetch already filled it, so
                            // only the grid is refreshed.
                            if (appList.size() == 0)
                               new Splash.DataLoadTask(AppUtils.jsonUrl, context).execute(new String[0]);
                            else
                                showAppGrid(context);

                        } catch (Exception e) {

                        }
                    }
                }
            }
        }, 4000);

    }







}
