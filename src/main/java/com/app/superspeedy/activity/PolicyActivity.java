/*
 * Shows the privacy-policy consent screen, with a pulsing agree button and links to the privacy
 * policy and the terms of service. Agreeing saves "agree_flag" as true, posts a Message with code
 * 5 on the default EventBus and closes the screen; pressing back posts code 6 instead. Each link
 * opens only if some installed app can view web addresses.
 */
package com.app.superspeedy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.superspeedy.R;
import com.app.superspeedy.entity.Message;

import app.base.BaseActivity;

import layout.PolicyBinding;

import app.ads.AdUtils;
import app.ads.ConfigStore;

import org.greenrobot.eventbus.EventBus;

import ui.ViewFinder;

public class PolicyActivity extends BaseActivity implements View.OnClickListener {
  public PolicyBinding binding;

  @Override public final void setupViews() {

    View view = getLayoutInflater().inflate(R.layout.activity_policy, null, false);
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int missingId = R.id.tv_agree_privacy;
    TextView tvAgreePrivacy = ViewFinder.find(view, R.id.tv_agree_privacy);
    if (tvAgreePrivacy != null) {
      missingId = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewFinder.find(view, R.id.tv_privacy_policy);
      if (tvPrivacyPolicy != null) {
        missingId = R.id.tv_terms_of_service;
        TextView tvTermsOfService = ViewFinder.find(view, R.id.tv_terms_of_service);
        if (tvTermsOfService != null) {
          // The root must be a LinearLayout, or this cast throws ClassCastException.
          LinearLayout root = (LinearLayout) view;
          binding = new PolicyBinding(root, tvAgreePrivacy, tvPrivacyPolicy, tvTermsOfService);
          setContentView(root);

          // Reported each time setupViews runs, before any user action.
          AdUtils.trackOrderEvent("ryf9g0", true);

          // The pulse starts before the click listeners are set and keeps running for as long as
          // the view shows.
          setTextViewAnimation((TextView) binding.tvAgreePrivacy);

          ((TextView) binding.tvPrivacyPolicy).setOnClickListener(this);
          ((TextView) binding.tvTermsOfService).setOnClickListener(this);
          ((TextView) binding.tvAgreePrivacy).setOnClickListener(this);
          return;
        }
      }
    }
    // Reached only when a lookup returned null; the message names the first missing view's
    // resource.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override public final void onBackPressed() {
    // The inherited back handling runs first; the code 6 Message is posted after it.
    super.onBackPressed();

    Message event = new Message();
    event.setMessage(6);
    EventBus.getDefault().post(event);
  }

  @Override public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.tv_privacy_policy || id == R.id.tv_terms_of_service) {
      openPolicyLink(id);
    } else if (id == R.id.tv_agree_privacy) {
      // The flag is stored before the event is posted, so a subscriber that reads it on code 5
      // already sees true.
      ConfigStore.putBoolean("agree_flag", true);
      Message event = new Message();
      event.setMessage(5);
      EventBus.getDefault().post(event);
      finish();
    }
  }

  public void setTextViewAnimation(View view) {
    // Scales between 98% and 110% of the view's size around its centre, since both pivots are 0.5
    // relative to the view itself.
    ScaleAnimation rescaleAnimation =
        new ScaleAnimation(0.98f, 1.1f, 0.98f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);

    // 1800 ms each way, with REVERSE and INFINITE repeat, gives one full grow-and-shrink pulse
    // every 3600 ms.
    rescaleAnimation.setDuration(1800);
    rescaleAnimation.setFillAfter(true);
    rescaleAnimation.setRepeatMode(Animation.REVERSE);
    rescaleAnimation.setRepeatCount(Animation.INFINITE);

    // Passing true makes the set's interpolator apply to the one animation inside it.
    AnimationSet set = new AnimationSet(true);
    set.addAnimation(rescaleAnimation);
    view.startAnimation(set);
  }

  public final void openPolicyLink(int id) {
    try {
      Uri uri;
      if (id == R.id.tv_privacy_policy) {
        uri = Uri.parse("https://www.appmaker.example/privacy");
      } else {
        // Any id other than the privacy-policy one gets the terms link; onClick passes only these
        // two ids.
        uri = Uri.parse("https://www.appmaker.example/term");
      }
      Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
      // resolveActivity returns null when no installed app handles the intent, and then nothing
      // happens; any exception is dropped as well.
      if (browserIntent.resolveActivity(getPackageManager()) != null) {
        startActivity(browserIntent);
      }
    } catch (Exception e) {
    }
  }
}
