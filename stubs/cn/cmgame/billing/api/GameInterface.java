/* A plain stand-in for China Mobile's game billing SDK, which no registry serves: only the members
 * that CmgameGamePayInterface calls. It bills nothing and answers every purchase unpaid. */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class GameInterface {
    private static final String TAG = "GameInterface";
    /** The SDK's sound setting: on unless switched off. */
    public static boolean musicEnabled = true;
    /** The answer to every billing request: 2, failed. Only a test sets another. */
    public static int resultCode = 2;

    public interface GameExitCallback {
        void onConfirmExit();
        void onCancelExit();
    }

    public interface IPayCallback {
        void onResult(int resultCode, String arg1, Object arg2);
    }

    public static void initializeApp(Activity activity) {
        Log.i(TAG, "initializeApp");
    }

    public static boolean isMusicEnabled() {
        return musicEnabled;
    }

    public static void viewMoreGames(Activity activity) {
        Log.i(TAG, "viewMoreGames");
    }

    public static void exit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity).setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onConfirmExit())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onCancelExit()).show();
    }

    public static void doBilling(Activity activity, boolean flag, boolean isRepeated, String code,
            String extra, IPayCallback callback) {
        Log.i(TAG, "doBilling " + code + " isRepeated=" + isRepeated);
        callback.onResult(resultCode, code, null);
    }
}
