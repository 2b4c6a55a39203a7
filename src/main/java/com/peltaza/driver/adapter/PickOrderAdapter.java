/*
 * Shows a list of Orders in a list widget, one row per order. getView reuses a recycled row when
 * the widget offers one; otherwise it inflates the pick-order layout and stores a ViewHolder on it
 * as the tag. It then fills the texts, wires the choose button to report the row position to the
 * listener, and styles the button and the price icon from the order's string flags. notifyList
 * swaps in a new list and asks the widget to redraw, because the adapter reads the list it holds
 * at draw time.
 */
package com.peltaza.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltaza.driver.R;
import com.peltaza.driver.listener.OnClickListener;
import com.peltaza.driver.vo.Orders;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class PickOrderAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list itself, so later changes to
     * that list show up once the widget redraws.
     */
    private List<Orders> userList = new ArrayList<>();
    private Context mContext;
    /**
     * May be null; the button handler checks for null before calling it.
     */
    private OnClickListener listener;

    public PickOrderAdapter(List<Orders> userList, OnClickListener mylistener, Context context) {
        mContext = context;
        this.userList = userList;
        this.listener = mylistener;
    }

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
        // The position doubles as the id, so an id names a slot in the list, not a particular
        // order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Orders orders = userList.get(position);
        ViewHolder holder;
        // A null convertView means no recycled row is available. The new row keeps its holder as
        // its tag, so a later reuse skips both inflation and binding.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_pick_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvPickOrderDate.setText(orders.getDelivery_date());
        holder.tvPickOrderStart.setText(orders.getOrigin_detailed_address());
        holder.tvPickOrderEnd.setText(orders.getDestination_detailed_address());
        holder.tvPickOrderWeight.setText(orders.getGoods_category_name());
        LogUtil.d(orders.getIs_receive());
        // A fresh listener is set on every call. This replaces the one left from the row's
        // previous order, so a recycled row reports its current position.
        holder.tvPickOrderChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnClickListener(position);
                }
            }

        });
        // "1" greys out the button and disables it, and "0" enables it with the normal background.
        // Any other value leaves the state the reused row already had. setClickable comes after
        // setOnClickListener because setting a listener makes the view clickable again.
        if (orders.getIs_receive().equals("1")) {
            holder.tvPickOrderChoose.setClickable(false);
            holder.tvPickOrderChoose.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvPickOrderChoose.setBackgroundResource(R.drawable.ic_order_button_gray_background);
        } else if (orders.getIs_receive().equals("0")) {
            holder.tvPickOrderChoose.setClickable(true);
            holder.tvPickOrderChoose.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tvPickOrderChoose.setBackgroundResource(R.drawable.ic_order_button_background);
        }
        // The high-price icon is shown for "1" and removed from layout for "0".
        String is_hight = orders.getIs_high_price();
        if (is_hight.equals("1")) {
            holder.ivHightPrice.setVisibility(View.VISIBLE);
        } else if (is_hight.equals("0")) {
            holder.ivHightPrice.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds one row's views so a recycled row needs no repeated lookups; the fields are filled by
     * the generated binder.
     */
    class ViewHolder {
        @Bind(R.id.tv_pick_order_date)
        TextView tvPickOrderDate;
        @Bind(R.id.tv_pick_order_start)
        TextView tvPickOrderStart;
        @Bind(R.id.tv_pick_order_end)
        TextView tvPickOrderEnd;
        @Bind(R.id.tv_pick_order_weight)
        TextView tvPickOrderWeight;
        @Bind(R.id.tv_pick_order_choose)
        Button tvPickOrderChoose;
        @Bind(R.id.iv_order_voice_hight_price)
        ImageView ivHightPrice;

        /**
         * Binding runs once per inflated row, in the getView branch that creates the holder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
