// Stand-in for the PayUmoney payment SDK: no payment is taken and every payment ends unpaid.
package com.payUMoney.sdk;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class PayUmoneySdkInitilizer {

    public static final int PAYU_SDK_PAYMENT_REQUEST_CODE = 1001;

    /**
     * Opens PayUmoneyActivity, which answers the request with RESULT_CANCELED.
     */
    public static void startPaymentActivityForResult(Activity activity, PaymentParam paymentParam) {
        // paymentParam is ignored in this stub: the intent carries no payment fields, and the
        // screen it opens always ends unpaid. The real SDK passes the fields on to take an actual
        // payment.
        Intent intent = new Intent(activity, PayUmoneyActivity.class);
        activity.startActivityForResult(intent, PAYU_SDK_PAYMENT_REQUEST_CODE);
    }

    public static class PaymentParam {

        private final Map<String, String> params;

        private PaymentParam(Map<String, String> params) {
            this.params = params;
        }

        public void setMerchantHash(String hash) {
            params.put("hash", hash);
        }

        /**
         * The payment fields as form fields.
         */
        public Map<String, String> getParams() {
            return params;
        }

        public static class Builder {

            private final Map<String, String> params = new HashMap<String, String>();

            public Builder setAmount(double amount) {
                params.put("amount", String.valueOf(amount));
                return this;
            }

            public Builder setTnxId(String txnId) {
                params.put("txnid", txnId);
                return this;
            }

            public Builder setPhone(String phone) {
                params.put("phone", phone);
                return this;
            }

            public Builder setProductName(String productName) {
                params.put("productinfo", productName);
                return this;
            }

            public Builder setFirstName(String firstName) {
                params.put("firstname", firstName);
                return this;
            }

            public Builder setEmail(String email) {
                params.put("email", email);
                return this;
            }

            public Builder setsUrl(String sUrl) {
                params.put("surl", sUrl);
                return this;
            }

            public Builder setfUrl(String fUrl) {
                params.put("furl", fUrl);
                return this;
            }

            public Builder setUdf1(String udf1) {
                params.put("udf1", udf1);
                return this;
            }

            public Builder setUdf2(String udf2) {
                params.put("udf2", udf2);
                return this;
            }

            public Builder setUdf3(String udf3) {
                params.put("udf3", udf3);
                return this;
            }

            public Builder setUdf4(String udf4) {
                params.put("udf4", udf4);
                return this;
            }

            public Builder setUdf5(String udf5) {
                params.put("udf5", udf5);
                return this;
            }

            public Builder setIsDebug(boolean isDebug) {
                params.put("isDebug", String.valueOf(isDebug));
                return this;
            }

            public Builder setKey(String key) {
                params.put("key", key);
                return this;
            }

            public Builder setMerchantId(String merchantId) {
                params.put("merchantId", merchantId);
                return this;
            }

            public PaymentParam build() {
                return new PaymentParam(new HashMap<String, String>(params));
            }
        }
    }
}
