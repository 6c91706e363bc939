/*
 * Keeps a list of models for a ListView-style adapter and leaves building each row to the
 * subclass's populateData. setList and appendList convert each incoming item by parsing its
 * toString output with Gson into the model class, which is read from the subclass's generic
 * superclass. set, add and clear act on the held list directly.
 */
package com.android.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelAdapter<TModel> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    public List<TModel> mList;

    public BaseModelAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mList = new ArrayList<TModel>();
    }

    /**
     * 将list对象转换成modellist
     */
    public void setList(List<TModel> list) {
        mList.clear();
        try {
            // The cast works only when the subclass extends BaseModelAdapter directly with a
            // concrete type argument; otherwise it throws and the catch below runs.
            Class<TModel> modelClass = (Class<TModel>)((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            Gson gson = null;
            for (TModel model : list) {
                gson = new Gson();
                mList.add(gson.fromJson(model.toString(),modelClass));
            }
        }catch (Exception e){
            // On any failure the adapter keeps the caller's list by reference, dropping items
            // already converted, so later add, set and clear change the caller's list too.
            mList = list;
        }
    }

    /**
     * 设置某个Item的值
     */
    public void set(int index, TModel tModel) {
        mList.set(index, tModel);
    }

    /**
     * 添加数据
     */
    public void add(TModel tModel) {
        mList.add(tModel);
    }

    /**
     * 获取list
     */
    public List<TModel> getList() {
        return mList;
    }

    /**
     * 将objectlist对象转换成modellist，并Append到原来的list后面
     */
    public void appendList(List<Object> list) {
        // Same conversion as setList but with no fallback: a failure throws to the caller, and
        // items converted before it stay appended.
        Class<TModel> modelClass = (Class<TModel>)((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Gson gson = null;
        for (Object obj : list) {
            gson = new Gson();
            mList.add(gson.fromJson(obj.toString(),modelClass));
        }
    }

    /**
     * 清空数据
     */
    public void clear() {
        mList.clear();
    }

    @Override
    public int getCount() {
        return null != mList ? mList.size() : 0;
    }

    @Override
    public TModel getItem(int i) {
        return null != mList ? mList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Row position doubles as the item ID.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return populateData(i, view, viewGroup);
    }

    protected abstract View populateData(int i, View view, ViewGroup viewGroup);
}
