/*
 * Replaces GameJni's native methods with Java ones that append one text line per call to a shared
 * list. Tests therefore run without the native library and can compare that list in call order.
 */
package com.obtaTix.org;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Plays the game's native library: records each call that GameJni hands to native. */
@Implements(GameJni.class)
public class ShadowGameJni {
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void nativeOderFinish(int payCode, int result) {
		calls.add("OderFinish " + payCode + " " + result);
	}

	@Implementation
	protected static void nativeExitCallBack(int result) {
		calls.add("ExitCallBack " + result);
	}

	@Implementation
	protected static void nativeDialogCallBack(int result) {
		calls.add("DialogCallBack " + result);
	}

	@Implementation
	protected static void nativeBuyGameCallBack(int result) {
		calls.add("BuyGameCallBack " + result);
	}

	@Implementation
	protected static void nativeBuyChallengeCallBack(int result) {
		calls.add("BuyChallengeCallBack " + result);
	}

	@Implementation
	protected static void nativeDialogCDKeyCallBack(String result) {
		calls.add("DialogCDKeyCallBack " + result);
	}

	@Implementation
	protected static void nativeDialogCDKeyCanelCallBack(int result) {
		calls.add("DialogCDKeyCanelCallBack " + result);
	}
}
