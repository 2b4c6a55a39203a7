/*
 * These tests check three rules. MapDistance returns metres as a whole-number string, and each tab
 * of MainActivity shows only the fragment at its own index. NetworkService passes code-100 replies
 * to onReceiveResult and the tested error replies to onFailure with a code and message.
 */
package com.peltaza.driver;

import android.os.Looper;
import android.widget.RadioGroup;

import com.loopj.android.http.RequestParams;
import com.peltaza.driver.Parser.HomeadsPaser;
import com.peltaza.driver.activity.MainActivity;
import com.peltaza.driver.task.NetworkService;
import com.peltaza.driver.util.MapDistance;
import com.peltaza.driver.vo.Home_ads;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainRulesTest extends AppTestBase {

    private static final String API = "https://dev.freight.example/index.php/";

    @Test
    public void distanceIsInWholeMetresAndAFirstFixIsFarEnoughToUpload() {
        // One degree of latitude comes to 111195 metres.
        assertEquals("111195", MapDistance.getDistance("31", "120", "30", "120"));
        // A shift of 0.00005 degrees, about 5.6 metres, stays under 10. An empty previous position
        // counts as at least 10 away, so a first fix qualifies for upload.
        assertTrue(Integer.parseInt(MapDistance.getDistance("30.00005", "120", "30", "120")) < 10);
        assertTrue(Integer.parseInt(MapDistance.getDistance("30.25", "120.16", "", "")) >= 10);
    }

    @Test
    public void eachChildOfTheTabGroupShowsTheFragmentAtItsIndex() {
        login();
        MainActivity main = start(MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.tabs_rg);
        // The order revisits tabs and skips index 2; idling the main looper lets fragment
        // transactions run before visibility is checked.
        for (int i : new int[]{1, 3, 4, 0, 3}) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < 5; j++) {
                assertEquals(i == j, main.fragments.get(j).isVisible());
            }
        }
        // Index 2 is never clicked, and its fragment is not even added.
        assertFalse(main.fragments.get(2).isAdded());
    }

    private String reply(String url, RequestParams params) {
        // A one-element array lets the callbacks store a value that the wait can read.
        String[] out = new String[1];
        NetworkService<ArrayList<Home_ads>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<Home_ads>>() {
            @Override
            public void onReceiveResult(ArrayList<Home_ads> ads, String message) {
                // A success reports the message, the ad count and the first title; a failure
                // reports the code and the message.
                out[0] = message + " " + ads.size() + " " + ads.get(0).getTitle();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                out[0] = errorCode + " " + message;
            }
        });
        service.configContext(app);
        service.configAnalyze(new HomeadsPaser());
        service.configJsonKey("home_ads");
        // Null params means a GET; otherwise the request is a POST.
        if (params == null) {
            service.getSubmit(url);
        } else {
            service.postSubmit(url, params);
        }
        until(() -> out[0] != null);
        return out[0];
    }

    private static RequestParams params(String key, String value) {
        RequestParams params = new RequestParams();
        params.put(key, value);
        return params;
    }

    @Test
    public void networkServiceParsesCode100AndTurnsEveryOtherReplyIntoAFailure() {
        // Success parses two ads. A bad token, a bad mobile number and an unknown path come back
        // as failures with their codes. An image URL is not JSON and gives -1.
        assertEquals("获取成功 2 新司机注册送油卡", reply(API + "api/advertising/getHomeAds", params("access_token", TOKEN)));
        assertEquals("20003 验证失败，请重新登陆", reply(API + "driverApi/driverRoute/getAllDriverRoutes", params("access_token", "bad")));
        assertEquals("30101 手机号格式不对", reply(API + "api/shipper/sendRegVerificationCode", params("mobile", "123")));
        assertEquals("-1 数据解析错误", reply("https://dev.freight.example/pics/ad1.png", null));
        assertEquals("-1 连接地址未找到，请联系管理员检查服务是否启动!", reply(API + "driverApi/nothing/here", params("access_token", TOKEN)));
    }
}
