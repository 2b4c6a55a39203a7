/*
 * Shows one ListView row per BillInfo.ExpensesEntity, with the expense type name, the time, the
 * amount and an icon chosen from the type code. The amount is prefixed with a minus sign and a
 * yuan symbol. The constructor supplies the list and notifyList replaces it whole, and every other
 * method reads it directly. Rows are recycled through a ViewHolder kept as the view's tag.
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
import com.peltaza.driver.vo.BillInfo;

import java.util.ArrayList;
import java.util.List;

public class AccountUsedAdapter extends BaseAdapter {

    private Context mContext;
    private List<BillInfo.ExpensesEntity> userList = new ArrayList<>();

    public AccountUsedAdapter(List<BillInfo.ExpensesEntity> userList, Context context) {
        mContext = context;
        this.userList = userList;
    }

    /**
     * Keeps the caller's list itself, not a copy. notifyDataSetChanged makes the ListView redraw
     * from it.
     */
    public void notifyList(List<BillInfo.ExpensesEntity> userList) {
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
        BillInfo.ExpensesEntity expensesEntity = userList.get(position);
        // Only a fresh row is inflated and given a holder; a recycled row brings its holder back
        // through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_account_used, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The type code must not be null, because contains is called on it below.
        String type = expensesEntity.getExpenses_type();
        viewHolder.tvAccountUsedType.setText(expensesEntity.getExpenses_type_name());
        viewHolder.tvAccountUsedTime.setText(expensesEntity.getAdd_time());
        viewHolder.tvAccountUsedMoney.setText("-￥ " + expensesEntity.getExpenses_money());

        // Pick the icon by expense type code
        if (type.contains("1")) {
            // The codes are tested in order with contains, so the first of the digits 1 to 8 found
            // anywhere in the string wins. For example, a code of "12" contains "1", so it gets
            // the toll icon and never reaches the check for "2".
            viewHolder.ivAccountUsedPic.setImageResource(R.drawable.ic_account_toll);
        } else if (type.contains("2")) {
            viewHolder.ivAccountUsedPic.setImageResource(R.drawable.ic_account_oil);
        } else if (type.contains("3")) {
            viewHolder.ivAccountUsedPic.setImageResource(R.drawable.ic_account_eat);
        } else if (type.contains("4")) {
            viewHolder.ivAccountUsedPic.setImageResource(R.drawable.ic_account_sleep);
        } else if (type.contains("5")) {
            viewHolder.ivAccountUsedPic.setImageResource(R.drawable.ic_account_repair);
        } else if (type.contains("6")) {
            viewHolder.ivAccountUsedPic.setImageResource(R.drawable.ic_account_spare);
        } else if (type.contains("7")) {
            viewHolder.ivAccountUsedPic.setImageResource(R.drawable.ic_account_tip);
        } else if (type.contains("8")) {
            viewHolder.ivAccountUsedPic.setImageResource(R.drawable.ic_account_other);
        }
        return convertView;
    }

    /**
     * Being static, the holder keeps no reference to the adapter. Its four fields are filled by
     * ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.iv_account_used_pic)
        ImageView ivAccountUsedPic;
        @Bind(R.id.tv_account_used_type)
        TextView tvAccountUsedType;
        @Bind(R.id.tv_account_used_time)
        TextView tvAccountUsedTime;
        @Bind(R.id.tv_account_used_money)
        TextView tvAccountUsedMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
