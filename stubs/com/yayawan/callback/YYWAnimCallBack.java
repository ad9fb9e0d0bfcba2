/* Stand-in for the channel's SDK. */
package com.yayawan.callback;

public interface YYWAnimCallBack {
    void onAnimSuccess(String msg, Object o);

    void onAnimFailed(String msg, Object o);

    void onAnimCancel(String msg, Object o);
}
