/*
 * Inflates the disconnect report layout and binds nine views, the root included, into final
 * fields. inflate looks up the eight child views by id in a fixed order. It stops at the first one
 * missing and throws with that view's resource name; otherwise it passes all of them to the
 * constructor, which only assigns them. The root is cast to RelativeLayout, so the layout's top
 * element must be one.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.superspeedy.R;

import ui.ViewFinder;

/**
 * Binds the views of the disconnect report layout, whose root is a RelativeLayout.
 */
public final class ActivityDisconnectBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final LinearLayout hiddenPanel;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvCountry;

    @NonNull
    public final TextView tvGetNow;

    @NonNull
    public final TextView tvGetNowLocation;

    @NonNull
    public final TextView tvTime;

    public ActivityDisconnectBinding(@NonNull RelativeLayout root, @NonNull FrameLayout flAd, @NonNull LinearLayout hiddenPanel, @NonNull ImageView imgBack, @NonNull TextView tvCity, @NonNull TextView tvCountry, @NonNull TextView tvGetNow, @NonNull TextView tvGetNowLocation, @NonNull TextView tvTime) {
        this.root = root;
        this.flAd = flAd;
        this.hiddenPanel = hiddenPanel;
        this.imgBack = imgBack;
        this.tvCity = tvCity;
        this.tvCountry = tvCountry;
        this.tvGetNow = tvGetNow;
        this.tvGetNowLocation = tvGetNowLocation;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ActivityDisconnectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached, so the caller attaches root itself, for
        // example through setContentView.
        View view = layoutInflater.inflate(R.layout.activity_disconnect, null, false);
        // id names the view being looked up, so the exception names the first one missing.
        int id = R.id.fl_ad;
        // Each lookup runs only if the previous one succeeded, so when control falls through, id
        // holds the last id tried.
        FrameLayout flAd = ViewFinder.find(view, id);
        if (flAd != null) {
            id = R.id.hidden_panel;
            LinearLayout hiddenPanel = ViewFinder.find(view, id);
            if (hiddenPanel != null) {
                id = R.id.img_back;
                ImageView imgBack = ViewFinder.find(view, id);
                if (imgBack != null) {
                    id = R.id.tv_city;
                    TextView tvCity = ViewFinder.find(view, id);
                    if (tvCity != null) {
                        id = R.id.tv_country;
                        TextView tvCountry = ViewFinder.find(view, id);
                        if (tvCountry != null) {
                            id = R.id.tv_get_now;
                            TextView tvGetNow = ViewFinder.find(view, id);
                            if (tvGetNow != null) {
                                id = R.id.tv_get_now_location;
                                TextView tvGetNowLocation = ViewFinder.find(view, id);
                                if (tvGetNowLocation != null) {
                                    id = R.id.tv_time;
                                    TextView tvTime = ViewFinder.find(view, id);
                                    if (tvTime != null) {
                                        // Reached only when all eight child views were found; the
                                        // cast throws ClassCastException if the layout root is not
                                        // a RelativeLayout.
                                        return new ActivityDisconnectBinding((RelativeLayout) view, flAd, hiddenPanel, imgBack, tvCity, tvCountry, tvGetNow, tvGetNowLocation, tvTime);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_city is missing, id is still R.id.tv_city here and the message names
        // that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
