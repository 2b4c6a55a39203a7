/*
 * Holds one static method, Text, whose body is empty.
 */
package com.peltaza.driver.db;

/**
 * LiteOrm调试入口, 不做任何事
 */
public class LiteOrmDBUtil {

    public static void Text() {
    }
}
