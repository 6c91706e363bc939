package com.android.chayu.mvp.entity.tea;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * POST tea/review_reply: acknowledgement only.
 */
public class TeaCommentReplyEntity extends BaseEntity {
}
