/*
 * Connects AccountAddActivity's view fields to the views in its layout, and releases them again.
 * bind looks up each id in source through the Finder, casts the view to the field's type and
 * assigns it to the target. unbind sets the same fourteen fields back to null.
 */
package com.peltaza.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltaza.driver.R;

public class AccountAddActivity$$ViewBinder<T extends AccountAddActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is required. findRequiredView fails with an error that names the quoted field
     * when the id is not found in source, so binding stops at the first missing id. The same
     * description string is passed to castView and appears in its error when the view's type does
     * not match the field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
        target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
        view = finder.findRequiredView(source, R.id.et_account_money, "field 'etAccountMoney'");
        target.etAccountMoney = finder.castView(view, R.id.et_account_money, "field 'etAccountMoney'");
        view = finder.findRequiredView(source, R.id.cb_account_toll, "field 'cbAccountToll'");
        target.cbAccountToll = finder.castView(view, R.id.cb_account_toll, "field 'cbAccountToll'");
        view = finder.findRequiredView(source, R.id.cb_account_oil, "field 'cbAccountOil'");
        target.cbAccountOil = finder.castView(view, R.id.cb_account_oil, "field 'cbAccountOil'");
        view = finder.findRequiredView(source, R.id.cb_account_eat, "field 'cbAccountEat'");
        target.cbAccountEat = finder.castView(view, R.id.cb_account_eat, "field 'cbAccountEat'");
        view = finder.findRequiredView(source, R.id.cb_account_sleep, "field 'cbAccountSleep'");
        target.cbAccountSleep = finder.castView(view, R.id.cb_account_sleep, "field 'cbAccountSleep'");
        view = finder.findRequiredView(source, R.id.cb_account_tip, "field 'cbAccountTip'");
        target.cbAccountTip = finder.castView(view, R.id.cb_account_tip, "field 'cbAccountTip'");
        view = finder.findRequiredView(source, R.id.cb_account_repair, "field 'cbAccountRepair'");
        target.cbAccountRepair = finder.castView(view, R.id.cb_account_repair, "field 'cbAccountRepair'");
        view = finder.findRequiredView(source, R.id.cb_account_spare, "field 'cbAccountSpare'");
        target.cbAccountSpare = finder.castView(view, R.id.cb_account_spare, "field 'cbAccountSpare'");
        view = finder.findRequiredView(source, R.id.cb_account_other, "field 'cbAccountOther'");
        target.cbAccountOther = finder.castView(view, R.id.cb_account_other, "field 'cbAccountOther'");
        view = finder.findRequiredView(source, R.id.et_account_remark, "field 'etAccountRemark'");
        target.etAccountRemark = finder.castView(view, R.id.et_account_remark, "field 'etAccountRemark'");
        view = finder.findRequiredView(source, R.id.btn_account_commit, "field 'btnAccountCommit'");
        target.btnAccountCommit = finder.castView(view, R.id.btn_account_commit, "field 'btnAccountCommit'");
    }

    /**
     * Clearing the fields drops the activity's references to its views. After this, any access to
     * these fields finds null, so nothing may touch them until bind runs again.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSure = null;
        target.etAccountMoney = null;
        target.cbAccountToll = null;
        target.cbAccountOil = null;
        target.cbAccountEat = null;
        target.cbAccountSleep = null;
        target.cbAccountTip = null;
        target.cbAccountRepair = null;
        target.cbAccountSpare = null;
        target.cbAccountOther = null;
        target.etAccountRemark = null;
        target.btnAccountCommit = null;
    }
}
