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

import api.ApiService;
import api.ServiceLocator;

import binding.LocationBinding;

import com.app.superspeedy.R;
import com.app.superspeedy.entity.LocationInfo;

import app.ads.AdUtils;
import app.ads.AppState;

import java.util.Objects;

/**
 * Location screen: shows latitude, longitude, city, region and country from the location request,
 * a map centred on that point, and an inset advert. Leaving can be held back until an extra advert
 * is done.
 */
public class LocationActivity extends AdActivity implements View.OnClickListener {
  public static final int defaultId = 0;
  public LocationBinding binding;
  public LocationInfo locationInfo;

  @Override public final void initLayout() {
    View view = getLayoutInflater().inflate(R.layout.activity_location, null, false);
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int missingId = R.id.fl_ad;
    FrameLayout flAd = (FrameLayout) d.c_2.c(view, R.id.fl_ad);
    if (flAd != null) {
      missingId = R.id.fl_ad_small_place_holder;
      FrameLayout flAdSmallPlaceHolder =
          (FrameLayout) d.c_2.c(view, R.id.fl_ad_small_place_holder);
      if (flAdSmallPlaceHolder != null) {
        missingId = R.id.img_back;
        ImageView imgBack = (ImageView) d.c_2.c(view, R.id.img_back);
        if (imgBack != null) {
          missingId = R.id.img_refresh;
          ImageView imgRefresh = (ImageView) d.c_2.c(view, R.id.img_refresh);
          if (imgRefresh != null) {
            missingId = R.id.img_small_icon;
            if ((ImageView) d.c_2.c(view, R.id.img_small_icon) != null) {
              missingId = R.id.tv_city;
              TextView tvCity = (TextView) d.c_2.c(view, R.id.tv_city);
              if (tvCity != null) {
                missingId = R.id.tv_country;
                TextView tvCountry = (TextView) d.c_2.c(view, R.id.tv_country);
                if (tvCountry != null) {
                  missingId = R.id.tv_latitude;
                  TextView tvLatitude = (TextView) d.c_2.c(view, R.id.tv_latitude);
                  if (tvLatitude != null) {
                    missingId = R.id.tv_longitude;
                    TextView tvLongitude = (TextView) d.c_2.c(view, R.id.tv_longitude);
                    if (tvLongitude != null) {
                      missingId = R.id.tv_region;
                      TextView tvRegion = (TextView) d.c_2.c(view, R.id.tv_region);
                      if (tvRegion != null) {
                        missingId = R.id.tv_small_view_title;
                        if ((TextView) d.c_2.c(view, R.id.tv_small_view_title) != null) {
                          missingId = R.id.web_view;
                          WebView webView = (WebView) d.c_2.c(view, R.id.web_view);
                          if (webView != null) {
                            LinearLayout root = (LinearLayout) view;
                            binding = new LocationBinding(root, flAd, flAdSmallPlaceHolder,
                                imgBack, imgRefresh, tvCity, tvCountry, tvLatitude, tvLongitude,
                                tvRegion, webView);
                            setContentView(root);
                            binding.imgBack.setOnClickListener(this);
                            binding.imgRefresh.setOnClickListener(this);
                            showInsetAdvert(AdHolder.REPORT, binding.flAd, 2);

                            // Throws here if getInstance() returns null, before the static client
                            // field is read.
                            Objects.requireNonNull(ServiceLocator.getInstance());
                            ob.w client = ServiceLocator.client;
                            if (client != null) {
                              // Any exception from this call is ignored so the location request
                              // below still runs.
                              try {
                                client.E.a();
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
    // Reached only when a lookup returned null; missingId then holds that first missing view's id,
    // so the message names it.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  /**
   * Finishes at once for organic users, when the config's over-ad flag is off, or when
   * showExtraAdvert() returns false. Otherwise onAdvertEvent finishes the screen once the extra
   * advert sends event ordinal 2 or 3.
   */
  public final void finishIfAllowed() {
    if (AdUtils.isOrganicUser()
        || !AppState.Holder.INSTANCE.getConfig().getOverAd()
        || !showExtraAdvert()) {
      finish();
    }
  }

  /**
   * Back goes through the same advert check as the back image instead of finishing directly.
   */
  @Override public final void onBackPressed() {
    finishIfAllowed();
  }

  @Override public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.img_back) {
      finishIfAllowed();
    } else if (id == R.id.img_refresh) {
      loadLocation();
    }
  }

  /**
   * Also called by the refresh image. Exceptions thrown while building the request are ignored;
   * errors passed to the callback are only printed.
   */
  @SuppressLint("SetJavaScriptEnabled") public final void loadLocation() {
    try {
      Objects.requireNonNull(ServiceLocator.getInstance());
      ((ApiService) ServiceLocator.api.b())
          .getLocationInfo()
          .d(ra.a_2.a)
          .a(ea.a_2.a())
          .b(new da.f_2() {
            @Override public final void k(fa.b_2 disposable) {

            }

            @Override public final void i(Object value) {
              LocationInfo result = (LocationInfo) value;
              // A null result or an empty country is ignored, so the views and shared state keep
              // their previous values.
              if (result == null || TextUtils.isEmpty(result.getCountry())) return;
              AppState state = AppState.Holder.INSTANCE;
              state.locationInfo = result;

              LocationInfo current = state.locationInfo;
              if (current != null) {
                locationInfo = current;
                // getLoc() is read as "latitude,longitude"; "48.85,2.35" shows 48.85 and 2.35.
                binding.tvLatitude.setText(locationInfo.getLoc().split(",")[0]);

                binding.tvLongitude.setText(locationInfo.getLoc().split(",")[1]);

                binding.tvCity.setText(locationInfo.getCity());

                binding.tvRegion.setText(locationInfo.getRegion());

                binding.tvCountry.setText(locationInfo.getCountry());

                // The map page loads with JavaScript on, which is why the lint warning is
                // suppressed on this method.
                binding.webView.getSettings().setJavaScriptEnabled(true);
                // Centres the map on the same pair at zoom 12; "48.85,2.35" gives
                // "@48.85,2.35,12z".
                binding.webView.loadUrl(
                    "https://www.google.com/maps/@" + locationInfo.getLoc().split(",")[0] + ","
                        + locationInfo.getLoc().split(",")[1] + ",12z");
              }
            }

            @Override public final void a() {

            }

            @Override public final void f(Throwable e) {
              e.printStackTrace();
            }
          });
    } catch (Exception e) {

    }

  }

  /**
   * The base class still receives every event after this check.
   */
  @Override public final void onAdvertEvent(AdvertEvent event) {
    int id = event.type.ordinal();
    if (id == 2 || id == 3) {
      if (extraAd != null && extraAd == event.resource) {
        finish();
      }
    }
    super.onAdvertEvent(event);
  }
}
