package tech.lantavel.myphotokeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The keys of SimpleGreenIME. Draws every key itself, so the chosen font, the theme's text colour
 * and the key transparency apply. While swipe typing is on, a finger that leaves its first letter
 * key is drawn as a trail, and on release the letters it crossed go to the keyboard as a swipe
 * instead of a key press.
 */
public class GreenKeyboardView extends KeyboardView {

	Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Path trail = new Path();
	RectF rect = new RectF();
	// Letters crossed by the finger, in order, without repeats of the same key in a row.
	StringBuilder swipeKeys = new StringBuilder();
	boolean swiping;

	public GreenKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
		trailPaint.setStyle(Paint.Style.STROKE);
		trailPaint.setStrokeCap(Paint.Cap.ROUND);
		trailPaint.setStrokeJoin(Paint.Join.ROUND);
		trailPaint.setStrokeWidth(KeypadGreenUtils.pxFromDp(context, 6F));
		// The key preview is drawn here, in the Font tab's preview colour, instead of KeyboardView's.
		setPreviewEnabled(false);
	}

	public void setKeyTypeface(Typeface typeface) {
		textPaint.setTypeface(typeface);
		invalidateAllKeys();
	}

	@Override
	public void onDraw(Canvas canvas) {
		Keyboard keyboard = getKeyboard();
		if (keyboard == null) {
			return;
		}
		// transparentKey runs from 0 (keys invisible) to 255 (keys as solid as they get); the
		// background photo stays visible through them.
		int alpha = Math.max(0, Math.min(255, KeypadGreenUtils.transparentKey));
		textPaint.setColor(KeypadGreenUtils.textColorCode);
		float gap = KeypadGreenUtils.pxFromDp(getContext(), 2F);
		Keyboard.Key pressed = null;
		String pressedLabel = null;
		for (Keyboard.Key key : keyboard.getKeys()) {
			// Example: at alpha 255, a pressed or on key gets alpha 153 (0x99) and the others 64
			// (0x40); at alpha 128 they get 76 and 32.
			keyPaint.setColor(Color.argb(alpha * (key.pressed || key.on ? 0x99 : 0x40) / 255, 255, 255, 255));
			// Insetting by gap on every side leaves 2 * gap between neighbouring keys.
			rect.set(key.x + getPaddingLeft() + gap, key.y + getPaddingTop() + gap,
					key.x + getPaddingLeft() + key.width - gap, key.y + getPaddingTop() + key.height - gap);
			canvas.drawRoundRect(rect, gap * 2, gap * 2, keyPaint);
			if (key.label == null) {
				continue;
			}
			String label = key.label.toString();
			// Same rule as KeyboardView's own labels: short lower-case labels follow the shift state.
			if (keyboard.isShifted() && label.length() < 3 && Character.isLowerCase(label.charAt(0))) {
				label = label.toUpperCase();
			}
			// Labels of three or more characters get the smaller size so they fit the key.
			textPaint.setTextSize(key.height * (label.length() > 2 ? 0.28F : 0.42F));
			// Ascent is negative, so subtracting half of descent plus ascent puts the middle of
			// the glyphs on the key's centre line.
			canvas.drawText(label, rect.centerX(),
					rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
			if (key.pressed) {
				pressed = key;
				pressedLabel = label;
			}
		}
		if (pressed != null && KeypadGreenUtils.isPreviewEnabled && !swiping) {
			// The preview: the pressed key's label enlarged in a bubble above the key (over it on
			// the top row).
			rect.set(pressed.x + getPaddingLeft(), pressed.y + getPaddingTop(),
					pressed.x + getPaddingLeft() + pressed.width, pressed.y + getPaddingTop() + pressed.height);
			// Moves the bubble up by one key height, but never above the view's top. A key at top
			// 120 with height 60 moves to 60; a top-row key at 0 stays over itself.
			rect.offset(0, -Math.min(rect.top, pressed.height));
			keyPaint.setColor(0xEE333333);
			canvas.drawRoundRect(rect, gap * 2, gap * 2, keyPaint);
			textPaint.setColor(KeypadGreenUtils.hintColorCode);
			textPaint.setTextSize(pressed.height * (pressedLabel.length() > 2 ? 0.4F : 0.6F));
			canvas.drawText(pressedLabel, rect.centerX(),
					rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		}
		if (swiping) {
			trailPaint.setColor(KeypadGreenUtils.swipeColorCode == -1 ? 0xFF226CE0 : KeypadGreenUtils.swipeColorCode);
			canvas.drawPath(trail, trailPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// With swipe typing off, or no keyboard set, KeyboardView gets every event unchanged.
		if (!KeypadGreenUtils.swipeEnable || getKeyboard() == null) {
			return super.onTouchEvent(me);
		}
		switch (me.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			swiping = false;
			swipeKeys.setLength(0);
			trail.reset();
			trail.moveTo(me.getX(), me.getY());
			addSwipeKey(me);
			break;
		case MotionEvent.ACTION_MOVE:
			trail.lineTo(me.getX(), me.getY());
			addSwipeKey(me);
			// A second, different letter means the finger has crossed onto another key.
			if (!swiping && swipeKeys.length() > 1) {
				// The finger left its first key: from here on it is a swipe, and the key it went
				// down on must not be typed, so KeyboardView's press is cancelled.
				swiping = true;
				// The copy leaves me untouched; it is recycled once KeyboardView has seen it.
				MotionEvent cancel = MotionEvent.obtain(me);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			// Swipe moves are kept from KeyboardView, which would otherwise track them as a key
			// press.
			if (swiping) {
				invalidate();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (swiping) {
				swiping = false;
				trail.reset();
				invalidate();
				((SimpleGreenIME) SimpleGreenIME.ims).onSwipe(swipeKeys.toString());
				return true;
			}
			// A touch that never left its first key falls through, so KeyboardView types it as a
			// normal press.
			break;
		}
		return super.onTouchEvent(me);
	}

	private void addSwipeKey(MotionEvent me) {
		// getNearestKeys works in keyboard coordinates, so the padding is taken off.
		int[] nearest = getKeyboard().getNearestKeys((int) me.getX() - getPaddingLeft(),
				(int) me.getY() - getPaddingTop());
		if (nearest.length == 0) {
			return;
		}
		int code = getKeyboard().getKeys().get(nearest[0]).codes[0];
		// Keys without a letter code, such as negative function codes, are not recorded and do not
		// count toward starting a swipe.
		if (!Character.isLetter(code)) {
			return;
		}
		char letter = Character.toLowerCase((char) code);
		// Repeats in a row collapse: swiping h-e-l-l-o records "helo".
		if (swipeKeys.length() == 0 || swipeKeys.charAt(swipeKeys.length() - 1) != letter) {
			swipeKeys.append(letter);
		}
	}
}
