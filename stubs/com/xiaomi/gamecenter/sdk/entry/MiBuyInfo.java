// Stand-in for the Xiaomi game SDK (sign-in and billing), which no registry here serves.
package com.xiaomi.gamecenter.sdk.entry;

/** One order: what is bought, how many, the game's order id and its note on the order. */
public class MiBuyInfo {
    private String productCode;
    private int count;
    private String cpOrderId;
    private String cpUserInfo;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    @Override
    public String toString() {
        return "productCode=" + productCode + " count=" + count + " cpOrderId=" + cpOrderId
                + " cpUserInfo=" + cpUserInfo;
    }
}
