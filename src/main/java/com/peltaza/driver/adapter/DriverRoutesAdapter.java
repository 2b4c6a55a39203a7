/*
 * Shows each route as its origin and destination city names joined by an arrow. Both names are
 * looked up by id in the local database each time a row is drawn.
 */
package com.peltaza.driver.adapter;

import android.content.Context;

import com.peltaza.driver.R;
import com.peltaza.driver.db.DatabaseUtil;
import com.peltaza.driver.vo.Driver_routes;

import java.util.List;

/**
 * 常跑路线: 起点和终点城市名从本地citys表按id查出
 */
public class DriverRoutesAdapter extends TextListAdapter<Driver_routes> {

    private DatabaseUtil databaseUtil;

    public DriverRoutesAdapter(List<Driver_routes> list, Context context) {
        super(list, context, R.layout.item_listview_driver_route);
        this.databaseUtil = new DatabaseUtil(mContext);
    }

    /**
     * Swaps in a new route list and redraws the rows.
     */
    public void notifyList(List<Driver_routes> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected String text(Driver_routes route) {
        // The ids arrive as strings and are parsed to int, so a non-numeric id throws
        // NumberFormatException. Example: ids that resolve to Shanghai and Hangzhou render as
        // "Shanghai → Hangzhou".
        String start = databaseUtil.querycityById(Integer.parseInt(route.getOrigin_city_id())).getAddr();
        String end = databaseUtil.querycityById(Integer.parseInt(route.getDestination_city_id())).getAddr();
        return start + " → " + end;
    }
}
