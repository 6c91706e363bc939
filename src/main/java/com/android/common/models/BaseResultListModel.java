/*
 * Adds nothing to BaseModel; it only names list responses as a separate type.
 */
package com.android.common.models;

/**
 * 列表接口返回
 */
public class BaseResultListModel extends BaseModel {
    public BaseResultListModel(String json) {
        super(json);
    }
}
