/*
 * Lists Cats entries by their category name, one per row, in item_deliver_text rows.
 */
package com.peltaza.driver.adapter;

import android.content.Context;

import com.peltaza.driver.R;
import com.peltaza.driver.vo.Cats;

import java.util.ArrayList;

/**
 * 车型
 */
public class DeliverCatsAdapter extends TextListAdapter<Cats> {

    public DeliverCatsAdapter(ArrayList<Cats> list, Context context) {
        super(list, context, R.layout.item_deliver_text);
    }

    /**
     * A null name shows as an empty row, since TextView treats null text as empty.
     */
    @Override
    protected String text(Cats item) {
        return item.getCategory_name();
    }
}
