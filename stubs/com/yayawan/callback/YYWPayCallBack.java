/* Stand-in for the channel's SDK. */
package com.yayawan.callback;

import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;

public interface YYWPayCallBack {
    void onPaySuccess(YYWUser user, YYWOrder order, Object o);

    void onPayFailed(String msg, Object o);

    void onPayCancel(String msg, Object o);
}
