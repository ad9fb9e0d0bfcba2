/* Stand-in for the channel's SDK. */
package com.yayawan.callback;

public interface YYWExitCallback {
    void onExit();
}
