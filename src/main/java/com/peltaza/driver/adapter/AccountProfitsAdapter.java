/*
 * Feeds a ListView with one row per Profits entry, showing the start time, the shipper's picture
 * and name, the start and end cities, and the profit. The constructor supplies the list and
 * notifyList replaces it whole. getCount, getItem and getView all read that same list, so it must
 * not be null. getView inflates a row only when no recycled view is given, keeps the bound widgets
 * in a ViewHolder tag, and resolves city names through one DatabaseUtil created with the adapter.
 */
package com.peltaza.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltaza.driver.R;
import com.peltaza.driver.db.DatabaseUtil;
import com.peltaza.driver.listener.OnClickListener;
import com.peltaza.driver.util.StringUtil;
import com.peltaza.driver.vo.Addr;
import com.peltaza.driver.vo.Profits;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AccountProfitsAdapter extends BaseAdapter {

    private Context mContext;
    private List<Profits> userList = new ArrayList<>();
    private OnClickListener mlistener;
    private DatabaseUtil databaseUtil;

    public AccountProfitsAdapter(List<Profits> userList, OnClickListener listener, Context context) {
        mContext = context;
        this.userList = userList;
        this.mlistener = listener;
        databaseUtil = new DatabaseUtil(mContext);
    }

    /**
     * Keeps the caller's list itself rather than a copy. notifyDataSetChanged then makes the
     * ListView ask again for the count and redraw the visible rows from the new list.
     */
    public void notifyList(List<Profits> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public int getCount() {
        return userList.size();
    }

    public Object getItem(int position) {
        return userList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        Profits profits = userList.get(position);
        // convertView is null only when the ListView has no recycled row to offer. In that case
        // the layout is inflated without a parent and the new holder is stored as the tag, which
        // the else branch reads back for recycled rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_account_debt, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvAccountDebtTime.setText("运单时间" + profits.getStart_time());
        if (!StringUtil.isEmpty(profits.getShipper_head_portrait_pic_path())) {
            Picasso.with(mContext)
                    .load(profits.getShipper_head_portrait_pic_path())
                    .error(R.drawable.ic_no_pic)
                    .into(viewHolder.ivAccountDebtPic);
        } else {
            // Without a path, any request still pending for a recycled row is cancelled first.
            // Otherwise a late download for the previous entry could overwrite the placeholder set
            // on the next line.
            Picasso.with(mContext).cancelRequest(viewHolder.ivAccountDebtPic);
            viewHolder.ivAccountDebtPic.setImageResource(R.drawable.ic_no_pic);
        }
        viewHolder.tvAccountDebtName.setText("货主" + profits.getShipper_name());

        // The origin and destination ids arrive as strings and must parse as integers, because
        // Integer.parseInt throws NumberFormatException for anything else. Each row drawn costs
        // these two database lookups.
        Addr addr_start = databaseUtil.querycityById(Integer.parseInt(profits.getOrigin_city_id()));
        viewHolder.tvAccountDebtStart.setText(addr_start.getAddr());
        Addr addr_end = databaseUtil.querycityById(Integer.parseInt(profits.getDestination_city_id()));
        viewHolder.tvAccountDebtEnd.setText(addr_end.getAddr());

        viewHolder.tvAccountDebtMoney.setText("利润：" + profits.getProfit());
        viewHolder.tvAccountDebtMoney.setTextColor(mContext.getResources().getColor(R.color.green));

        // The item_listview_account_debt layout also carries tvAccountDebtSure, which this adapter
        // hides on every row, new or recycled.
        viewHolder.tvAccountDebtSure.setVisibility(View.GONE);

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_account_debt_time)
        TextView tvAccountDebtTime;
        @Bind(R.id.iv_account_debt_pic)
        ImageView ivAccountDebtPic;
        @Bind(R.id.tv_account_debt_name)
        TextView tvAccountDebtName;
        @Bind(R.id.tv_account_debt_start)
        TextView tvAccountDebtStart;
        @Bind(R.id.tv_account_debt_end)
        TextView tvAccountDebtEnd;
        @Bind(R.id.tv_account_debt_money)
        TextView tvAccountDebtMoney;
        @Bind(R.id.tv_account_debt_sure)
        TextView tvAccountDebtSure;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
