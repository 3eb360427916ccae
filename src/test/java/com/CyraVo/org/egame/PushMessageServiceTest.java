/*
 * Runs the reminder service at a chosen local hour and watches its background thread through the
 * log lines it writes. startAt moves the Robolectric clock first, then creates and starts the
 * service, whose thread checks the hour. await polls the shared log because the thread runs on its
 * own. A noon start must post one notification that opens CandyCrash, another hour must post none,
 * and a second start must end the earlier thread.
 */
package com.CyraVo.org.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

import com.obtaTix.org.GameJniTest;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PushMessageServiceTest {

	private ShadowNotificationManager notifications = shadowOf((NotificationManager)
			RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

	/** Sets the clock to the given local hour of January 2nd 1970 and starts the service. */
	private ServiceController<pushMessageServiceAM> startAt(int hour) {
		// Hour 12 gives 129,600,000 ms, which is noon UTC on January 2nd. Subtracting the zone's
		// offset, for example 28,800,000 at UTC+8, turns it into noon local time. The extra day
		// keeps the value positive in any zone.
		long utc = (24 + hour) * 3600 * 1000L;
		SystemClock.setCurrentTimeMillis(utc - TimeZone.getDefault().getOffset(utc));
		return Robolectric.buildService(pushMessageServiceAM.class).create().startCommand(0, 1);
	}

	/** Waits up to ten seconds for the service's thread to log a line that starts with prefix. */
	private boolean await(String prefix) throws InterruptedException {
		// 400 rounds of 25 ms make up the ten seconds.
		for (int i = 0; i < 400; i++) {
			for (String msg : GameJniTest.logs(pushMessageServiceAM.TAG)) {
				if (msg.startsWith(prefix)) {
					return true;
				}
			}
			Thread.sleep(25);
		}
		return false;
	}

	@Test
	public void atNoonPostsOneReminderThatOpensTheGame() throws Exception {
		ServiceController<pushMessageServiceAM> service = startAt(12);
		assertTrue(await("开始  推送"));
		service.destroy();

		assertEquals(1, notifications.size());
		Notification n = notifications.getAllNotifications().get(0);
		assertEquals(R.drawable.pushicon, n.icon);
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals("CandyCrash", n.extras.getString(Notification.EXTRA_TITLE));
		String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		assertFalse(text.isEmpty());
		assertEquals(text, n.tickerText.toString());
		assertEquals(CandyCrash.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void atAnotherHourPostsNothing() throws Exception {
		ServiceController<pushMessageServiceAM> service = startAt(10);
		assertTrue(await("time ..."));
		// Gives the thread time to post, if it were going to, before the service is destroyed and
		// the count is checked.
		Thread.sleep(500);
		service.destroy();

		assertEquals(0, notifications.size());
	}

	@Test
	public void aSecondStartEndsTheEarlierThread() throws Exception {
		ServiceController<pushMessageServiceAM> service = startAt(10);
		// Read by reflection before the second start replaces it, so the old thread can be joined
		// and checked.
		Thread first = ReflectionHelpers.getField(service.get(), "messageThread");
		service.startCommand(0, 2);
		first.join(5000);
		assertFalse(first.isAlive());
		service.destroy();
	}
}
