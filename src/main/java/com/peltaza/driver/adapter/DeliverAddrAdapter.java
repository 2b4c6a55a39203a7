/*
 * Lists province names one per row, using TextListAdapter's single-TextView rows from
 * item_deliver_text.
 */
package com.peltaza.driver.adapter;

import android.content.Context;

import com.peltaza.driver.R;
import com.peltaza.driver.vo.Areas;

import java.util.ArrayList;

/**
 * 省份列表
 */
public class DeliverAddrAdapter extends TextListAdapter<Areas> {

    public DeliverAddrAdapter(ArrayList<Areas> list, Context context) {
        super(list, context, R.layout.item_deliver_text);
    }

    /**
     * Each row shows only the province name of its Areas entry.
     */
    @Override
    protected String text(Areas item) {
        return item.getProvince_name();
    }
}
