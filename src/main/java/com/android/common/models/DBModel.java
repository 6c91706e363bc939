/*
 * Stores and reads strings by name in one private SharedPreferences file, wrapping each hit in a
 * DBModel that holds the name and the stored text.
 */
package com.android.common.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.common.BaseApplication;

/**
 * 本地缓存：名称 -> 接口返回的 JSON，存于 SharedPreferences。名称为空时不缓存。
 */
public class DBModel {
    public String Name;
    public String Description;

    private static SharedPreferences prefs() {
        // Looked up on every call through the application singleton, so BaseApplication has to
        // exist before any use.
        return BaseApplication.getInstance().getSharedPreferences("DBModel", Context.MODE_PRIVATE);
    }

    public static DBModel get(String name) {
        // Returns null both for an empty name and for a name never saved, so callers cannot tell
        // the two apart.
        if (TextUtils.isEmpty(name) || !prefs().contains(name)) {
            return null;
        }
        DBModel model = new DBModel();
        model.Name = name;
        model.Description = prefs().getString(name, "");
        return model;
    }

    public static void saveOrUpdate(String name, String description) {
        if (!TextUtils.isEmpty(name)) {
            // A null description is saved as an empty string; apply writes to disk in the
            // background.
            prefs().edit().putString(name, description == null ? "" : description).apply();
        }
    }

    public static void delete(String name) {
        prefs().edit().remove(name).apply();
    }
}
