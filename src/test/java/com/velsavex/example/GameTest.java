package com.velsavex.example;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsavex.ad.vivo.VivoAd;
import com.velsavex.jni.JNIHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the example game as a game starts: ExampleApplication, then ExampleActivity set up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<ExampleActivity> controller;
    protected ExampleActivity activity;

    @Before
    public void startGame() {
        // setup runs create, start and resume, so modules are built and initialised before each
        // test.
        controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        activity = controller.get();
        // Runs queued start-up work without advancing the clock, so timed removals such as the
        // splash's stay pending.
        idle();
        // init's permission request is an activity start too; each test reads only its own.
        shadowOf(activity).clearNextStartedActivities();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Advances the main looper's clock, running everything posted with a delay up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static VivoAd vivoAd() {
        // The module is keyed by its config name.
        return (VivoAd) JNIHelper.getAd("VivoAd");
    }

    /**
     * One of JNIHelper's private static fields, such as its module maps.
     */
    @SuppressWarnings("unchecked")
    protected static <T> T staticField(String name) throws Exception {
        // JNIHelper's fields are static, so get takes null; changes outlive the test unless
        // undone.
        Field field = JNIHelper.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(null);
    }

    protected boolean saw(String line) {
        return activity.lines.contains(line);
    }

    protected static Dialog latestDialog() {
        // The last dialog created, whether or not it is still showing.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The shown TextView in the activity's content whose text is word, or null.
     */
    protected TextView find(String word) {
        return find(JNIHelper.viewGroup(activity), word);
    }

    private static TextView find(View view, String word) {
        // isShown needs the view and every ancestor visible, so a hidden banner is not found.
        if (view instanceof TextView && word.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        // Depth first; the first match in child order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
