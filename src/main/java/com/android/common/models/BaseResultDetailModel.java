/*
 * Adds nothing to BaseModel; it only gives detail responses their own type.
 */
package com.android.common.models;

/**
 * 详情接口返回（用于判断缓存是否有效）
 */
public class BaseResultDetailModel extends BaseModel {
    public BaseResultDetailModel(String json) {
        super(json);
    }
}
