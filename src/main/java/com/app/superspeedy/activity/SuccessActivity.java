/*
 * Shows the connection report for the server passed as the "node" extra and starts an ElapsedTimer
 * sized from the config's supreme time. setupViews fills the views, starts the timer and shows the
 * report advert. onDestroy cancels the timer. The back key and the back button both leave through
 * AdUtils.finishWithOverAd, and the two other buttons open the network test and location screens.
 */
package com.app.superspeedy.activity;

import android.content.Intent;
import android.view.View;

import app.activity.listener.ElapsedTimer;
import app.advert.AdActivity;
import app.advert.AdHolder;

import app.ads.AdUtils;
import app.ads.AppState;

import app.ui.layout.ConnectionReportBinding;

import com.app.superspeedy.R;
import com.app.superspeedy.entity.ServerArrays;

/**
 * Connection report: the server's flag, country and name, and the time connected, counted while
 * the connection may last (the supreme time).
 */
public class SuccessActivity extends AdActivity implements View.OnClickListener {
	public ConnectionReportBinding binding;
	public long elapsedTime = 0L;
	public ElapsedTimer timer;

	@Override
	public final void setupViews() {
		binding = ConnectionReportBinding.inflate(getLayoutInflater());
		setContentView(binding.rootView);
		// Null when the extra is missing; the flag, country and name then keep whatever the layout
		// shows.
		ServerArrays serverArrays = (ServerArrays) getIntent().getSerializableExtra("node");
		binding.backButton.setOnClickListener(this);
		binding.getNowText.setOnClickListener(this);
		binding.getNowLocationText.setOnClickListener(this);
		if (serverArrays != null) {
			binding.flagImage.setImageBitmap(AdUtils.loadAssetBitmap(serverArrays.getIcon() + ".png"));
			binding.countryText.setText(serverArrays.getServerArea());
			binding.locationText.setText(serverArrays.getAlissServer());
		}
		// The time text starts at zero before the timer first updates it.
		binding.timeText.setText("00:00:00");
		// Supreme time is taken as minutes: a value of 30 gives 30 * 60 * 1000 = 1,800,000 ms.
		timer = new ElapsedTimer(this, AppState.AppStateHolder.instance.getConfig().getSupremeTime() * 60 * 1000L);
		timer.start();
		showInsetAdvert2(AdHolder.REPORT, binding.adContainer, 1);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The timer was started in setupViews, so it is cancelled here together with the activity.
		timer.cancel();
	}

	@Override
	public final void onBackPressed() {
		AdUtils.finishWithOverAd(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.img_back) {
			// Leaves the same way as the back key, so both exits go through finishWithOverAd.
			AdUtils.finishWithOverAd(this);
		} else if (id == R.id.tv_get_now) {
			startActivity(new Intent(this, NetworkActivity.class));
		} else if (id == R.id.tv_get_now_location) {
			startActivity(new Intent(this, LocationActivity.class));
		}
	}
}
