package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in helper shared by the vivo ad SDK stand-ins in stubs/: no ad server is reached. A load
 * answers on the main looper, as the SDK does: an empty pos id fails, any other is ready.
 */
public class StandIn {
    public static final int NO_POS_ID = 40218;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * The callbacks every unified ad shares; each ad's own listener adds its onAdReady.
     */
    public interface Listener {
        void onAdFailed(VivoAdError vivoAdError);

        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    /**
     * The callbacks of an ad that is shown by a call of its own once ready.
     */
    public interface ReadyListener extends Listener {
        void onAdReady();
    }

    /**
     * The callbacks of an ad that hands over its own view.
     */
    public interface ViewListener extends Listener {
        void onAdReady(View view);
    }

    public static boolean hasPosId(String posId) {
        return posId != null && posId.length() > 0;
    }

    /**
     * Answers on the main looper: onAdFailed for an empty pos id, else onReady.
     */
    public static void load(final AdParams params, final Listener listener, final Runnable onReady) {
        post(new Runnable() {
            @Override
            public void run() {
                if (hasPosId(params.getPositionId())) {
                    onReady.run();
                } else {
                    listener.onAdFailed(new VivoAdError(NO_POS_ID, "广告位ID为空"));
                }
            }
        });
    }

    public static void load(AdParams params, final ReadyListener listener) {
        load(params, listener, new Runnable() {
            @Override
            public void run() {
                listener.onAdReady();
            }
        });
    }

    /**
     * Loads an ad that hands over its view: a placeholder, reported shown once it is on screen.
     */
    public static void loadView(final Context context, AdParams params, final ViewListener listener, final String word,
                                final int color) {
        load(params, listener, new Runnable() {
            @Override
            public void run() {
                listener.onAdReady(placeholder(context, word, color, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShow();
                    }
                }));
            }
        });
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long millis) {
        HANDLER.postDelayed(runnable, millis);
    }

    /**
     * The plain view an ad hands over: the word on a solid colour. onShow runs once the view is
     * on screen, as the SDK reports an ad shown.
     */
    public static TextView placeholder(Context context, String word, int color, final Runnable onShow) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        if (onShow != null) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    onShow.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }
}
