/*
 * Holds a list of models for a RecyclerView, inflating each row from the subclass's getLayoutId,
 * wrapping it with getViewById and filling it through populateData. The adapter also serves as
 * click and long-click listener, passing either event on to one registered
 * OnRecyclerViewItemClickListener.
 */
package com.android.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<TModel,TViewHolder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView
        .ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private List<TModel> mDatas;

    private Context mContext;

    //item的点击事件监听
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public BaseRecyclerViewAdapter(Context context){
        this.mContext = context;
    }

    //定义接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the layout params in the row root's XML.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(),parent,false);
        return getViewById(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder here is the one getViewById built, so this cast holds only if getViewById
        // returns the TViewHolder type.
        populateData(position,mDatas.get(position),(TViewHolder)holder);
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Fires only for views that have this adapter set as their click listener; with no registered
     * listener the click is ignored.
     */
    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemLongClick(v);
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }

    public void setList(List<TModel> datas){
        // Keeps the caller's list by reference and sends no change notification, so callers must
        // notify the adapter themselves.
        this.mDatas = datas;
    }

    public void appendList(List<TModel> list){
        // Needs setList first, as it adds into the held list, and it notifies nothing.
        mDatas.addAll(list);
    }

    /**
     * Unlike setList and appendList, add and remove notify the RecyclerView of the single changed
     * position.
     */
    public void add(TModel model,int position) {
        mDatas.add(position, model);
        notifyItemInserted(position);
    }

    public void remove(int position){
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    protected abstract int getLayoutId();

    protected abstract TViewHolder getViewById(View view);

    protected abstract void populateData(int position, TModel model, TViewHolder viewHolder);

}
