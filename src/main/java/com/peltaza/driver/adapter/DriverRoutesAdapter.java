package com.peltaza.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltaza.driver.R;
import com.peltaza.driver.db.DatabaseUtil;
import com.peltaza.driver.vo.Driver_routes;

import java.util.List;

/**
 * 常跑路线: 起点和终点城市名从本地citys表按id查出
 */
public class DriverRoutesAdapter extends BaseAdapter {

    private List<Driver_routes> list;
    private Context mContext;
    private DatabaseUtil databaseUtil;

    public DriverRoutesAdapter(List<Driver_routes> list, Context context) {
        this.list = list;
        this.mContext = context;
        this.databaseUtil = new DatabaseUtil(mContext);
    }

    public void notifyList(List<Driver_routes> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_driver_route, null);
        }
        Driver_routes route = list.get(position);
        String start = databaseUtil.querycityById(Integer.parseInt(route.getOrigin_city_id())).getAddr();
        String end = databaseUtil.querycityById(Integer.parseInt(route.getDestination_city_id())).getAddr();
        ((TextView) convertView).setText(start + " → " + end);
        return convertView;
    }
}
