/*
 * Stand-in for Razorpay Checkout (com.razorpay:checkout), a billing service that cannot be reached here.
 * open() takes no payment: it always answers unpaid, telling the opening activity onPaymentError on the main
 * thread, as Checkout does when the user leaves the payment screen.
 */
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    public void open(final Activity activity, JSONObject options) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof PaymentResultListener) {
                    ((PaymentResultListener) activity).onPaymentError(PAYMENT_CANCELED,
                            "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Payment not taken\"}}");
                }
            }
        });
    }
}
