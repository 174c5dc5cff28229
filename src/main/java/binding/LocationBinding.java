/*
 * Holds the location screen's views: two FrameLayouts, the back and refresh buttons, a WebView,
 * and five TextViews for city, country, latitude, longitude and region. All are assigned once by
 * the constructor.
 */
package binding;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binds the views of the location layout, whose root is a LinearLayout.
 */
public final class LocationBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final FrameLayout flAdSmallPlaceHolder;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgRefresh;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvCountry;

    @NonNull
    public final TextView tvLatitude;

    @NonNull
    public final TextView tvLongitude;

    @NonNull
    public final TextView tvRegion;

    @NonNull
    public final WebView webView;

    /**
     * Two FrameLayouts, two ImageViews and five TextViews each sit next to others of the same
     * type, so callers must match arguments to parameters by name, because a swap still compiles.
     */
    public LocationBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAd, @NonNull FrameLayout flAdSmallPlaceHolder, @NonNull ImageView imgBack, @NonNull ImageView imgRefresh, @NonNull TextView tvCity, @NonNull TextView tvCountry, @NonNull TextView tvLatitude, @NonNull TextView tvLongitude, @NonNull TextView tvRegion, @NonNull WebView webView) {
        this.rootView = rootView;
        this.flAd = flAd;
        this.flAdSmallPlaceHolder = flAdSmallPlaceHolder;
        this.imgBack = imgBack;
        this.imgRefresh = imgRefresh;
        this.tvCity = tvCity;
        this.tvCountry = tvCountry;
        this.tvLatitude = tvLatitude;
        this.tvLongitude = tvLongitude;
        this.tvRegion = tvRegion;
        this.webView = webView;
    }
}
