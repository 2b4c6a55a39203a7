/*
 * Lists Lengths entries by their length text, one per row, in item_deliver_text rows.
 */
package com.peltaza.driver.adapter;

import android.content.Context;

import com.peltaza.driver.R;
import com.peltaza.driver.vo.Lengths;

import java.util.ArrayList;

/**
 * 车长
 */
public class DeliverLengthsAdapter extends TextListAdapter<Lengths> {

    public DeliverLengthsAdapter(ArrayList<Lengths> list, Context context) {
        super(list, context, R.layout.item_deliver_text);
    }

    /**
     * The length string is shown unchanged, with no unit added.
     */
    @Override
    protected String text(Lengths item) {
        return item.getLength();
    }
}
