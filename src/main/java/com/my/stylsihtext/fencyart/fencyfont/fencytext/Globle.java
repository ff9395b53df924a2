package com.my.stylsihtext.fencyart.fencyfont.fencytext;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * Built-in texts of the art tabs and of FancyTextArt, and the copy and share actions they use.
 * font, nameStyle, decorative and myArray are read by the same row position, so they keep the
 * same length.
 */
public class Globle {

	// one entry per style row of FancyTextArt
	public static String[] font = { "Bubble", "Wide", "Bold", "Script",
			"Small caps", "Upside" };

	// per style, the replacements for a..z
	public static String[][] nameStyle = {
			{ "ⓐ", "ⓑ", "ⓒ", "ⓓ", "ⓔ", "ⓕ", "ⓖ", "ⓗ", "ⓘ", "ⓙ", "ⓚ", "ⓛ", "ⓜ",
					"ⓝ", "ⓞ", "ⓟ", "ⓠ", "ⓡ", "ⓢ", "ⓣ", "ⓤ", "ⓥ", "ⓦ", "ⓧ", "ⓨ", "ⓩ" },
			{ "ａ", "ｂ", "ｃ", "ｄ", "ｅ", "ｆ", "ｇ", "ｈ", "ｉ", "ｊ", "ｋ", "ｌ", "ｍ",
					"ｎ", "ｏ", "ｐ", "ｑ", "ｒ", "ｓ", "ｔ", "ｕ", "ｖ", "ｗ", "ｘ", "ｙ", "ｚ" },
			{ "𝐚", "𝐛", "𝐜", "𝐝", "𝐞", "𝐟", "𝐠", "𝐡", "𝐢", "𝐣", "𝐤", "𝐥", "𝐦",
					"𝐧", "𝐨", "𝐩", "𝐪", "𝐫", "𝐬", "𝐭", "𝐮", "𝐯", "𝐰", "𝐱", "𝐲", "𝐳" },
			{ "𝓪", "𝓫", "𝓬", "𝓭", "𝓮", "𝓯", "𝓰", "𝓱", "𝓲", "𝓳", "𝓴", "𝓵", "𝓶",
					"𝓷", "𝓸", "𝓹", "𝓺", "𝓻", "𝓼", "𝓽", "𝓾", "𝓿", "𝔀", "𝔁", "𝔂", "𝔃" },
			{ "ᴀ", "ʙ", "ᴄ", "ᴅ", "ᴇ", "ꜰ", "ɢ", "ʜ", "ɪ", "ᴊ", "ᴋ", "ʟ", "ᴍ",
					"ɴ", "ᴏ", "ᴘ", "ǫ", "ʀ", "s", "ᴛ", "ᴜ", "ᴠ", "ᴡ", "x", "ʏ", "ᴢ" },
			{ "ɐ", "q", "ɔ", "p", "ǝ", "ɟ", "ƃ", "ɥ", "ᴉ", "ɾ", "ʞ", "l", "ɯ",
					"u", "o", "d", "b", "ɹ", "s", "ʇ", "n", "ʌ", "ʍ", "x", "ʎ", "z" } };

	// templates: each "abc" is replaced by the typed text
	public static String[] decorative = { "★·.·´¯`·.·★ abc ★·.·´¯`·.·★",
			"꧁ abc ꧂", "•°¯`•• abc ••´¯°•", "(っ◔◡◔)っ ♥ abc ♥",
			"▁ ▂ ▄ ▅ ▆ ▇ █ abc █ ▇ ▆ ▅ ▄ ▂ ▁", "✿ abc ✿ abc ✿" };

	// ASCII art shown under the typed text
	public static String[] myArray = { "(\\_/)\n( •_•)\n/ >♥", "ʕ•ᴥ•ʔ",
			"♥‿♥", "¯\\_(ツ)_/¯", "(◕‿◕✿)", "  *\n /|\\\n/*|*\\" };

	/**
	 * Nature tab texts, one grid cell each; \n splits an art over several lines.
	 */
	public static String[] Nature_art = { "🌳🌳🌳\n🌲 🌻 🌲\n🌳🌳🌳",
			"\\ | /\n- ☀ -\n/ | \\", "~~~ 🌊 ~~~\n~ 🐟 ~ 🐠 ~",
			"  *\n /|\\\n/*|*\\\n  |" };

	/**
	 * Each art array below holds one text per cell; entries may span lines with \n.
	 */
	public static String[] Mood_art = { "(◕‿◕)", "(╥﹏╥)", "(ノಠ益ಠ)ノ彡┻━┻",
			"¯\\_(ツ)_/¯" };

	public static String[] Love_art = { "♥‿♥", "❤️ I ❤️ U ❤️", "(｡♥‿♥｡)",
			" ♥♥   ♥♥\n♥♥♥♥ ♥♥♥♥\n ♥♥♥♥♥♥♥\n   ♥♥♥\n    ♥" };

	public static String[] Fun_art = { "ʕ•ᴥ•ʔ", "(☞ﾟヮﾟ)☞", "┬─┬ノ( º _ ºノ)",
			"😜🤪😝" };

	public static String[] Food_art = { "🍕🍔🍟", "(っ˘ڡ˘ς)", "🍰 Yummy 🍰",
			" ( (\n  ) )\n.____.\n|    |]\n\\____/" };

	public static String[] Celebration_art = { "🎉🎊🎉", "\\(^o^)/",
			"🎂 Happy Birthday 🎂", "*･゜ﾟ･*:.｡ ✿ Party ✿ ｡.:*･゜ﾟ･*" };

	public static String[] Easter_art = { "🐰🥚🐣", "(\\_/)\n( •_•)\n/ >🥚",
			"🥚 Happy Easter 🥚" };

	/**
	 * Opens the system chooser with the text as plain text.
	 */
	public static void shareText(Context context, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser makes the system ask every time rather than use a default app.
		context.startActivity(Intent.createChooser(intent, "Share via"));
	}

	/**
	 * Sends the text straight to WhatsApp, or tells the user it is not installed.
	 */
	public static void shareToWhatsApp(Context context, String text) {
		// Checks the package is installed first, so the targeted intent below has an app to reach.
		try {
			context.getPackageManager().getPackageInfo("com.whatsapp",
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// setPackage sends to WhatsApp alone and skips the chooser.
		intent.setPackage("com.whatsapp");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(intent);
	}

	public static void setClipboard(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Replaces whatever was on the clipboard; "text" is only the clip's label.
		clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
	}
}
