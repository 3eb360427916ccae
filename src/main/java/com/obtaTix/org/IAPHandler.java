/*
 * A Handler for purchase events, bound to the Looper of the thread that built it. BUY_ORDER
 * messages call GamePay.sendOrder, so the payment SDK call runs on this handler's thread. The
 * result codes show fixed toasts or log a parsed number.
 */
package com.obtaTix.org;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.CyraVo.org.egame.CandyCrash;
import com.CyraVo.org.egame.R;

public class IAPHandler extends Handler {

	/**
	 * BILL_FINISH, QUERY_FINISH and UNSUB_FINISH have no case in handleMessage, so they fall to
	 * default and are ignored.
	 */
	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;
	public static final int QUERY_FINISH = 10002;
	public static final int UNSUB_FINISH = 10003;
	public static final int BUY_ORDER = 10004;
	public static final int BUY_FAIL = 10005;
	public static final int PAY_FAIL = 10006;
	public static final int UP_LOAD = 10007;
	public static final int NONE_NET = 10008;
	public static final int ZBS_AWARD = 10009;
	public static final int BUY_OK = 10010;
	
	private CandyCrash context = null;
	
	public IAPHandler(Activity context) {
		super();
		this.context = (CandyCrash)context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case INIT_FINISH:
			initShow((String)msg.obj);
			break;
		case BUY_ORDER:
			GamePay.sendOrder((String)msg.obj);
			break;
		case BUY_FAIL:
			buyFail((String)msg.obj);
			break;
		case BUY_OK:
			buyOk((String)msg.obj);
			break;
		case PAY_FAIL:
			payFail((String)msg.obj);
			break;
		case UP_LOAD:
			// parseInt throws NumberFormatException if the payload is not a decimal integer; the
			// value is only logged.
			int score = Integer.parseInt((String)msg.obj);
			Log.d("cocos2d-x debug info", "int score....................."+score);
			break;
			
		case NONE_NET:
			noneNet();
			break;
		case ZBS_AWARD:
			int award = Integer.parseInt((String)msg.obj);
			Log.d("cocos2d-x debug info", "int award....................."+award);
			break;
		default:
			break;
		}
	}
	/**
	 * Left empty, so INIT_FINISH shows nothing.
	 */
	private void initShow(String msg){
	}
	private void buyOk(String msg){
		// Ignores msg and shows fixed text; buyFail and payFail do the same.
		Toast.makeText(context, "购买成功", Toast.LENGTH_LONG).show();
	}
	private void buyFail(String msg){
		Toast.makeText(context, "购买失败", Toast.LENGTH_LONG).show();
	}
	private void payFail(String msg){
		Toast.makeText(context, "付费失败", Toast.LENGTH_LONG).show();
	}
	private void noneNet(){
	}
	public void showDialog(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setTitle(title);
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
		// A null message shows "Undefined error".
		builder.setMessage(msg == null ? "Undefined error" : msg);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
