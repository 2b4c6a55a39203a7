/*
 * Lists the cities of one Areas entry, showing each city's name in an item_deliver_text row.
 */
package com.peltaza.driver.adapter;

import android.content.Context;

import com.peltaza.driver.R;
import com.peltaza.driver.vo.Areas;

/**
 * 城市列表
 */
public class DeliverAddrCityAdapter extends TextListAdapter<Areas.CitysEntity> {

    public DeliverAddrCityAdapter(Areas areas, Context context) {
        // A null city list gives zero rows.
        super(areas.getCitys(), context, R.layout.item_deliver_text);
    }

    @Override
    protected String text(Areas.CitysEntity item) {
        return item.getCity_name();
    }
}
