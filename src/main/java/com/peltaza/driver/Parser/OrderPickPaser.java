/*
 * Turns a JSON array string into an ArrayList of Orders using the shared Gson. The TypeToken keeps
 * the element type, so each item becomes an Orders.
 */
package com.peltaza.driver.Parser;

import com.google.gson.reflect.TypeToken;
import com.peltaza.driver.vo.Orders;

import java.util.ArrayList;

import org.json.JSONException;

public class OrderPickPaser implements JsonObjectParserInterface{
    @Override
    public Object parse(String json) throws JSONException {
        ArrayList<Orders> orders = new ArrayList<Orders>();
        orders =gson.fromJson(json, new TypeToken<ArrayList<Orders>>() {
        }.getType());
        return orders;
    }
}
