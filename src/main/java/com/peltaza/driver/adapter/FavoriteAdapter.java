/*
 * Lists favourite shippers in a ListView, each row showing a round thumbnail, the name, a personal
 * and a company verification icon, and a star. The constructor supplies the list and notifyList
 * replaces it whole. Rows are recycled through a ViewHolder stored as the view's tag. A tap on a
 * row's star passes that row's position to the OnClickListener given to the constructor, and the
 * caller decides what follows.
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
import com.peltaza.driver.listener.OnClickListener;
import com.peltaza.driver.util.StringUtil;
import com.peltaza.driver.vo.Fav_Shippers;
import com.peltaza.driver.widget.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends BaseAdapter {

    private Context mContext;
    private List<Fav_Shippers> userList = new ArrayList<>();
    private OnClickListener mlistener;

    public FavoriteAdapter(List<Fav_Shippers> userList, OnClickListener mylistener, Context context) {
        mContext = context;
        this.userList = userList;
        // Every star tap calls this listener, so it must not be null.
        this.mlistener =mylistener;
    }

    /**
     * Keeps the caller's list itself, not a copy, and asks the ListView to redraw from it.
     */
    public void notifyList(List<Fav_Shippers> userList) {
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
        Fav_Shippers fav_shippers = userList.get(position);
        // Only a fresh row is inflated and given a holder; recycled rows bring theirs back through
        // getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_favorite_shipper, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A non-empty thumbnail path is loaded through Picasso with CircleTransform applied, and
        // falls back to ic_no_pic on error.
        if (!StringUtil.isEmpty(fav_shippers.getHead_portrait_pic_thumbnail_path())) {
            Picasso.with(mContext)
                    .load(fav_shippers.getHead_portrait_pic_thumbnail_path())
                    .transform(new CircleTransform())
                    .error(R.drawable.ic_no_pic)
                    .into(viewHolder.ivFavShipperPic);
        } else {
            // A recycled row must not keep, or still receive, the previous shipper's picture.
            Picasso.with(mContext).cancelRequest(viewHolder.ivFavShipperPic);
            viewHolder.ivFavShipperPic.setImageResource(R.drawable.ic_no_pic);
        }
        viewHolder.tvFavShipperName.setText("货主: " + fav_shippers.getReal_name());
        // Only the exact string "0" gets the plain icon, and any other value shows the verified
        // one. Because equals is called on the field, it must not be null. The company check below
        // follows the same rule.
        if (fav_shippers.getIs_personal_auth().equals("0")) {
            //未实名认证
            viewHolder.ivFavAuthPersonal.setImageResource(R.drawable.ic_auth_name_normal);
        } else {
            viewHolder.ivFavAuthPersonal.setImageResource(R.drawable.ic_auth_name);
        }
        if (fav_shippers.getIs_company_auth().equals("0")) {
            //未企业认证
            viewHolder.ivFavAuthCompany.setImageResource(R.drawable.ic_auth_company_normal);
        } else {
            viewHolder.ivFavAuthCompany.setImageResource(R.drawable.ic_auth_company);
        }
        // The star is set to the lit drawable on every row, new or recycled.
        viewHolder.ivFavStar.setImageResource(R.drawable.ic_favorite_light);

        // A new listener replaces the old one on each call. A recycled star therefore reports the
        // position it now shows, not the one it was first built for.
        viewHolder.ivFavStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlistener.OnClickListener(position);
            }
        });

        return convertView;
    }

    /**
     * Non-static, so each holder also refers to its adapter; the five fields are filled by
     * ButterKnife.bind in the constructor.
     */
    class ViewHolder {
        @Bind(R.id.iv_fav_shipper_pic)
        ImageView ivFavShipperPic;
        @Bind(R.id.tv_fav_shipper_name)
        TextView tvFavShipperName;
        @Bind(R.id.iv_fav_auth_personal)
        ImageView ivFavAuthPersonal;
        @Bind(R.id.iv_fav_auth_company)
        ImageView ivFavAuthCompany;
        @Bind(R.id.iv_fav_star)
        ImageView ivFavStar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
