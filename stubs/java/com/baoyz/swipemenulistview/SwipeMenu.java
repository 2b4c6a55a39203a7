// Stand-in for SwipeMenuListView's SwipeMenu (com.baoyz.swipemenulistview), written from this app's callers:
// the menu items of one row.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
