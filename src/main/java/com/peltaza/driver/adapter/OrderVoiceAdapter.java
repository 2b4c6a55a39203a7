/*
 * Lists orders as voice-order rows showing delivery date, origin and destination as province and
 * city, goods category, a high-price icon and a call button. The caller provides the list, a click
 * listener and a Context, and notifyList swaps the list and redraws. getView reuses recycled rows
 * through a ButterKnife-bound ViewHolder kept in the view tag and refills it from the Orders at
 * that position. It uses the same row layout as OrderFavAdapter but never changes the call
 * button's background or clickability.
 */
package com.peltaza.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltaza.driver.R;
import com.peltaza.driver.listener.OnClickListener;
import com.peltaza.driver.vo.Orders;

import java.util.ArrayList;
import java.util.List;

public class OrderVoiceAdapter extends BaseAdapter {

    /**
     * The constructor's list replaces this empty one; it must not be null, because getCount and
     * getView read it directly.
     */
    private List<Orders> userList = new ArrayList<Orders>();
    private Context mContext;
    private OnClickListener mlistener;

    public OrderVoiceAdapter(List<Orders> userList, OnClickListener mylistener, Context context) {
        this.mContext = context;
        this.userList = userList;
        mlistener = mylistener;
    }

    /**
     * Stores the new list by reference, and notifyDataSetChanged makes the ListView call getCount
     * and getView again.
     */
    public void notifyList(List<Orders> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public Object getItem(int position) {
        return userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the slot position, not an order, so it changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Orders orders = userList.get(position);

        // A null convertView means nothing to recycle, so the row is inflated and bound once, and
        // the holder is kept in the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_order_voice, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is rewritten on each call because a recycled row still shows its previous
        // order.
        holder.tvOrderVoiceSendTime.setText(orders.getDelivery_date());

        //控制高价图标显示
        String is_hight = orders.getIs_high_price();
        // getIs_high_price must not return null. "1" shows the icon and "0" removes it from the
        // layout. Any other value keeps the recycled row's visibility.
        if(is_hight.equals("1")){
            holder.ivOrderVoiceHightPrice.setVisibility(View.VISIBLE);
        }else if(is_hight.equals("0")){
            holder.ivOrderVoiceHightPrice.setVisibility(View.GONE);
        }

        // Province and city are joined by one space, so "Zhejiang" and "Hangzhou" give "Zhejiang
        // Hangzhou". A null part appears as "null".
        holder.tvOrderVoiceStart.setText(orders.getOrigin_province_name() + " " + orders.getOrigin_city_name());
        holder.tvOrderVoiceEnd.setText(orders.getDestination_province_name() + " " + orders.getDestination_city_name());
        holder.tvOrderVoiceGoodsType.setText(orders.getGoods_category_name());
        holder.llOrderVoiceCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mlistener != null){
                    // position is the value captured in the latest getView for this row, since
                    // each call replaces the listener.
                    mlistener.OnClickListener(position);
                }
            }
        });

        return convertView;
    }


    /**
     * The fields are package-private so the generated OrderVoiceAdapter$ViewHolder$$ViewBinder can
     * assign them, and the constructor binds all of them through ButterKnife.bind.
     */
    class ViewHolder {
        @Bind(R.id.tv_order_voice_send_time)
        TextView tvOrderVoiceSendTime;
        @Bind(R.id.tv_order_voice_order_type)
        TextView tvOrderVoiceOrderType;
        @Bind(R.id.tv_order_voice_start)
        TextView tvOrderVoiceStart;
        @Bind(R.id.tv_order_voice_end)
        TextView tvOrderVoiceEnd;
        @Bind(R.id.tv_order_voice_goods_type)
        TextView tvOrderVoiceGoodsType;
        @Bind(R.id.ll_order_voice_call)
        LinearLayout llOrderVoiceCall;
        @Bind(R.id.iv_order_voice_hight_price)
        ImageView ivOrderVoiceHightPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
