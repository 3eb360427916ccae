/*
 * Holds purchase codes for three carriers in parallel tables, indexed by item number. The DX path
 * is the one in use. order records the index and posts the DX code to IAPHandler, which calls back
 * sendOrder, then DXSend, then EgamePay.pay. The SDK listener reports the recorded index to native
 * code through GameJni.OderFinish with 1 or 0, and logs an analytics event.
 */
package com.obtaTix.org;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.CyraVo.org.egame.CandyCrash;

import java.util.HashMap;
import java.util.Map;

public class IAPListener{
	
	/**
	 * Static fields that each constructor overwrites, so every instance shares the latest handler
	 * and activity.
	 */
	public static IAPHandler iapHandler;
	public static CandyCrash context = null;
	/**
	 * Several codes in each carrier's set equal "0", which affects the index lookups below.
	 */
	public static final String HE_PAYCODE_BUYGIFT1500 = "0";
	public static final String HE_PAYCODE_BUYMONEY2900 = "012";
	public static final String HE_PAYCODE_BUYMONEY3000 = "0";
	public static final String HE_PAYCODE_BUYGIFT1 = "013";
	public static final String HE_PAYCODE_BUYADDMOVE1 = "0";
	public static final String HE_PAYCODE_BUYMONEY1500 = "011";
	public static final String HE_PAYCODE_BUYMONEY1000 = "0";
	public static final String HE_PAYCODE_BUYMONEY900 = "003";
	public static final String HE_PAYCODE_BUYMONEY500 = "0";
	public static final String HE_PAYCODE_BUYMONEY400 = "002";
	public static final String HE_PAYCODE_BUYMONEY200 = "001";
	
	public static final String LT_PAYCODE_BUYGIFT1500 = "0";
	public static final String LT_PAYCODE_BUYMONEY2900 = "007";
	public static final String LT_PAYCODE_BUYMONEY3000 = "0";
	public static final String LT_PAYCODE_BUYGIFT1 = "001";
	public static final String LT_PAYCODE_BUYADDMOVE1 = "002";
	public static final String LT_PAYCODE_BUYMONEY1500 = "006";
	public static final String LT_PAYCODE_BUYMONEY1000 = "0";
	public static final String LT_PAYCODE_BUYMONEY900 = "005";
	public static final String LT_PAYCODE_BUYMONEY500 = "0";
	public static final String LT_PAYCODE_BUYMONEY400 = "004";
	public static final String LT_PAYCODE_BUYMONEY200 = "003";
	
	public static final String DX_PAYCODE_BUYGIFT1500 = "0";
	public static final String DX_PAYCODE_BUYMONEY2900 = "0";
	public static final String DX_PAYCODE_BUYMONEY3000 = "TOOL9";
	public static final String DX_PAYCODE_BUYGIFT1 = "TOOL1";
	public static final String DX_PAYCODE_BUYADDMOVE1 = "TOOL2";
	public static final String DX_PAYCODE_BUYMONEY1500 = "TOOL8";
	public static final String DX_PAYCODE_BUYMONEY1000 = "TOOL7";
	public static final String DX_PAYCODE_BUYMONEY900 = "TOOL6";
	public static final String DX_PAYCODE_BUYMONEY500 = "TOOL5";
	public static final String DX_PAYCODE_BUYMONEY400 = "TOOL4";
	public static final String DX_PAYCODE_BUYMONEY200 = "TOOL3";
	
	
	/**
	 * The tables run in parallel: index i is the same item in every code table, in HE_PAY_COUNT
	 * and in RMBSTRING. Index 0 is empty; for example, index 3 is DX code "TOOL6" with price
	 * "9.0".
	 */
	public static final String HE_PAYCODES[] = {
		"",
		HE_PAYCODE_BUYMONEY200,
		HE_PAYCODE_BUYMONEY400,
		HE_PAYCODE_BUYMONEY900,
		HE_PAYCODE_BUYMONEY1000,
		HE_PAYCODE_BUYMONEY1500,
		HE_PAYCODE_BUYMONEY2900,
		HE_PAYCODE_BUYMONEY3000,
		HE_PAYCODE_BUYGIFT1,
		HE_PAYCODE_BUYADDMOVE1,
		HE_PAYCODE_BUYGIFT1500,
		HE_PAYCODE_BUYMONEY500
	
	};
	
	/**
	 * Amounts per index; for example, index 8 gives 10.
	 */
	public static final int HE_PAY_COUNT[] = {
		0,
		200,
		400,
		900,
		1000,
		1500,
		2900,
		3000,
		10,
		0,
		0,
		0
		
	};
	
	public static final String LT_PAYCODES[] = {
		"",
		LT_PAYCODE_BUYMONEY200,
		LT_PAYCODE_BUYMONEY400,
		LT_PAYCODE_BUYMONEY900,
		LT_PAYCODE_BUYMONEY1000,
		LT_PAYCODE_BUYMONEY1500,
		LT_PAYCODE_BUYMONEY2900,
		LT_PAYCODE_BUYMONEY3000,
		LT_PAYCODE_BUYGIFT1,
		LT_PAYCODE_BUYADDMOVE1,
		LT_PAYCODE_BUYGIFT1500,
		LT_PAYCODE_BUYMONEY500
		
	};
	public static final String DX_PAYCODES[] = {
		"",
		DX_PAYCODE_BUYMONEY200,
		DX_PAYCODE_BUYMONEY400,
		DX_PAYCODE_BUYMONEY900,
		DX_PAYCODE_BUYMONEY1000,
		DX_PAYCODE_BUYMONEY1500,
		DX_PAYCODE_BUYMONEY2900,
		DX_PAYCODE_BUYMONEY3000,
		DX_PAYCODE_BUYGIFT1,
		DX_PAYCODE_BUYADDMOVE1,
		DX_PAYCODE_BUYGIFT1500,
		DX_PAYCODE_BUYMONEY500
		
	};
	public static final String RMBSTRING[] = {
		"",
		"2.0",
		"4.0",
		"9.0",
		"10.0",
		"15.0",
		"29.0",
		"30.0",
		"0.1",
		"0.1",
		"15.0",
		"5.0"
	};
	/**
	 * The index of the last order. The SDK callbacks read it when they fire, so a second order
	 * placed before the first result changes the index that gets reported.
	 */
	int curPayIndex;

	boolean initResult;

	private final String TAG = "cocos2d-x debug info";

	public IAPListener(Context ctx,IAPHandler handler) {
		
		context = (CandyCrash)ctx;
		iapHandler = handler;
		Log.d(TAG,"pay type is == "+CandyCrash.payType);
	}

	/**
	 * payCode is an index from 0 to 11; anything outside that range throws
	 * ArrayIndexOutOfBoundsException before a message is posted. num is not used. For example,
	 * order(3, n) posts "TOOL6".
	 */
	public void order(int payCode,int num) {
		curPayIndex = payCode;
		Log.d(TAG,"order = context.payType"+CandyCrash.payType);
		Log.d(TAG,"order = "+DX_PAYCODES[payCode]);
			iapHandler.sendMessage(Message.obtain(iapHandler,IAPHandler.BUY_ORDER, DX_PAYCODES[payCode]));
		
	}
	public void sendOrder(String payCode){
		Log.d(TAG,"sendOrder   context.payType = "+CandyCrash.payType);
		
		DXSend(payCode);
		
	}
	/**
	 * A linear scan that keeps the last match and returns 0 if nothing matches. Because of the
	 * duplicates, "0" returns 11.
	 */
	public static int getHEPayCodeIndex(String payCode){
		int payIndex = 0;
		for(int i=0; i<HE_PAYCODES.length; i++){
			if(HE_PAYCODES[i].equals(payCode)){
				payIndex = i;
			}
		}
		
		return payIndex;
	}
	public void initHeSDK(){
		
	}
	
	public static int getLTPayCodeIndex(String payCode){
		int payIndex = 0;
		for(int i=0; i<LT_PAYCODES.length; i++){
			if(LT_PAYCODES[i].equals(payCode)){
				payIndex = i;
			}
		}
		
		return payIndex;
	}
	public void initUnicomSDK(){
		
	}
	
	public void UnicomSend(){
		
	}
	
	/**
	 * Same last-match rule: "TOOL6" gives 3, while "0" matches indices 6 and 10 and gives 10.
	 */
	public static int getDXPayCodeIndex(String payCode){
		int payIndex = 0;
		for(int i=0; i<DX_PAYCODES.length; i++){
			if(DX_PAYCODES[i].equals(payCode)){
				payIndex = i;
			}
		}
		return payIndex;
	}
	/****
	 * 
	 * 初始化支付SDK
	 * */
	public void DXInit(){
	    // The SDK must be initialised before pay; GamePay.setContext calls this once when it
	    // creates the listener.
	    EgamePay.init(context);
	    Log.d(TAG,"init egame ok..");
		}

	/****
	 * 
	 * 调用支付
	 * */
	public void DXSend(String payCode) {
		Log.d("TAG", "DX  payCode in DXSend  == "+payCode);
	
		HashMap<String, String> payParams = new HashMap<String, String>();
		// The SDK takes the DX code under the key toolsAlias.
		payParams.put("toolsAlias", payCode);

		EgamePayListener pListener = new EgamePayListener() {
			@Override
			public void paySuccess(Map params) {
				Log.d(TAG,
						"Success DX_payCode1"
								+ DX_PAYCODES[curPayIndex]);
				// Success reports 1; failure and cancel both report 0, so native code cannot tell
				// them apart.
				GameJni.OderFinish(curPayIndex, 1);
				EgameAgent.onEvent(context, "payment success");
			}

			@Override
			public void payFailed(Map params, int errorInt) {
				Log.d(TAG, "Failed DX_payCode2 == "
						+ DX_PAYCODES[curPayIndex]);
				Log.d(TAG, "FaildCode == " + errorInt);
				GameJni.OderFinish(curPayIndex, 0);
				HashMap<String, String> values = new HashMap<String, String>();
				// The error code is stored as a string value for the analytics event.
				values.put("errorInt", "" + errorInt);
				 EgameAgent.onEvent(context, "errorInt",values);

			}

			@Override
			public void payCancel(Map params) {
				Log.d(TAG,
						"Cancel DX_payCode3 ==  "
								+ DX_PAYCODES[curPayIndex]);
				GameJni.OderFinish(curPayIndex, 0);
				 EgameAgent.onEvent(context, "payment cancelled");
			}
		};
		// The call returns before the payment ends; the result arrives later through pListener.
		EgamePay.pay(context, payParams, pListener);

	}
}
