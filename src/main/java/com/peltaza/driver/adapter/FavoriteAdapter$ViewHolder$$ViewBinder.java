/*
 * Binds the five widgets of one favourite-shipper row to FavoriteAdapter.ViewHolder: the picture,
 * the name, the two verification icons and the star. unbind sets the same five fields back to
 * null. ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.peltaza.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class FavoriteAdapter$ViewHolder$$ViewBinder<T extends FavoriteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, quoting the field, when an id is missing from the row layout. castView
   * converts each found View to the field's declared type, so all five ids must exist with
   * compatible widgets.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_fav_shipper_pic, "field 'ivFavShipperPic'");
    target.ivFavShipperPic = finder.castView(view, R.id.iv_fav_shipper_pic, "field 'ivFavShipperPic'");
    view = finder.findRequiredView(source, R.id.tv_fav_shipper_name, "field 'tvFavShipperName'");
    target.tvFavShipperName = finder.castView(view, R.id.tv_fav_shipper_name, "field 'tvFavShipperName'");
    view = finder.findRequiredView(source, R.id.iv_fav_auth_personal, "field 'ivFavAuthPersonal'");
    target.ivFavAuthPersonal = finder.castView(view, R.id.iv_fav_auth_personal, "field 'ivFavAuthPersonal'");
    view = finder.findRequiredView(source, R.id.iv_fav_auth_company, "field 'ivFavAuthCompany'");
    target.ivFavAuthCompany = finder.castView(view, R.id.iv_fav_auth_company, "field 'ivFavAuthCompany'");
    view = finder.findRequiredView(source, R.id.iv_fav_star, "field 'ivFavStar'");
    target.ivFavStar = finder.castView(view, R.id.iv_fav_star, "field 'ivFavStar'");
  }

  /**
   * Clears the five references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.ivFavShipperPic = null;
    target.tvFavShipperName = null;
    target.ivFavAuthPersonal = null;
    target.ivFavAuthCompany = null;
    target.ivFavStar = null;
  }
}
