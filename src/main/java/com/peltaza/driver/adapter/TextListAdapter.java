/*
 * A base for list adapters whose rows are a single TextView. Subclasses supply only the row layout
 * and the text for each item, and this class handles counting, view recycling and binding.
 */
package com.peltaza.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 单行文字的列表: 每行是一个TextView, 文字由子类给出
 */
public abstract class TextListAdapter<T> extends BaseAdapter {

    protected List<T> list;
    protected Context mContext;
    private int layout;

    public TextListAdapter(List<T> list, Context context, int layout) {
        this.list = list;
        this.mContext = context;
        this.layout = layout;
    }

    /**
     * Called for each row as it is drawn, with the item at that position.
     */
    protected abstract String text(T item);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size(); // no cached lookup list yet (the splash could not load it)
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
            // The layout's root must be a TextView, because the line below casts the whole row to
            // one.
            convertView = LayoutInflater.from(mContext).inflate(layout, null);
        }
        ((TextView) convertView).setText(text(list.get(position)));
        return convertView;
    }
}
