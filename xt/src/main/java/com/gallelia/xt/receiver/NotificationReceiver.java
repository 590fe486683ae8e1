/*
 * When a broadcast arrives and CommonUtils reports the app's own package as alive, opens
 * MainActivity with the "tab" extra set to 2; otherwise the broadcast is ignored.
 */
package com.gallelia.xt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.view.activity.home.MainActivity;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean AppIsAlive = CommonUtils.isAppAlive(context, "com.gallelia.xt");
        if (AppIsAlive){//通知那里进入的该APP
            Intent intent2 = new Intent(context, MainActivity.class);
            // A receiver's context is not an activity, so starting one from it needs a new task.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra("tab", 2);
            context.startActivity(intent2);
        }
    }
}
