/*
 * Robolectric tests that drive the static pay interface through the billing SDK class and check
 * its return codes, the SDK calls it logs, the exit dialog and the purchase status it reports.
 * Each test builds a fresh mGame first, so mGame.context is set before any call.
 */
package com.miletro.mgame;

import static com.miletro.mgame.CmgameGamePayInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.util.Log;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import cn.cmgame.billing.api.GameInterface;

@RunWith(RobolectricTestRunner.class)
public class CmgameGamePayInterfaceTest {
    private mGame activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(mGame.class).setup().get();
    }

    @After
    public void putBack() {
        // isinit, musicEnabled and resultCode are static and outlive a test, so resetting them
        // keeps init counts and billing answers independent of test order.
        isinit = false;
        GameInterface.musicEnabled = true;
        GameInterface.resultCode = 2;
    }

    /**
     * Counts log entries with exactly this message, which shows how many times the named call was
     * reached.
     */
    private static long logged(String msg) {
        return ShadowLog.getLogs().stream().filter(item -> item.msg.equals(msg)).count();
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper runs anything the click queued before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartsFromManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
        assertSame(activity, mGame.context);
    }

    @Test
    public void musicQueryFollowsTheSoundSetting() {
        assertEquals(1, getFlag(0));
        GameInterface.musicEnabled = false;
        assertEquals(0, getFlag(0));
    }

    @Test
    public void moreGamesAsksForThePage() {
        assertEquals(2, getFlag(1));
        assertEquals(1, logged("viewMoreGames"));
    }

    @Test
    public void unknownCodeIsMinusOne() {
        assertEquals(-1, getFlag(7));
    }

    @Test
    public void exitCancelsOrQuits() {
        assertEquals(2, getFlag(2));
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        getFlag(2);
        final int[] status = {-1};
        // The confirm path calls System.exit, which would stop the test JVM; this manager records
        // the status and throws instead, and allows every other permission check.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException();
            }
        });
        try {
            click(DialogInterface.BUTTON_POSITIVE);
        } catch (SecurityException exited) {
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, status[0]);
        assertEquals(1, logged("quitGame"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initInitialisesTheSdk() {
        init();
        assertTrue(isinit);
        assertEquals(1, logged("initializeApp"));
    }

    @Test
    public void buyRepeatsOnlyForFlagZeroAndInitialisesOnce() {
        // Only flag 0 yields isRepeated=true, and the single initializeApp entry shows buy
        // initialises the SDK on the first call only.
        buy("001", 0);
        buy("002", 1);
        buy("003", 5);
        assertEquals(1, logged("doBilling 001 isRepeated=true"));
        assertEquals(1, logged("doBilling 002 isRepeated=false"));
        assertEquals(1, logged("doBilling 003 isRepeated=false"));
        assertEquals(1, logged("initializeApp"));
    }

    @Test
    public void buyHandsTheAnswerToTheGame() {
        // Pairs of SDK result code and the status the game should see: 1 gives 1, 2 gives 2, and
        // another code such as 9 gives 0.
        int[][] answers = {{1, 1}, {2, 2}, {9, 0}};
        for (int[] answer : answers) {
            GameInterface.resultCode = answer[0];
            buy("001", 0);
            // The status is checked after idling, since it may be delivered through the main
            // looper.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, logged("buyStatus 2 001 " + answer[1]));
        }
    }

    @Test
    public void logWritesAtErrorLevel() {
        C_Log(7);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("wcj7", item.msg);
    }
}
