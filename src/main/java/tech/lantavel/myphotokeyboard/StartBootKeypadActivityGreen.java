/*
 * A screenless activity that refreshes the keyboard's static state and re-arms the
 * photo-notification alarm. It then gathers suggestion words from contacts and the user dictionary
 * and starts loading the selected language's dictionary file on a background task, finishing in
 * the same onCreate. setStaticVariables runs first, since both the alarm choice and the dictionary
 * lookup read KeypadGreenUtils fields.
 */
package tech.lantavel.myphotokeyboard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.UserDictionary;
import android.util.Log;

import com.bellador.DictionaryLoadingGreen;

import java.io.File;
import java.util.Calendar;

public class StartBootKeypadActivityGreen extends Activity {

    /**
     * Holds the most recently created instance and is set on every onCreate.
     */
    public static StartBootKeypadActivityGreen act;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared before any load starts.
        KeypadGreenUtils.dictionaryisLoad = false;
        act = this;
        KeypadGreenUtils.setStaticVariables(this);


        SharedPreferences prefs = getSharedPreferences(KeypadGreenUtils.THEME_PREFS, MODE_PRIVATE);
        boolean flg = prefs.getBoolean("isSelectedAll", false);

        // Only ever sets the flag to true, so an earlier true value survives when isSelectedAll is
        // false.
        if (flg) {
            KeypadGreenUtils.isFromBoot = true;
        }
        {
            // Called before the try block, so a failure while reading contacts or the dictionary
            // cannot skip re-arming the alarm.
            NotificationSet();

            try {
                getMobileData();
                String dictionaryName;
                try {

                    String selectedLanguage = KeypadGreenUtils.languages.get(KeypadGreenUtils.selectedLang);
                    // The dictionary name is the text before the first parenthesis or, failing
                    // that, before the first dot. For example "English(US)" gives "English", and
                    // the file sought is rootPath/dictionaries/English.txt.
                    if (selectedLanguage.contains("(")) {
                        int mainIndex = selectedLanguage.indexOf("(", 0);
                        dictionaryName = selectedLanguage.substring(0, mainIndex);
                    } else {
                        int mainIndex = selectedLanguage.indexOf(".", 0);
                        // With neither character present indexOf returns -1 and substring throws,
                        // which the outer catch logs, and no dictionary loads.
                        dictionaryName = selectedLanguage.substring(0, mainIndex);
                    }

                    File file = new File(KeypadGreenUtils.rootPath + "/dictionaries/"
                            + dictionaryName + ".txt");

                    Log.d("main", "file exist? " + file.exists() + "  FilePAth: " + file.getAbsolutePath());

                    // If the file is absent, nothing loads and only the debug line above records
                    // it.
                    if (file.exists()) {
                        // On newer levels the task runs on the shared thread pool instead of the
                        // serial default executor.
                        if (KeypadGreenUtils.isUpHoneycomb) {
                            DictionaryLoadingGreen dl = new DictionaryLoadingGreen(
                                    getApplicationContext());
                            dl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, file);
                        } else {

                            DictionaryLoadingGreen dl = new DictionaryLoadingGreen(
                                    getApplicationContext());
                            dl.execute(file);
                        }
                    }


                } catch (NumberFormatException e) {
                    Log.d("main", "Numberformat exception");
                }
            } catch (Exception e) {
                // Catches everything else in this block, including the outer getMobileData call
                // and any missing-language lookup.
                Log.e("main", "Dictionary not loaded", e);
            }


        }
        // The activity finishes at once. The loader holds the application context, not this
        // activity.
        finish();
    }

    @Override
    protected void onDestroy() {
        // System.gc is only a request to the runtime.
        System.gc();
        super.onDestroy();
    }

    /**
     * Reads contact display names and then user-dictionary words, and splits each on single
     * spaces. Every piece not already in SuggestionWords is added, so repeated names produce one
     * entry. Consecutive spaces yield empty pieces, which are added like any other.
     */
    public void getMobileData() {
        try {
            Cursor phones = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null,
                    null, null,
                    null);


            // Any exception here, such as a null cursor or a missing permission, is swallowed and
            // the contacts step contributes nothing.
            if (phones.getCount() > 0) {
                while (phones.moveToNext()) {

                    String name = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    if (name.contains(" ")) {
                        String[] textSplit = name.split(" ");
                        for (int i = 0; i < textSplit.length; i++) {

                            if (!KeypadGreenUtils.SuggestionWords.contains(textSplit[i])) {
                                KeypadGreenUtils.SuggestionWords.add(textSplit[i]);
                            }
                        }
                    } else {
                        if (!KeypadGreenUtils.SuggestionWords.contains(name))
                            KeypadGreenUtils.SuggestionWords.add(name);
                    }
                }
            }
            phones.close();
        } catch (Exception e) {

        }


        try {
            // Runs in its own try, so a failure while reading contacts does not stop this step.
            Cursor cursor = getContentResolver().query(UserDictionary.Words.CONTENT_URI, null, null, null,
                    null);

            // A null cursor ends the loop at once instead of throwing.
            while ((cursor != null) && cursor.moveToNext()) {

                String name = cursor.getString(cursor.getColumnIndex(UserDictionary.Words.WORD));
                if (name.contains(" ")) {
                    String[] textSplit = name.split(" ");
                    for (int i = 0; i < textSplit.length; i++) {

                        if (!KeypadGreenUtils.SuggestionWords.contains(textSplit[i])) {
                            KeypadGreenUtils.SuggestionWords.add(textSplit[i]);
                        }
                    }
                } else {
                    if (!KeypadGreenUtils.SuggestionWords.contains(name))
                        KeypadGreenUtils.SuggestionWords.add(name);
                }

            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Zero animations mean this short-lived activity shows no transition when paused or
        // resumed.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(0, 0);
    }

    /**
     * Acts only when a portrait or landscape photo is set. Each branch cancels the matching
     * service PendingIntent before arming it again, so at most one such alarm exists.
     */
    private void NotificationSet() {
        Log.v("SetAlaram", "Set notification");
        if (KeypadGreenUtils.isPhotoSet || KeypadGreenUtils.isLandScapePhotoSet) {

            if (KeypadGreenUtils.fiveminNotification) {
                KeypadGreenUtils.isComeFromBootingActivity = false;
                Log.v("FiveMin", "Set notification");
                Intent myIntentOn = new Intent(
                        getApplicationContext(),
                        ShowPhotoNotification.class
                );
                PendingIntent pendingIntentOn = PendingIntent.getService(
                        getApplicationContext(),
                        0,
                        myIntentOn,
                        0);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntentOn);
                // The same stored value serves as the absolute first trigger time and as the
                // repeat interval in milliseconds.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                        KeypadGreenUtils.iferaseNotificationThenCallMilliSecond
                        , KeypadGreenUtils.iferaseNotificationThenCallMilliSecond, pendingIntentOn);

            } else {

                Log.v("SevenDay", "Set notification");
                KeypadGreenUtils.isComeFromBootingActivity = false;

                Intent myIntentOn = new Intent(
                        getApplicationContext(),
                        ShowPhotoNotification.class
                );
                PendingIntent pendingIntentOn = PendingIntent.getService(
                        getApplicationContext(),
                        0,
                        myIntentOn,
                        0);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntentOn);

                // Starts from afterthisdayShowNotificationForPortrait plus sevendayMillisecond,
                // then overwrites the hour, minute and second with the stored notification time on
                // that same day, keeping the milliseconds. If the sum lands at 22:40 and
                // HourNotification is 9, the alarm fires at 09:xx that day, which is earlier than
                // the sum.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(
                        KeypadGreenUtils.afterthisdayShowNotificationForPortrait
                                + KeypadGreenUtils.sevendayMillisecond);
                calendar.set(Calendar.HOUR_OF_DAY, KeypadGreenUtils.HourNotification);
                calendar.set(Calendar.MINUTE, KeypadGreenUtils.MinuteNotification);
                calendar.set(Calendar.SECOND, KeypadGreenUtils.SecondNotification);

                // After the first trigger, it repeats once a day.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY, pendingIntentOn);


            }
        }
    }
}
