/*
 * Switches fragments exactly as FragmentTabAdapter does. It passes its arguments straight through
 * and adds no behavior of its own.
 */
package com.peltaza.driver.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 记账本的两个Fragment切换, 同FragmentTabAdapter
 */
public class FragmentAccountAdapter extends FragmentTabAdapter {

    public FragmentAccountAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
        super(fragmentActivity, fragments, fragmentContentId, rgs);
    }
}
