// Stand-in for the SpaceNavigationView library (not served by the registries here): long presses on the bar.
package com.luseen.spacenavigation;

public interface SpaceOnLongClickListener {
    void onCentreButtonLongClick();

    void onItemLongClick(int itemIndex, String itemName);
}
