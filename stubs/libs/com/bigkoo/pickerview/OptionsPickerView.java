// Stand-in for the Android-PickerView library (not served by any registry): a dialog with three linked option wheels.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        // 三级选中的下标，某级没有数据时为 -1
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder mBuilder;
    private final LinearLayout mContent;
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
        mContent = new LinearLayout(builder.mContext);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            mWheels[i] = new NumberPicker(builder.mContext);
            mWheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (level < 2) {
                        refill(level + 1);
                    }
                }
            });
            mContent.addView(mWheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    // options2.get(i) 是 options1 第 i 项的下级，options3.get(i).get(j) 同理
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        refill(0);
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(mBuilder.mContext)
                .setTitle(mBuilder.mTitle)
                .setView(mContent)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBuilder.mListener.onOptionsSelect(selected(0), selected(1), selected(2), mContent);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(mBuilder.mOutSideCancelable);
        if (mContent.getParent() != null) {
            ((ViewGroup) mContent.getParent()).removeView(mContent);
        }
        dialog.show();
    }

    // 从第 level 级起重新填数据，下级都回到第一项
    private void refill(int level) {
        if (level <= 0) {
            fill(mWheels[0], mOptions1);
        }
        if (level <= 1) {
            fill(mWheels[1], item(mOptions2, selected(0)));
        }
        List<List<T>> cities = item(mOptions3, selected(0));
        fill(mWheels[2], item(cities, selected(1)));
    }

    private int selected(int level) {
        return mWheels[level].getTag() == null ? -1 : mWheels[level].getValue();
    }

    private static <E> E item(List<E> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    // 空列表显示一个空白项，tag 为 null 表示没有数据
    private static void fill(NumberPicker wheel, List<?> items) {
        int size = items == null ? 0 : items.size();
        String[] names = new String[Math.max(size, 1)];
        names[0] = "";
        for (int i = 0; i < size; i++) {
            Object o = items.get(i);
            names[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
        wheel.setTag(size > 0 ? Boolean.TRUE : null);
    }

    public static class Builder {

        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private String mTitle;
        private boolean mOutSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setTitleText(String title) {
            mTitle = title;
            return this;
        }

        // 颜色和字号交给系统滚轮的默认样式
        public Builder setDividerColor(int color) {
            // The color is dropped here, as are the text color and size in the next two setters,
            // while the library's builder applies them to its own wheels.
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            mOutSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
