/*
 * Parsers map JSON text to an object through one shared Gson.
 */
package com.peltaza.driver.Parser;

import com.google.gson.Gson;

import org.json.JSONException;

public interface JsonObjectParserInterface {
	public static final Gson gson = new Gson();

	Object parse(String json) throws JSONException;
}
