/*
 * Keeps the channel in one public static field; it stays null until assigned.
 */
package com.obtaTix.org;

/**
 * Values the start collects for the game. CUR_CHANNEL is the UMENG_CHANNEL meta-data that
 * CandyCrash.onCreate reads.
 */
public class GameConst {
	public static String CUR_CHANNEL = null;

	public static String getCurChannel(){
		return CUR_CHANNEL;
	}
}
