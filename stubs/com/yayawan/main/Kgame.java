/*
 * Stand-in for the channel's SDK, which no registry serves. Login and exit ask on a dialog, pay
 * answers unpaid, and the other calls write one log line under the tag "Kgame".
 */
package com.yayawan.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.EditText;

import com.yayawan.callback.YYWAnimCallBack;
import com.yayawan.callback.YYWExitCallback;
import com.yayawan.callback.YYWPayCallBack;
import com.yayawan.callback.YYWUserCallBack;
import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;

import java.util.Arrays;
import java.util.UUID;

public class Kgame {
    private static final Kgame instance = new Kgame();

    /** Unpaid unless test code sets it. */
    public boolean paid;
    private YYWUser user;
    private YYWUserCallBack userCallBack;

    public static Kgame getInstance() {
        return instance;
    }

    public void anim(Activity act, YYWAnimCallBack callBack) {
        callBack.onAnimSuccess("no splash", null);
    }

    public void login(Activity act, final YYWUserCallBack callBack) {
        userCallBack = callBack;
        final EditText account = new EditText(act);
        new AlertDialog.Builder(act).setTitle("Account").setView(account)
                .setPositiveButton("OK", (dialog, which) -> {
                    String name = account.getText().toString().trim();
                    if (name.isEmpty()) {
                        callBack.onLoginFailed("no account name", null);
                    } else {
                        user = new YYWUser(name, name, UUID.randomUUID().toString());
                        callBack.onLoginSuccess(user, null);
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> callBack.onCancel())
                .show();
    }

    public void logout(Activity act) {
        user = null;
        if (userCallBack != null) {
            userCallBack.onLogout(null);
        }
    }

    public void pay(Activity act, YYWOrder order, YYWPayCallBack callBack) {
        if (paid) {
            callBack.onPaySuccess(user, order, null);
        } else {
            callBack.onPayFailed("unpaid", null);
        }
    }

    public void exit(Activity act, final YYWExitCallback callBack) {
        new AlertDialog.Builder(act).setTitle("Exit the game?")
                .setPositiveButton("OK", (dialog, which) -> callBack.onExit())
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void setData(Activity act, String roleId, String roleName, String roleLevel, String serverId,
                        String serverName, String roleCreateTime, String type) {
        log("setData", roleId, roleName, roleLevel, serverId, serverName, roleCreateTime, type);
    }

    public void initSdk(Activity act) {
        log("initSdk");
    }

    public void onCreate(Activity act) {
        log("onCreate");
    }

    public void onRestart(Activity act) {
        log("onRestart");
    }

    public void onResume(Activity act) {
        log("onResume");
    }

    public void onPause(Activity act) {
        log("onPause");
    }

    public void onDestroy(Activity act) {
        log("onDestroy");
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode, resultCode);
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent", intent.getAction());
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged", newConfig.orientation);
    }

    private static void log(String call, Object... values) {
        Log.i("Kgame", call + " " + Arrays.toString(values));
    }
}
