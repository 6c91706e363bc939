package com.android.chayu.mvp.entity.order;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * Answer of POST orders/refund_huo, POST orders/refund_huo_edit, POST orders/refund_kuan, POST
 * orders/refund_kuan_edit.
 */
public class RefundResultEntity extends BaseEntity {
}
