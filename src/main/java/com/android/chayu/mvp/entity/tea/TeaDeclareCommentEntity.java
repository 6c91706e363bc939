package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * POST tea/review: acknowledgement only.
 */
public class TeaDeclareCommentEntity extends BaseEntity {
}
