// Stand-in for the Android-PickerView library (not served by any registry): a bottom dialog with date/time wheels under a custom layout.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    // 滚轮顺序同 setType：年 月 日 时 分 秒
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder mBuilder;
    private final Calendar mCal;
    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final LinearLayout mContent;
    private final Dialog mDialog;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
        mCal = (Calendar) builder.mDate.clone();
        Context context = builder.mContext;
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        if (builder.mLayoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.mLayoutRes, mContent, false);
            mContent.addView(custom);
            if (builder.mCustomListener != null) {
                builder.mCustomListener.customLayout(custom);
            }
        }
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.mType.length > i && builder.mType[i]) {
                final int index = i;
                mWheels[i] = new NumberPicker(context);
                mWheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        set(index, newVal);
                    }
                });
                row.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        mContent.addView(row);
        update();
        mDialog = new Dialog(context);
        mDialog.setContentView(mContent);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    // 把滚轮当前的时间交给 onTimeSelect
    public void returnData() {
        mBuilder.mListener.onTimeSelect(mCal.getTime(), mContent);
    }

    // 改年或月时日期不超过该月天数
    private void set(int index, int value) {
        int day = mCal.get(Calendar.DAY_OF_MONTH);
        mCal.set(Calendar.DAY_OF_MONTH, 1);
        mCal.set(FIELDS[index], index == 1 ? value - 1 : value);
        if (index != 2) {
            mCal.set(Calendar.DAY_OF_MONTH, Math.min(day, mCal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        update();
    }

    private void update() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = mWheels[i];
            if (wheel == null) {
                continue;
            }
            int offset = i == 1 ? 1 : 0;
            wheel.setMinValue(i == 0 ? 1900 : mCal.getActualMinimum(FIELDS[i]) + offset);
            wheel.setMaxValue(i == 0 ? 2100 : mCal.getActualMaximum(FIELDS[i]) + offset);
            wheel.setValue(mCal.get(FIELDS[i]) + offset);
        }
    }

    public static class Builder {

        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private Calendar mDate = Calendar.getInstance();
        private boolean[] mType = {true, true, true, true, true, true};
        private int mLayoutRes;
        private CustomListener mCustomListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setDate(Calendar date) {
            mDate = date;
            return this;
        }

        public Builder setType(boolean[] type) {
            mType = type;
            return this;
        }

        // 自定义布局放在滚轮上方，按钮由 customListener 自己绑定
        public Builder setLayoutRes(int res, CustomListener customListener) {
            mLayoutRes = res;
            mCustomListener = customListener;
            return this;
        }

        // 行距、标签和分隔线颜色交给系统滚轮的默认样式
        public Builder setLineSpacingMultiplier(float multiplier) {
            // The multiplier is dropped here, as are the label flag and the divider color below,
            // while the library's builder passes them to its own wheels.
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
