/*
 * Attaches the ten views TabAFm uses to its fields by resource id when bind runs: the ad carousel
 * cycleView and nine LinearLayout shortcut tiles. On unbind it sets each field back to null, so
 * the fragment keeps no views once its layout is gone.
 */
package com.peltaza.driver.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jorge.circlelibrary.ImageCycleView;
import com.peltaza.driver.R;

public class TabAFm$$ViewBinder<T extends TabAFm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cycleView, "field 'cycleView'");
    target.cycleView = finder.castView(view, R.id.cycleView, "field 'cycleView'");
    view = finder.findRequiredView(source, R.id.ll_special_accounting, "field 'llSpecialAccounting'");
    target.llSpecialAccounting = finder.castView(view, R.id.ll_special_accounting, "field 'llSpecialAccounting'");
    view = finder.findRequiredView(source, R.id.ll_special_repair, "field 'llSpecialRepair'");
    target.llSpecialRepair = finder.castView(view, R.id.ll_special_repair, "field 'llSpecialRepair'");
    view = finder.findRequiredView(source, R.id.ll_special_business, "field 'llSpecialBusiness'");
    target.llSpecialBusiness = finder.castView(view, R.id.ll_special_business, "field 'llSpecialBusiness'");
    view = finder.findRequiredView(source, R.id.ll_normal_food, "field 'llNormalFood'");
    target.llNormalFood = finder.castView(view, R.id.ll_normal_food, "field 'llNormalFood'");
    view = finder.findRequiredView(source, R.id.ll_normal_bank, "field 'llNormalBank'");
    target.llNormalBank = finder.castView(view, R.id.ll_normal_bank, "field 'llNormalBank'");
    view = finder.findRequiredView(source, R.id.ll_normal_store, "field 'llNormalStore'");
    target.llNormalStore = finder.castView(view, R.id.ll_normal_store, "field 'llNormalStore'");
    view = finder.findRequiredView(source, R.id.ll_normal_service, "field 'llNormalService'");
    target.llNormalService = finder.castView(view, R.id.ll_normal_service, "field 'llNormalService'");
    view = finder.findRequiredView(source, R.id.ll_normal_station, "field 'llNormalStation'");
    target.llNormalStation = finder.castView(view, R.id.ll_normal_station, "field 'llNormalStation'");
    view = finder.findRequiredView(source, R.id.ll_normal_spark, "field 'llNormalSpark'");
    target.llNormalSpark = finder.castView(view, R.id.ll_normal_spark, "field 'llNormalSpark'");
  }

  /**
   * Clears the same ten fields that bind sets; a field added to bind needs a matching line here,
   * or the fragment would keep holding that view.
   */
  @Override public void unbind(T target) {
    target.cycleView = null;
    target.llSpecialAccounting = null;
    target.llSpecialRepair = null;
    target.llSpecialBusiness = null;
    target.llNormalFood = null;
    target.llNormalBank = null;
    target.llNormalStore = null;
    target.llNormalService = null;
    target.llNormalStation = null;
    target.llNormalSpark = null;
  }
}
