package com.peltaza.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltaza.driver.R;
import com.peltaza.driver.vo.Areas;

/**
 * 城市列表
 */
public class DeliverAddrCityAdapter extends BaseAdapter {

    private Areas areas;
    private Context mContext;

    public DeliverAddrCityAdapter(Areas areas, Context context) {
        this.areas = areas;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return areas.getCitys().size();
    }

    @Override
    public Object getItem(int position) {
        return areas.getCitys().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_deliver_text, null);
        }
        ((TextView) convertView).setText(areas.getCitys().get(position).getCity_name());
        return convertView;
    }
}
