/*
 * Lists feedback topics and turns a tap on any row into an email draft whose subject names that
 * topic, offered through a chooser; the back image closes the screen. setupViews binds six views
 * with the same one-by-one lookup used by the other screens. It fails with a NullPointerException
 * that names the first missing view.
 */
package com.app.superspeedy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.base.BaseActivity;

import binding.ActivityFeedbackBinding;

import com.app.superspeedy.R;

import ui.ViewFinder;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
	public ActivityFeedbackBinding binding;

	@Override
	public final void setupViews() {
		View view = getLayoutInflater().inflate(R.layout.activity_feedback, null, false);
		int id = R.id.img_back;
		ImageView imgBack = (ImageView) ViewFinder.find(view, R.id.img_back);
		if (imgBack != null) {
			id = R.id.rl_crash;
			RelativeLayout rlCrash = (RelativeLayout) ViewFinder.find(view, R.id.rl_crash);
			if (rlCrash != null) {
				id = R.id.rl_network;
				RelativeLayout rlNetwork = (RelativeLayout) ViewFinder.find(view, R.id.rl_network);
				if (rlNetwork != null) {
					id = R.id.rl_other;
					RelativeLayout rlOther = (RelativeLayout) ViewFinder.find(view, R.id.rl_other);
					if (rlOther != null) {
						id = R.id.rl_too_many_ads;
						RelativeLayout rlTooManyAds = (RelativeLayout) ViewFinder.find(view, R.id.rl_too_many_ads);
						if (rlTooManyAds != null) {
							id = R.id.rl_web_reports;
							RelativeLayout rlWebReports = (RelativeLayout) ViewFinder.find(view, R.id.rl_web_reports);
							if (rlWebReports != null) {
								// The root view must be a LinearLayout; any other root type makes
								// this cast throw.
								LinearLayout root = (LinearLayout) view;
								this.binding = new ActivityFeedbackBinding(root, imgBack, rlCrash, rlNetwork, rlOther,
										rlTooManyAds, rlWebReports);
								setContentView(root);
								this.binding.imgBack.setOnClickListener(this);
								this.binding.rlNetwork.setOnClickListener(this);
								this.binding.rlWebReports.setOnClickListener(this);
								this.binding.rlCrash.setOnClickListener(this);
								this.binding.rlTooManyAds.setOnClickListener(this);
								this.binding.rlOther.setOnClickListener(this);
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
	public void onClick(View view) {
		String str;
		// Each row id picks a fixed subject line; ids not listed here return without sending.
		switch (view.getId()) {
			case R.id.img_back:
				finish();
				return;
			case R.id.rl_crash:
				str = "I got a crash";
				break;
			case R.id.rl_network:
				str = "I'm having internet speed issues";
				break;
			case R.id.rl_other:
				str = "I have other questions";
				break;
			case R.id.rl_too_many_ads:
				str = "I saw too many ads";
				break;
			case R.id.rl_web_reports:
				str = "I'm having trouble reporting";
				break;
			default:
				return;
		}
		sendEmail(str);
	}

	/**
	 * onClick passes one of the five topic subjects here.
	 */
	public final void sendEmail(String str) {
		Uri uri = Uri.parse("mailto:feedback@support.example");
		// SENDTO with a mailto URI narrows the choice to apps that handle email addresses.
		Intent intent = new Intent("android.intent.action.SENDTO", uri);
		intent.putExtra("android.intent.extra.EMAIL", "feedback@support.example");
		intent.putExtra("android.intent.extra.SUBJECT", str);
		// The chooser titled Select Email lets the user pick the mail app each time, and the
		// subject set above travels with it.
		startActivity(Intent.createChooser(intent, "Select Email"));
	}
}
