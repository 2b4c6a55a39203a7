/*
 * Shared helpers for activities: header setup (back arrow, title, visibility) and a loading dialog
 * held in one field.
 */
package com.peltaza.driver.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import driver.shengzhebj.com.library.widget.MProgressDialog;

public class BaseActivity extends Activity {

    private MProgressDialog mProgressDialog;

    /**
     * 显示返回键，点击关闭页面
     */
    public void back(ImageView iv) {
        // The arrow is shown, and any tap finishes this activity.
        iv.setVisibility(View.VISIBLE);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void settitle(String title, TextView tv) {
        tv.setText(title);
    }

    public void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    // 显示加载框
    public void showDialog() {
        // Each call replaces the field with a new dialog, so dismissDialog acts only on the latest
        // one.
        mProgressDialog = new MProgressDialog(this);
        mProgressDialog.setMessage("加载中...");
    }

    // 关闭加载框
    public void dismissDialog() {
        // Does nothing if showDialog was never called.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
