/*
 * Stand-in for the payment service that a purchase in the app goes through (4G traffic
 * recharge). No payment is ever made here: every order answers unpaid.
 */
package com.stub.payment;

/**
 * Takes an order and answers it: unpaid.
 */
public final class PaymentService {

    /**
     * The answer of an order.
     */
    public interface Callback {
        void onPayResult(String order, boolean paid);
    }

    private PaymentService() {
    }

    /**
     * Pays an order (a text naming what is bought); the callback hears that it was not paid.
     */
    public static void pay(String order, Callback callback) {
        callback.onPayResult(order, false);
    }
}
