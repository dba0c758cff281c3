/*
 * Builds ExampleActivity through its full setup, prints the merged local config, asks for a reward
 * video, then runs the main looper so the video's callbacks print too; it asserts nothing.
 */
package com.velsavex.example;

import android.os.Looper;

import com.velsavex.jni.JNIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the example game under Robolectric: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Robolectric.setupActivity(ExampleActivity.class);
        System.out.println(JNIHelper.getLocalConfig());
        JNIHelper.showVideo();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
