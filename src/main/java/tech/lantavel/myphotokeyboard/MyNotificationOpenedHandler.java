/*
 * Handles a tap on a OneSignal notification by picking an activity from the payload's
 * additionalData and starting it in a new task, reordered to the front if it already runs. A
 * "jock" key stores its text in KeypadGreenUtils.dailyJock and opens JockActivity. A "word of day"
 * key splits its value into two words kept in Util and opens MainActivity. Empty values, payloads
 * with neither key, missing data and any exception all open StartActivity. A pressed action
 * button's id is logged after the launch.
 */
package tech.lantavel.myphotokeyboard;

import android.content.Intent;
import android.util.Log;

import com.entohi.cview.Util;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.lorvodor.entothai.MainActivity;

import org.json.JSONObject;

public class MyNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;

            JSONObject data = result.notification.payload.additionalData;
            if (data != null) {
                try {
                    // With a null fallback, optString returns null only when the key is absent, so
                    // this tests presence. "jock" is checked first and wins when both keys exist.
                    if (data.optString("jock", null) != null) {
                        KeypadGreenUtils.dailyJock = data.optString("jock", null);
                        if (KeypadGreenUtils.dailyJock.isEmpty()) {
                            Intent intent = new Intent(MyApplication.getContext(), StartActivity.class);
                            // The start comes from the application context, not an activity, so
                            // FLAG_ACTIVITY_NEW_TASK is needed. REORDER_TO_FRONT brings a running
                            // instance forward.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            MyApplication.getContext().startActivity(intent);

                        } else {
                            Intent intent = new Intent(MyApplication.getContext(), JockActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            MyApplication.getContext().startActivity(intent);
                        }
                    } else if (data.optString("word of day", null) != null) {
                        String wordOfDay=data.optString("word of day", null);
                        if (wordOfDay.isEmpty()) {
                            Intent intent = new Intent(MyApplication.getContext(), StartActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            MyApplication.getContext().startActivity(intent);

                        } else {
                           Intent intent = new Intent(MyApplication.getContext(), MainActivity.class);
                            String[] parts= wordOfDay.split("://");
                            Util.eword=parts[0];
                            Util.nwordHindi=parts[1];
                                Util.ebool=true;
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                MyApplication.getContext().startActivity(intent);
                        }
                    }
                    else
                    {
                        Intent intent = new Intent(MyApplication.getContext(), StartActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        MyApplication.getContext().startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any failure while reading the payload or starting the chosen activity ends
                    // here, and StartActivity opens instead.
                    Log.d("error", e.toString());
                    Intent intent = new Intent(MyApplication.getContext(), StartActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    MyApplication.getContext().startActivity(intent);
                }
            }
            else
            {
                Intent intent = new Intent(MyApplication.getContext(), StartActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                MyApplication.getContext().startActivity(intent);
            }
            // This check runs after an activity has been started, whatever the payload held.
            if (actionType == OSNotificationAction.ActionType.ActionTaken) {
                Log.e("OneSignalExample", "Button pressed with id: " + result.action.actionID);

                if (result.action.actionID.equals("ActionOne")) {

                }
                else if (result.action.actionID.equals("ActionTwo")) {

                }
            }
        }

}
