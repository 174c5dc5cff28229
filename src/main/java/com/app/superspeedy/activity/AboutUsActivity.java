/*
 * Builds the about screen by hand from its layout. Each required view is looked up in turn, a
 * missing one ends in a NullPointerException naming its resource, and the found views go into the
 * binding. The version label then shows the installed versionName, and a click on the back image
 * closes the screen.
 */
package com.app.superspeedy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;

import binding.ActivityAboutUsBinding;

import com.app.superspeedy.R;

import ui.ViewFinder;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
	public ActivityAboutUsBinding binding;

	@Override
	public final void setupViews() {
		View view = getLayoutInflater().inflate(R.layout.activity_about_us, null, false);
		int id = R.id.img_back;
		ImageView imgBack = (ImageView) ViewFinder.find(view, R.id.img_back);
		if (imgBack != null) {
			id = R.id.tv_mail;
			// The mail text view is only checked for presence; it is not kept in the binding.
			if ((TextView) ViewFinder.find(view, R.id.tv_mail) != null) {
				id = R.id.tv_version;
				TextView tvVersion = (TextView) ViewFinder.find(view, R.id.tv_version);
				if (tvVersion != null) {
					// The layout's root must be a LinearLayout or this cast throws.
					LinearLayout root = (LinearLayout) view;
					this.binding = new ActivityAboutUsBinding(root, imgBack, tvVersion);
					setContentView(root);
					this.binding.imgBack.setOnClickListener(this);
					TextView textView = this.binding.tvVersion;
					StringBuilder sb = new StringBuilder("Version number：");
					String str = "";
					try {
						str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
					} catch (Exception unused) {
						// the version stays empty
					}
					sb.append(str);
					textView.setText(sb.toString());
					return;
				}
			}
		}
		// id holds the view that could not be found
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.img_back) {
			finish();
		}
	}
}
