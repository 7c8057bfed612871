// Stand-in for the shizhefei ViewPagerIndicator library: what an indicator draws behind its
// selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface ScrollBar {
    enum Gravity { CENTENT_BACKGROUND }

    void draw(Canvas canvas, Rect tab);
}
