/*
 * Holds a spec data id, a quantity as a string, an is_lipin int, a type and an optional price, all
 * set through its two constructors.
 */
package com.android.chayu.mvp.entity.cart;

public class ShoppingCartBean {
    String specDataId;
    String num;
    int is_lipin;
    String type;
    String price;

    public int getIs_lipin() {
        return is_lipin;
    }

    public void setIs_lipin(int is_lipin) {
        this.is_lipin = is_lipin;
    }

    /**
     * This constructor leaves price null, and default Gson leaves null fields out of the JSON it
     * writes.
     */
    public ShoppingCartBean(String spec_data_id, String num, int is_lipin, String type) {
        this.specDataId = spec_data_id;
        this.num = num;
        this.type = type;
        this.is_lipin = is_lipin;
    }

    public ShoppingCartBean(String spec_data_id, String num, int is_lipin, String type, String price) {
        this.specDataId = spec_data_id;
        this.num = num;
        this.type = type;
        this.is_lipin = is_lipin;
        this.price = price;
    }

    /**
     * Reads the specDataId field. Gson names JSON keys after fields, so it would write specDataId,
     * not spec_data_id.
     */
    public String getSpec_data_id() {
        return specDataId;
    }

    public void setSpec_data_id(String spec_data_id) {
        this.specDataId = spec_data_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

}
