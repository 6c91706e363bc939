/*
 * Popup that lists image folders for the user to pick from. The constructor finds the first
 * ListView inside the given content view and fills it with rows built in code by DirAdapter. A row
 * click is forwarded to the registered OnImageDirSelected with that row's folder. Thumbnails come
 * from the shared ImageLoader singleton. The window is focusable and closes on an outside touch.
 */
package com.android.chayu.selectorphoto;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 选择图片文件夹的弹窗：contentView 里的 ListView 列出各文件夹（首图、名称、张数），点一行回调 selected
 */
public class ListImageDirPopupWindow extends PopupWindow {

    private List<ImageFloder> mDatas;
    private OnImageDirSelected mOnImageDirSelected;

    public ListImageDirPopupWindow(int width, int height, List<ImageFloder> datas, View contentView) {
        super(contentView, width, height, true);
        // The list is kept by reference; both the adapter and the click handler index into it by
        // position.
        mDatas = datas;
        // 有背景才能点外部/返回键关闭
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        ListView listView = findListView(contentView);
        listView.setAdapter(new DirAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a registered listener, clicks are ignored. This handler never dismisses
                // the window itself.
                if (mOnImageDirSelected != null) {
                    mOnImageDirSelected.selected(mDatas.get(position));
                }
            }
        });
    }

    public void setOnImageDirSelected(OnImageDirSelected onImageDirSelected) {
        mOnImageDirSelected = onImageDirSelected;
    }

    // list_dir 的 ListView 没有 id，按类型找
    private static ListView findListView(View view) {
        // Depth-first search that checks the view itself before its children in order. It returns
        // the first ListView found, or null when there is none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView listView = findListView(group.getChildAt(i));
                if (listView != null) {
                    return listView;
                }
            }
        }
        return null;
    }

    /**
     * 行在代码里生成：首图 + 两行文字（名称 / 张数）
     */
    private class DirAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public ImageFloder getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Row metrics derive from 70dp: the thumbnail is size square and every padding is
                // size / 7. At density 3 that gives a 210px image and 30px padding.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                        parent.getResources().getDisplayMetrics());
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(size / 7, size / 7, size / 7, size / 7);
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(image, new LinearLayout.LayoutParams(size, size));
                TextView text = new TextView(parent.getContext());
                text.setTextColor(Color.parseColor("#333333"));
                text.setPadding(size / 7, 0, 0, 0);
                row.addView(text);
                // The row's children are fixed as the image at index 0 and the text at index 1.
                // The binding code below relies on this order when a row is reused.
                convertView = row;
            }
            // getName keeps a leading slash, which substring(1) removes below, so /Camera with 12
            // images shows Camera and 12张 on two lines.
            ImageFloder floder = getItem(position);
            LinearLayout row = (LinearLayout) convertView;
            // The singleton's thread count and order take effect only if this is the first
            // getInstance call.
            ImageLoader.getInstance(3, ImageLoader.Type.LIFO)
                    .loadImage(floder.getFirstImagePath(), (ImageView) row.getChildAt(0));
            ((TextView) row.getChildAt(1)).setText(floder.getName().substring(1) + "\n" + floder.getCount() + "张");
            return convertView;
        }
    }

    public interface OnImageDirSelected {
        void selected(ImageFloder floder);
    }
}
