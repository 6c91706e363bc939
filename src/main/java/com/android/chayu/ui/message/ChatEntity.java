/*
 * Holds one chat list entry: the row kind, the message kind, text content, sender avatar, two time
 * strings, and an optional image or product payload. cuid and time have only setters, so this
 * class never hands them back out.
 */
package com.android.chayu.ui.message;

/**
 * 聊天列表的一条消息。type：1 自己发的，2 对方发的，3 商品卡片；msg："msg" 文字，"image" 图片，"goods" 商品
 */
public class ChatEntity {

    /**
     * Compared as an int, which sets the row kind for the list.
     */
    private int type;
    private String msg;
    /**
     * Message text; for image and product messages the payload objects carry the data instead.
     */
    private String content;
    private String avatar;
    private String cuid;
    private String time;
    /**
     * Has a getter, unlike time, so it is the time string readers of this class can reach.
     */
    private String stime;
    /**
     * Stays null unless setImgBean is called; a reader should check msg or guard against null
     * before using it.
     */
    private ImgBean imgBean;
    /**
     * Stays null unless setProductBean is called.
     */
    private ProductBean productBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public ImgBean getImgBean() {
        return imgBean;
    }

    public void setImgBean(ImgBean imgBean) {
        this.imgBean = imgBean;
    }

    public ProductBean getProductBean() {
        return productBean;
    }

    public void setProductBean(ProductBean productBean) {
        this.productBean = productBean;
    }

    /**
     * 图片消息：显示宽高（像素）和地址
     */
    public static class ImgBean {
        /**
         * Width and height are public fields read directly; only src sits behind a getter.
         */
        public int width;
        public int height;
        private String src;

        public ImgBean(int width, int height, String src) {
            this.width = width;
            this.height = height;
            this.src = src;
        }

        public String getSrc() {
            return src;
        }
    }

    /**
     * 商品卡片。type 1：从商品页带进来、可发送的卡片；2：聊天记录里的商品消息
     */
    public static class ProductBean {
        /**
         * Stored but has no getter, so nothing outside this class reads it.
         */
        private String goodsId;
        private String title;
        private String price;
        private String imageUrl;
        /**
         * Card kind, separate from the outer ChatEntity type field.
         */
        private int type;

        public ProductBean(String goodsId, String title, String price, String imageUrl, int type) {
            this.goodsId = goodsId;
            this.title = title;
            this.price = price;
            this.imageUrl = imageUrl;
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getType() {
            return type;
        }
    }
}
