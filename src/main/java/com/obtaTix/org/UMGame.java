/*
 * Static hooks that only write game events (level start, fail and finish, payments, purchases and
 * item use) to the Android debug log, one log line per call. A game instance passed in is kept in
 * one shared static field.
 */
package com.obtaTix.org;

import android.util.Log;

import com.CyraVo.org.egame.CandyCrash;

public class UMGame {
	private static CandyCrash context = null;
	public UMGame() {	

	}
	/**
	 * Replaces the shared instance; the last call wins and null is accepted.
	 */
	public static void setContext(CandyCrash _context) {
		context = _context;
	}
	
	public static void clickAgentOnEvent(String event_id, String label) {
		Log.d("cocos2d-x debug info","event_id=" + event_id + ", label=" + label);		
	}
	public static void clickAgentStartLevel(String _level) {
		Log.d("UMGameAgent.startLevel",",level=" + _level);
	}
	public static void clickAgentFailLevel(String _level) {
		Log.d("UMGameAgent.failLevel",",level=" + _level);
	}
	public static void clickAgentFinishLevel(String _level) {
		Log.d("UMGameAgent.finishLevel",",level=" + _level);
	}
	public static void clickAgentGamePay(double money,double coin,int source) {
		// The amount goes into the log tag, so each distinct amount gives its own tag, e.g. 6.0
		// yields tag UMGameAgent.GamePay=6.0.
		Log.d("UMGameAgent.GamePay="+money,",coin==" + coin + ",source==" + source);
	}
	public static void clickAgentGamePay2(double money,int item,int number,double price,int source) {
		Log.d("UMGameAgent.GamePay="+money,",item==" + item + ",number==" + number + ",source==" + source);
	}
	public static void clickAgentGameBuy(String itemname,int number,double price) {
		Log.d("UMGameAgent.GameBuy="+itemname, ",bnum==" + number + ",price==" + price);
	}
	public static void clickAgentGameUse(String itemname,int number,double price) {
		Log.d("UMGameAgent.GameBuy="+itemname, ",bnum==" + number + ",price==" + price);
	}
	public static String getConfigParams(String key) {
		// Every key yields null, so callers must handle a missing value.
		return null;
	}
}
