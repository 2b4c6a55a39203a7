/*
 * Lists orders as order-info rows showing delivery date, order status, origin, destination and
 * goods category, with a call button on each row. The caller supplies the list, a click listener
 * and a Context, and notifyList swaps the list and redraws. getView recycles rows through a
 * ButterKnife-bound ViewHolder kept in the view tag and refills every field from the Orders at
 * that position. Taps on the call button go to the listener with that position.
 */
package com.peltaza.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltaza.driver.R;
import com.peltaza.driver.listener.OnClickListener;
import com.peltaza.driver.vo.Orders;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoAdapter extends BaseAdapter {

    /**
     * The constructor argument replaces this empty list; it must not be null, as getCount and
     * getView use it directly.
     */
    private List<Orders> userList = new ArrayList<Orders>();
    private Context mContext;
    private OnClickListener mlistener;

    public OrderInfoAdapter(List<Orders> userList, OnClickListener mylistener, Context context) {
        this.mContext = context;
        this.userList = userList;
        mlistener = mylistener;
    }

    /**
     * Keeps the given list by reference and makes the ListView query getCount and getView again.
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
        // The id is just the slot, so it changes whenever items move within the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Orders orders = userList.get(position);

        // Inflates and binds only when no row is offered for recycling; the holder rides in the
        // tag so later calls skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_order_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A fixed label comes before the date, and string concatenation turns a null date into the
        // text "null" after it.
        holder.tvOrderInfoSendTime.setText("发货时间" + orders.getDelivery_date());
        // This row fills its order-type view with the order status, which the voice rows do not.
        holder.tvOrderInfoOrderType.setText(orders.getOrder_status());
        holder.tvOrderInfoStart.setText(orders.getOrigin());
        holder.tvOrderInfoEnd.setText(orders.getDestination());
        holder.tvOrderInfoGoodsType.setText(orders.getGoods_category_name());
        holder.llOrderInfoCall.setOnClickListener(new View.OnClickListener() {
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
     * The fields stay package-private so the generated OrderInfoAdapter$ViewHolder$$ViewBinder can
     * assign them, and the constructor binds all of them at once.
     */
    class ViewHolder {
        @Bind(R.id.tv_order_info_send_time)
        TextView tvOrderInfoSendTime;
        @Bind(R.id.tv_order_info_order_type)
        TextView tvOrderInfoOrderType;
        @Bind(R.id.tv_order_info_start)
        TextView tvOrderInfoStart;
        @Bind(R.id.tv_order_info_end)
        TextView tvOrderInfoEnd;
        @Bind(R.id.tv_order_info_goods_type)
        TextView tvOrderInfoGoodsType;
        @Bind(R.id.ll_order_info_call)
        LinearLayout llOrderInfoCall;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
