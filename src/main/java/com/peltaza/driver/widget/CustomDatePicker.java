/*
 * A DatePicker that adds nothing of its own; only the XML inflation constructor is declared, so it
 * can't be created from code with a Context alone.
 */
package com.peltaza.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;

/**
 * 记账日期选择
 */
public class CustomDatePicker extends DatePicker {

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
