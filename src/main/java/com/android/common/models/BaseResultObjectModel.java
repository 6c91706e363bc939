/*
 * A BaseModel subtype with no added behavior; all parsing happens in the superclass.
 */
package com.android.common.models;

/**
 * 对象列表接口返回
 */
public class BaseResultObjectModel extends BaseModel {
    public BaseResultObjectModel(String json) {
        super(json);
    }
}
