package ui;

import android.view.View;

public final class ViewFinder {
    /**
     * Finds the view with the given id in root or below it, or null when there is none.
     */
    public static <T extends View> T find(View root, int id) {
        return root.findViewById(id);
    }
}
