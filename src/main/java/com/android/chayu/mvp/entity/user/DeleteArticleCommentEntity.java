package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * DELETE user/comment: acknowledgement only.
 */
public class DeleteArticleCommentEntity extends BaseEntity {
}
