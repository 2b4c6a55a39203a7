/*
 * Generated ButterKnife binder for RepairActivity: bind finds the back icon, title,
 * pull-to-refresh list and the ll_repair_service layout by id, failing with the quoted field
 * description when an id is missing. It casts each view to its field type, and unbind nulls all
 * four fields.
 */
package com.peltaza.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltaza.driver.R;

public class RepairActivity$$ViewBinder<T extends RepairActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_repair, "field 'lvRepair'");
    target.lvRepair = finder.castView(view, R.id.lv_repair, "field 'lvRepair'");
    view = finder.findRequiredView(source, R.id.ll_repair_service, "field 'llRepairService'");
    target.llRepairService = finder.castView(view, R.id.ll_repair_service, "field 'llRepairService'");
  }

  /**
   * A field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.lvRepair = null;
    target.llRepairService = null;
  }
}
