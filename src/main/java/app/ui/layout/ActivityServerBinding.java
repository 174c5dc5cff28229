/*
 * Holds the server screen's views in final fields, assigned once by the constructor. Unlike
 * ActivityDisconnectBinding, this class has no inflate method, so the caller finds each view
 * itself and passes it in, with the layout root as rootView.
 */
package app.ui.layout;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the views of the server list layout, whose root is a RelativeLayout.
 */
public final class ActivityServerBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgFlag;

    @NonNull
    public final ImageView imgRefresh;

    @NonNull
    public final ImageView imgSelected;

    @NonNull
    public final RelativeLayout rlList;

    /**
     * Two RecyclerViews: the history list here and the main server list below.
     */
    @NonNull
    public final RecyclerView rvHistoryList;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvFree;

    @NonNull
    public final TextView tvHistory;

    @NonNull
    public final TextView tvNode;

    @NonNull
    public final TextView tvPing;

    /**
     * Arguments are assigned in order. A swapped pair of same-typed views, such as the two
     * RecyclerViews or the four ImageViews, would still compile and bind the wrong view, so match
     * arguments to parameters by name.
     */
    public ActivityServerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack, @NonNull ImageView imgFlag, @NonNull ImageView imgRefresh, @NonNull ImageView imgSelected, @NonNull RelativeLayout rlList, @NonNull RecyclerView rvHistoryList, @NonNull RecyclerView rvList, @NonNull TextView tvFree, @NonNull TextView tvHistory, @NonNull TextView tvNode, @NonNull TextView tvPing) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.imgFlag = imgFlag;
        this.imgRefresh = imgRefresh;
        this.imgSelected = imgSelected;
        this.rlList = rlList;
        this.rvHistoryList = rvHistoryList;
        this.rvList = rvList;
        this.tvFree = tvFree;
        this.tvHistory = tvHistory;
        this.tvNode = tvNode;
        this.tvPing = tvPing;
    }
}
