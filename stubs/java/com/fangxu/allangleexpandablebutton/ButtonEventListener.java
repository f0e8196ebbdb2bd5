// Replacement for the expandable menu button library (com.fangxu.allangleexpandablebutton): what
// the menu reports.
package com.fangxu.allangleexpandablebutton;

public interface ButtonEventListener {
    void onButtonClicked(int index);

    void onExpand();

    void onCollapse();
}
