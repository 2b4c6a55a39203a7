// Stand-in for SwipeMenuListView's SwipeMenuCreator (com.baoyz.swipemenulistview), written from this app's
// callers: fills the menu of a row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
