// Stands in for androidx.recyclerview.widget.LinearLayoutManager (not on Maven Central): gives
// the RecyclerView stand-in its orientation; rows are never reversed here.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(orientation);
    }
}
