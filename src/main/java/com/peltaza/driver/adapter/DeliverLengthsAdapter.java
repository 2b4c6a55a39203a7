package com.peltaza.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltaza.driver.R;
import com.peltaza.driver.vo.Lengths;

import java.util.ArrayList;

/**
 * 车长
 */
public class DeliverLengthsAdapter extends BaseAdapter {

    private ArrayList<Lengths> list;
    private Context mContext;

    public DeliverLengthsAdapter(ArrayList<Lengths> list, Context context) {
        this.list = list;
        this.mContext = context;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_deliver_text, null);
        }
        ((TextView) convertView).setText(list.get(position).getLength());
        return convertView;
    }
}
