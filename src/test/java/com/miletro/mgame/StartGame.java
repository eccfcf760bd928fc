package com.miletro.mgame;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start: the app as Android starts it, with the Android log on the console. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Log.i("StartGame", RuntimeEnvironment.getApplication().getClass().getName() + " started, libmegjb loaded");
        Robolectric.buildActivity(mGame.class).setup();
        Log.i("StartGame", "mGame resumed as mGame.context: " + mGame.context);
    }
}
