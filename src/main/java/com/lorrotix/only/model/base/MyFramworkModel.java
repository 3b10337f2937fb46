/*
 * Callbacks for a network call's outcome: response text, failure message, or request plus
 * exception.
 */
package com.lorrotix.only.model.base;

import com.squareup.okhttp.Request;

public interface MyFramworkModel {

    void onNetworkSuccess(String requestNetData);

    void onNetworkFail(String errorMsg);

    void onNetworkError(Request request, Exception e);
}
