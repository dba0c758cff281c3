/*
 * Each Application callback calls super and then its JNIHelper counterpart, so modules get
 * attachBaseContext, then onCreate, then configuration, memory and terminate events.
 */
package com.velsavex.example;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.velsavex.jni.JNIHelper;

/**
 * The game's Application, as a game joins Back end.
 */
public class ExampleApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Passes this rather than base, so modules get the Application object before its onCreate
        // has run.
        JNIHelper.doAttachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JNIHelper.doApplication(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JNIHelper.doOnConfigurationChanged(newConfig);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The trim level is dropped; modules learn only that a trim happened.
        JNIHelper.doOnTrimMemory();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        JNIHelper.doOnLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        JNIHelper.doOnTerminate();
    }
}
