// Stand-in for the MaterialTabs library (it.neokree.materialtabs), which no package registry here serves.
// A small real tab strip: tapping a tab selects it and tells that tab's listener.
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable row of tabs on the primary colour. Tabs share the width when they fit.
 */
public class MaterialTabHost extends HorizontalScrollView {

    private final LinearLayout strip;
    private final List<MaterialTab> tabs = new ArrayList<MaterialTab>();
    private int accentColor = Color.WHITE;
    private int textColor = Color.WHITE;

    public MaterialTabHost(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of the library's own layout attributes (its primary and accent colours,
     * for one), unlike MaterialTabs, which takes them from XML. Here the background stays unset
     * and the accent and text colours stay white until the setters are called.
     */
    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPrimaryColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int color) {
        accentColor = color;
        for (MaterialTab tab : tabs) {
            tab.setAccentColor(color);
        }
    }

    public void setTextColor(int color) {
        textColor = color;
        for (MaterialTab tab : tabs) {
            tab.setTextColor(color);
        }
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext());
    }

    public void addTab(final MaterialTab tab) {
        tab.setPosition(tabs.size());
        tab.setAccentColor(accentColor);
        tab.setTextColor(textColor);
        tab.getView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(tab);
            }
        });
        tabs.add(tab);
        strip.addView(tab.getView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        if (tabs.size() == 1) {
            tab.setActive(true);
        }
    }

    /**
     * Marks tab position as the selected one and scrolls it into view; no listener is called.
     */
    public void setSelectedNavigationItem(int position) {
        for (MaterialTab tab : tabs) {
            tab.setActive(tab.getPosition() == position);
        }
        if (position >= 0 && position < tabs.size()) {
            final View tabView = tabs.get(position).getView();
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2, 0);
                }
            });
        }
    }

    private void onTabClicked(MaterialTab tab) {
        MaterialTabListener listener = tab.getTabListener();
        if (tab.isActive()) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        for (MaterialTab other : tabs) {
            if (other.isActive() && other.getTabListener() != null) {
                other.getTabListener().onTabUnselected(other);
            }
        }
        setSelectedNavigationItem(tab.getPosition());
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }
}
