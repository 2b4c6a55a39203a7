/*
 * Turns a JSON array string into an ArrayList of Home_ads using the shared Gson. The TypeToken
 * keeps the element type, so each item becomes a Home_ads.
 */
package com.peltaza.driver.Parser;

import com.google.gson.reflect.TypeToken;
import com.peltaza.driver.vo.Home_ads;

import java.util.ArrayList;

import org.json.JSONException;

public class HomeadsPaser implements JsonObjectParserInterface{
    @Override
    public Object parse(String json) throws JSONException {
        ArrayList<Home_ads> ads = new ArrayList<Home_ads>();
        ads =gson.fromJson(json, new TypeToken<ArrayList<Home_ads>>() {
        }.getType());
        return ads;
    }
}
