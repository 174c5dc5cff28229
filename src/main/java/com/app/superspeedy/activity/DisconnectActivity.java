/*
 * Shows the disconnected state. The screen inflates its binding, reports the event via AdUtils,
 * pulses the two action buttons, fills country and city from the shared AppState when a location
 * is known, and places an inset advert in flAd. The action buttons open the network or location
 * screen while this one stays open. The back image and the system back button both leave through
 * AdUtils.finishWithOverAd.
 */
package com.app.superspeedy.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import app.advert.AdActivity;
import app.advert.AdHolder;

import app.ads.AdUtils;
import app.ads.AppState;

import binding.ActivityDisconnectBinding;

import com.app.superspeedy.R;
import com.app.superspeedy.entity.LocationInfo;

public class DisconnectActivity extends AdActivity implements View.OnClickListener {
	public ActivityDisconnectBinding binding;

	@Override
	public final void setupViews() {
		ActivityDisconnectBinding viewBinding = ActivityDisconnectBinding.inflate(getLayoutInflater());
		this.binding = viewBinding;
		setContentView(viewBinding.root);
		AdUtils.trackOrderEvent("pfgxyt", true);
		this.binding.imgBack.setOnClickListener(this);
		this.binding.tvGetNow.setOnClickListener(this);
		this.binding.tvGetNowLocation.setOnClickListener(this);
		startPulse(this.binding.tvGetNow);
		startPulse(this.binding.tvGetNowLocation);
		this.binding.hiddenPanel.setVisibility(View.GONE);
		AppState appState = AppState.AppStateHolder.instance;
		LocationInfo locationInfo = appState.locationInfo;
		// With no location stored, country and city keep whatever the layout shows.
		if (locationInfo != null) {
			this.binding.tvCountry.setText(locationInfo.getCountry());
			this.binding.tvCity.setText(appState.locationInfo.getCity());
		}
		// The timer text is reset to zero here, and nothing in this class updates it.
		this.binding.tvTime.setText("00:00:00");
		showInsetAdvert2(AdHolder.REPORT, this.binding.flAd, 1);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The pulses repeat forever, so they are stopped when the screen is destroyed.
		this.binding.tvGetNow.clearAnimation();
		this.binding.tvGetNowLocation.clearAnimation();
	}

	public final void startPulse(View view) {
		// Scales between full and 80% size around the view's centre.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(1000L);
		scaleAnimation.setFillAfter(true);
		// The view shrinks for 1 s, grows back for 1 s, and repeats.
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		scaleAnimation.setRepeatCount(Animation.INFINITE);
		// The set shares its interpolator with the single scale animation it holds.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(scaleAnimation);
		view.startAnimation(animationSet);
	}

	@Override
	public final void onBackPressed() {
		AdUtils.finishWithOverAd(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id != R.id.img_back) {
			// Ids other than the two buttons leave intent null, and nothing starts.
			Intent intent = null;
			if (id != R.id.tv_get_now) {
				if (id == R.id.tv_get_now_location) {
					intent = new Intent(this, LocationActivity.class);
				}
			} else {
				intent = new Intent(this, NetworkActivity.class);
			}
			if (intent != null) {
				startActivity(intent);
				return;
			}
			return;
		}
		AdUtils.finishWithOverAd(this);
	}
}
