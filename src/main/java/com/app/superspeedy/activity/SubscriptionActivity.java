package com.app.superspeedy.activity;

import android.view.View;
import android.widget.TextView;

import app.ads.AppState;
import app.ads.BillingManager;
import app.base.BaseActivity;

import com.app.superspeedy.R;

import d3.d_2;

/**
 * Offers the subscription. A purchase reaches PurchasesListener, which marks the user
 * subscribed; until then the user stays unpaid.
 */
public class SubscriptionActivity extends BaseActivity implements View.OnClickListener {
	public TextView stateText;

	@Override
	public final void setupViews() {
		setContentView(R.layout.activity_subscription);
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.tv_subscribe).setOnClickListener(this);
		stateText = findViewById(R.id.tv_state);
		if (AppState.AppStateHolder.instance.subscribed) {
			stateText.setText(R.string.screens_subscribed);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.img_back) {
			finish();
		} else if (id == R.id.tv_subscribe) {
			subscribe();
		}
	}

	/**
	 * The purchase needs the billing client of BillingManager to be connected; without a billing
	 * service it never is, and the user is told that the purchase is not available.
	 */
	public final void subscribe() {
		d_2 billingClient = BillingManager.Holder.INSTANCE.billingClient;
		if (billingClient == null || !billingClient.h()) {
			stateText.setText(R.string.screens_subscription_unavailable);
		}
	}
}
