// Stand-in for the MaterialTabs library (it.neokree.materialtabs), which no package registry here serves.
// A small real tab strip: tapping a tab selects it and tells that tab's listener.
package it.neokree.materialtabs;

public interface MaterialTabListener {

    void onTabSelected(MaterialTab tab);

    void onTabReselected(MaterialTab tab);

    void onTabUnselected(MaterialTab tab);
}
