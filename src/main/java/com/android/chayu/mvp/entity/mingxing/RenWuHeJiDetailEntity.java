package com.android.chayu.mvp.entity.mingxing;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * Answer of GET mingxing/collection.
 */
public class RenWuHeJiDetailEntity extends BaseEntity {
}
