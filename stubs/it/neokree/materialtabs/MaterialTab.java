// Stand-in for the MaterialTabs library (it.neokree.materialtabs), which no package registry here serves.
// A small real tab strip: tapping a tab selects it and tells that tab's listener.
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab: a label over an indicator bar that shows in the accent colour while the tab is
 * selected. Unselected labels are drawn at 60% opacity.
 */
public class MaterialTab {

    private final LinearLayout view;
    private final TextView text;
    private final View selector;
    private MaterialTabListener listener;
    private int position;
    private boolean active;
    private int textColor = Color.WHITE;

    MaterialTab(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setSingleLine(true);
        int pad = (int) (16 * density);
        text.setPadding(pad, 0, pad, 0);
        view.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        selector = new View(context);
        view.addView(selector, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (3 * density)));
        setActive(false);
    }

    public MaterialTab setText(CharSequence label) {
        text.setText(label);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener) {
        this.listener = listener;
        return this;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    MaterialTabListener getTabListener() {
        return listener;
    }

    View getView() {
        return view;
    }

    boolean isActive() {
        return active;
    }

    void setActive(boolean active) {
        this.active = active;
        selector.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        view.setSelected(active);
        applyTextColor();
    }

    void setAccentColor(int color) {
        selector.setBackgroundColor(color);
    }

    void setTextColor(int color) {
        textColor = color;
        applyTextColor();
    }

    private void applyTextColor() {
        int alpha = active ? Color.alpha(textColor) : Color.alpha(textColor) * 6 / 10;
        text.setTextColor((textColor & 0x00FFFFFF) | (alpha << 24));
    }
}
