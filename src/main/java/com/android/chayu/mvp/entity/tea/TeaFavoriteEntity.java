package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * POST favorite: acknowledgement only.
 */
public class TeaFavoriteEntity extends BaseEntity {
}
