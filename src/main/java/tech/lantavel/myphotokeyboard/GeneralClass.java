package tech.lantavel.myphotokeyboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The share, rate and more-apps actions of the popup menus and of MoreActivity. Callers pass the
 * application context, so every intent is started with FLAG_ACTIVITY_NEW_TASK.
 */
public class GeneralClass {

    public static void doShare(Context context) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n"
                + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + " \n\n");
        // The chooser is what gets started, not the send intent, so the chooser carries the flag.
        Intent chooser = Intent.createChooser(sendIntent, "Choose one");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void doRate(Context context) {
        openStore(context, "market://details?id=" + context.getPackageName(),
                "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    public static void OpenDeveloperAccount(Context context) {
        // Encoded so that a name with spaces or symbols stays one query value in both links.
        String developer = Uri.encode(context.getResources().getString(R.string.developer_name));
        openStore(context, "market://search?q=pub:" + developer,
                "https://play.google.com/store/apps/developer?id=" + developer);
    }

    /**
     * Opens the store app, or the store's web page when no app handles the market scheme.
     */
    private static void openStore(Context context, String marketUri, String webUri) {
        try {
            // Only a store app handles market:, and without one startActivity throws
            // ActivityNotFoundException.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // If nothing opens the web link either, this exception reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
