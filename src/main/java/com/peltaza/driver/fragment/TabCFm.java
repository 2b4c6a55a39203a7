package com.peltaza.driver.fragment;

import android.support.v4.app.Fragment;

/**
 * 中间按钮的占位Fragment: 按钮打开语音抢单大厅, 此页从不显示
 */
public class TabCFm extends Fragment {
}
