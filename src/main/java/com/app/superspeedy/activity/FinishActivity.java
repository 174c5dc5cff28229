/*
 * Shows the result screen after a connection attempt. setupViews binds six views, pulses the three
 * action buttons, places an inset advert in flAd, counts a successful connection in ConfigStore
 * preferences, and may offer the rate dialog. The network and location buttons open their screens
 * and the connect button posts a Message on the default EventBus; each of the three then closes
 * this screen. The back image and the system back button go through finishIfNoAd, which can show
 * the extra advert first. onAdvertEvent closes the screen when that advert reports event type 2 or
 * 3.
 */
package com.app.superspeedy.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.advert.AdActivity;
import app.advert.AdHolder;
import app.advert.AdvertEvent;

import app.ads.AdUtils;
import app.ads.AppState;
import app.ads.ConfigStore;

import binding.ActivityFinishBinding;

import com.app.superspeedy.R;
import com.app.superspeedy.entity.Message;

import app.event.EventTypeMapper;

import org.greenrobot.eventbus.EventBus;

import ui.ViewFinder;

public class FinishActivity extends AdActivity implements View.OnClickListener {
	public ActivityFinishBinding binding;

	@Override
	public final void setupViews() {
		View view = getLayoutInflater().inflate(R.layout.activity_finish, null, false);
		int id = R.id.fl_ad;
		FrameLayout flAd = (FrameLayout) ViewFinder.find(view, R.id.fl_ad);
		if (flAd != null) {
			id = R.id.img_back;
			ImageView imgBack = (ImageView) ViewFinder.find(view, R.id.img_back);
			if (imgBack != null) {
				id = R.id.ll_title;
				LinearLayout llTitle = (LinearLayout) ViewFinder.find(view, R.id.ll_title);
				if (llTitle != null) {
					id = R.id.tv_get_now;
					TextView tvGetNow = (TextView) ViewFinder.find(view, R.id.tv_get_now);
					if (tvGetNow != null) {
						id = R.id.tv_get_now_connect;
						TextView tvGetNowConnect = (TextView) ViewFinder.find(view, R.id.tv_get_now_connect);
						if (tvGetNowConnect != null) {
							id = R.id.tv_get_now_location;
							TextView tvGetNowLocation = (TextView) ViewFinder.find(view, R.id.tv_get_now_location);
							if (tvGetNowLocation != null) {
								// A root view other than RelativeLayout makes this cast throw.
								RelativeLayout root = (RelativeLayout) view;
								this.binding = new ActivityFinishBinding(root, flAd, imgBack, llTitle, tvGetNow,
										tvGetNowConnect, tvGetNowLocation);
								setContentView(root);
								this.binding.imgBack.setOnClickListener(this);
								this.binding.tvGetNow.setOnClickListener(this);
								this.binding.tvGetNowLocation.setOnClickListener(this);
								this.binding.tvGetNowConnect.setOnClickListener(this);
								startPulse(this.binding.tvGetNow);
								startPulse(this.binding.tvGetNowLocation);
								startPulse(this.binding.tvGetNowConnect);
								showInsetAdvert2(AdHolder.REPORT, this.binding.flAd, 1);
								// Calling equals on the literal keeps a missing status extra from
								// throwing; the counter is read, raised by one and written back.
								if ("Success".equals(getIntent().getStringExtra("status"))) {
									ConfigStore.getPrefs().edit().putInt("success_connect_time", ConfigStore.getPrefs().getInt("success_connect_time", 0) + 1).apply();
								}
								// Once is_click_rate is set, this screen never offers the rate
								// dialog again.
								if (!ConfigStore.getBoolean("is_click_rate")) {
									String rateDate = ConfigStore.getString("show_rate_date");
									// The date test passes when no date is stored or when it
									// differs from AdUtils.getDateString(), and the count must be
									// exactly 2. For example, the second successful visit turns 1
									// into 2, so the dialog can show; the third makes it 3, and it
									// no longer can.
									if ((TextUtils.isEmpty(rateDate) || (!TextUtils.isEmpty(rateDate) && !AdUtils.getDateString().equals(rateDate))) && ConfigStore.getPrefs().getInt("success_connect_time", 0) == 2) {
										AdUtils.showRateDialog(this);
									}
								}
								return;
							}
						}
					}
				}
			}
		}
		// id holds the view that could not be found
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@Override
	public final void onAdvertEvent(AdvertEvent advertEvent) {
		int typeIndex = EventTypeMapper.map(advertEvent.type);
		if ((typeIndex == 2 || typeIndex == 3) && this.extraAd != null && this.extraAd == advertEvent.resource) {
			finish();
		}
		super.onAdvertEvent(advertEvent);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		int id = view.getId();
		if (id != R.id.img_back) {
			switch (id) {
				case R.id.tv_get_now:
					intent = new Intent(this, NetworkActivity.class);
					startActivity(intent);
					break;
				case R.id.tv_get_now_connect:
					// The message code is 4 when connectState equals 2, and 12 for any other
					// state.
					Message message = new Message();
					// This screen does no connecting itself; it posts to EventBus and leaves the
					// handling to subscribers.
					message.setMessage(AppState.AppStateHolder.instance.connectState == 2 ? 4 : 12);
					EventBus.getDefault().post(message);
					break;
				case R.id.tv_get_now_location:
					intent = new Intent(this, LocationActivity.class);
					startActivity(intent);
					break;
				default:
					return;
			}
			// Every handled button closes this screen after its action; unknown ids return first
			// and leave it open.
			finish();
			return;
		}
		finishIfNoAd();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		this.binding.tvGetNow.clearAnimation();
		this.binding.tvGetNowLocation.clearAnimation();
		this.binding.tvGetNowConnect.clearAnimation();
	}

	public final void startPulse(View view) {
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(1000L);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		scaleAnimation.setRepeatCount(Animation.INFINITE);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(scaleAnimation);
		view.startAnimation(animationSet);
	}

	@Override
	public final void onBackPressed() {
		finishIfNoAd();
	}

	/**
	 * As on the features screen, organic users or over-ads off close at once; otherwise the screen
	 * closes now only if showExtraAdvert2 returns false.
	 */
	public final void finishIfNoAd() {
		if (AdUtils.isOrganicUser() || !AppState.AppStateHolder.instance.getConfig().getOverAd()) {
			finish();
		} else if (!showExtraAdvert2()) {
			finish();
		}
	}
}
