/*
 * Drives the features menu. setupViews looks up seven views in a fixed order, throws a
 * NullPointerException naming the first missing one, and routes every click to onClick. About and
 * feedback open their screens, privacy and terms open web pages through openUrl, rate shows the
 * AdUtils dialog, and tell-your-friends shares a store link. Leaving by the back image or the
 * system back button goes through finishIfNoAd, which may show the extra advert first;
 * onAdvertEvent then closes the screen once that advert reports event type 2 or 3.
 */
package com.app.superspeedy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.advert.AdActivity;
import app.advert.AdvertEvent;

import app.ads.AdUtils;
import app.ads.AppState;

import binding.ActivityFeaturesBinding;

import com.app.superspeedy.MyApplication;
import com.app.superspeedy.R;

import app.event.EventTypeMapper;

import ui.ViewFinder;

public class FeaturesActivity extends AdActivity implements View.OnClickListener {
	public ActivityFeaturesBinding binding;

	@Override
	public final void setupViews() {
		View view = getLayoutInflater().inflate(R.layout.activity_features, null, false);
		int id = R.id.img_back;
		ImageView imgBack = (ImageView) ViewFinder.find(view, R.id.img_back);
		if (imgBack != null) {
			id = R.id.rl_about_us;
			RelativeLayout rlAboutUs = (RelativeLayout) ViewFinder.find(view, R.id.rl_about_us);
			if (rlAboutUs != null) {
				id = R.id.rl_feedback;
				RelativeLayout rlFeedback = (RelativeLayout) ViewFinder.find(view, R.id.rl_feedback);
				if (rlFeedback != null) {
					id = R.id.rl_privacy_policy;
					RelativeLayout rlPrivacyPolicy = (RelativeLayout) ViewFinder.find(view, R.id.rl_privacy_policy);
					if (rlPrivacyPolicy != null) {
						id = R.id.rl_rate;
						RelativeLayout rlRate = (RelativeLayout) ViewFinder.find(view, R.id.rl_rate);
						if (rlRate != null) {
							id = R.id.rl_tell_your_friends;
							RelativeLayout rlTellYourFriends = (RelativeLayout) ViewFinder.find(view, R.id.rl_tell_your_friends);
							if (rlTellYourFriends != null) {
								id = R.id.rl_terms_of_service;
								RelativeLayout rlTermsOfService = (RelativeLayout) ViewFinder.find(view, R.id.rl_terms_of_service);
								if (rlTermsOfService != null) {
									// A root view other than LinearLayout makes this cast throw.
									LinearLayout root = (LinearLayout) view;
									this.binding = new ActivityFeaturesBinding(root, imgBack, rlAboutUs, rlFeedback,
											rlPrivacyPolicy, rlRate, rlTellYourFriends, rlTermsOfService);
									setContentView(root);
									this.binding.imgBack.setOnClickListener(this);
									this.binding.rlPrivacyPolicy.setOnClickListener(this);
									this.binding.rlTermsOfService.setOnClickListener(this);
									this.binding.rlFeedback.setOnClickListener(this);
									this.binding.rlTellYourFriends.setOnClickListener(this);
									this.binding.rlAboutUs.setOnClickListener(this);
									this.binding.rlRate.setOnClickListener(this);
									return;
								}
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
		// Only the advert held in extraAd, compared by identity, can close the screen; events from
		// other adverts pass straight to super.
		if ((typeIndex == 2 || typeIndex == 3) && this.extraAd != null && this.extraAd == advertEvent.resource) {
			finish();
		}
		// super sees every event, including the one that just called finish.
		super.onAdvertEvent(advertEvent);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		if (view.getId() != R.id.img_back) {
			if (view.getId() != R.id.rl_about_us) {
				if (view.getId() != R.id.rl_feedback) {
					// url stays null for ids the switch does not handle, and the click then does
					// nothing.
					String url = null;
					switch (view.getId()) {
						case R.id.rl_privacy_policy:
							url = "https://www.speedapp.example/privacy";
							break;
						case R.id.rl_rate:
							AdUtils.showRateDialog(this);
							return;
						case R.id.rl_tell_your_friends:
							Intent intent2 = new Intent();
							intent2.setAction("android.intent.action.SEND");
							intent2.setType("text/plain");
							// The shared text is the store page link ending in this app's package
							// name.
							intent2.putExtra("android.intent.extra.TEXT", new StringBuilder("https://play.google.com/store/apps/details?id=").append(MyApplication.getInstance().getPackageName()).toString());
							startActivity(Intent.createChooser(intent2, "Share to："));
							return;
						case R.id.rl_terms_of_service:
							url = "https://www.speedapp.example/term";
							break;
					}
					if (url != null) {
						openUrl(url);
						return;
					}
					return;
				}
				intent = new Intent(this, FeedBackActivity.class);
			} else {
				intent = new Intent(this, AboutUsActivity.class);
			}
			startActivity(intent);
			return;
		}
		finishIfNoAd();
	}

	public final void openUrl(String str) {
		try {
			Uri parse = Uri.parse(str);
			Intent intent = new Intent("android.intent.action.VIEW", parse);
			// Without an app that handles the link nothing starts, so no ActivityNotFoundException
			// is raised; any other exception is swallowed as well.
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			}
		} catch (Exception unused) {
		}
	}

	@Override
	public final void onBackPressed() {
		finishIfNoAd();
	}

	/**
	 * Organic users, and a config with over-ads off, close at once. Otherwise the screen closes
	 * now when showExtraAdvert2 returns false; when it returns true, the screen stays until
	 * onAdvertEvent closes it.
	 */
	public final void finishIfNoAd() {
		if (AdUtils.isOrganicUser() || !AppState.AppStateHolder.instance.getConfig().getOverAd()) {
			finish();
		} else if (!showExtraAdvert2()) {
			finish();
		}
	}
}
