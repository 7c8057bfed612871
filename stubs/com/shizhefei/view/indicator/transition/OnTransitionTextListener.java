// Stand-in for the shizhefei ViewPagerIndicator library: colours and sizes (sp) the text of the
// selected and the other tabs; tab views must be TextViews.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /**
     * The style switches at once here; the library's listener blends colour and size by how far
     * the page has scrolled.
     */
    public void onTransition(View tab, boolean selected) {
        TextView text = (TextView) tab;
        text.setTextColor(selected ? selectColor : unSelectColor);
        text.setTextSize(selected ? selectSize : unSelectSize);
    }
}
