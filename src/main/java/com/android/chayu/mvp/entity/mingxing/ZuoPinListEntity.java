package com.android.chayu.mvp.entity.mingxing;

/**
 * Answer of GET mingxing/zuopin: the same shape as the answer of GET mingxing/cangpin.
 */
public class ZuoPinListEntity extends CangPinListEntity {
}
