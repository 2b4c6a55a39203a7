// Stand-in for Umeng share's WXCallbackActivity (com.umeng.socialize.weixin.view): the base of the app's WeChat
// callback screen, a plain Activity here since sharing goes through Android's share chooser.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
