/*
 * Stand-in for TapTap SDK's callback (com.taptap.sdk.kit.internal.callback.TapTapCallback).
 */
package com.taptap.sdk.kit.internal.callback;

import com.taptap.sdk.kit.internal.exception.TapTapException;

public interface TapTapCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onFail(TapTapException exception);
}
