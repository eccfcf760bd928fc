/*
 * Connects native game code to the GameInterface billing SDK. getFlag runs a music query, the
 * more-games view or the exit dialog, chosen by a code. buy starts a billing request on the UI
 * thread and passes each payment result back through the native buyStatus. buy initializes the SDK
 * on first use if init has not run yet.
 */
package com.miletro.mgame;

import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

public class CmgameGamePayInterface {
    public static boolean isinit = false;
    public static int flag = 2;

    public static void C_Log(int wcj) {
        Log.e("", "wcj" + wcj);
    }

    /**
     * Returns 1 or 0 for bz 0 depending on music, 2 for bz 1 and 2, and -1 for any other code.
     */
    public static int getFlag(int bz) {
        int flag = 2;
        switch (bz) {
            case 0:
                flag = GameInterface.isMusicEnabled() ? 1 : 0;
                break;
            case 1:// 更多游戏
                GameInterface.viewMoreGames(mGame.context);
                break;
            case 2://退出游戏
                // On confirm, native quitGame runs before the activity finishes and the process
                // exits.
                GameInterface.exit(mGame.context, new GameInterface.GameExitCallback() {
                    public void onConfirmExit() {
                        quitGame();
                        mGame.context.finish();
                        System.exit(0);
                    }
                    public void onCancelExit() {

                    }
                });
                break;
            default:
                flag = -1;
                break;
        }

        return flag;
    }
	
	public static void init(){
		GameInterface.initializeApp(mGame.context);
		isinit=true;
	}
	
	public static void buy(final String code,final int flag) {
		mGame.context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only flag 0 makes the charge point repeatable; every other value leaves it
				// false.
				boolean isRepeated = false; // 每个计费点是否重复计费
				if(flag == 0){
					isRepeated = true;
				}else if(flag == 1){
					isRepeated = false;
				}
				// Lazy initialization lets buy work even when init was never called.
				if(!isinit)
				 init();
				GameInterface.doBilling(mGame.context, true, isRepeated, code,
						null, new GameInterface.IPayCallback() {
							@Override
							public void onResult(int resultCode, String arg1,
									Object arg2) {
								// Result 1 maps to status 1, result 2 to status 2, and any other
								// result to 0; the first argument is always 2.
								switch (resultCode) {
								case 1: // succeeded
									buyStatus(2, code, 1);
									break;
								case 2: // failed
									buyStatus(2, code, 2);
									break;
							default:
									buyStatus(2, code, 0);
								break;
								}
							}
						});
			}
		});
	}
	
	static native void buyStatus(int arg1, String kddm, int status);

    private native static void quitGame();
}
