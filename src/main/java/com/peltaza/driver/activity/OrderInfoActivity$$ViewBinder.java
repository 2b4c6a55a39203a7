/*
 * Connects each view field of OrderInfoActivity to its widget in the inflated layout, and later
 * drops those references. bind looks up each resource id through ButterKnife's Finder against the
 * given source, casts the view to the field's declared type and stores it on the target. unbind
 * sets the same 31 fields back to null, in the same order. bind has to run before the activity
 * touches any of these fields, and both methods must stay in step with the activity's @Bind
 * declarations.
 */
package com.peltaza.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

/**
 * The type parameter T extends OrderInfoActivity, so the fields can be written directly. Those
 * fields are package-private, and this class shares their package, so making any of them private
 * would stop this code compiling.
 */
public class OrderInfoActivity$$ViewBinder<T extends OrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how a lookup is done against source. Every lookup is required:
   * findRequiredView throws an exception naming the field (the third argument) when the id is
   * missing, so a layout without one of these 31 ids fails here rather than later with a null
   * field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for every lookup; only the cast result is kept on the target.
    View view;
    // Each pair looks the view up first and then casts it. castView checks the view against the
    // field's type, inferred from the assignment (ImageView here), so an id that points at a
    // different widget class also fails at bind time with the same field description.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.tv_order_info_state, "field 'tvOrderInfoState'");
    target.tvOrderInfoState = finder.castView(view, R.id.tv_order_info_state, "field 'tvOrderInfoState'");
    view = finder.findRequiredView(source, R.id.tv_order_info_state_detail, "field 'tvOrderInfoStateDetail'");
    target.tvOrderInfoStateDetail = finder.castView(view, R.id.tv_order_info_state_detail, "field 'tvOrderInfoStateDetail'");
    view = finder.findRequiredView(source, R.id.iv_order_info_state, "field 'ivOrderInfoState'");
    target.ivOrderInfoState = finder.castView(view, R.id.iv_order_info_state, "field 'ivOrderInfoState'");
    view = finder.findRequiredView(source, R.id.tv_order_info_owner_cargo_get_time, "field 'tvOrderInfoOwnerCargoGetTime'");
    target.tvOrderInfoOwnerCargoGetTime = finder.castView(view, R.id.tv_order_info_owner_cargo_get_time, "field 'tvOrderInfoOwnerCargoGetTime'");
    view = finder.findRequiredView(source, R.id.tv_order_info_owner_cargo_type, "field 'tvOrderInfoOwnerCargoType'");
    target.tvOrderInfoOwnerCargoType = finder.castView(view, R.id.tv_order_info_owner_cargo_type, "field 'tvOrderInfoOwnerCargoType'");
    view = finder.findRequiredView(source, R.id.tv_order_info_owner_start, "field 'tvOrderInfoOwnerStart'");
    target.tvOrderInfoOwnerStart = finder.castView(view, R.id.tv_order_info_owner_start, "field 'tvOrderInfoOwnerStart'");
    view = finder.findRequiredView(source, R.id.tv_order_info_owner_end, "field 'tvOrderInfoOwnerEnd'");
    target.tvOrderInfoOwnerEnd = finder.castView(view, R.id.tv_order_info_owner_end, "field 'tvOrderInfoOwnerEnd'");
    view = finder.findRequiredView(source, R.id.tv_order_info_owner_name, "field 'tvOrderInfoOwnerName'");
    target.tvOrderInfoOwnerName = finder.castView(view, R.id.tv_order_info_owner_name, "field 'tvOrderInfoOwnerName'");
    view = finder.findRequiredView(source, R.id.tv_order_info_owner_phone, "field 'tvOrderInfoOwnerPhone'");
    target.tvOrderInfoOwnerPhone = finder.castView(view, R.id.tv_order_info_owner_phone, "field 'tvOrderInfoOwnerPhone'");
    view = finder.findRequiredView(source, R.id.tv_order_info_car_type, "field 'tvOrderInfoCarType'");
    target.tvOrderInfoCarType = finder.castView(view, R.id.tv_order_info_car_type, "field 'tvOrderInfoCarType'");
    view = finder.findRequiredView(source, R.id.tv_order_info_car_length, "field 'tvOrderInfoCarLength'");
    target.tvOrderInfoCarLength = finder.castView(view, R.id.tv_order_info_car_length, "field 'tvOrderInfoCarLength'");
    view = finder.findRequiredView(source, R.id.tv_order_info_cargo_type, "field 'tvOrderInfoCargoType'");
    target.tvOrderInfoCargoType = finder.castView(view, R.id.tv_order_info_cargo_type, "field 'tvOrderInfoCargoType'");
    view = finder.findRequiredView(source, R.id.tv_order_info_cargo_weight, "field 'tvOrderInfoCargoWeight'");
    target.tvOrderInfoCargoWeight = finder.castView(view, R.id.tv_order_info_cargo_weight, "field 'tvOrderInfoCargoWeight'");
    view = finder.findRequiredView(source, R.id.iv_order_info_cargo_pic, "field 'ivOrderInfoCargoPic'");
    target.ivOrderInfoCargoPic = finder.castView(view, R.id.iv_order_info_cargo_pic, "field 'ivOrderInfoCargoPic'");
    view = finder.findRequiredView(source, R.id.tv_order_info_place_order_time, "field 'tvOrderInfoPlaceOrderTime'");
    target.tvOrderInfoPlaceOrderTime = finder.castView(view, R.id.tv_order_info_place_order_time, "field 'tvOrderInfoPlaceOrderTime'");
    view = finder.findRequiredView(source, R.id.iv_order_info_place_order_time, "field 'ivOrderInfoPlaceOrderTime'");
    target.ivOrderInfoPlaceOrderTime = finder.castView(view, R.id.iv_order_info_place_order_time, "field 'ivOrderInfoPlaceOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_info_sure_take_time, "field 'tvOrderInfoSureTakeTime'");
    target.tvOrderInfoSureTakeTime = finder.castView(view, R.id.tv_order_info_sure_take_time, "field 'tvOrderInfoSureTakeTime'");
    view = finder.findRequiredView(source, R.id.iv_order_info_sure_take_time, "field 'ivOrderInfoSureTakeTime'");
    target.ivOrderInfoSureTakeTime = finder.castView(view, R.id.iv_order_info_sure_take_time, "field 'ivOrderInfoSureTakeTime'");
    view = finder.findRequiredView(source, R.id.tv_order_info_sure_arrive_time, "field 'tvOrderInfoSureArriveTime'");
    target.tvOrderInfoSureArriveTime = finder.castView(view, R.id.tv_order_info_sure_arrive_time, "field 'tvOrderInfoSureArriveTime'");
    view = finder.findRequiredView(source, R.id.iv_order_info_sure_arrive_time, "field 'ivOrderInfoSureArriveTime'");
    target.ivOrderInfoSureArriveTime = finder.castView(view, R.id.iv_order_info_sure_arrive_time, "field 'ivOrderInfoSureArriveTime'");
    view = finder.findRequiredView(source, R.id.tv_order_info_sure_get_time, "field 'tvOrderInfoSureGetTime'");
    target.tvOrderInfoSureGetTime = finder.castView(view, R.id.tv_order_info_sure_get_time, "field 'tvOrderInfoSureGetTime'");
    view = finder.findRequiredView(source, R.id.iv_order_info_sure_get_time, "field 'ivOrderInfoSureGetTime'");
    target.ivOrderInfoSureGetTime = finder.castView(view, R.id.iv_order_info_sure_get_time, "field 'ivOrderInfoSureGetTime'");
    // These two ids must resolve to LinearLayout rows, because the activity uses them as the tap
    // targets for calling and for confirming arrival.
    view = finder.findRequiredView(source, R.id.ll_orderinfo_call_owner, "field 'llOrderinfoCallOwner'");
    target.llOrderinfoCallOwner = finder.castView(view, R.id.ll_orderinfo_call_owner, "field 'llOrderinfoCallOwner'");
    view = finder.findRequiredView(source, R.id.ll_orderinfo_sure_arrived, "field 'llOrderinfoSureArrived'");
    target.llOrderinfoSureArrived = finder.castView(view, R.id.ll_orderinfo_sure_arrived, "field 'llOrderinfoSureArrived'");
    view = finder.findRequiredView(source, R.id.tv_order_order_owner, "field 'tvOrderOrderOwner'");
    target.tvOrderOrderOwner = finder.castView(view, R.id.tv_order_order_owner, "field 'tvOrderOrderOwner'");
    // The auth icons and the favourite star are bound like the rest, but the activity only sets
    // their images once the order response has arrived.
    view = finder.findRequiredView(source, R.id.iv_order_auth_personal, "field 'ivOrderAuthPersonal'");
    target.ivOrderAuthPersonal = finder.castView(view, R.id.iv_order_auth_personal, "field 'ivOrderAuthPersonal'");
    view = finder.findRequiredView(source, R.id.iv_order_auth_company, "field 'ivOrderAuthCompany'");
    target.ivOrderAuthCompany = finder.castView(view, R.id.iv_order_auth_company, "field 'ivOrderAuthCompany'");
    view = finder.findRequiredView(source, R.id.iv_order_favorite_star, "field 'ivOrderFavoriteStar'");
    target.ivOrderFavoriteStar = finder.castView(view, R.id.iv_order_favorite_star, "field 'ivOrderFavoriteStar'");
  }

  /**
   * Nulls each of the 31 references that bind set, one line per bound field. After this call, any
   * code in the activity that still touches these fields, such as a late network callback, would
   * hit a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.tvOrderInfoState = null;
    target.tvOrderInfoStateDetail = null;
    target.ivOrderInfoState = null;
    target.tvOrderInfoOwnerCargoGetTime = null;
    target.tvOrderInfoOwnerCargoType = null;
    target.tvOrderInfoOwnerStart = null;
    target.tvOrderInfoOwnerEnd = null;
    target.tvOrderInfoOwnerName = null;
    target.tvOrderInfoOwnerPhone = null;
    target.tvOrderInfoCarType = null;
    target.tvOrderInfoCarLength = null;
    target.tvOrderInfoCargoType = null;
    target.tvOrderInfoCargoWeight = null;
    target.ivOrderInfoCargoPic = null;
    target.tvOrderInfoPlaceOrderTime = null;
    target.ivOrderInfoPlaceOrderTime = null;
    target.tvOrderInfoSureTakeTime = null;
    target.ivOrderInfoSureTakeTime = null;
    target.tvOrderInfoSureArriveTime = null;
    target.ivOrderInfoSureArriveTime = null;
    target.tvOrderInfoSureGetTime = null;
    target.ivOrderInfoSureGetTime = null;
    target.llOrderinfoCallOwner = null;
    target.llOrderinfoSureArrived = null;
    target.tvOrderOrderOwner = null;
    target.ivOrderAuthPersonal = null;
    target.ivOrderAuthCompany = null;
    target.ivOrderFavoriteStar = null;
  }
}
