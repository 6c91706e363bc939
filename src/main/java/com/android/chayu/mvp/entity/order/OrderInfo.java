/*
 * Holds the order values described on its fields. Only the constructor sets them, and the class
 * has no getters or setters.
 */
package com.android.chayu.mvp.entity.order;

public class OrderInfo {
    String sellerUid; //卖家uid
    String couponLogId;//优惠券id
    String invoiceType; //发票类型
    String invoice; //  个人填写“个人”, 公司填写公司名称
    String invoiceNum;//单位发票需要填写企业税号
    String invoiceEmail; //获取电子发票的 填写邮箱
    String msg; //订单留言
    String mobile; //手机号
    String lipinMsg; //礼品留言

    /**
     * Every argument is a String, given in field order. Swapping two of them still compiles and
     * puts the values in the wrong fields.
     */
    public OrderInfo(String sellerUid, String couponLogId, String invoiceType, String invoice, String invoiceNum, String invoiceEmail, String msg, String mobile, String lipinMsg) {
        this.sellerUid = sellerUid;
        this.couponLogId = couponLogId;
        this.invoiceType = invoiceType;
        this.invoice = invoice;
        this.invoiceNum = invoiceNum;
        this.invoiceEmail = invoiceEmail;
        this.msg = msg;
        this.mobile = mobile;
        this.lipinMsg = lipinMsg;
    }
}
