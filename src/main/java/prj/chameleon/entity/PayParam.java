/*
 * An immutable order, set once in the constructor and read through getters when the adapter's buy
 * runs.
 */
package prj.chameleon.entity;

/**
 * An order as the host hands it in. The real pay money is in the smallest currency unit.
 */
public class PayParam {
    private final String orderId;
    private final String productID;
    private final String productName;
    /**
     * An int in the smallest unit, for example 600 for 6.00 in a two-decimal currency. The int
     * type caps it near 2.1 billion.
     */
    private final int realPayMoney;

    /**
     * No checks are made: null ids or a negative amount are stored as given.
     */
    public PayParam(String orderId, String productID, String productName, int realPayMoney) {
        this.orderId = orderId;
        this.productID = productID;
        this.productName = productName;
        this.realPayMoney = realPayMoney;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public int getRealPayMoney() {
        return realPayMoney;
    }
}
