/*
 * Static helpers that choose a server, report ad revenue and events, read bundled assets and show
 * a rating dialog, all without instance state of their own. They read shared state from the
 * AppState holder's config and loaded server data and from ConfigStore keys such as google_id,
 * open_time, is_organic_user and show_rate_date. The helpers chain together: trackAdRevenue runs
 * the network name through toNetworkName and, for an upload, starts from buildDeviceInfo, which in
 * turn calls getVersionCode. trackAdIncome and trackAdIncomeSecond pass through
 * trackEventWithParams, and showRateDialog stamps the day from getDateString.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.app.superspeedy.MyApplication;
import com.app.superspeedy.R;
import com.app.superspeedy.entity.ServerArrays;
import com.app.superspeedy.entity.VpsBean;
import com.google.android.gms.ads.AdValue;
import com.willy.ratingbar.BaseRatingBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import api.ApiClient;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import observers.ResultObserver;
import org.greenrobot.eventbus.EventBus;

public final class AdUtils {

    public static void finishWithOverAd(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("extraAd", AppState.AppStateHolder.instance.getConfig().getOverAd());
        // The result must be set before finish() so that the calling activity receives the intent
        // in its result callback.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Returns null when no config or server list is loaded yet, or the list is empty.
     */
    public static ServerArrays pickBestServer() {
        if (AppState.AppStateHolder.instance.dataResp == null || AppState.AppStateHolder.instance.dataResp.getServerArrays() == null
                || AppState.AppStateHolder.instance.dataResp.getServerArrays().isEmpty()) {
            return null;
        }

        ArrayList<ServerArrays> tempList = new ArrayList<>();
        tempList.addAll(AppState.AppStateHolder.instance.dataResp.getServerArrays());

        // Preferred country codes are split on commas without trimming, so each code must match
        // getServerCouAbbr exactly, with no spaces. If none match, the full list is kept.
        if (!TextUtils.isEmpty(AppState.AppStateHolder.instance.getConfig().getPreferentialLand())) {
            List<String> asList = Arrays.asList(AppState.AppStateHolder.instance.getConfig().getPreferentialLand().split(","));
            if (asList != null && asList.size() > 0) {
                ArrayList<ServerArrays> tempLand = new ArrayList<>();
                for (int i = 0; i < tempList.size(); i++) {
                    if (asList.contains(tempList.get(i).getServerCouAbbr())) {
                        tempLand.add(tempList.get(i));
                    }
                }
                if (tempLand.size() > 0) {
                    tempList.clear();
                    tempList.addAll(tempLand);
                }
            }
        }

        Collections.sort(tempList);
        // The first server after sorting sets the ping window used below.
        int targetPing = tempList.get(0).getPing();

        ArrayList<ServerArrays> bestServers = new ArrayList<>();
        for (int i = 0; i < tempList.size(); ++i) {
            ServerArrays item = tempList.get(i);
            // The window runs from targetPing to targetPing × 1.2, computed in double, so with
            // targetPing 100 servers pinging 100 to 120 are kept and 121 is not. With targetPing 0
            // only ping-0 servers qualify.
            if (item.getPing() >= targetPing && item.getPing() <= (targetPing * 1.2)) {
                bestServers.add(item);
            }
        }

        // One qualifying server is returned directly. Otherwise one is drawn uniformly at random,
        // which spreads users across near-equal servers.
        return bestServers.size() == 1 ? bestServers.get(0) : bestServers.get(
                new Random().nextInt(bestServers.size())
        );
    }

    /**
     * Builds the shared request body for server uploads with raw types, so values of any type go
     * in: strings, ints and longs.
     */
    public static HashMap buildDeviceInfo() {
        HashMap params = new HashMap();
        params.put("projectName", MyApplication.getInstance().getPackageName());
        // Holds -1 if the package lookup in getVersionCode failed.
        params.put("ver", getVersionCode());
        params.put("deviceId",
                Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID)
        );
        params.put("adid_fa", ConfigStore.getString("google_id"));
        params.put("sdk", Build.VERSION.SDK_INT);
        // Always "en", whatever the device language.
        params.put("lang", "en");
        params.put("nationality", Locale.getDefault().getCountry());
        params.put("dateTimes", System.currentTimeMillis());
        params.put("plmn",
                ((TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE))
                        .getNetworkOperator()
        );
        params.put("simCountryIos",
                ((TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE))
                        .getSimCountryIso()
        );
        // 0L is sent when no open time has been stored.
        params.put("openTime", ConfigStore.getPrefs().getLong("open_time", 0L));

        return params;
    }

    /**
     * Registers obj on the default bus unless it is registered already.
     */
    public static void registerSubscriber(Object obj) {
        // EventBus throws if an object is registered twice, so the check makes repeated calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(obj)) {
            EventBus.getDefault().register(obj);
        }
    }

    public static void unregisterSubscriber(Object obj) {
        if (EventBus.getDefault().isRegistered(obj)) {
            EventBus.getDefault().unregister(obj);
        }
    }

    /**
     * Always reports to Adjust. Only connect state 2 also uploads the revenue to the app's own API.
     */
    public static void trackAdRevenue(AdValue value, String unitAdId, String adNetwork, String adLocation, int connectState, String connectedServer, String adFormat){
        String currencyCode = value.getCurrencyCode();
        long revenue = value.getValueMicros();
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("admob_sdk");
        // Converts micros to currency units, e.g. 1,500,000 micros becomes 1.5. adNetwork must be
        // non-null, since toNetworkName calls contains on it.
        adjustAdRevenue.setRevenue(((double) revenue / (double) 1000000), currencyCode);
        adjustAdRevenue.setAdRevenueNetwork(toNetworkName(adNetwork));
        adjustAdRevenue.setAdRevenueUnit(unitAdId);
        // Adjust's placement field gets adLocation. connectedServer is sent only in the upload, as
        // the bean's ip.
        adjustAdRevenue.setAdRevenuePlacement(adLocation);
        Adjust.trackAdRevenue(adjustAdRevenue);

        // The revenue is uploaded only when connectState is exactly 2. Any other state reports to
        // Adjust alone.
        if(connectState == 2){
            String acode = toNetworkName(adNetwork);
            HashMap params = buildDeviceInfo();

            VpsBean VpsBean = new VpsBean();
            VpsBean.setIp(connectedServer);
            VpsBean.setAdId(unitAdId);
            VpsBean.setCurrencyCode(value.getCurrencyCode());
            VpsBean.setPerType(value.getPrecisionType());
            VpsBean.setValueMicros(value.getValueMicros());
            VpsBean.setAcode(acode);
            VpsBean.setFormat(adFormat);
            ArrayList<VpsBean> VpsBeans = new ArrayList<>();
            VpsBeans.add(VpsBean);
            // The single revenue record goes in as a one-element list under "lists" in the
            // device-info body.
            params.put("lists", VpsBeans);
            // The return value is discarded. The call is made before the static instance field is
            // read below.
            ApiClient.getInstance();
            // The request runs on the IO scheduler and its result is delivered on the main thread
            // to a ResultObserver.
            ApiClient.instance.getService().uploadAdRevenue(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver());
        }
    }

    /**
     * Returns null when the asset cannot be opened or decoded, since the exception is only
     * printed.
     */
    public static Bitmap loadAssetBitmap(String path) {
        Bitmap bitmap = null;
        try {
            String fileName = path;
            InputStream is = MyApplication.getInstance().getAssets().open(fileName);
            bitmap = BitmapFactory.decodeStream(is, null, new BitmapFactory.Options());
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String readAssetText(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)))) {
            String line = null;
            while ((line = br.readLine()) != null) {
                // Lines are appended without separators, so line breaks in the asset are dropped.
                // On a read error, whatever was read so far is returned, possibly "".
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String getDateString() {
        // Month and day only, in the default locale and time zone, e.g. 5 March gives "03-05".
        // showRateDialog stores this under show_rate_date.
        return new SimpleDateFormat("MM-dd").format(System.currentTimeMillis());
    }

    /**
     * Checks are case-sensitive and tried in order, so the first match wins. A string containing
     * both "unity" and "vungle" gives "unity". Unmatched input comes back unchanged.
     */
    public static String toNetworkName(String str) {
        if (str.contains("AdMobAdapter")) {
            return "admob";
        } else if (str.contains("adcolony")) {
            return "adcolony";
        } else if (str.contains("chartboost")) {
            return "chartboost";
        } else if (str.contains("inmobi")) {
            return "inmobi";
        } else if (str.contains("ironsource")) {
            return "ironsource";
        } else if (str.contains("pangle")) {
            return "pangle";
        } else if (str.contains("unity")) {
            return "unity";
        } else if (str.contains("vungle")) {
            return "vungle";
        } else if (str.contains(".mtg")) {
            return "mintegral";
        } else {
            return str;
        }
    }

    public static int getVersionCode() {
        // Stays -1 if the package lookup throws.
        int versionCode = -1;
        try {
            PackageInfo packageInfo = MyApplication.getInstance().getPackageManager()
                    .getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself available. It is not checked
        // for an established connection.
        if (netInfo != null && netInfo.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOrganicUser() {
        return ConfigStore.getBoolean("is_organic_user");
    }

    public static void showRateDialog(final Activity activity) {
        try {
            // Init dialog
            final Dialog dialog = new Dialog(activity);
            Window window = dialog.getWindow();
            Display display = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog's top edge is pushed down a quarter of the display height, e.g. 500 px on
            // a 2000 px tall display, under top gravity set next.
            params.y = (int) (display.getHeight() * 0.25);
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

            View view = activity.getLayoutInflater().inflate(R.layout.dialog_rate, null);
            dialog.setContentView(view);

            TextView tvRate = view.findViewById(R.id.tv_rate);
            // The listener gets the dialog, the text view and the activity, so the click handling
            // can dismiss or update them.
            tvRate.setOnClickListener(new RateClickListener(dialog, tvRate, activity));

            BaseRatingBar rateBar = view.findViewById(R.id.base_ratingbar);
            rateBar.setScrollable(false);
            rateBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar baseRatingBar, float rating, boolean fromUser) {
                }
            });

            // Show dialog
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            // Runs only after show() returns without throwing. Any exception in the block skips
            // this and is silently dropped.
            ConfigStore.putString("show_rate_date", AdUtils.getDateString());
        } catch (Exception ex) {
        }
    }

    /**
     * Sends an Adjust event with the unit id, placement and network as callback parameters.
     * trackAdIncomeSecond differs only in the event token.
     */
    public static void trackAdIncome(String adUnitId, String adLocation, String networkName) {
        Map<String, String> params = new HashMap<>();
        params.put("adpart", adUnitId);
        params.put("adsite", adLocation);
        params.put("adincome", networkName);
        trackEventWithParams("YOUR_ADJUST_EVENT_TOKEN_1", params);
    }

    public static void trackAdIncomeSecond(String adUnitId, String adLocation, String networkName) {
        Map<String, String> params = new HashMap<>();
        params.put("adpart", adUnitId);
        params.put("adsite", adLocation);
        params.put("adincome", networkName);
        trackEventWithParams("YOUR_ADJUST_EVENT_TOKEN_2", params);
    }

    public static void trackEventWithParams(String eventId, Map<String, String> params) {
        AdjustEvent adjustEvent = new AdjustEvent(eventId);
        if (!params.isEmpty()) {
            Map.Entry<String, String> entry;
            // The update clause adds each entry after the body's next() has fetched it, so every
            // map entry becomes one callback parameter.
            for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator(); it.hasNext();
                    adjustEvent.addCallbackParameter(entry.getKey(), entry
                            .getValue())) {
                entry = it.next();
            }
        }
        Adjust.trackEvent(adjustEvent);
    }

    public static void trackOrderEvent(String eventId, boolean success) {
        AdjustEvent adjustEvent = new AdjustEvent(eventId);
        if (success) {
            // The event id doubles as the order id, and only for successful orders. Adjust uses
            // the order id to spot duplicate transactions.
            adjustEvent.setOrderId(eventId);
        }
        Adjust.trackEvent(adjustEvent);
    }
}
