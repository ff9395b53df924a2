/*
 * Whatever broadcast arrives, starts StartBootKeypadActivityGreen with the boolean extra "boot"
 * set to true.
 */
package tech.lantavel.myphotokeyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyKeypadReceiver extends BroadcastReceiver {
    Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Intent bootIntent = new Intent(context, StartBootKeypadActivityGreen.class);
        // The receiver's context is not an activity, so the activity must start in a new task.
        bootIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        bootIntent.putExtra("boot",true);
        context.startActivity(bootIntent);
    }
}
