package com.android.chayu.mvp.entity.user;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * Plain acknowledgement shared by several account, message and order actions.
 */
public class UserLogOut extends BaseEntity {
}
