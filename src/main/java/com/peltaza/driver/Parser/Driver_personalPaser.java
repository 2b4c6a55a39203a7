/*
 * Turns a JSON object string into a Driver_Realname_Auth_Info using the shared Gson instance, and
 * returns it as a plain Object that the caller must cast.
 */
package com.peltaza.driver.Parser;

import com.peltaza.driver.vo.Driver_Realname_Auth_Info;

import org.json.JSONException;

public class Driver_personalPaser implements JsonObjectParserInterface {

    @Override
        public Object parse(String json) throws JSONException {
        Object info = new Object();
        info=gson.fromJson(json, Driver_Realname_Auth_Info.class);
        return info;
    }
}
