/*
 * Calls GameJni's static entry points the way native code would, after a real start of CandyCrash.
 * It checks what reaches the pay stub, the analytics stub, dialogs, toasts, started intents and
 * native. ShadowGameJni stands in for the native side, so its calls list shows what GameJni sent
 * back. Many calls only post work to the main looper, so the tests run idle before asserting.
 * click presses a dialog button and idles too, letting its callback run.
 */
package com.obtaTix.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.CyraVo.org.egame.CandyCrash;
import com.CyraVo.org.egame.pushMessageServiceAM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Native code's calls into GameJni, run through the classes that CandyCrash joins at start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameJni.class)
public class GameJniTest {
	private CandyCrash activity;

	@Before
	public void start() {
		// calls and the stub's answer are static and outlive each test, so both are reset before
		// the activity starts.
		ShadowGameJni.calls.clear();
		EgamePay.setAnswer(EgamePay.UNPAID);
		activity = Robolectric.buildActivity(CandyCrash.class).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns only the message text of each line under tag, oldest first; other tests use it to
	 * read stub logs.
	 */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	@Test
	public void orderPaysTheItemsToolAliasAndTellsNativeItWasNotPaid() {
		// Item 3 maps to alias TOOL6. The default UNPAID answer makes the stub call payFailed with
		// ERROR_UNPAID, so native gets result 0 and analytics logs the error code.
		GameJni.order(3, 1, 0);
		idle();

		assertTrue(logs(EgamePay.TAG).contains("pay toolsAlias=TOOL6"));
		assertEquals(Arrays.asList("OderFinish 3 0"), ShadowGameJni.calls);
		assertTrue(logs(EgameAgent.TAG).contains("onEvent errorInt {errorInt=" + EgamePay.ERROR_UNPAID + "}"));
	}

	@Test
	public void paidAndCancelledOrdersReachNative() {
		EgamePay.setAnswer(EgamePay.PAID);
		GameJni.order(3, 1, 0);
		idle();
		EgamePay.setAnswer(EgamePay.CANCELLED);
		// A cancelled order reports 0 to native, the same as a failure; only PAID gives 1.
		GameJni.order(8, 1, 0);
		idle();

		assertEquals(Arrays.asList("OderFinish 3 1", "OderFinish 8 0"), ShadowGameJni.calls);
		assertTrue(logs(EgameAgent.TAG).containsAll(Arrays.asList("onEvent payment success", "onEvent payment cancelled")));
	}

	@Test
	public void exitConfirmedStartsTheReminderAndTellsNative() {
		GameJni.willExit();
		idle();
		click(AlertDialog.BUTTON_POSITIVE);

		assertEquals(Arrays.asList("ExitCallBack 1"), ShadowGameJni.calls);
		// Only a confirmed exit starts the reminder service.
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(pushMessageServiceAM.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void exitCancelledTellsNativeZeroAndStartsNoService() {
		GameJni.willExit();
		idle();
		click(AlertDialog.BUTTON_NEGATIVE);

		assertEquals(Arrays.asList("ExitCallBack 0"), ShadowGameJni.calls);
		assertNull(shadowOf(activity).getNextStartedService());
	}

	private EditText showCdKey() {
		GameJni.showCDKey();
		idle();
		// The CD key dialog's custom view is the text field the key is typed into.
		return (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
	}

	@Test
	public void cdKeySendsTheKeyLowerCased() {
		// Mixed-case AbC12 reaches native as abc12.
		showCdKey().setText("AbC12");
		click(AlertDialog.BUTTON_POSITIVE);

		assertEquals(Arrays.asList("DialogCDKeyCallBack abc12"), ShadowGameJni.calls);
	}

	@Test
	public void cdKeyEmptySendsNothingAndCancelSendsZero() {
		// Confirming with an empty field sends nothing; cancelling sends 0 even when text was
		// typed.
		showCdKey();
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(ShadowGameJni.calls.isEmpty());

		showCdKey().setText("abc");
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("DialogCDKeyCanelCallBack 0"), ShadowGameJni.calls);
	}

	@Test
	public void toastsShowTheirTexts() {
		GameJni.cdKeyOK(100);
		idle();
		assertEquals("恭喜兑换成功", ShadowToast.getTextOfLatestToast());
		GameJni.cdKeyError();
		idle();
		assertEquals("无效的兑换码", ShadowToast.getTextOfLatestToast());
		GameJni.NetError();
		idle();
		assertEquals("网络连接错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreGamesAsksThePaySdkWithTheActivity() {
		// No idle is needed here, because the pay stub is called before toMore returns.
		GameJni.toMore();

		assertTrue(logs(EgamePay.TAG).contains("moreGame " + activity));
	}

	@Test
	public void browserOpensTheUrl() {
		// The browser intent is started from the CandyCrash activity, so the activity's shadow
		// records it.
		GamePay.CallDefaultBrowser("http://localhost/page");

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://localhost/page"), intent.getData());
	}

	@Test
	public void otherCallbacksReachNative() {
		// These pass straight to native without posting, so no idle is needed.
		GameJni.dialogCallBack(1);
		GameJni.buyGameCallBack(2);
		GameJni.buyChallengeCallBack(3);

		assertEquals(Arrays.asList("DialogCallBack 1", "BuyGameCallBack 2", "BuyChallengeCallBack 3"), ShadowGameJni.calls);
	}
}
