/*
 * A plain data holder of public fields; share_show is the one int, and every other field, prices
 * included, is a String.
 */
package com.viewmodel.bean;

import com.http.IBaseModel;

/**
 * 剪切板识别出的商品
 */
public class AiSearchBean implements IBaseModel {
    public String master_image;
    public String item_type;
    public String title;
    public String end_price;
    public String old_price;
    public String coupon_price;
    public int share_show;
    public String share_string;
    public String item_id;
}
