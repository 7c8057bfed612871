// Stand-in for the shizhefei ViewPagerIndicator library: draws a drawable centred behind the
// selected tab, at the size getWidth/getHeight give for the tab's size (the whole tab by default).
// CENTENT_BACKGROUND is the only gravity.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class DrawableBar implements ScrollBar {
    private final Drawable drawable;

    /**
     * The gravity argument is ignored here and the bar is always centred; the library's
     * DrawableBar places the bar by that gravity.
     */
    public DrawableBar(Context context, int drawableRes, Gravity gravity) {
        drawable = ContextCompat.getDrawable(context, drawableRes);
    }

    public int getWidth(int tabWidth) {
        return tabWidth;
    }

    public int getHeight(int tabHeight) {
        return tabHeight;
    }

    @Override
    public void draw(Canvas canvas, Rect tab) {
        int width = getWidth(tab.width());
        int height = getHeight(tab.height());
        int left = tab.centerX() - width / 2;
        int top = tab.centerY() - height / 2;
        drawable.setBounds(left, top, left + width, top + height);
        drawable.draw(canvas);
    }
}
