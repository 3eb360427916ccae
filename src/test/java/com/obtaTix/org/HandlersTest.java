/*
 * Drives the pay handler, the exit dialog, the pay code lookups and the analytics helpers
 * directly, after a start of CandyCrash. Results are read from toasts, the latest dialog, the
 * shadow log and ShadowGameJni's list of native calls.
 */
package com.obtaTix.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Message;
import android.widget.ImageView;

import com.CyraVo.org.egame.CandyCrash;
import com.CyraVo.org.egame.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The pay handler's messages, the exit dialog, the pay code tables and the analytics calls. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameJni.class)
public class HandlersTest {

	@Before
	public void start() {
		ShadowGameJni.calls.clear();
		// The tests below reach IAPListener.iapHandler and CandyCrash.dm, statics they expect this
		// start to have set.
		Robolectric.buildActivity(CandyCrash.class).setup();
	}

	/**
	 * Posts a message with what and obj, then idles the main looper so the handler has run before
	 * the assertion.
	 */
	private static void send(int what, String obj) {
		IAPListener.iapHandler.sendMessage(Message.obtain(IAPListener.iapHandler, what, obj));
		GameJniTest.idle();
	}

	@Test
	public void payHandlerToastsTheResults() {
		send(IAPHandler.BUY_OK, "");
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		send(IAPHandler.BUY_FAIL, "");
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		send(IAPHandler.PAY_FAIL, "");
		assertEquals("付费失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payHandlerLogsUploadedScoreAndAward() {
		// The obj string is the value written: 42 becomes the score line and 7 the award line.
		send(IAPHandler.UP_LOAD, "42");
		send(IAPHandler.ZBS_AWARD, "7");

		assertTrue(GameJniTest.logs("cocos2d-x debug info").containsAll(Arrays.asList(
				"int score.....................42", "int award.....................7")));
	}

	@Test
	public void payHandlerShowsAOneButtonDialog() {
		IAPListener.iapHandler.showDialog("标题", "内容");

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("标题", shadowOf(dialog).getTitle().toString());
		assertEquals("内容", shadowOf(dialog).getMessage().toString());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		ImageView icon = dialog.findViewById(android.R.id.icon);
		// The dialog's icon must come from R.drawable.icon, checked through the resource id it was
		// created from.
		assertEquals(R.drawable.icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void exitDialogConfirmsWithOneAndCancelsWithZero() {
		// The same dialog can be shown again, and each click sends its own ExitCallBack, in order.
		CandyCrash.dm.showExitDialog("是否退出游戏");
		GameJniTest.click(AlertDialog.BUTTON_POSITIVE);
		CandyCrash.dm.showExitDialog("是否退出游戏");
		GameJniTest.click(AlertDialog.BUTTON_NEGATIVE);

		assertEquals(Arrays.asList("ExitCallBack 1", "ExitCallBack 0"), ShadowGameJni.calls);
	}

	@Test
	public void payCodeLookups() {
		// TOOL6 is index 3, matching item 3 in GameJniTest's order; an unknown alias yields 0.
		assertEquals(3, IAPListener.getDXPayCodeIndex("TOOL6"));
		assertEquals(0, IAPListener.getDXPayCodeIndex("TOOL99"));
		assertEquals(3, IAPListener.getLTPayCodeIndex("005"));
		assertEquals(11, IAPListener.getHEPayCodeIndex("0"));
	}

	@Test
	public void analyticsCallsWriteTheirLogLines() {
		UMGame.clickAgentStartLevel("5");
		UMGame.clickAgentGameBuy("hammer", 2, 4.0);

		// The log tag carries the event and the message carries its values, so each call writes
		// exactly one line.
		assertEquals(Arrays.asList(",level=5"), GameJniTest.logs("UMGameAgent.startLevel"));
		assertEquals(Arrays.asList(",bnum==2,price==4.0"), GameJniTest.logs("UMGameAgent.GameBuy=hammer"));
	}
}
