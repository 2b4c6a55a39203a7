/*
 * Hands a place search to whatever app handles geo URIs and closes at once, with no screen of its
 * own.
 */
package com.peltaza.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 周边搜索: 把城市+关键字交给手机上的地图应用
 */
public class PoiSearchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String key = getIntent().getStringExtra("key");
        String city = getIntent().getStringExtra("city_poi");
        // Example: city "Hangzhou" and key "hotel" give "Hangzhou hotel"; an empty city, or the
        // text "null", leaves just "hotel".
        String q = "".equals(city) || "null".equals(city) ? key : city + " " + key;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(q))));
        finish();
    }
}
