package tech.lantavel.myphotokeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

import java.util.List;

/**
 * Keyboard whose key heights are derived from a fixed total height rather than the XML sizes.
 */
public class MyKeypadKeyboard extends Keyboard {
    int set=0;
    int mKeyHeight;
    int margin;
    Context context;
    int keyboardHeight;
    int lastHeight;
    int mVerticalGap;

    public MyKeypadKeyboard(Context context, int xmlLayoutResId) {
        // This will read out all the settings correct size from xml
        super(context, xmlLayoutResId);
        // Read before setKeyHeight changes the key height.
        lastHeight = getKeyHeight() + getVerticalGap();
        // No total height given: the keys keep the XML height and the keyboard its XML total.
        mKeyHeight = getKeyHeight();
        keyboardHeight = super.getHeight();
        setKeyHeight(mKeyHeight);
        this.context=context;
    }

    public MyKeypadKeyboard(Context context, int xmlLayoutResId, int mKeyboardHeight, int set) {
        // This will read out all the settings correct size from xml
        super(context, xmlLayoutResId);
        this.set=set;
        keyboardHeight =mKeyboardHeight;
        if(set==0)
        {
            // these languages use a five-row layout
            if( (KeypadGreenUtils.CurrentLang==21) | (KeypadGreenUtils.CurrentLang==37) | (KeypadGreenUtils.CurrentLang==44))
            {
                mKeyHeight = keyboardHeight / 5;
            }
            else
                mKeyHeight = keyboardHeight/ 4;
        }
        else
        {
            mKeyHeight = keyboardHeight/ 4;
        }
        mVerticalGap = 0;
        lastHeight = getKeyHeight() + getVerticalGap();
        setKeyHeight(mKeyHeight);
        // Result is unused.
        getNearestKeys(0,0);
    }
    /**
     * Recomputes key height for a new total height, using the same row rule as the constructor.
     */
    void setkeyBoardHeight(int mKeyboardHeight)
    {
        keyboardHeight =mKeyboardHeight;
        if(set==0)
        {
            // these languages use a five-row layout
            if( (KeypadGreenUtils.CurrentLang==21) | (KeypadGreenUtils.CurrentLang==37) | (KeypadGreenUtils.CurrentLang==44))
            {
                mKeyHeight = keyboardHeight / 5;
            }
            else
                mKeyHeight = keyboardHeight/ 4;
        }
        else
        {
            mKeyHeight = keyboardHeight/ 4;
        }
        mVerticalGap = 0;
        lastHeight = getKeyHeight() + getVerticalGap();
        setKeyHeight(mKeyHeight);
        getNearestKeys(0,0);
    }

    @Override
    public int getHeight() {
       return keyboardHeight;
    }

    /**
     * Every key with a nonzero y is moved to a row offset that grows by mKeyHeight each time y
     * increases, counted from zero on each call; keys with y of 0 stay in the top row.
     */
    @Override
    protected void setKeyHeight(int height) {
        int rowY=0;
        margin = 0;
        for (Keyboard.Key k : this.getKeys()) {
            k.height = height;
            //calculating new Y coordinates and set the custom margin
            if (k.y != 0) {
                int diff = k.y-rowY;
                if (diff > 0) {
                    rowY = k.y;
                    margin += mKeyHeight + mVerticalGap;
                }
                k.y = margin;
            }
        }
        super.setKeyHeight(height);
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        return super.createKeyFromXml(res, parent, x, y, parser);
    }

    /**
     * Get the nearest keys to the x and y point given (only returns at most one key)
     *
     * @param x is an x position
     * @param y is an y position
     * @return the nearest keys
     */
    @Override
    public int[] getNearestKeys(int x, int y) {
        // Returns the index of the first key containing the point, or an empty array if none does.
        int index = 0;
        for (Key key : getKeys().toArray(new Key[getKeys().size()])) {
            if (key.isInside(x, y))
                return new int[] {index};
            index++;
        }
        return new int[0];

    }
}
