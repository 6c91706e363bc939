/*
 * Adds nothing to BaseModel; the constructor just passes the JSON string up.
 */
package com.android.common.models;

/**
 * 详情接口返回
 */
public class BaseResultModel extends BaseModel {
    public BaseResultModel(String json) {
        super(json);
    }
}
