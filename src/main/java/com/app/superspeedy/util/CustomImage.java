package com.app.superspeedy.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The connect screen's logo: an image that holds a slide listener.
 */
public class CustomImage extends ImageView {
    public OnImageListener onImageListener;

    public CustomImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideListener(OnImageListener listener) {
        onImageListener = listener;
    }

    /**
     * Listener of the logo; it has no callbacks.
     */
    public interface OnImageListener {
    }
}
