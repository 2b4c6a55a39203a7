// Stand-in for SwipeMenuListView's SwipeMenuItem (com.baoyz.swipemenulistview), written from this app's callers:
// one menu button (width in px, title, title size in sp, title colour value, background resource).
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {

    int width, titleSize, titleColor, background;
    String title;

    public SwipeMenuItem(Context context) {
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setBackground(int background) {
        this.background = background;
    }
}
