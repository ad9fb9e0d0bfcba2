/* Stand-in for the channel's SDK. */
package com.yayawan.callback;

import com.yayawan.domain.YYWUser;

public interface YYWUserCallBack {
    void onLogout(Object o);

    void onLoginSuccess(YYWUser user, Object o);

    void onLoginFailed(String msg, Object o);

    void onCancel();
}
