/*
 * Shows a list of orders as ListView rows with delivery date, origin, destination, goods category,
 * a high-price icon and a call button. The caller hands in the list, a click listener and a
 * Context, and notifyList later swaps the list and redraws. getView reuses recycled rows through a
 * ViewHolder kept in the row's tag, which ButterKnife binds with the generated binder, and then
 * fills it from the Orders at that position. Taps on the call button reach the listener with the
 * row position, and the order's received flag greys out and disables the button.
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

public class OrderFavAdapter extends BaseAdapter {

    /**
     * The constructor's list replaces this empty one; it must not be null, since getCount and
     * getView read it directly.
     */
    private List<Orders> userList = new ArrayList<Orders>();
    private Context mContext;
    /**
     * May be null; the click handler checks it before every call.
     */
    private OnClickListener mlistener;

    public OrderFavAdapter(List<Orders> userList, OnClickListener mylistener, Context context) {
        this.mContext = context;
        this.userList = userList;
        mlistener = mylistener;
    }

    /**
     * Keeps the given list by reference, and notifyDataSetChanged makes the ListView call getCount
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
        // The position doubles as the id, so an id names a slot rather than a particular order and
        // shifts if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Orders orders = userList.get(position);

        // A null convertView means no row is offered for recycling, so the row is inflated and
        // bound once, and the tag carries the holder for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_order_voice, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on each call, because a recycled row still shows the order it last
        // held.
        holder.tvOrderVoiceSendTime.setText(orders.getDelivery_date());

        //控制高价图标显示
        String is_hight = orders.getIs_high_price();
        // getIs_high_price must not return null. "1" shows the icon and "0" hides it without
        // leaving space. Any other value keeps whatever visibility the recycled row had.
        if(is_hight.equals("1")){
            holder.ivOrderVoiceHightPrice.setVisibility(View.VISIBLE);
        }else if(is_hight.equals("0")){
            holder.ivOrderVoiceHightPrice.setVisibility(View.GONE);
        }


        holder.tvOrderVoiceStart.setText(orders.getOrigin());
        holder.tvOrderVoiceEnd.setText(orders.getDestination());
        holder.tvOrderVoiceGoodsType.setText(orders.getGoods_category_name());
        // setOnClickListener makes the view clickable, so it must come before setClickable below
        holder.llOrderVoiceCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured the last time this row was filled; because the
                // listener is replaced on every getView, a recycled row reports its current
                // position.
                if (mlistener != null){
                    mlistener.OnClickListener(position);
                }
            }
        });
        //跟据订单状态控制听单收藏样式变化
        String isreceived = orders.getIs_receive();
        // getIs_receive must not return null. "1" greys the button and blocks clicks, and "0"
        // restores it. Any other value keeps the previous background but leaves the button
        // clickable, because setOnClickListener above turned clicking back on.
        if(isreceived.equals("1")){
            holder.llOrderVoiceCall.setBackgroundResource(R.drawable.ic_order_button_gray_background);
            holder.llOrderVoiceCall.setClickable(false);
        }else if(isreceived.equals("0")){
            holder.llOrderVoiceCall.setBackgroundResource(R.drawable.ic_order_button_background);
            holder.llOrderVoiceCall.setClickable(true);
        }

        // This is the recycled view that was passed in, or the newly inflated one.
        return convertView;
    }


    /**
     * The fields are package-private so the generated OrderFavAdapter$ViewHolder$$ViewBinder can
     * assign them, and as a non-static inner class each holder also references its adapter.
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

        /**
         * ButterKnife.bind finds the generated binder for this class by name and fills every
         * annotated field from view. It throws if an id is missing.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
