package com.peltaza.driver.vo;

/**
 * 车长（pref car_length 中的 lengths）
 */
public class Lengths extends Car_Length {
}
