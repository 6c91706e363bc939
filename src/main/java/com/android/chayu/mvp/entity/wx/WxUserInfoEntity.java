package com.android.chayu.mvp.entity.wx;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * WeChat user-info answer (no field is read yet).
 */
public class WxUserInfoEntity extends BaseEntity {
}
