/*
 * Parses an API response string into a success flag, code and message at construction, keeping the
 * parsed object so its data section can be read later as a list.
 */
package com.android.common.models;

import com.android.common.utils.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口返回的解析基类：{"code":200,"status":true,"msg":"","data":{...}}
 */
public abstract class BaseModel {
    public boolean mIsSuccess;
    public int mResultCode;
    public String mMessage;
    protected JSONObject mJson;

    public BaseModel(String json) {
        // Parsing goes through JSONUtil; mJson may end up null, which ToList checks before reading
        // it.
        mJson = JSONUtil.getStringToJson(json);
        mIsSuccess = JSONUtil.get(mJson, "status", false);
        mResultCode = JSONUtil.get(mJson, "code", 0);
        mMessage = JSONUtil.get(mJson, "msg", "");
    }

    /**
     * 列表数据：data 本身是数组，或 data.list
     */
    public List<JSONObject> ToList() {
        // A data array is used directly; otherwise the list array inside a data object is tried.
        JSONArray array = mJson == null ? null : mJson.optJSONArray("data");
        if (array == null) {
            array = JSONUtil.getArray(JSONUtil.getJsonObject(mJson, "data"), "list");
        }
        return JSONUtil.getList(array);
    }

    /**
     * 与 ToList 相同的数据，供 BaseModelAdapter 转成实体
     */
    public List<Object> ToModelList() {
        // Copies into a List<Object> so the element type can be widened for callers that expect
        // objects.
        return new ArrayList<Object>(ToList());
    }
}
