package com.peltaza.driver.Parser;

import com.google.gson.reflect.TypeToken;
import com.peltaza.driver.vo.Orders;

import java.util.ArrayList;

import org.json.JSONException;

public class OrderPickPaser implements JsonObjectParserInterface{
    @Override
    public Object parse(String adressString) throws JSONException {
        ArrayList<Orders> adreess = new ArrayList<Orders>();
        // Same Orders list shape as OrderInfoPaser; a JSON object where an array is expected
        // throws JsonSyntaxException.
        adreess =gson.fromJson(adressString, new TypeToken<ArrayList<Orders>>() {
        }.getType());
        return adreess;
    }
}
