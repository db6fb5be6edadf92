/*
 * Receives RequestTask's outcome: the body text, or failure with no detail.
 */
package com.mobile.androidapprecharge;

public interface ResponseCallback {
    void onSuccess(String responseData);

    void onFailure();
}
