/*
 * Static access to the payment setup. setContext creates the IAPHandler and IAPListener and starts
 * the payment SDK. It must run before sendOrder or GameJni.order, which both go through mListener.
 */
package com.obtaTix.org;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.CyraVo.org.egame.CandyCrash;

public class GamePay {
	private static CandyCrash context = null;
	public static IAPListener mListener = null;
	public static void setContext(CandyCrash context1) {
		context = context1;
		IAPHandler handler = new IAPHandler(context);
		Log.d("cocos2d-x debug info","GamePay ============setContext ======ok ");
		mListener = new IAPListener(context,handler);
    	mListener.DXInit();
	}
	public static void sendOrder(String payCode){
		Log.d("","GamePay sendOrder payCode = "+payCode);
		mListener.sendOrder(payCode);
	}

	public static void CallDefaultBrowser(String url)
	{
		Log.d("cocos2d-x debug info","call browser ... ");
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url=Uri.parse(url);
		intent.setData(content_url);
		// Opens the URL in whatever app handles ACTION_VIEW, using the activity set in setContext.
		context.startActivity(intent);
	}

}
