package ui;

import android.view.View;

/**
 * A binding of a layout's views, reached through its root view.
 */
public interface LayoutBinding {
    View getRoot();
}
