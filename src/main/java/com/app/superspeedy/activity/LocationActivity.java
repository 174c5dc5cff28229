/*
 * Shows the device's location details and a map of them, with adverts on the screen. setupViews
 * checks every required view, wires the back and refresh icons, starts an inset advert, clears
 * idle HTTP connections and then calls loadLocation. loadLocation fetches location info on an IO
 * thread and fills the text views and WebView on the main thread. Each accepted result is also
 * stored in the shared AppState. Leaving goes through finishIfAllowed, which either finishes at
 * once or leaves it to onAdvertEvent to finish when the extra advert reports event 2 or 3.
 */
package com.app.superspeedy.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.advert.AdActivity;
import app.advert.AdHolder;
import app.advert.AdvertEvent;

import api.ApiClient;
import app.event.EventTypeMapper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import ui.ViewFinder;

import binding.LocationBinding;

import com.app.superspeedy.R;
import com.app.superspeedy.entity.LocationInfo;

import app.ads.AdUtils;
import app.ads.AppState;

import java.util.Objects;

public class LocationActivity extends AdActivity implements View.OnClickListener {
  public static final int defaultId = 0;
  public LocationBinding binding;
  public LocationInfo locationInfo;

  @Override public final void setupViews() {
    // Inflated without a parent, so the root is added to the window only by setContentView below.
    View view = getLayoutInflater().inflate(R.layout.activity_location, null, false);
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int missingId = R.id.fl_ad;
    FrameLayout flAd = ViewFinder.find(view, R.id.fl_ad);
    if (flAd != null) {
      missingId = R.id.fl_ad_small_place_holder;
      FrameLayout flAdSmallPlaceHolder =
          ViewFinder.find(view, R.id.fl_ad_small_place_holder);
      if (flAdSmallPlaceHolder != null) {
        missingId = R.id.img_back;
        ImageView imgBack = ViewFinder.find(view, R.id.img_back);
        if (imgBack != null) {
          missingId = R.id.img_refresh;
          ImageView imgRefresh = ViewFinder.find(view, R.id.img_refresh);
          if (imgRefresh != null) {
            missingId = R.id.img_small_icon;
            if (ViewFinder.find(view, R.id.img_small_icon) != null) {
              missingId = R.id.tv_city;
              TextView tvCity = ViewFinder.find(view, R.id.tv_city);
              if (tvCity != null) {
                missingId = R.id.tv_country;
                TextView tvCountry = ViewFinder.find(view, R.id.tv_country);
                if (tvCountry != null) {
                  missingId = R.id.tv_latitude;
                  TextView tvLatitude = ViewFinder.find(view, R.id.tv_latitude);
                  if (tvLatitude != null) {
                    missingId = R.id.tv_longitude;
                    TextView tvLongitude = ViewFinder.find(view, R.id.tv_longitude);
                    if (tvLongitude != null) {
                      missingId = R.id.tv_region;
                      TextView tvRegion = ViewFinder.find(view, R.id.tv_region);
                      if (tvRegion != null) {
                        missingId = R.id.tv_small_view_title;
                        if (ViewFinder.find(view, R.id.tv_small_view_title) != null) {
                          missingId = R.id.web_view;
                          WebView webView = ViewFinder.find(view, R.id.web_view);
                          if (webView != null) {
                            // The layout's root must be a LinearLayout; any other root type throws
                            // ClassCastException here.
                            LinearLayout root = (LinearLayout) view;
                            binding = new LocationBinding(root, flAd, flAdSmallPlaceHolder,
                                imgBack, imgRefresh, tvCity, tvCountry, tvLatitude, tvLongitude,
                                tvRegion, webView);
                            setContentView(root);
                            binding.imgBack.setOnClickListener(this);
                            binding.imgRefresh.setOnClickListener(this);
                            showInsetAdvert2(AdHolder.REPORT, binding.flAd, 2);

                            // requireNonNull makes a null ApiClient instance fail here with a
                            // NullPointerException before the client field is read.
                            Objects.requireNonNull(ApiClient.getInstance());
                            // Evicting the pool closes its idle connections, so the request made
                            // by loadLocation opens a new one; any failure while evicting is
                            // ignored and loading still goes ahead.
                            OkHttpClient client = ApiClient.client;
                            if (client != null) {
                              try {
                                client.connectionPool().evictAll();
                              } catch (Exception e) {
                              }
                            }
                            loadLocation();
                            return;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName gives a "package:id/name" string,
    // e.g. one ending in "id/tv_city" when that view is absent.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  /**
   * Finishes at once for organic users, when the config's over-ad flag is off, or when
   * showExtraAdvert2() returns false. Otherwise onAdvertEvent finishes the screen once the extra
   * advert sends event ordinal 2 or 3.
   */
  public final void finishIfAllowed() {
    // The checks short-circuit, so showExtraAdvert2() runs only for non-organic users whose config
    // has the over-ad flag on.
    if (AdUtils.isOrganicUser()
        || !AppState.AppStateHolder.instance.getConfig().getOverAd()
        || !showExtraAdvert2()) {
      finish();
    }
  }

  @Override public final void onBackPressed() {
    finishIfAllowed();
  }

  @Override public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.img_back) {
      finishIfAllowed();
    } else if (id == R.id.img_refresh) {
      // Refresh repeats the whole request; a failed or empty reply leaves the values already
      // shown.
      loadLocation();
    }
  }

  @SuppressLint("SetJavaScriptEnabled") public final void loadLocation() {
    try {
      Objects.requireNonNull(ApiClient.getInstance());
      // Only failures while building the subscription reach the outer catch, where they are
      // dropped; errors from the request itself arrive in onError.
      ApiClient.instance.getService()
          .getLocationInfo()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<Object>() {
            @Override public final void onSubscribe(Disposable disposable) {

            }

            @Override public final void onNext(Object value) {
              LocationInfo result = (LocationInfo) value;
              // TextUtils.isEmpty is true for both null and "", so a reply without a country
              // changes neither AppState nor the screen.
              if (result == null || TextUtils.isEmpty(result.getCountry())) return;
              AppState state = AppState.AppStateHolder.instance;
              state.locationInfo = result;

              LocationInfo current = state.locationInfo;
              if (current != null) {
                locationInfo = current;
                // getLoc() is read as "latitude,longitude": for "37.42,-122.08" the latitude view
                // shows "37.42" and the longitude view "-122.08"; a value without a comma has no
                // index 1 and throws.
                binding.tvLatitude.setText(locationInfo.getLoc().split(",")[0]);

                binding.tvLongitude.setText(locationInfo.getLoc().split(",")[1]);

                binding.tvCity.setText(locationInfo.getCity());

                binding.tvRegion.setText(locationInfo.getRegion());

                binding.tvCountry.setText(locationInfo.getCountry());

                // JavaScript is turned on before the page loads, so the map page's scripts can run
                // inside the WebView.
                binding.webView.getSettings().setJavaScriptEnabled(true);
                binding.webView.loadUrl(
                    "https://www.google.com/maps/@" + locationInfo.getLoc().split(",")[0] + ","
                        + locationInfo.getLoc().split(",")[1] + ",12z");
              }
            }

            @Override public final void onComplete() {

            }

            @Override public final void onError(Throwable e) {
              // Errors are only printed; no view is cleared or changed.
              e.printStackTrace();
            }
          });
    } catch (Exception e) {

    }

  }

  @Override public final void onAdvertEvent(AdvertEvent event) {
    int id = EventTypeMapper.map(event.type);
    if (id == 2 || id == 3) {
      // The reference check means events from other adverts, such as the inset one, never finish
      // the screen here.
      if (extraAd != null && extraAd == event.resource) {
        finish();
      }
    }
    // The base class always receives the event, whether or not this screen finished.
    super.onAdvertEvent(event);
  }
}
