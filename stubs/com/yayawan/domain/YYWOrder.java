/* Stand-in for the channel's SDK. */
package com.yayawan.domain;

public class YYWOrder {
    public String orderId;
    public String goods;
    public String goodsName;
    public Long money;
    public String ext;

    public YYWOrder(String orderId, String goods, String goodsName, Long money, String ext) {
        this.orderId = orderId;
        this.goods = goods;
        this.goodsName = goodsName;
        this.money = money;
        this.ext = ext;
    }
}
