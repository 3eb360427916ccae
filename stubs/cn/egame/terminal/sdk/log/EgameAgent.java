/*
 * Stand-in for the carrier's analytics service (not rebuilt): each call only logs what it got.
 */
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EgameAgent {
	public static final String TAG = "EgameAgent";

	public static void onResume(Context context) {
		Log.d(TAG, "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause " + context);
	}

	public static void onEvent(Context context, String event) {
		Log.d(TAG, "onEvent " + event);
	}

	public static void onEvent(Context context, String event, Map<String, String> values) {
		Log.d(TAG, "onEvent " + event + " " + values);
	}
}
