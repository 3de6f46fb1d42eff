// Stand-in for the PayUmoney SDK's payment screen: it ends at once without a payment.
package com.payUMoney.sdk;

import android.app.Activity;
import android.os.Bundle;

public class PayUmoneyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not paid: the caller gets RESULT_CANCELED (0) with no data.
        setResult(RESULT_CANCELED);
        finish();
    }
}
