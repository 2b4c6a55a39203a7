/*
 * Wires the activity's view fields to the views in its layout, and clears them again on unbind.
 * bind finds each view by resource id through the finder, casts it to the field's type and stores
 * it on the target. unbind sets the same eleven fields back to null. The text passed with each id
 * names the field, so an error about a missing or wrongly typed view points at that field.
 */
package com.peltaza.driver.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class PersonalFavShipperOrderActivity$$ViewBinder<T extends com.peltaza.driver.activity.PersonalFavShipperOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null when the id is absent from source, so every
   * field is non-null once bind returns. castView converts each view to the declared field type,
   * for example the order list to a PullToRefreshListView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup-and-cast pair stands alone, depending only on its own id, so the order of the
    // pairs does not change the result.
    view = finder.findRequiredView(source, R.id.ll_main_topbar_servicce, "field 'llMainTopbarServicce'");
    target.llMainTopbarServicce = finder.castView(view, R.id.ll_main_topbar_servicce, "field 'llMainTopbarServicce'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.ll_main_topbar_notice, "field 'llMainTopbarNotice'");
    target.llMainTopbarNotice = finder.castView(view, R.id.ll_main_topbar_notice, "field 'llMainTopbarNotice'");
    view = finder.findRequiredView(source, R.id.lv_fav_shipper_order, "field 'lvFavShipperOrder'");
    target.lvFavShipperOrder = finder.castView(view, R.id.lv_fav_shipper_order, "field 'lvFavShipperOrder'");
    view = finder.findRequiredView(source, R.id.iv_fav_shipper_pic, "field 'ivFavShipperPic'");
    target.ivFavShipperPic = finder.castView(view, R.id.iv_fav_shipper_pic, "field 'ivFavShipperPic'");
    view = finder.findRequiredView(source, R.id.iv_fav_shipper_auth_name, "field 'ivFavShipperAuthName'");
    target.ivFavShipperAuthName = finder.castView(view, R.id.iv_fav_shipper_auth_name, "field 'ivFavShipperAuthName'");
    view = finder.findRequiredView(source, R.id.iv_fav_shipper_auth_company, "field 'ivFavShipperAuthCompany'");
    target.ivFavShipperAuthCompany = finder.castView(view, R.id.iv_fav_shipper_auth_company, "field 'ivFavShipperAuthCompany'");
    view = finder.findRequiredView(source, R.id.tv_fav_shipper_name, "field 'tvFavShipperName'");
    target.tvFavShipperName = finder.castView(view, R.id.tv_fav_shipper_name, "field 'tvFavShipperName'");
    view = finder.findRequiredView(source, R.id.tv_fav_shipper_company, "field 'tvFavShipperCompany'");
    target.tvFavShipperCompany = finder.castView(view, R.id.tv_fav_shipper_company, "field 'tvFavShipperCompany'");
  }

  /**
   * Drops the target's references to the view hierarchy. It must clear the same fields that bind
   * assigns, or views would stay held after unbinding.
   */
  @Override public void unbind(T target) {
    target.llMainTopbarServicce = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.llMainTopbarNotice = null;
    target.lvFavShipperOrder = null;
    target.ivFavShipperPic = null;
    target.ivFavShipperAuthName = null;
    target.ivFavShipperAuthCompany = null;
    target.tvFavShipperName = null;
    target.tvFavShipperCompany = null;
  }
}
