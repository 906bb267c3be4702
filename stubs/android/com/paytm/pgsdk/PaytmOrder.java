// Stand-in for Paytm's All-in-One payment SDK (com.paytm.pgsdk, not served by any registry): the order handed to a
// TransactionManager. It only carries the values; nothing is sent anywhere.
package com.paytm.pgsdk;

public class PaytmOrder {
    private final String orderId;
    private final String mid;
    private final String txnToken;
    private final String amount;
    private final String callbackUrl;

    public PaytmOrder(String orderId, String mid, String txnToken, String amount, String callbackUrl) {
        this.orderId = orderId;
        this.mid = mid;
        this.txnToken = txnToken;
        this.amount = amount;
        this.callbackUrl = callbackUrl;
    }

    public String getOrderId() { return orderId; }

    public String getAmount() { return amount; }
}
