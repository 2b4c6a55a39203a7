/*
 * Adapts a list of History_Bill records to rows of the same layout the debt list uses. getView
 * inflates a row only when none is recycled, caches its views in a ViewHolder kept as the row tag,
 * and fills in the time, the shipper name and picture, and the origin and destination city names.
 * City names are looked up in the local database by numeric id through DatabaseUtil. Instead of an
 * arrears amount, the money field shows total freight labelled as profit in green, and the confirm
 * view is hidden. notifyList swaps the backing list and redraws.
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
import com.peltaza.driver.vo.History_Bill;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AccountHistorybillAdapter extends BaseAdapter {

    /**
     * Holds the caller's list by reference; the constructor and notifyList assign the given list
     * rather than copying it.
     */
    private List<History_Bill> userList = new ArrayList<History_Bill>();
    private OnClickListener mlistener;
    private Context mContext;
    private DatabaseUtil databaseUtil;

    public AccountHistorybillAdapter(List<History_Bill> list, OnClickListener listener, Context context) {
        this.mContext = context;
        this.userList = list;
        this.mlistener = listener;
        this.databaseUtil = new DatabaseUtil(mContext);
    }

    public void notifyList(List<History_Bill> list) {
        this.userList = list;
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
        // The position serves as the id, so an id follows the row slot, not the record, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        History_Bill debt = userList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null parent, the layout_ attributes on the row's root are not applied against
            // the list.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_listview_account_debt, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvAccountDebtTime.setText("运单时间" + debt.getStart_time());
        // The picture is loaded only when a path is present. Otherwise a recycled row's pending
        // load is cancelled and the no-picture drawable shown.
        if (!StringUtil.isEmpty(debt.getShipper_head_portrait_pic_path())) {
            Picasso.with(mContext)
                    .load(debt.getShipper_head_portrait_pic_path()).error(R.drawable.ic_no_pic)
                    .into(holder.ivAccountDebtPic);
        } else {
            Picasso.with(mContext).cancelRequest(holder.ivAccountDebtPic);
            holder.ivAccountDebtPic.setImageResource(R.drawable.ic_no_pic);
        }
        holder.tvAccountDebtName.setText("货主" + debt.getShipper_name());
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id string. An id
        // of "12" makes the database return city 12, whose name fills the row.
        Addr addr_start = databaseUtil.querycityById(Integer.parseInt(debt.getOrigin_city_id()));
        holder.tvAccountDebtStart.setText(addr_start.getAddr());
        Addr addr_end = databaseUtil.querycityById(Integer.parseInt(debt.getDestination_city_id()));
        holder.tvAccountDebtEnd.setText(addr_end.getAddr());

        holder.tvAccountDebtMoney.setText("利润：" + debt.getTotal_freight());
        // The color and the hidden confirm view are set in code on every bind, because the shared
        // layout is also used by the debt list.
        holder.tvAccountDebtMoney.setTextColor(mContext.getResources().getColor(R.color.green));
        holder.tvAccountDebtSure.setVisibility(View.GONE);


        return convertView;
    }

    /**
     * Fields are package-visible so the binder class can assign them directly.
     */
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
