/*
 * Inflates the connection report layout and binds its views. inflate looks the ids up one at a
 * time in a fixed order and builds the binding only when all are present. Otherwise it throws with
 * the name of the first missing id. getRoot returns the inflated RelativeLayout.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.superspeedy.R;

import ui.LayoutBinding;

import ui.ViewFinder;

public final class ConnectionReportBinding implements LayoutBinding {
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView countryText;


    @NonNull
    public final ImageView flagImage;

    @NonNull
    public final TextView getNowText;

    @NonNull
    public final TextView getNowLocationText;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView timeText;

    /**
     * The positional arguments fill the fields in the order shown, so the caller must pass the
     * views in that same order.
     */
    public ConnectionReportBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.rootView = relativeLayout;
        this.adContainer = frameLayout;
        this.backButton = imageView;
        this.flagImage = imageView2;
        this.countryText = textView;
        this.getNowText = textView2;
        this.getNowLocationText = textView3;
        this.locationText = textView4;
        this.timeText = textView5;
    }

    @NonNull
    public static ConnectionReportBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The view is inflated with no parent and is not attached.
        View view = layoutInflater.inflate(R.layout.activity_connection_report, null, false);
        // id always holds the most recent id looked up. When a lookup fails, the exception below
        // names that view. For example, a missing tv_country leaves id at R.id.tv_country.
        int id = R.id.fl_ad;
        FrameLayout frameLayout = ViewFinder.find(view, id);
        if (frameLayout != null) {
            id = R.id.img_back;
            ImageView imageView = ViewFinder.find(view, id);
            if (imageView != null) {
                id = R.id.img_flag;
                ImageView imageView2 = ViewFinder.find(view, id);
                if (imageView2 != null) {
                    // ll_title must exist but is not kept in the binding.
                    id = R.id.ll_title;
                    if (ViewFinder.find(view, id) != null) {
                        id = R.id.tv_country;
                        TextView textView = ViewFinder.find(view, id);
                        if (textView != null) {
                            id = R.id.tv_get_now;
                            TextView textView2 = ViewFinder.find(view, id);
                            if (textView2 != null) {
                                id = R.id.tv_get_now_location;
                                TextView textView3 = ViewFinder.find(view, id);
                                if (textView3 != null) {
                                    id = R.id.tv_location;
                                    TextView textView4 = ViewFinder.find(view, id);
                                    if (textView4 != null) {
                                        id = R.id.tv_time;
                                        TextView textView5 = ViewFinder.find(view, id);
                                        if (textView5 != null) {
                                            // The cast requires the layout root to be a
                                            // RelativeLayout.
                                            return new ConnectionReportBinding((RelativeLayout) view, frameLayout, imageView, imageView2, textView, textView2, textView3, textView4, textView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
