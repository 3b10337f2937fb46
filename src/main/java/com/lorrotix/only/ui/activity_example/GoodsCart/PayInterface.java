/*
 * Declares two no-argument callbacks, alipaySuccess and alipayFail, for implementers.
 */
package com.lorrotix.only.ui.activity_example.GoodsCart;

public interface PayInterface {
    public void alipaySuccess();
    public void alipayFail();
}
