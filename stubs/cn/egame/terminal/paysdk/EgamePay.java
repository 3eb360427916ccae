/*
 * Stand-in for the carrier's pay SDK (a billing service, not rebuilt). pay answers unpaid
 * (payFailed) unless a test's own call to setAnswer says paid or cancelled. exit asks the user with
 * a plain two-button dialog. init and moreGame only log what they were asked.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	public static final String TAG = "EgamePay";
	public static final int UNPAID = 0;
	public static final int PAID = 1;
	public static final int CANCELLED = 2;
	/** The error code that payFailed gets when nothing was paid. */
	public static final int ERROR_UNPAID = -1;

	private static int answer = UNPAID;

	/** For tests only: the answer that the next pay calls give. */
	public static void setAnswer(int newAnswer) {
		answer = newAnswer;
	}

	public static void init(Activity activity) {
		Log.d(TAG, "init " + activity);
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.d(TAG, "pay toolsAlias=" + params.get("toolsAlias"));
		if (answer == PAID) {
			listener.paySuccess(params);
		} else if (answer == CANCELLED) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, ERROR_UNPAID);
		}
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity)
				.setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				})
				.create().show();
	}

	public static void moreGame(Activity activity) {
		Log.d(TAG, "moreGame " + activity);
	}
}
