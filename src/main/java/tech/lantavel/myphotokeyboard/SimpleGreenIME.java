/*
 * Acts as the input method: it builds a view of toolbar buttons, a suggestion strip and one panel
 * holding either the keys or a list, and turns key, swipe, suggestion, template and voice events
 * into text committed through the current input connection. Settings and the word list live in
 * static KeypadGreenUtils fields. showKeys and showList switch the panel. After edits, afterEdit
 * recomputes shift from the editor's caps mode and refills the strip with up to 20 prefix matches.
 * A broadcast receiver, registered in onCreate and removed in onDestroy, reloads the theme when
 * another screen changes it. ims exposes the running instance to static callers such as
 * onTemplateItemClick.
 */
package tech.lantavel.myphotokeyboard;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.DisplayMetrics;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.adapter.HorizontalListAdapter;
import com.adapter.KeypadAdapterGreen;
import com.adapter.SpeakLangAdapter;
import com.adapter.SuggestionHintAdapterGreen;
import com.adapter.TemplatesAdapterGreen;
import com.bellador.DictionaryLoadingGreen;
import com.online.ListThemeActivityGreen;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The keyboard. Its view is a toolbar, a suggestion strip and a panel that shows either the keys
 * or one of the lists (languages, templates, speak and change language).
 */
public class SimpleGreenIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener,
		View.OnClickListener {

	/**
	 * Set in onCreate and cleared in onDestroy, so it is null while no keyboard service is alive;
	 * onTemplateItemClick casts it to this class.
	 */
	public static InputMethodService ims;
	// Key text colour of each built-in theme, by the theme's position (SingleThemeApplyActivity).
	public static int[] char_colorCodes = {0xFFFFFFFF, 0xFFFFD54F, 0xFF1A1A1A, 0xFF5D4037, 0xFFFFF59D,
			0xFFFFC107, 0xFFE8F5E9, 0xFF0D47A1, 0xFF80DEEA, 0xFF3E2723};

	// Key sets 1 to 4 of gridLayoutClick; set 0 is the language's letters.
	static final int[] KEY_SETS = {0, R.xml.kbd_symbols, R.xml.kbd_symbols_more, R.xml.kbd_numpad, R.xml.kbd_smileys};
	/**
	 * Labels of the key-set picker, index-aligned with KEY_SETS and with gridLayoutClick's
	 * positions.
	 */
	static final String[] KEY_SET_NAMES = {"abc", "?123", "#+=", "123", "\u263A"};
	// Keys with a code of -100 - n show key set n.
	static final int KEYCODE_KEY_SET = -100;

	/**
	 * Null until onCreateInputView inflates it, which is why loadTheme returns early when it is
	 * unset.
	 */
	View root;
	GreenKeyboardView keyboardView;
	LinearLayout strip;
	ListView list;
	Button addTemplate;
	/**
	 * Id of the toolbar button whose list was last shown; onClick compares it to close that list
	 * on a second press, and refreshLangList uses it to rebuild only the language list.
	 */
	int listButton;
	/**
	 * Current key set, 0 to 4; kept so that leaving a list or restarting input in the same field
	 * shows the same set again.
	 */
	int keySet;
	/**
	 * On scripts with a shift page this picks the page rather than capitals.
	 */
	boolean shifted;
	SharedPreferences prefs;
	/**
	 * Filled from the "templates" preference as a JSON array, or from the default array resource
	 * when that preference was never saved; new entries are appended and written back as JSON.
	 */
	ArrayList<String> templates = new ArrayList<String>();
	TemplatesAdapterGreen templatesAdapter;
	ArrayList<String> speakNames;
	/**
	 * Created on first voice use and reused after that; destroyed in onDestroy.
	 */
	SpeechRecognizer recognizer;

	/**
	 * Receives KEYBOARD_THEME_CHANGED; on API 33 and above it is registered as not exported.
	 */
	BroadcastReceiver themeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A downloaded theme sends its text colour along without saving it.
			KeypadGreenUtils.textColorCode = intent.getIntExtra("textColorCode", KeypadGreenUtils.textColorCode);
			// An online theme also hands over its image, so the saved photochange flag is consumed
			// here before the colour is stored.
			if (intent.getBooleanExtra("isOnline", false))
				takeDownloadedThemePhoto();
			// Saved so that the colour survives a restart even when the sender did not store it.
			prefs.edit().putInt("textColorCode", KeypadGreenUtils.textColorCode).apply();
			loadTheme();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		ims = this;
		// Must run before loadWords, which reads rootPath and selectLangName from these static
		// fields.
		KeypadGreenUtils.setStaticVariables(this);
		prefs = getSharedPreferences(KeypadGreenUtils.THEME_PREFS, MODE_PRIVATE);
		// A theme downloaded while the keyboard was not running.
		takeDownloadedThemePhoto();
		if (!KeypadGreenUtils.dictionaryisLoad) {
			// No word list loaded yet (at boot or by LangaugeActivity): load the current language's.
			loadWords();
		}
		// Null means never saved; an emptied list is stored as "[]" and so stays empty instead of
		// falling back to the defaults.
		String saved = prefs.getString("templates", null);
		if (saved == null) {
			templates.addAll(Arrays.asList(getResources().getStringArray(R.array.kbd_default_templates)));
		} else {
			try {
				JSONArray array = new JSONArray(saved);
				for (int i = 0; i < array.length(); i++) {
					templates.add(array.getString(i));
				}
			} catch (JSONException e) {
				// A corrupt saved value keeps the entries parsed before the failing one and adds
				// no defaults.
				e.printStackTrace();
			}
		}
		IntentFilter filter = new IntentFilter("KEYBOARD_THEME_CHANGED");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(themeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(themeReceiver, filter);
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the single registration in onCreate.
		unregisterReceiver(themeReceiver);
		if (recognizer != null) {
			recognizer.destroy();
		}
		// Cleared so that ims never points at a destroyed service.
		ims = null;
		super.onDestroy();
	}

	@Override
	public View onCreateInputView() {
		// Inflated with a null parent because the framework attaches the returned view itself.
		root = getLayoutInflater().inflate(R.layout.keyboard_main_green, null);
		keyboardView = (GreenKeyboardView) root.findViewById(R.id.kbdKeys);
		keyboardView.setOnKeyboardActionListener(this);
		strip = (LinearLayout) root.findViewById(R.id.kbdStrip);
		list = (ListView) root.findViewById(R.id.kbdList);
		addTemplate = (Button) root.findViewById(R.id.kbdAddTemplate);
		addTemplate.setOnClickListener(this);
		int[] buttons = {R.id.kbdBtnLang, R.id.kbdBtnKeySets, R.id.kbdBtnTemplates, R.id.kbdBtnSpeak,
				R.id.kbdBtnChangeLang, R.id.kbdBtnTheme, R.id.kbdBtnSetting, R.id.kbdBtnFont, R.id.kbdBtnSearch};
		// The nine toolbar buttons and the add-template button share onClick, which dispatches on
		// the view id.
		for (int id : buttons) {
			root.findViewById(id).setOnClickListener(this);
		}
		// Theme first, because loadTheme sets the key typeface on keyboardView.
		loadTheme();
		showKeys(0);
		return root;
	}

	@Override
	public void onStartInputView(EditorInfo info, boolean restarting) {
		super.onStartInputView(info, restarting);
		loadTheme();
		shifted = false;
		// A restart in the same editor keeps the chosen key set; a fresh field starts on letters,
		// with shift already cleared so no shift page is built.
		showKeys(restarting ? keySet : 0);
		// Sets the initial shift from the field's caps mode and rebuilds the suggestions for the
		// text already present.
		afterEdit();
	}

	// Letters of language id lang (its row in LangaugeActivity's list).
	static int lettersXml(int lang) {
		// Ids not listed fall back to QWERTY, and several ids share one layout; for example, 4,
		// 31, 32, 40, 46, 49 and 51 all use Cyrillic.
		switch (lang) {
		case 1: return R.xml.kbd_azerty;
		case 2: return R.xml.kbd_qwertz;
		case 3: return R.xml.kbd_arabic;
		case 4: case 31: case 32: case 40: case 46: case 49: case 51: return R.xml.kbd_cyrillic;
		case 13: return R.xml.kbd_georgian;
		case 15: return R.xml.kbd_greek;
		case 16: return R.xml.kbd_hebrew;
		case 17: return R.xml.kbd_hindi;
		case 21: return R.xml.kbd_kana;
		case 22: case 23: return R.xml.kbd_hangul;
		case 27: return R.xml.kbd_persian;
		case 37: return R.xml.kbd_thai;
		case 41: return R.xml.kbd_urdu;
		case 43: case 45: return R.xml.kbd_cangjie;
		case 44: return R.xml.kbd_zhuyin;
		default: return R.xml.kbd_qwerty;
		}
	}

	// Scripts without capitals whose shift key turns to a second page of letters.
	static int shiftPageXml(int lang) {
		// Returns 0 for every other language, which callers treat as having no shift page.
		return lang == 17 ? R.xml.kbd_hindi_shift : lang == 37 ? R.xml.kbd_thai_shift : 0;
	}

	int keyboardHeight() {
		// A stored height of -1 means unset. For example, on a 1080x2340 screen the unset portrait
		// height is 2340/3 = 780 pixels, and the landscape height is min(2340, 1080)/2 = 540.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// DisplaySettingTab's landscape default is half the width of the upright screen.
			return KeypadGreenUtils.DynamicKeyboardHeightLandScape != -1 ? KeypadGreenUtils.DynamicKeyboardHeightLandScape
					: Math.min(dm.widthPixels, dm.heightPixels) / 2;
		}
		return KeypadGreenUtils.DynamicKeyboardHeight != -1 ? KeypadGreenUtils.DynamicKeyboardHeight : dm.heightPixels / 3;
	}

	void showKeys(int set) {
		keySet = set;
		int lang = KeypadGreenUtils.CurrentLang;
		// Order of choice: a non-zero set uses KEY_SETS. On letters, a shifted script with a shift
		// page uses that page; otherwise the language's letters are used. Hindi (17) shifted gives
		// kbd_hindi_shift, while QWERTY shifted stays kbd_qwerty and is drawn in capitals by the
		// next line.
		int xml = set != 0 ? KEY_SETS[set] : shifted && shiftPageXml(lang) != 0 ? shiftPageXml(lang) : lettersXml(lang);
		// Rebuilt each time so that the height and set index follow the current orientation and
		// settings.
		keyboardView.setKeyboard(new MyKeypadKeyboard(this, xml, keyboardHeight(), set));
		// Only layouts that have a shift key are put into the shifted state; getShiftKeyIndex is
		// negative when the layout has none.
		keyboardView.setShifted(shifted && keyboardView.getKeyboard().getShiftKeyIndex() >= 0);
		// The list takes the keyboard's height so the panel keeps one height when switching
		// between keys and lists.
		list.getLayoutParams().height = keyboardHeight();
		list.setVisibility(View.GONE);
		addTemplate.setVisibility(View.GONE);
		keyboardView.setVisibility(View.VISIBLE);
	}

	void showList(int button, BaseAdapter adapter) {
		// Remembered so that a second press of this button closes the list and refreshLangList
		// knows what is shown.
		listButton = button;
		list.setAdapter(adapter);
		keyboardView.setVisibility(View.GONE);
		addTemplate.setVisibility(View.GONE);
		list.setVisibility(View.VISIBLE);
	}

	void setShifted(boolean shift) {
		// Returns early when nothing changes, so afterEdit's call does not rebuild the shift page
		// after every key.
		if (shift == shifted) {
			return;
		}
		shifted = shift;
		// Scripts with a shift page need a different layout, so the keyboard is rebuilt; other
		// layouts only redraw in capitals.
		if (keySet == 0 && shiftPageXml(KeypadGreenUtils.CurrentLang) != 0) {
			showKeys(0);
		} else {
			keyboardView.setShifted(shift && keyboardView.getKeyboard().getShiftKeyIndex() >= 0);
		}
	}

	// The word being typed: the text before the cursor back to a space or a new line.
	String currentWord() {
		InputConnection ic = getCurrentInputConnection();
		// Only the last 48 chars are read, so a longer word comes back cut to its last 48 chars.
		CharSequence before = ic == null ? null : ic.getTextBeforeCursor(48, 0);
		String text = before == null ? "" : before.toString();
		// lastIndexOf gives -1 when there is neither a space nor a newline, so +1 makes the whole
		// text the word. For "hello wor", the space is at 5 and the word is "wor".
		return text.substring(Math.max(text.lastIndexOf(' '), text.lastIndexOf('\n')) + 1);
	}

	void afterEdit() {
		InputConnection ic = getCurrentInputConnection();
		EditorInfo info = getCurrentInputEditorInfo();
		// Shift follows caps mode only when auto-caps is on and an editor is connected; otherwise
		// this turns shift off.
		setShifted(KeypadGreenUtils.isCapsOn && ic != null && info != null && ic.getCursorCapsMode(info.inputType) != 0);
		ArrayList<String> words = new ArrayList<String>();
		String word = currentWord().toLowerCase();
		// Matches are case-insensitive on the prefix, keep the word list's order and stop at 20;
		// an empty word gives an empty strip.
		if (KeypadGreenUtils.SuggestionView && word.length() > 0) {
			for (String w : KeypadGreenUtils.SuggestionWords) {
				if (w.toLowerCase().startsWith(word)) {
					words.add(w);
					if (words.size() == 20) {
						break;
					}
				}
			}
		}
		// Called even with an empty list so that stale suggestions are removed.
		showSuggestions(words);
	}

	void showSuggestions(ArrayList<String> words) {
		SuggestionHintAdapterGreen adapter = new SuggestionHintAdapterGreen(this, words,
				KeypadGreenUtils.selectedThemeNo, getResources().getDisplayMetrics().widthPixels);
		// The adapter's views are placed straight into the strip, and every call builds them
		// afresh.
		strip.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final String word = adapter.getItem(i);
			View item = adapter.getView(i, null, strip);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					InputConnection ic = getCurrentInputConnection();
					if (ic != null) {
						// Replaces the partly typed word. With "hel" before the cursor and the
						// suggestion "hello", three chars are deleted and "hello " is committed.
						ic.deleteSurroundingText(currentWord().length(), 0);
						ic.commitText(word + " ", 1);
						afterEdit();
					}
				}
			});
			strip.addView(item);
		}
	}

	void onSwipe(String keys) {
		InputConnection ic = getCurrentInputConnection();
		// Fewer than three keys crossed is too short to tell a word by.
		if (ic == null || keys.length() < 3) {
			return;
		}
		ArrayList<String> candidates = new ArrayList<String>();
		for (String w : KeypadGreenUtils.SuggestionWords) {
			// Candidates are the words starting with the first key crossed, lower-cased before
			// they are handed to ClassOfSwipe.
			if (w.toLowerCase().startsWith(keys.substring(0, 1))) {
				candidates.add(w.toLowerCase());
			}
		}
		if (candidates.isEmpty()) {
			return;
		}
		ClassOfSwipe swipe = new ClassOfSwipe(candidates.toArray(new String[0]));
		// The word ClassOfSwipe picks is committed with no trailing space, and the strip then
		// shows its getSuggestionList result.
		ic.commitText(swipe.getInstance(candidates, keys.length(), keys.toCharArray()), 1);
		showSuggestions(swipe.getSuggestionList());
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		InputConnection ic = getCurrentInputConnection();
		if (ic == null) {
			return;
		}
		// Key-set keys have codes of -100 and below; for example, -102 gives gridLayoutClick(2),
		// the more-symbols set.
		if (primaryCode <= KEYCODE_KEY_SET) {
			gridLayoutClick(KEYCODE_KEY_SET - primaryCode);
			return;
		}
		switch (primaryCode) {
		case Keyboard.KEYCODE_SHIFT:
			// Returns before afterEdit, which would otherwise reset shift from the caps mode
			// straight away.
			setShifted(!shifted);
			return;
		case Keyboard.KEYCODE_DELETE:
			CharSequence selected = ic.getSelectedText(0);
			if (selected != null && selected.length() > 0) {
				// Committing empty text replaces the selection, so it is deleted in one step.
				ic.commitText("", 1);
			} else {
				// An emoji outside the BMP is two chars and goes as one.
				CharSequence before = ic.getTextBeforeCursor(2, 0);
				boolean pair = before != null && before.length() == 2
						&& Character.isSurrogatePair(before.charAt(0), before.charAt(1));
				ic.deleteSurroundingText(pair ? 2 : 1, 0);
			}
			break;
		// Code 10 is the newline char sent by the enter key.
		case 10:
			if (KeypadGreenUtils.isSearchOpen) {
				// Enter in the search box searches what was typed there.
				SearchGoogleActivityGreen box = (SearchGoogleActivityGreen) SearchGoogleActivityGreen.SearchAct;
				String query = box.text.getText().toString().trim();
				if (query.length() > 0) {
					Intent search = new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, query);
					search.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(search);
					box.finish();
				}
				// Search mode takes enter even when the query is empty, so no newline reaches the
				// field.
				break;
			}
			EditorInfo info = getCurrentInputEditorInfo();
			// Uses the field's own action, such as search or send, unless the field asks for a
			// plain enter or declares no action. A Send field gets
			// performEditorAction(IME_ACTION_SEND).
			int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
			if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0
					&& action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED) {
				ic.performEditorAction(action);
			} else {
				ic.commitText("\n", 1);
			}
			break;
		default:
			// Each code becomes one UTF-16 char; keys with multi-char output arrive through onText
			// instead.
			String text = String.valueOf((char) primaryCode);
			// Upper-cases by the view's shift state, which is only set on layouts that have a
			// shift key.
			ic.commitText(keyboardView.isShifted() ? text.toUpperCase() : text, 1);
			if (shifted) {
				// Shift holds for one key.
				setShifted(false);
			}
		}
		// Runs after each committed or deleted key so that the suggestions and caps follow the new
		// text.
		afterEdit();
	}

	@Override
	public void onText(CharSequence text) {
		InputConnection ic = getCurrentInputConnection();
		if (ic != null) {
			ic.commitText(text, 1);
			afterEdit();
		}
	}

	@Override
	public void onPress(int primaryCode) {
		// FLAG_IGNORE_GLOBAL_SETTING makes the tap follow this keyboard's own vibrate setting
		// rather than the system touch-feedback setting.
		if (KeypadGreenUtils.isVibrateOn) {
			keyboardView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
					HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
		}
		if (KeypadGreenUtils.isSoundOn) {
			((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD,
					KeypadGreenUtils.mFxVolume);
		}
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}

	/** Shows key set position: 0 letters, 1 numbers and symbols, 2 more symbols, 3 number pad, 4 smileys. */
	public void gridLayoutClick(int position) {
		// Shift is cleared first because showKeys reads it when choosing the layout.
		shifted = false;
		showKeys(position);
		afterEdit();
	}

	/** Rebuilds the letters for KeypadGreenUtils.CurrentLang and shows them. */
	public void SetSelectKeyBoard() {
		// Used after a language change; afterEdit is not called here, so the strip keeps its
		// current content.
		shifted = false;
		showKeys(0);
	}

	/** KeypadGreenUtils.setLangAdapter: the enabled languages changed. */
	public void refreshLangList() {
		// Only rebuilds while the language list is open; otherwise the next press of that button
		// builds a fresh adapter.
		if (list != null && listButton == R.id.kbdBtnLang && list.getVisibility() == View.VISIBLE) {
			list.setAdapter(new KeypadAdapterGreen(this, KeypadGreenUtils.languages));
		}
	}

	public static void onTemplateItemClick(String text) {
		SimpleGreenIME keyboard = (SimpleGreenIME) ims;
		InputConnection ic = keyboard.getCurrentInputConnection();
		if (ic != null) {
			// The typed word chose the template, so the template takes its place.
			ic.deleteSurroundingText(keyboard.currentWord().length(), 0);
			ic.commitText(text, 1);
		}
		// Returns from the template list to the key set that was showing.
		keyboard.showKeys(keyboard.keySet);
		keyboard.afterEdit();
	}

	/** The template filter found nothing: offer to save what was typed as a template. */
	public void templateAddFunction() {
		// Only non-empty typed text is offered, and the button label is a format string filled
		// with that text.
		if (KeypadGreenUtils.tempTemplateItem.length() > 0) {
			addTemplate.setText(getString(R.string.kbd_add_template, KeypadGreenUtils.tempTemplateItem));
			addTemplate.setVisibility(View.VISIBLE);
		}
	}

	public void speakLangItemClick(int position) {
		KeypadGreenUtils.SelectspeakLangPosition = position;
		// Closes the speak list before listening starts.
		showKeys(keySet);
		if (!SpeechRecognizer.isRecognitionAvailable(this)) {
			Toast.makeText(this, R.string.kbd_voice_error, Toast.LENGTH_SHORT).show();
			return;
		}
		// One recognizer is kept; only its first creation sets the listener.
		if (recognizer == null) {
			recognizer = SpeechRecognizer.createSpeechRecognizer(this);
			recognizer.setRecognitionListener(new RecognitionListener() {
				@Override
				public void onResults(Bundle results) {
					// Only the top result is committed, followed by a space.
					ArrayList<String> heard = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
					InputConnection ic = getCurrentInputConnection();
					if (heard != null && !heard.isEmpty() && ic != null) {
						ic.commitText(heard.get(0) + " ", 1);
						afterEdit();
					}
				}

				@Override
				public void onError(int error) {
					Toast.makeText(SimpleGreenIME.this, R.string.kbd_voice_error, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onReadyForSpeech(Bundle params) {
				}

				@Override
				public void onBeginningOfSpeech() {
				}

				@Override
				public void onRmsChanged(float rmsdB) {
				}

				@Override
				public void onBufferReceived(byte[] buffer) {
				}

				@Override
				public void onEndOfSpeech() {
				}

				@Override
				public void onPartialResults(Bundle partialResults) {
				}

				@Override
				public void onEvent(int eventType, Bundle params) {
				}
			});
		}
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// The language tag is looked up in langWithCode by the name at this row, so speakNames
		// must still be the list the adapter showed.
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, KeypadGreenUtils.langWithCode.get(speakNames.get(position)));
		recognizer.startListening(intent);
	}

	/** The change picker's language becomes the keyboard's: its word list and, where the keyboard has them, its letters. */
	public void changeLang(int position) {
		KeypadGreenUtils.SelectChangeLangPosition = position;
		KeypadGreenUtils.selectLangName = KeypadGreenUtils.selectChangeLangName;
		// A language's id is its row in LangaugeActivity's list.
		LangaugeActivity names = new LangaugeActivity();
		names.addLanguages();
		KeypadGreenUtils.CurrentLang = names.langs.indexOf(KeypadGreenUtils.selectLangName);
		// The word list loads in the background, so suggestions can lag behind the new letters.
		loadWords();
		SetSelectKeyBoard();
	}

	// Loads the word list of KeypadGreenUtils.selectLangName from rootPath/dictionaries/, when there is one.
	void loadWords() {
		// For example, "English" reads rootPath/dictionaries/English.txt; with no such file the
		// current word list stays in place.
		File words = new File(KeypadGreenUtils.rootPath + "/dictionaries/", KeypadGreenUtils.selectLangName + ".txt");
		if (words.exists()) {
			// Uses the thread pool rather than AsyncTask's serial executor, so loading does not
			// queue behind other tasks.
			new DictionaryLoadingGreen(getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, words);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Duplicates are not stored; the whole list is saved as a JSON array each time, in the
		// form onCreate parses.
		if (id == R.id.kbdAddTemplate) {
			String item = KeypadGreenUtils.tempTemplateItem;
			if (!templates.contains(item)) {
				templates.add(item);
				prefs.edit().putString("templates", new JSONArray(templates).toString()).apply();
			}
			addTemplate.setVisibility(View.GONE);
			// Filtering by the new item makes the list show it.
			templatesAdapter.getFilter().filter(item);
		} else if (id == R.id.kbdBtnKeySets) {
			// The key-set picker replaces the suggestion strip, not the panel, and the next
			// afterEdit rebuilds the suggestions over it.
			HorizontalListAdapter adapter = new HorizontalListAdapter(this, new ArrayList<String>(Arrays.asList(KEY_SET_NAMES)));
			strip.removeAllViews();
			for (int i = 0; i < adapter.getCount(); i++) {
				View item = adapter.getView(i, null, strip);
				((Button) item.findViewById(R.id.GridItemButton)).setText(adapter.getItem(i));
				strip.addView(item);
			}
		} else if (list.getVisibility() == View.VISIBLE && listButton == id) {
			// The same button again closes its list.
			showKeys(keySet);
		} else if (id == R.id.kbdBtnLang) {
			showList(id, new KeypadAdapterGreen(this, KeypadGreenUtils.languages));
		} else if (id == R.id.kbdBtnTemplates) {
			templatesAdapter = new TemplatesAdapterGreen(this, templates);
			showList(id, templatesAdapter);
			// Filtered by the word being typed, which onTemplateItemClick later replaces with the
			// chosen template.
			templatesAdapter.getFilter().filter(currentWord());
		} else if (id == R.id.kbdBtnSpeak || id == R.id.kbdBtnChangeLang) {
			// One list serves both buttons; speakLang records which of them opened it.
			KeypadGreenUtils.speakLang = id == R.id.kbdBtnSpeak;
			// Row order is the map's key order, which speakLangItemClick's lookup shares through
			// speakNames.
			speakNames = new ArrayList<String>(KeypadGreenUtils.langWithCode.keySet());
			showList(id, new SpeakLangAdapter(this, speakNames, getResources().getDisplayMetrics().widthPixels));
		} else if (id == R.id.kbdBtnTheme) {
			// Each screen is told by a boolean extra that it was opened from the keyboard.
			open(ListThemeActivityGreen.class, "fromKbd");
		} else if (id == R.id.kbdBtnSetting) {
			open(SettingKeyboardActivity.class, "backflg");
		} else if (id == R.id.kbdBtnFont) {
			open(FontLoadActivity.class, "fontflg");
		} else if (id == R.id.kbdBtnSearch) {
			open(SearchGoogleActivityGreen.class, null);
		}
	}

	void open(Class<?> screen, String flag) {
		Intent intent = new Intent(this, screen);
		// A service has no task of its own, so NEW_TASK is needed to start an activity from it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (flag != null) {
			intent.putExtra(flag, true);
		}
		startActivity(intent);
	}

	// A downloaded theme leaves its image to the keyboard while "photochange" is saved; taken once,
	// so that a photo picked later is not overwritten.
	void takeDownloadedThemePhoto() {
		// The flag is cleared right after use, so the image is taken once.
		if (prefs.getBoolean("photochange", false)) {
			KeypadGreenUtils.setPhotoFromOnlineTheme(this);
			prefs.edit().putBoolean("photochange", false).apply();
		}
	}

	// The theme's picture (the landscape one when turned and there is one), else the plain colour;
	// key colours, transparency and font are read when the keys are drawn.
	void loadTheme() {
		// The receiver can fire before onCreateInputView has built the view.
		if (root == null) {
			return;
		}
		File image = new File(getFilesDir(), "keyboard_image_land.png");
		// Portrait, or landscape without its own image, uses keyboard_image.png.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE || !image.exists()) {
			image = new File(getFilesDir(), "keyboard_image.png");
		}
		// decodeFile returns null for a file it cannot decode, which also falls back to the plain
		// colour.
		Bitmap bitmap = image.exists() ? BitmapFactory.decodeFile(image.getAbsolutePath()) : null;
		if (bitmap != null) {
			root.setBackground(new BitmapDrawable(getResources(), bitmap));
		} else {
			root.setBackgroundResource(R.color.kbd_background);
		}
		// Reapplied on each theme load so that a font change takes effect without rebuilding the
		// keys.
		keyboardView.setKeyTypeface(KeypadGreenUtils.getKeyTypeface(this));
	}
}
