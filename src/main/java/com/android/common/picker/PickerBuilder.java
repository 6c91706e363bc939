/*
 * Wraps one of two pickers, chosen by the isPicker flag at construction: an options picker for
 * region lists, or a date picker. Only that one view is created, so methods for the other kind
 * find a null field. Region lists are stored in fields, and a background thread posts a message
 * code to the handler. The handler then loads the lists into the options picker on the thread that
 * built this object. The listener methods bind a trigger view whose click shows the picker.
 */
package com.android.common.picker;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.common.picker.view.OptionsPickerView;
import com.android.common.picker.view.TimePickerView;

import java.util.ArrayList;
import java.util.Date;

/**
 * 日期选择器可用于设置地址，时间
 */
public class PickerBuilder {

    /**
     * Exactly one of these two views is non-null, depending on isPicker.
     */
    private TimePickerView mTimePickerView;
    private OptionsPickerView mOptionsPickerView;
    private Context mContext;
    /**
     * Held in fields so the handler can read them after the posting thread finishes.
     */
    private ArrayList<RegionInfo> mProvinceList;
    private ArrayList<ArrayList<RegionInfo>> mCityList;
    private ArrayList<ArrayList<ArrayList<RegionInfo>>> mCountyList;

    /**
     * With isPicker false this builds a year-month-day picker that does not wrap around and can be
     * dismissed.
     */
    public PickerBuilder(Context context, boolean isPicker) {
        mContext = context;
        if(isPicker){
            mOptionsPickerView = new OptionsPickerView<>(context);
            mOptionsPickerView.setTitle("选择城市");
        }else{
            mTimePickerView = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
            mTimePickerView.setCyclic(false);
            mTimePickerView.setCancelable(true);
        }
    }

    /**
     * Same as the other constructor, except the caller chooses the time picker's type.
     */
    public PickerBuilder(Context context, boolean isPicker, TimePickerView.Type type) {
        mContext = context;
        if(isPicker){
            mOptionsPickerView = new OptionsPickerView<>(context);
            mOptionsPickerView.setTitle("选择城市");
        }else{
            mTimePickerView = new TimePickerView(context, type);
            mTimePickerView.setCyclic(false);
            mTimePickerView.setCancelable(true);
        }
    }

    /**
     * Valid only when built with isPicker true, since mOptionsPickerView is set only then.
     */
    public void setOptionsPickerViewTitle(String title) {
        mOptionsPickerView.setTitle(title);
    }


    /**
     * The lists are stored before the thread starts, so the handler sees them when the message
     * arrives.
     */
    public void setOptionPickerData(final ArrayList<RegionInfo> provinceList, final ArrayList<ArrayList<RegionInfo>> cityList, final ArrayList<ArrayList<ArrayList<RegionInfo>>> countyList) {
        this.mProvinceList = provinceList;
        this.mCityList = cityList;
        this.mCountyList = countyList;

        // The thread only posts a code, and the picker itself is updated on the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean canLoad = mProvinceList != null && mCityList != null && mCountyList != null;
                if (canLoad) {
                    handler.sendEmptyMessage(291);
                } else {
                    handler.sendEmptyMessage(291);
                }
            }
        }).start();
    }


    public void setOptionPickerData(final ArrayList<RegionInfo> provinceList) {
        this.mProvinceList = provinceList;
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }).start();
    }


    /**
     * Registers the selection callback at once, but the picker opens only when optionPickerView is
     * clicked.
     */
    public void setOnOptionPickerListener(final View optionPickerView, final OptionsPickerView.OnOptionsSelectListener onOptionsSelectListener) {
        mOptionsPickerView.setOnoptionsSelectListener(onOptionsSelectListener);
        optionPickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start hook runs before show(), so the caller can react as soon as the picker
                // opens.
                if (onOptionsSelectListener != null) {
                    onOptionsSelectListener.onOptionStart();
                }
                mOptionsPickerView.show();
            }
        });
    }


    /**
     * Seeds the picker with the current system time as its initial selection; this requires the
     * time-picker mode.
     */
    public void setTimePickerData() {
        // 时间选择器 ，赋值
        mTimePickerView.setTime(new Date());//系统时间
    }


    public void setOnTimePickerListener(final View timePickerView, TimePickerView.OnTimeSelectListener onTimeSelectListener) {
        mTimePickerView.setOnTimeSelectListener(onTimeSelectListener);
        timePickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });
    }


    /**
     * The null check makes this a no-op on an instance built for options.
     */
    public void showTimePicker() {
        if (mTimePickerView != null)
            mTimePickerView.show();
    }


    // 291: 省市县三级数据，1: 仅省级数据
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 291:
                    // Three linked levels, each wheel wrapping around, with the selection reset to
                    // the first entry of each.
                    mOptionsPickerView.setPicker(mProvinceList, mCityList, mCountyList, true);
                    mOptionsPickerView.setCyclic(true, true, true);
                    mOptionsPickerView.setSelectOptions(0, 0, 0);
                    break;
                case 1:
                    // Single-level case: one wrapping wheel starting at index 0.
                    mOptionsPickerView.setPicker(mProvinceList);
                    mOptionsPickerView.setCyclic(true);
                    mOptionsPickerView.setSelectOptions(0);
                    break;
            }
        }
    };
}
