package com.mbridge.msdk.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets a click through to onNoDoubleClick only when the previous click on it
 * came at least MIN_CLICK_INTERVAL milliseconds before.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 500;

    // So that the first click always passes.
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    protected abstract void onNoDoubleClick(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        long previous = lastClickTime;
        lastClickTime = now;
        if (now - previous >= MIN_CLICK_INTERVAL) {
            onNoDoubleClick(view);
        }
    }
}
