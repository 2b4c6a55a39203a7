/*
 * Turns a JSON array string into an ArrayList of Driver_routes using the shared Gson. The
 * TypeToken carries the element type, so each item becomes a Driver_routes.
 */
package com.peltaza.driver.Parser;

import com.google.gson.reflect.TypeToken;
import com.peltaza.driver.vo.Driver_routes;

import java.util.ArrayList;

import org.json.JSONException;

public class Driver_route_Paser implements JsonObjectParserInterface{
    @Override
    public Object parse(String json) throws JSONException {
        ArrayList<Driver_routes> routes = new ArrayList<Driver_routes>();
        routes =gson.fromJson(json, new TypeToken<ArrayList<Driver_routes>>() {
        }.getType());
        return routes;
    }
}
