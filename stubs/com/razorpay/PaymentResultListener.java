/*
 * Stand-in for Razorpay Checkout's PaymentResultListener (com.razorpay:checkout), a billing service: the
 * activity that opens Checkout is told the payment's result through it.
 */
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
