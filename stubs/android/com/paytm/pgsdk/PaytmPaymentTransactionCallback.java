// Stand-in for Paytm's All-in-One payment SDK (com.paytm.pgsdk, not served by any registry): the callback a
// TransactionManager reports the outcome of a transaction to.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle bundle);

    void networkNotAvailable();

    void onErrorProceed(String s);

    void clientAuthenticationFailed(String s);

    void someUIErrorOccurred(String s);

    void onErrorLoadingWebPage(int i, String s, String s1);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String s, Bundle bundle);
}
