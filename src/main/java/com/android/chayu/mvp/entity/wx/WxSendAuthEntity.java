package com.android.chayu.mvp.entity.wx;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * WeChat OAuth access-token answer (no field is read yet).
 */
public class WxSendAuthEntity extends BaseEntity {
}
