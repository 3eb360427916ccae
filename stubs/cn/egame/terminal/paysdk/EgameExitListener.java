/*
 * Stand-in for the carrier pay SDK's exit callback: the two answers the project implements.
 */
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
