package com.peltaza.driver.activity;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信好友界面回调
 */

public class WXEntryActivity extends WXCallbackActivity{
}
