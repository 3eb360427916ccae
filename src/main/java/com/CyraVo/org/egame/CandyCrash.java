/*
 * Sets static fields at startup that other code reads: a pay type taken from the SIM subscriber ID
 * or, failing that, the SIM operator code; the device ID, line number and model; the channel and
 * pack date from manifest metadata; the app's version name and code; and a 0/1 network flag. The
 * activity stores itself in a static so that static helpers such as pushMessage can start services
 * from it, and it hands itself to DialogMessage and GamePay. Resume and pause events are forwarded
 * to EgameAgent, and willExit reports the user's exit choice back through GameJni.exitCallBack.
 */
package com.CyraVo.org.egame;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.Log;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.obtaTix.org.DialogMessage;
import com.obtaTix.org.GameConst;
import com.obtaTix.org.GameJni;
import com.obtaTix.org.GamePay;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class  CandyCrash extends Cocos2dxActivity
{
	/**
	 * Set in onCreate, and static methods here dereference it, so they must only run after
	 * onCreate.
	 */
	public static CandyCrash  candycrash=null;
	public static DialogMessage dm=null;
	/**
	 * The shown onCreate assigns only PAYTYPE_HEGAME, PAYTYPE_LIANTONG, PAYTYPE_DIANXIN or -1,
	 * where -1 means no prefix or operator code matched.
	 */
	public static int payType;
	public static int VersionCode = 0;
	public static String VersionName;
	public static String packDate;
	public static String DeviceID;
	public static String Encode;
	public static String phoneMode;
	public static String phoneNum;
	/**
	 * Computed once in onCreate by getNetOpen: 1 when the active network was available, otherwise
	 * 0.
	 */
	public static int netOpen = 0;
	
	//辅助成员
	private TelephonyManager telephonyManager;
	
	public final static int PAYTYPE_YIDONG = 1;
	public final static int PAYTYPE_LIANTONG = 2;
	public final static int PAYTYPE_DIANXIN = 3;
	public final static int PAYTYPE_HEGAME = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
               
        candycrash=this;
        // Reset first so both lookups below start from unknown, because the operator fallback runs
        // only while this is still -1.
        payType=-1;
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = telephonyManager.getSubscriberId();
        String operator = telephonyManager.getSimOperator();
        DeviceID = telephonyManager.getDeviceId();
        phoneNum = telephonyManager.getLine1Number();
        phoneMode = android.os.Build.MODEL;
        
        Log.d("cocos2d-x debug info","IMSI = "+IMSI);
      
      	// Matches on the subscriber ID's prefix, so an ID beginning "46001" gives
      	// PAYTYPE_LIANTONG. A null ID skips straight to the operator check.
      	if (IMSI != null) {
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")||IMSI.startsWith("46007") || IMSI.startsWith("46020")) {
				payType= PAYTYPE_HEGAME;			
			} 
			else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
				payType= PAYTYPE_LIANTONG;
			} 
			else if(IMSI.startsWith("46003") || IMSI.startsWith("46005") || IMSI.startsWith("46011")) {
				payType= PAYTYPE_DIANXIN;
			} 
			else{
			  	payType = -1;
			}     
		}
        
		// The fallback compares the whole operator code with equals rather than a prefix, and runs
		// only when the subscriber ID matched nothing.
		if(payType==-1 && operator != null){
			if (operator.equals("46000") || operator.equals("46002")||operator.equals("46007") || operator.equals("46020")) {
				payType= PAYTYPE_HEGAME;
			} 
			else if (operator.equals("46001") || operator.equals("46006")) {
				payType= PAYTYPE_LIANTONG;
			} 
			else if (operator.equals("46003") || operator.equals("46005")|| operator.equals("46011")) {
				payType= PAYTYPE_DIANXIN;
			} 
			else{
				payType = -1;
			}              
		    
		}
		
		Log.d("cocos2d-x debug info","cur===payType==="+payType);

		//获取渠道信息
		try 
		{
			// GET_META_DATA is needed for metaData to be filled. If the package is not found, only
			// the stack trace is printed and the channel and pack date keep their previous values.
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
			GameConst.CUR_CHANNEL = appInfo.metaData.getString("UMENG_CHANNEL");
			//加载版本编译时间
			packDate = appInfo.metaData.getString("PACK_DATE");
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		// Created after candycrash is assigned because both helpers receive that reference.
		dm=new DialogMessage(candycrash);
		GamePay.setContext(candycrash);
				
		VersionName=getAppVersionName(candycrash);
		VersionCode=getAppVersionCode(candycrash);
		
		Log.d("cocos2d-x debug info","packDate = "+CandyCrash.packDate);
		Log.d("cocos2d-x debug info","VersionName = "+CandyCrash.VersionName);
		
		netOpen=getNetOpen(candycrash);
        
    }

    public Cocos2dxGLSurfaceView onCreateView() {		
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// CandyCrash should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	return glSurfaceView;
    }
    
    public void onResume()
    {
    	super.onResume();
    	// Each resume here, and each pause below, is forwarded to EgameAgent after the superclass
    	// has handled it.
    	EgameAgent.onResume(this);
    }
    
    public void onPause(){
    	super.onPause();
    	EgameAgent.onPause(this);
    }
    
    
  /**
   * Returns the manifest versionName, or "" when that name is null or empty, or when the lookup
   * throws; the exception is logged.
   */
  public static String getAppVersionName(CandyCrash context) 
  {
	        String versionName = "";
	        try 
	        {
	            // ---get the package info---
	            PackageManager pm = context.getPackageManager();
	            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
	            versionName = pi.versionName;
	            if (versionName == null || versionName.length() <= 0) 
	            {
	                return "";
	            }
	        } catch (Exception e)
	        {
	            Log.e("VersionInfo", "Exception", e);
	        }
	        return versionName;
  }
  /**
   * Returns the manifest versionCode, or 0 when the lookup throws; the exception is logged.
   */
  public static int getAppVersionCode(CandyCrash context)
   {
	        int versioncode = 0;
	        try
	        {
	            // ---get the package info---
	            PackageManager pm = context.getPackageManager();
	            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
	            versioncode = pi.versionCode;
	           
	        } catch (Exception e) 
	        {
	            Log.e("VersionInfo", "Exception", e);
	        }
	        return versioncode;
  }

  //返回退出
  public void willExit() 
  {
		// The exit dialog's result is passed to native code: 1 when the user confirms the exit, 0
		// when the user cancels.
		Log.d("cocos2d-x debug info", "CandyCrash  willExit");
		// 调用电信的退出接口
		EgamePay.exit(candycrash, new EgameExitListener() 
		{
			@Override
			public void exit()
			{
				GameJni.exitCallBack(1);
			}             
			
			@Override
			public void cancel()
			{                       
		 		        GameJni.exitCallBack(0);
		 			
			}
		});
		
 }
  /**
   * Starts pushMessageServiceAM with the stored activity as the context, so onCreate must have run
   * first or candycrash is null.
   */
  public static void pushMessage(){
	  Log.d("cocos2d-x debug info","pushMessage called...");
		Time time = new Time();
		time.setToNow();
		int hour = time.hour;
			Intent intent = new Intent(candycrash, pushMessageServiceAM.class);
			candycrash.startService(intent);
  }
  /**
   * Returns 1 only when the active network reports it is available. It returns 0 when there is no
   * ConnectivityManager or no active network, or when any exception occurs; a null active network
   * makes isAvailable throw, and the catch leaves ri at 0.
   */
  public static int getNetOpen(CandyCrash context){
	    Log.d("cocos2d-x debug info","getNetOpen");
		int ri=0;
		try{
			ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (cm == null) {
				Log.d("cocos2d-x debug info","cm = null");
			}
			else{			
				boolean isno=cm.getActiveNetworkInfo().isAvailable();
				
				if(isno){
					Log.d("cocos2d-x debug info","isno==true");
					ri=1;
				}else{
					Log.d("cocos2d-x debug info","isno==false");
					ri=0;
				}
				Log.d("cocos2d-x debug info","ri=="+ri);
				
			}	
		}catch(Exception e){
			Log.d("cocos2d-x debug info","getNetOpen  error");
		}
         
		return ri;
  }
    
}
