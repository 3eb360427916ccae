/*
 * A Handler that shows dialogs and toasts for game requests that GameJni posts as messages, on the
 * thread whose Looper it was built on. handleMessage dispatches on the what code and passes the
 * String payload to the matching method. The exit and redeem-code dialogs report the player's
 * choice back to native code through GameJni callbacks.
 */
package com.obtaTix.org;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.CyraVo.org.egame.CandyCrash;
import com.CyraVo.org.egame.R;

public class DialogMessage extends Handler {
	
	/**
	 * The constructor casts its argument, so any activity other than CandyCrash throws
	 * ClassCastException.
	 */
	private CandyCrash context = null;
	public static final String TAG ="cocos2d-x debug info";
	/**
	 * The codes start at 10000, like IAPHandler's, but each handler only reads its own messages.
	 */
	public static final int EXITGAME = 10000;
	public static final int CDKEYERROR = 10002;
	public static final int NETERROR = 10004;
	public static final int CDKEY = 10005;
	public static final int CDKEYOK = 10006;
	
	public DialogMessage(Activity context) {
		// The no-argument Handler binds to the calling thread's Looper, so this must be built on a
		// thread that has one, such as the main thread.
		super();
		this.context = (CandyCrash)context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// The exit request goes to the activity; the message text is not used.
		case EXITGAME:
			context.willExit();
			break;
		case CDKEYERROR:
			// Each payload is cast to String; every sender in GameJni passes a String.
			showCDKeyError((String)msg.obj);
			break;
		case NETERROR:
			showNetError((String)msg.obj);
			break;
		case CDKEY:
			showCdkeyDialog((String)msg.obj);
			break;
		case CDKEYOK:
			showCDKeyOK((String)msg.obj);
			break;
		default:
			break;
		}
	}
	public void showExitDialog(String msg){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setTitle("");
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
		// A null message shows "Undefined error".
		builder.setMessage(msg == null ? "Undefined error" : msg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// Confirming passes 1, which makes exitCallBack start the reminder push before it
				// tells native code.
				GameJni.exitCallBack(1);
			    dialog.dismiss();
			}
		});

		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancelling passes 0, so native code gets the result with no push.
				GameJni.exitCallBack(0);
				dialog.dismiss();
				
			}
		});
		builder.create().show();
	
	}
	public void showCdkeyDialog(String msg){
		final EditText cdKeyInput = new EditText(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		cdKeyInput.setFocusable(true);
		builder.setMessage("请输入您的兑换码");
		builder.setView(cdKeyInput);
		
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				String str = cdKeyInput.getText().toString();
				// Empty input sends no callback at all, so native code receives neither a code nor
				// a cancel; any other input is lowercased first.
				if(!str.equals("")){
					GameJni.dialogCDKeyCallBack(str.toLowerCase());
				}
			    
			    dialog.dismiss();
			}
		});

		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel always reports 0 to native code.
				GameJni.dialogCDKeyCanelCallBack();
				dialog.dismiss();
			}
		});
		builder.create().show();
	
	}
	public void showCDKeyError(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
	public void showCDKeyOK(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		
	}
	public void showNetError(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
