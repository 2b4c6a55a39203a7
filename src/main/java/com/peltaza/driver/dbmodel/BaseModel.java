package com.peltaza.driver.dbmodel;

/**
 * 数据库模型基类
 */
public class BaseModel {
}
