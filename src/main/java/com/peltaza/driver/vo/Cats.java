package com.peltaza.driver.vo;

/**
 * 车型（pref car_type 中的 cats）
 */
public class Cats extends Car_Type {
}
