/*
 * Drives a three-level region picker and a date picker that write their choices into TextViews.
 * initOptionsPickerView loads provinces, cities and counties from the tea_area table on a
 * background thread through getProvencesOrCity. showOptionsPickerView shows the cascading picker
 * only once the provinces have loaded. A selection stores the chosen ids in mProvinceId, mCityId
 * and mCountyId, which callers read through the getters. The date picker must be built with
 * initTimePickerView before showTimePickerView is called.
 */
package com.android.chayu.ui.user;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.common.picker.RegionInfo;
import com.android.common.picker.dao.DBManager;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerHelper {

    private Context mContext;

    /**
     * province is volatile and is written last by the loader, so a reader that sees it non-null
     * also sees the city and county lists written before it; city and county start as empty lists.
     */
    private volatile ArrayList<RegionInfo> province;
    private ArrayList<ArrayList<RegionInfo>> city = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<RegionInfo>>> county = new ArrayList<>();

    private TimePickerView mTimePickerView;

    /**
     * Chosen region ids, set by the picker or the setters; a county id of 0 means no county was
     * picked.
     */
    private int mProvinceId;
    private int mCityId;
    private int mCountyId;

    public PickerHelper(Context context) {
        mContext = context;
    }

    public void setProvinceId(int provinceId) {
        this.mProvinceId = provinceId;
    }

    public void setCityId(int cityId) {
        this.mCityId = cityId;
    }

    public void setCountyId(int countyId) {
        this.mCountyId = countyId;
    }

    public int getProvinceId() {
        return this.mProvinceId;
    }

    public int getCityId() {
        return this.mCityId;
    }

    public int getCountyId() {
        return this.mCountyId;
    }

    //在后台线程加载省、市、区数据
    public void initOptionsPickerView() {
        // Loads provinces (parent 0), then the cities of each province, then the counties of each
        // city, so indexes line up: cities.get(i) belongs to provinces.get(i) and
        // counties.get(i).get(j) to cities.get(i).get(j). Each lookup opens the database again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<RegionInfo> provenceList = getProvencesOrCity(0);
                ArrayList<RegionInfo> provinces = new ArrayList<>();
                provinces.addAll(provenceList);
                ArrayList<ArrayList<RegionInfo>> cities = new ArrayList<>();
                ArrayList<ArrayList<ArrayList<RegionInfo>>> counties = new ArrayList<>();

                for (RegionInfo info : provinces) {
                    // The cast holds because getProvencesOrCity builds an ArrayList in both of its
                    // return paths.
                    cities.add((ArrayList<RegionInfo>) getProvencesOrCity(info.getId()));
                }

                for (ArrayList<RegionInfo> Infos : cities) {
                    ArrayList<ArrayList<RegionInfo>> city = new ArrayList<>();
                    for (RegionInfo ci : Infos) {
                        city.add((ArrayList<RegionInfo>) getProvencesOrCity((ci.getId())));
                    }
                    counties.add(city);
                }
                // Publishes the results with province assigned last, so the volatile write makes
                // the other two lists visible along with it.
                PickerHelper.this.city = cities;
                county = counties;
                province = provinces;
            }
        }).start();

    }

    //显示城市选择器
    public void showOptionsPickerView(final TextView mView) {
        // Snapshots the fields into locals so the listener works on one consistent set; nothing is
        // shown while loading is unfinished (null) or when the database file was missing (empty
        // list).
        final ArrayList<RegionInfo> province = this.province;
        if (province == null || province.isEmpty()) {
            return;
        }
        final ArrayList<ArrayList<RegionInfo>> city = this.city;
        final ArrayList<ArrayList<ArrayList<RegionInfo>>> county = this.county;

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = province.get(options1).getPickerViewText() + " " + city.get(options1).get(options2) + " ";
                // The three options are indexes into the nested lists; for example (2, 0, 1) means
                // the third province, its first city and that city's second county.
                mProvinceId = province.get(options1).getId();
                mCityId = city.get(options1).get(options2).getId();

                // The county is added only when options3 >= 0; otherwise mCountyId is reset to 0
                // and the text ends after the city.
                if (county.get(options1).get(options2) != null && options3 >= 0) {
                    mCountyId = county.get(options1).get(options2).get(options3).getId();
                    tx += county.get(options1).get(options2).get(options3);
                } else {
                    mCountyId = 0;
                }

                mView.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        // Gives the picker the three aligned lists so each column follows the selection in the
        // column to its left.
        pvOptions.setPicker(province, city, county);
        pvOptions.show();
    }

    //初始化时间选择器
    public void initTimePickerView(final TextView mView, final String pattern) {
        // pattern is a SimpleDateFormat pattern; a new formatter is built for each selection and
        // the formatted date replaces the TextView's text.
        mTimePickerView = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View view) {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                mView.setText(sdf.format(date));
            }
        })
                .setLineSpacingMultiplier(1.5f)
                .setDate(Calendar.getInstance())//设置选中时间
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout's finish button calls returnData, which delivers the
                        // date to onTimeSelect, then dismisses; cancel only dismisses and leaves
                        // the TextView unchanged.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTimePickerView.returnData();
                                mTimePickerView.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTimePickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.LTGRAY)
                .build();
    }

    /**
     * Needs initTimePickerView to have run first, since mTimePickerView is only assigned there.
     */
    public void showTimePickerView() {
        mTimePickerView.show();
    }

    //查询指定上级下的所有地区
    public static List<RegionInfo> getProvencesOrCity(int id) {
        String databaseFilename = DBManager.DB_PATH + "/" + DBManager.DB_NAME;
        File dbFile = new File(databaseFilename);

        // A missing database file yields an empty list, so the loader produces no provinces and
        // the region picker never opens.
        if (!dbFile.exists()) {
            return new ArrayList<>();
        }

        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        List<RegionInfo> mList = new ArrayList<>();
        // Selects the children of the given parent; id 0 returns the top level, the provinces.
        String sql = "select * from tea_area where parentid=" + id;
        Cursor cursor = db.rawQuery(sql, null);

        // Each row becomes a RegionInfo with areaid as its id, parentid as its parent and name as
        // its display name.
        while (cursor.moveToNext()) {
            RegionInfo region = new RegionInfo();
            int parentid = cursor.getInt(cursor.getColumnIndex("parentid"));
            int id_data = cursor.getInt(cursor.getColumnIndex("areaid"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            region.setId(id_data);
            region.setParent(parentid);
            region.setName(name);
            mList.add(region);
        }
        // The cursor and database are closed only after all rows are read, so the returned list
        // does not depend on them.
        cursor.close();
        db.close();
        return mList;
    }

}
