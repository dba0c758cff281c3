/*
 * Each lifecycle callback calls super first and then the matching JNIHelper method, so modules see
 * events in the platform's order and after the Activity has handled them. Only the three
 * IAdListeners methods produce lines; the pay, login and share listener interfaces declare no
 * methods.
 */
package com.velsavex.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.IAdListeners;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IPayListeners;
import com.velsavex.sdk.IShareListeners;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's Activity: starts Back end with itself as every listener and prints each callback as
 * one line, which it also keeps in lines.
 */
public class ExampleActivity extends Activity implements IAdListeners, IPayListeners, ILoginListeners, IShareListeners {

    /**
     * Final and never cleared, so it holds every line since this activity was created;
     * GameTest.saw and VivoAdRulesTest.count search it.
     */
    public final List<String> lines = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JNIHelper.init(this, this, this, this, this);
    }

    private void print(String line) {
        lines.add(line);
        System.out.println(line);
    }

    @Override
    public void sendEvent(String event) {
        // Each line starts with the callback name and a colon, the form tests match whole lines
        // against.
        print("sendEvent: " + event);
    }

    @Override
    public void doComplete(String type) {
        print("doComplete: " + type);
    }

    @Override
    public void doFail(String type, String msg) {
        print("doFail: " + type + " " + msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // JobsTest restarts the controller through this path to check that foreground tracking
        // turns back on.
        JNIHelper.doStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JNIHelper.doRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JNIHelper.doResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JNIHelper.doPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JNIHelper.doStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JNIHelper.doDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JNIHelper.doNewIntent(intent);
    }
}
