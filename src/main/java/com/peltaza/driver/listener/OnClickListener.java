/*
 * A callback from a list row's button that passes the row's position.
 */
package com.peltaza.driver.listener;

/**
 * 列表行内按钮的点击回调
 */
public interface OnClickListener {
    void OnClickListener(int position);
}
