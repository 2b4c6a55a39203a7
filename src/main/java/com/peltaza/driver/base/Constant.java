/*
 * Holds app-wide constants: a debug switch, the app and package names, the HTTP base address,
 * string keys and fixed map coordinates.
 */
package com.peltaza.driver.base;

import com.amap.api.maps2d.model.LatLng;

/**
 * APP_NAME is also the SQLite file name passed by MyHelper, so changing it opens a different,
 * empty database.
 */
public final class Constant {

    /**
     * debug 模式
     */
    public static final Boolean DEBUG = true;

    /**
     * 程序名字
     */
    public static final String APP_NAME = "peltaza";

    /**
     * 程序包名
     */
    public static final String PACKAGE_NAME = "com.peltaza.owner";

    /**
     * http 请求域名
     */
    public static final String HTTP_DOMAIN = "http://dev.haulage.example";

    /**
     * http token
     */
    public static final String TOKEN = "token";
    /**
     * http ord number
     */
    public static final String ORDER_NUM = "order_num";

    /**
     * 修改图片临时存放路径
     */
    public final static String PARAM_KEY_TEMP_FILE_PATH = "tempFilePath";

    //宁波市经纬度
    public static final LatLng NINGBO = new LatLng(29.869879, 121.663456);
    /**
     * Further fixed points, each built as LatLng(latitude, longitude).
     */
    public static final LatLng NINGBO1 = new LatLng(29.361119, 121.222256);
    public static final LatLng NINGBO2 = new LatLng(29.161144, 121.162886);
    public static final LatLng NINGBO3 = new LatLng(29.661155, 121.966666);

    /**
     * Fixed key strings. Code that stores a value under a key and code that reads it back must use
     * the same constant.
     */
    public static final String ID = "id";
    public static final String TABLE = "table";
    public static final String BITMAP = "bitmap";
    public static final String QQ = "qq";
    public static final String TYPE = "type";
    public static final String URL = "url";
    public static final String OBJECT = "item";
    public static final String DELICER_BACK = "deliver_back";

}
