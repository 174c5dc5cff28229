/*
 * Holds a list item's root LinearLayout with its icon and text views, for callers that already
 * have them.
 */
package app.ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ui.LayoutBinding;

public final class ListItemBinding implements LayoutBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView tv;

    /**
     * Unlike the other bindings here, this one has no inflate, so the caller finds the views and
     * passes them in.
     */
    public ListItemBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.iv = imageView;
        this.tv = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
