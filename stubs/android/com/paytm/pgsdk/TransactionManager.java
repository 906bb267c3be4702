// Stand-in for Paytm's All-in-One payment SDK (com.paytm.pgsdk, not served by any registry). A billing service: it
// never pays. A started transaction comes back to the calling activity's callback as not paid (STATUS TXN_FAILURE);
// only a test's own call to reportPaidForTest(true) makes it answer TXN_SUCCESS.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TransactionManager {
    private static boolean paidForTest = false;

    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    /** Test hook: only a test may make the stand-in report a paid transaction. */
    public static void reportPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Answers on the main thread, as the SDK's checkout screen would when it closes. */
    public void startTransaction(Activity activity, int requestCode) {
        final Bundle bundle = new Bundle();
        bundle.putString("ORDERID", order.getOrderId());
        bundle.putString("TXNAMOUNT", order.getAmount());
        bundle.putString("STATUS", paidForTest ? "TXN_SUCCESS" : "TXN_FAILURE");
        bundle.putString("RESPMSG", paidForTest ? "Txn Success" : "Payment not completed");
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactionResponse(bundle));
    }
}
