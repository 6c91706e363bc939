package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * POST suport: acknowledgement only.
 */
public class TeaSupport extends BaseEntity {
}
