package com.app.superspeedy.ext.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The launch screen's loading bar: a horizontal progress bar from 0 to 100.
 */
public class LoadProgressbar extends ProgressBar {
    public OnProgressListener onProgressListener;

    public LoadProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
    }

    /**
     * Told about the bar; it has nothing that a listener must override.
     */
    public interface OnProgressListener {
    }
}
