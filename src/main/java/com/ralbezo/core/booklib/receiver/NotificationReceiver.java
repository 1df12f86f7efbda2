/*
 * Handles a broadcast by choosing between two launch paths based on LeDuUtility.isAppAlive. One
 * path opens the main screen with the reader on top, and the other fires the package's launcher
 * intent.
 */
package com.ralbezo.core.booklib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralbezo.core.base.CustumApplication;
import com.ralbezo.core.booklib.activity.read.ReadActivity;
import com.ralbezo.core.booklib.utility.LeDuUtility;

/**
 * 通知栏点击：应用存活时打开主界面和阅读界面，否则启动应用
 */
public class NotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// The cast requires the application class to be CustumApplication; any other class throws
		// ClassCastException here.
		CustumApplication application=(CustumApplication)context.getApplicationContext();
		// Any non-zero result counts as alive, and only zero leads to a fresh launch.
		if(LeDuUtility.isAppAlive(context,context.getPackageName())!=0){
            Intent intent1 = new Intent(context, application.GetMainActivity(context));
            // A receiver has no activity context, so the first intent in the batch needs NEW_TASK
            // to start at all.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent intent2 = new Intent(context,ReadActivity.class);
            // startActivities stacks the intents in array order, so ReadActivity opens above the
            // main screen and Back returns to it.
            context.startActivities(new Intent[]{intent1,intent2});
        }else{
            Intent launchIntent=context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // RESET_TASK_IF_NEEDED lets the launcher intent bring an existing task forward in its
            // launch state instead of adding a duplicate screen.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        }
	}
}
