/*
 * A started service that reminds the player through a status-bar notification. Each onStartCommand
 * rebuilds the shared notification, manager and tap intent, then replaces any running
 * MessageThread with a new one. The thread wakes every 300 seconds and reads the local hour. On
 * the first wake at hour 12 or 18 it calls sendMessage once with a random reminder and stops
 * looping. sendMessage reads the fields that onStartCommand set, so it must not run before the
 * first start.
 */
package com.CyraVo.org.egame;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.Time;
import android.util.Log;

import java.util.Date;

public class pushMessageServiceAM extends Service {
		public static final String TAG ="cocos2d-x debug info";
		
		/**
		 * The current polling thread, or null before the first start; each start replaces it.
		 */
		private MessageThread messageThread = null;
        /**
         * Set only on the first start and kept across later starts; it is only logged.
         */
        private Date curDate = null;
        public int id = 1;

        private Intent messageIntent = null;
        private PendingIntent messagePendingIntent = null;
        
        /**
         * Starts at 1000 and goes up by one after each notify, so a new reminder is added beside
         * earlier ones rather than replacing them.
         */
        private int messageNotificationID = 1000;
        /**
         * Rebuilt on every start and shared with sendMessage, which fills in its text.
         */
        private Notification  messageNotification = null;
        private NotificationManager  messageNotificationManager = null;
        
	@Override
	public void onCreate() {
		Log.d(TAG,"MessageService onCreate..........");
		super.onCreate();
				
	}

	/**
	 * Left empty, so the base onStartCommand has nothing to do when it calls this method.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG,"IBinder ...");
		// Binding is not supported, so the service runs only through startService.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
                Log.d(TAG,"onStartCommand AM...");
	        messageNotification = new Notification();
	        messageNotification.icon = R.drawable.pushicon;

                Log.d(TAG,"onStartCommand ..."+id);

	        // Auto-cancel removes the notification once the player taps it.
	        messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;

	        messageNotificationManager = (NotificationManager)getSystemService(android.content.Context.NOTIFICATION_SERVICE);

		// Tapping the notification opens the CandyCrash activity.
		messageIntent = new Intent(this,CandyCrash.class);

                if (curDate == null) {
			curDate = new Date(System.currentTimeMillis());
			Log.d(TAG,"退出游戏 时间："+curDate);
        	}
		
		// A later start ends the earlier thread, so only one thread polls and posts.
		if (messageThread != null) {
			messageThread.isRunning = false;
			messageThread.interrupt();
		}
		messageThread = new MessageThread();
		messageThread.isRunning = true;
		messageThread.start();
                // The base implementation calls the empty onStart and returns the default sticky
                // mode, so the system may restart the service after killing it.
                return super.onStartCommand(intent, flags, startId);
	}
        public void sendMessage(int messageId)
        {
		Log.d(TAG,"sendMessage ...");
		String serverMessage ="";
		// Any id outside 1 to 4 leaves the text empty, and the check below then posts nothing.
		if (messageId == 1) {
			serverMessage = "萌兔已经等不及了，赶快开始游戏吧！";
		} else if (messageId == 2) {
			serverMessage = "金币关卡里有好多金币，不要忘了去领取金币啊！";
        	} else if(messageId == 3) {
			serverMessage = "更多萌兔等你来开启，快来解锁吧！";
		} else if(messageId == 4) {
			serverMessage = "萝卜工厂里有红彤彤的大萝卜啊！如果没有体力的话可以使用哦.";
		}
		 String name = getString(R.string.app_name);

		 Log.d(TAG,"serverMessage is ..."+serverMessage);
		 if (serverMessage != null && !serverMessage.equals("")) {
			 messageNotification.tickerText = serverMessage;
		         // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous pending intent and
		         // makes a new one for each reminder.
		         messagePendingIntent = PendingIntent.getActivity(pushMessageServiceAM.this,0,messageIntent,PendingIntent.FLAG_CANCEL_CURRENT);
			 messageNotification.setLatestEventInfo(pushMessageServiceAM.this,name,serverMessage,messagePendingIntent);
			
			 messageNotificationManager.notify(messageNotificationID,messageNotification);
			 messageNotificationID ++;
			 Log.d(TAG,"开始  推送 ..."+serverMessage);
		}
	}
	@Override
    public void onDestroy() {
		Log.d(TAG,"destroy");
		// This only clears the flag and does not interrupt the thread, so a sleeping thread exits
		// when it next wakes, up to 300 seconds later.
		messageThread.isRunning = false;
		
		super.onDestroy();
    }
	class MessageThread extends Thread {
		/**
		 * Volatile, so writes made from onStartCommand and onDestroy on the main thread are seen
		 * by the loop.
		 */
		public volatile boolean isRunning = true;
		
		@Override
		public void run() {
			Log.d(TAG,"run ...");
			while (isRunning) {
				try {
					Log.d(TAG,"AM PUSH MESSAGE isRunning ...");

                                        Time time = new Time();
                                        time.setToNow();

                                        int year = time.year;
                                        // Time.month counts from 0, so the logged month is one
                                        // lower than the calendar month.
                                        int month = time.month;
                                        int day = time.monthDay;
                                        int minute = time.minute;
                                        int hour = time.hour;
                                        int sec = time.second;
                                        Log.d(TAG,"time ..."+year+"_"+month+"_"+day+"_"+hour+"_"+minute+"_"+sec);

                                        // at noon or 18 o'clock push one random message (id 1..4) and stop
                                        if(hour == 12){
                                           // Clearing the flag first means the loop exits after
                                           // this pass, but only once the 300-second sleep below
                                           // has finished.
                                           isRunning = false;
                                           double random = Math.random();
				 	   // random is in [0,1), so random*10%4 is in [0,4) and messageId is 1 to 4.
				 	   // For example, 0.73 gives 7.3%4 = 3.3, so messageId is 4.
				 	   int messageId = (int)(random*10%4)+1;
                                           pushMessageServiceAM.this.sendMessage(messageId);
					 }else if(hour == 18){
						 
					 	 isRunning = false;
                                                 double random = Math.random();
	                                         int messageId = (int)(random*10%4)+1;
						 pushMessageServiceAM.this.sendMessage(messageId);
					
					 }

			    	    // 300 × 1000 ms is five minutes, so a poll lands somewhere in each
			    	    // hour-long window at 12 and 18.
			    	    Thread.sleep(300*1000);
				} catch (InterruptedException e) {
					 e.printStackTrace();
				}
			}
		}


	}
       
}
