/*
 * Runs a network speed test screen with game, video and social stages, each started on its own
 * background thread after its loading view is shown. setupViews checks every required view, builds
 * the binding, creates a SpeedUiHandler on the main looper and starts the game stage; the static
 * helpers start the video and social stages and play the closing animation. testFinished is shared
 * state: finishTest sets it, and showLottieAnimation then does nothing. onAdvertEvent opens
 * FinishActivity when the connect advert reports event 2 or 3, and finishes when the extra advert
 * does.
 */
package com.app.superspeedy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.advert.AdActivity;
import app.advert.AdHolder;
import app.advert.AdvertEvent;

import binding.NetworkBinding;

import com.app.superspeedy.R;

import app.activity.listener.FinishNavigationListener;
import app.activity.listener.GameSpeedRunnable;
import app.activity.listener.SocialSpeedRunnable;
import app.activity.listener.SpeedUiHandler;
import app.activity.listener.VideoSpeedRunnable;

import app.ads.AdUtils;
import app.ads.AppState;

import app.event.EventTypeMapper;

import ui.ViewFinder;

public class NetworkActivity extends AdActivity implements View.OnClickListener {
  public NetworkBinding binding;
  public boolean testFinished = false;
  public SpeedUiHandler handler;

  @Override public final void setupViews() {
    View view = getLayoutInflater().inflate(R.layout.activity_network_test, null, false);
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int missingId = R.id.fl_ad;
    FrameLayout flAd = ViewFinder.find(view, R.id.fl_ad);
    if (flAd != null) {
      missingId = R.id.img_back;
      ImageView imgBack = ViewFinder.find(view, R.id.img_back);
      if (imgBack != null) {
        missingId = R.id.lottie_view;
        LottieAnimationView lottieView = ViewFinder.find(view, R.id.lottie_view);
        if (lottieView != null) {
          missingId = R.id.pb_game;
          ProgressBar pbGame = ViewFinder.find(view, R.id.pb_game);
          if (pbGame != null) {
            missingId = R.id.pb_social;
            ProgressBar pbSocial = ViewFinder.find(view, R.id.pb_social);
            if (pbSocial != null) {
              missingId = R.id.pb_video;
              ProgressBar pbVideo = ViewFinder.find(view, R.id.pb_video);
              if (pbVideo != null) {
                missingId = R.id.tv_game_speed;
                TextView tvGameSpeed = ViewFinder.find(view, R.id.tv_game_speed);
                if (tvGameSpeed != null) {
                  missingId = R.id.tv_social_media;
                  TextView tvSocialMedia = ViewFinder.find(view, R.id.tv_social_media);
                  if (tvSocialMedia != null) {
                    missingId = R.id.tv_video_speed;
                    TextView tvVideoSpeed = ViewFinder.find(view, R.id.tv_video_speed);
                    if (tvVideoSpeed != null) {
                      // The layout's root must be a FrameLayout, or this cast throws
                      // ClassCastException.
                      FrameLayout root = (FrameLayout) view;
                      binding = new NetworkBinding(root, flAd, imgBack, lottieView, pbGame,
                          pbSocial, pbVideo, tvGameSpeed, tvSocialMedia, tvVideoSpeed);
                      setContentView(root);
                      binding.imgBack.setOnClickListener(this);
                      // Bound to the main looper, so messages it handles run on the UI thread,
                      // where views may be touched.
                      handler = new SpeedUiHandler(this, this.getMainLooper());
                      binding.gameLoading.setVisibility(View.VISIBLE);
                      // The game stage starts before the advert is requested and runs off the UI
                      // thread; the activity is passed in, so the runnable holds a reference to it
                      // while it runs.
                      new Thread(new GameSpeedRunnable(this, 1)).start();
                      showInsetAdvert2(AdHolder.REPORT, binding.flAd, 1);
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
    // Reached only when a lookup returned null; the message names the first missing view's
    // resource.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  public final void finishTest() {
    // Set before any finishing path, so a later showLottieAnimation call skips the animation even
    // while an extra advert is still showing.
    testFinished = true;
    // Short-circuit order: showExtraAdvert2() is tried only for non-organic users with the over-ad
    // flag on; if it returns false the screen closes now.
    if (AdUtils.isOrganicUser()
        || !AppState.AppStateHolder.instance.getConfig().getOverAd()
        || !showExtraAdvert2()) {
      finish();
    }
  }

  @Override public final void onBackPressed() {
    finishTest();
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.img_back) {
      finishTest();
    }
  }

  @Override public final void onAdvertEvent(AdvertEvent event) {
    int id = EventTypeMapper.map(event.type);
    if (id == 2 || id == 3) {
      // The two checks are independent: an event from the connect advert opens FinishActivity, and
      // one from the extra advert only finishes.
      if (connectAd != null && connectAd == event.resource) {
        startActivity(new Intent(NetworkActivity.this, FinishActivity.class));
        finish();
      }
      if (extraAd != null && extraAd == event.resource) {
        finish();
      }
    }
    // The base class receives every event after these checks.
    super.onAdvertEvent(event);
  }

  public static void startVideoTest(NetworkActivity activity) {
    activity.binding.videoLoading.setVisibility(View.VISIBLE);
    new Thread(new VideoSpeedRunnable(activity)).start();
  }

  public static void startSocialTest(NetworkActivity activity) {
    activity.binding.socialLoading.setVisibility(View.VISIBLE);
    new Thread(new SocialSpeedRunnable(activity, 1)).start();
  }

  public static void showLottieAnimation(NetworkActivity activity) {
    // The animation and its FinishNavigationListener are attached only while testFinished is
    // false.
    if (!activity.testFinished) {
      activity.binding.lottieView.setVisibility(View.VISIBLE);
      activity.binding.lottieView.playAnimation();
      activity.binding.lottieView.addAnimatorListener(new FinishNavigationListener(activity));
    }
  }
}
