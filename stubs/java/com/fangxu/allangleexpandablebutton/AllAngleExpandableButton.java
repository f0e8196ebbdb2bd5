// Replacement for the expandable menu button library (com.fangxu.allangleexpandablebutton), which no
// registry here serves, in its smallest form: a column that shows the icon of button 0; a tap on it
// expands the menu to show buttons 1..n-1, a tap on one of those reports its index and collapses
// the menu, and a tap on button 0 while expanded collapses it.
package com.fangxu.allangleexpandablebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class AllAngleExpandableButton extends LinearLayout {
    private static final int BUTTON_SIZE_DP = 56;
    private ButtonEventListener listener;
    private boolean expanded;

    public AllAngleExpandableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setButtonDatas(List<ButtonData> buttonDatas) {
        removeAllViews();
        int size = Math.round(BUTTON_SIZE_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < buttonDatas.size(); i++) {
            ButtonData data = buttonDatas.get(i);
            ImageView button = new ImageView(getContext());
            button.setImageDrawable(data.icon);
            button.setPadding(data.paddingPx, data.paddingPx, data.paddingPx, data.paddingPx);
            final int index = i;
            button.setOnClickListener(v -> onButtonTap(index));
            addView(button, new LayoutParams(size, size));
        }
        setExpanded(false);
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        this.listener = listener;
    }

    private void onButtonTap(int index) {
        if (index == 0 && !expanded) {
            setExpanded(true);
            if (listener != null) listener.onExpand();
            return;
        }
        if (index != 0 && listener != null) listener.onButtonClicked(index);
        setExpanded(false);
        if (listener != null) listener.onCollapse();
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
