/*
 * Starts the CandyCrash activity under Robolectric with chosen SIM data and checks the static
 * values its start stores. The helper launch fakes the phone through the shadow TelephonyManager
 * before the activity is built, because the start reads the phone at that point. The values land
 * in static fields of CandyCrash and GameConst. Every launch overwrites what the last one left, so
 * each assertion sees only the latest start.
 */
package com.CyraVo.org.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.obtaTix.org.GameConst;
import com.obtaTix.org.GameJni;
import com.obtaTix.org.GameJniTest;

import cn.egame.terminal.sdk.log.EgameAgent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CandyCrashStartTest {

	/**
	 * Sets the subscriber id and SIM operator, the two inputs payType is chosen from. It also sets
	 * the device id and line number, which GameJni later hands back unchanged.
	 */
	private CandyCrash launch(String imsi, String operator) {
		Context app = RuntimeEnvironment.getApplication();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setSubscriberId(imsi);
		phone.setSimOperator(operator);
		phone.setDeviceId("867530900000001");
		phone.setLine1Number("13800000000");
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs create through resume, so the onResume analytics line is already logged
		// when this returns.
		return Robolectric.buildActivity(CandyCrash.class, launcher).setup().get();
	}

	@Test
	public void startCollectsPayTypeChannelVersionAndShowsTheGlView() {
		CandyCrash activity = launch("460030123456789", null);

		assertEquals(CandyCrash.PAYTYPE_DIANXIN, CandyCrash.payType);
		assertEquals("egame", GameConst.CUR_CHANNEL);
		assertEquals("2026-08-01", CandyCrash.packDate);
		assertEquals("1.0", CandyCrash.VersionName);
		assertEquals(1, CandyCrash.VersionCode);
		// This is 1 because the default shadow connectivity has an active network; the last test
		// clears it to get 0.
		assertEquals(1, CandyCrash.netOpen);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(GameJniTest.logs(EgameAgent.TAG).contains("onResume " + activity));
	}

	@Test
	public void gameJniGivesWhatTheStartCollected() {
		launch("460010123456789", null);

		assertEquals(CandyCrash.PAYTYPE_LIANTONG, GameJni.getPayType());
		assertEquals(1, GameJni.getVerCode());
		assertEquals("1.0", GameJni.getVerName());
		assertEquals("2026-08-01", GameJni.getPackDate());
		assertEquals("egame", GameJni.getCurChannel());
		assertEquals(1, GameJni.NetOpen());
		assertEquals("867530900000001", GameJni.getDeviceID());
		assertEquals("13800000000", GameJni.getPhoneNum());
		assertEquals(android.os.Build.MODEL, GameJni.getPhoneMode());
	}

	@Test
	public void payTypeFallsBackToTheSimOperatorAndElseIsMinusOne() {
		// With no subscriber id, the operator 46000 alone gives HEGAME. An id that matches nothing
		// falls back to operator 46006, giving LIANTONG. When neither matches, payType is -1.
		launch(null, "46000");
		assertEquals(CandyCrash.PAYTYPE_HEGAME, CandyCrash.payType);
		launch("310260000000000", "46006");
		assertEquals(CandyCrash.PAYTYPE_LIANTONG, CandyCrash.payType);
		launch("310260000000000", "310260");
		assertEquals(-1, CandyCrash.payType);
	}

	@Test
	public void netOpenIsZeroWithoutAnActiveNetwork() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		launch("460030123456789", null);

		assertEquals(0, CandyCrash.netOpen);
	}
}
