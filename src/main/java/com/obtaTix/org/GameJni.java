/*
 * A static bridge that native game code calls. The getters return static fields of CandyCrash. The
 * dialog requests post a Message to CandyCrash.dm, so the UI work runs on that handler's thread
 * and not on the caller's. Purchases go from order through GamePay.mListener; the payment result
 * comes back through OderFinish. The other callbacks forward UI results to native methods.
 */
package com.obtaTix.org;

import android.os.Message;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;

import com.CyraVo.org.egame.CandyCrash;

public class GameJni {
	public static String getDeviceID(){
		return CandyCrash.DeviceID;
	}
	public static int getPayType(){
		return CandyCrash.payType;
	}
	public static int getVerCode(){
		return CandyCrash.VersionCode;
	}
	public static String getVerName(){
		return CandyCrash.VersionName;
	}
	public static String getPhoneNum(){
		return CandyCrash.phoneNum;
	}
	public static String getPhoneMode(){
		return CandyCrash.phoneMode;
	}
	public static String getEnCode(){
		return CandyCrash.Encode;
	}
	public static String getPackDate(){
		return CandyCrash.packDate;
	}
	public static void toMore(){
		 EgamePay.moreGame(CandyCrash.candycrash);
	}
	public static String getCurChannel(){
		return GameConst.getCurChannel();
		
	}
	public static int NetOpen(){
		return CandyCrash.netOpen;
	}
/**
 * is360 is ignored and num is only logged. GamePay.setContext must have run first, because it
 * creates mListener.
 */
public static void order(int payCode,int num,int is360){
		
		Log.d("cocos2d-x debug info","GameJni order payCode = "+payCode+"  num= "+num);
		GamePay.mListener.order(payCode,num);
		
		
	}
	public static void OderFinish(int payCode,int result){
		
		
		Log.d("cocos2d-x debug info","orderFinish code = "+payCode+"  result= "+result);
		// The payment listener passes 1 for success and 0 for failure or cancel.
		nativeOderFinish(payCode,result);
		
		
	}
	
	
	
	
	
	
	
	
	public static void showCDKey(){
		// The payload is empty because showCdkeyDialog does not use it.
		CandyCrash.dm.sendMessage(Message.obtain(CandyCrash.dm,DialogMessage.CDKEY, ""));
	}
	
	
	public static void willExit() {
		Log.d("cocos2d-x debug info","GameJni willExit");
		CandyCrash.dm.sendMessage(Message.obtain(CandyCrash.dm,DialogMessage.EXITGAME, "是否退出游戏"));
	}
	public static void cdKeyError() {
		CandyCrash.dm.sendMessage(Message.obtain(CandyCrash.dm,DialogMessage.CDKEYERROR, "无效的兑换码"));
	}
	/**
	 * money is ignored; only the fixed success text is shown.
	 */
	public static void cdKeyOK(int money) {
		CandyCrash.dm.sendMessage(Message.obtain(CandyCrash.dm,DialogMessage.CDKEYOK, "恭喜兑换成功"));
	}
	public static void NetError() {
		CandyCrash.dm.sendMessage(Message.obtain(CandyCrash.dm,DialogMessage.NETERROR, "网络连接错误"));
	}
	public static void exitCallBack(final int result) {
		Log.d("cocos2d-x debug info","GameJni   result= "+result);
		// 1 means the player confirmed exit, so the reminder push starts before native code gets
		// the result.
		if(result == 1){
			CandyCrash.pushMessage();
		}
		nativeExitCallBack(result);
	}
	public static void dialogCallBack(final int result) {
		nativeDialogCallBack(result);
	}
	public static void buyGameCallBack(final int result){
		nativeBuyGameCallBack(result);
	}
	public static void buyChallengeCallBack(final int result){
		nativeBuyChallengeCallBack(result);
	}
	public static void dialogCDKeyCallBack(final String result){
		nativeDialogCDKeyCallBack(result);
	}
	public static void dialogCDKeyCanelCallBack(){
		nativeDialogCDKeyCanelCallBack(0);
	}
	public static void gameExit() {
		Log.d("cocos2d-x debug info","gameExit called...");
		// Ends the process at once, without the normal activity shutdown.
		System.exit(0);
	}
	/**
	 * The bodies of these methods are supplied by native code through JNI.
	 */
	private static native void nativeOderFinish(int payCode,int result);
	
	private static native void nativeExitCallBack(int result);
	private static native void nativeDialogCallBack(int result);
	private static native void nativeBuyGameCallBack(int result);
	private static native void nativeBuyChallengeCallBack(int result);
	private static native void nativeDialogCDKeyCallBack(String result);
	private static native void nativeDialogCDKeyCanelCallBack(int result);
}
