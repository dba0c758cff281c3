package com.velsavex.ad.vivo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * A welcome screen: the given layout laid over the whole activity for a while.
 */
public class Splash {
    private Context context;
    private int layoutId;

    public Splash(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * Shows the layout at once and removes it after millis.
     */
    public void show(long millis) {
        // context must be an Activity, or this cast throws.
        final View view = ((Activity) context).getLayoutInflater().inflate(layoutId, null);
        ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Removal is posted on the main looper, so it runs on the UI thread; the view must still
        // have a parent by then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }, millis);
    }
}
