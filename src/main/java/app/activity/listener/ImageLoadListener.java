/*
 * Holds a ConnectActivity reference for CustomImage image callbacks and declares no methods of its
 * own.
 */
package app.activity.listener;

import com.app.superspeedy.activity.ConnectActivity;
import com.app.superspeedy.util.CustomImage;

public final class ImageLoadListener implements CustomImage.OnImageListener {
    public final ConnectActivity activity;

    public ImageLoadListener(ConnectActivity activity) {
        this.activity = activity;
    }
}
