/*
 * Adapts the Kgame SDK to the SingleSDK dispatcher interface: each entry point calls into
 * Kgame.getInstance() and turns its callbacks into numeric result codes on an IDispatcherCb. Login
 * success stores a UserInfo in the inherited userInfo field, which getPlayerInfo later reads for
 * the uid and token, so getPlayerInfo must run after a successful login. Activity lifecycle
 * methods call the parent first and then forward the same event to Kgame. getPlayerInfo is the
 * only method that talks to a server directly, posting a signed request and reporting a result
 * built by onGetPlayerInfoResult.
 */
package prj.chameleon.bufan;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.ijunhai.sdk.common.util.Log;
import com.ijunhai.sdk.common.util.PostParamUtil;
import com.ijunhai.sdk.common.util.SdkInfo;
import com.ijunhai.sdk.common.util.Security;
import com.ijunhai.sdk.common.util.TimeUtil;
import com.ijunhai.sdk.common.util.UrlInfo;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.yayawan.callback.YYWAnimCallBack;
import com.yayawan.callback.YYWExitCallback;
import com.yayawan.callback.YYWPayCallBack;
import com.yayawan.callback.YYWUserCallBack;
import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;
import com.yayawan.main.Kgame;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SingleSDK;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.util.AsyncHttpClientInstance;
import prj.chameleon.util.JsonMaker;

public class BufanChannelAPI extends SingleSDK {

    @Override
    public void init(final Activity act, boolean isDebug, final IDispatcherCb dispatcherCb) {
        Log.d("bufan init");
        super.init(act, isDebug, dispatcherCb);
        // The splash animation is the only Kgame step in init; success, failure and cancel all
        // report code 0, so startup goes on whatever the animation outcome.
        Kgame.getInstance().anim(act, new YYWAnimCallBack() {
            @Override
            public void onAnimSuccess(String msg, Object o) {
                Log.d("SplashScreenActivity on onAnimSuccess");
                dispatcherCb.onFinished(0, null);
            }

            @Override
            public void onAnimFailed(String msg, Object o) {
                Log.d("SplashScreenActivity on onAnimFailed");
                dispatcherCb.onFinished(0, null);
            }

            @Override
            public void onAnimCancel(String msg, Object o) {
                Log.d("SplashScreenActivity on onAnimCancel");
                dispatcherCb.onFinished(0, null);
            }
        });
    }

    @Override
    public void login(Activity act, final IDispatcherCb dispatcherCb, final IAccountActionListener actionListener) {
        Log.d("bufan login");
        super.login(act, dispatcherCb, actionListener);
        // Logout pushed from the SDK goes to actionListener, not to dispatcherCb, because it can
        // arrive at any time after this login call has finished.
        Kgame.getInstance().login(act, new YYWUserCallBack() {
            @Override
            public void onLogout(Object o) {
                Log.d("bufan onLogout");
                actionListener.onAccountLogout();
            }

            @Override
            public void onLoginSuccess(YYWUser yywUser, Object o) {
                Log.d("bufan onLoginSuccess");
                // The new UserInfo replaces the inherited field; getPlayerInfo reads uid and
                // sessionID from it, so a later login changes what that request sends.
                userInfo = new UserInfo();
                userInfo.uid = yywUser.uid;
                userInfo.name = yywUser.userName;
                userInfo.sessionID = yywUser.token;
                // The response is built from the same three values just stored, plus mChannelId;
                // the false and empty string are passed as fixed values.
                JSONObject jsonObject = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mChannelId, false, "");
                dispatcherCb.onFinished(0, jsonObject);
                Log.d("userInfo = " + userInfo);
            }

            @Override
            public void onLoginFailed(String msg, Object o) {
                Log.d("bufan login onLoginFailed, msg is " + msg);
                // Failure and cancel both report code 4, so the caller cannot tell them apart from
                // the code alone.
                dispatcherCb.onFinished(4, null);
            }

            @Override
            public void onCancel() {
                Log.d("bufan login onCancel");
                dispatcherCb.onFinished(4, null);
            }
        });
    }

    @Override
    public void buy(Activity act, PayParam jhPayParam, final IDispatcherCb cb) {
        Log.d("bufan buy");
        // The platform order id is passed as both the first and the last constructor argument, and
        // the real pay amount is converted to a Long before it is handed to Kgame.
        YYWOrder order = new YYWOrder(jhPayParam.getOrderId(), jhPayParam.getProductID(), jhPayParam.getProductName(), Long.valueOf(jhPayParam.getRealPayMoney()), jhPayParam.getOrderId());
        Kgame.getInstance().pay(act, order, new YYWPayCallBack() {
            @Override
            public void onPaySuccess(YYWUser yywUser, YYWOrder yywOrder, Object o) {
                Log.d("bufan onPaySuccess");
                // Only code 0 means paid; failure and cancel both map to 4, and the yywUser and
                // yywOrder from the SDK are not passed on.
                cb.onFinished(0, null);
            }

            @Override
            public void onPayFailed(String msg, Object o) {
                Log.d("bufan onPayFailed, msg = " + msg);
                cb.onFinished(4, null);
            }

            @Override
            public void onPayCancel(String msg, Object o) {
                Log.d("bufan onPayCancel, msg = " + msg);
                cb.onFinished(4, null);
            }
        });
    }

    @Override
    public void exit(Activity act, final IDispatcherCb cb) {
        Log.d("bufan exit");
        // Only the onExit callback is handled; the result is sent from inside it, so nothing
        // reaches cb until Kgame confirms the exit.
        Kgame.getInstance().exit(act, new YYWExitCallback() {
            @Override
            public void onExit() {
                try {
                    JSONObject cbJSon = new JSONObject();
                    cbJSon.put("msg", "退出游戏");
                    cbJSon.put("content", 32);
                    cbJSon.put("extra", "");
                    // The payload carries a message, content set to 32 and an empty extra field,
                    // reported with code 25.
                    cb.onFinished(25, cbJSon);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void logout(Activity act, IDispatcherCb dispatcherCb) {
        // Code 22 is reported right after the call returns, without waiting for any confirmation
        // from Kgame.
        Kgame.getInstance().logout(act);
        dispatcherCb.onFinished(22, null);
    }

    @Override
    public void uploadUserData(Activity act, UserUploadParam jhUserParam) {
        super.uploadUserData(act, jhUserParam);
        // Action types 1, 2 and 3 are forwarded with the same value as a string in the last
        // argument; any other type only reaches the parent implementation.
        int actionType = jhUserParam.getActionType();
        if (actionType == 1) {
            // Level and role creation time are converted to strings because setData takes string
            // arguments for them.
            Kgame.getInstance().setData(
                    act,
                    jhUserParam.getRoleId(),
                    jhUserParam.getRoleName(),
                    String.valueOf(jhUserParam.getRoleLevel()),
                    jhUserParam.getServerId(),
                    jhUserParam.getServerName(),
                    String.valueOf(jhUserParam.getRoleCreateTime()),
                    "1");
        } else if (actionType == 3) {
            Kgame.getInstance().setData(
                    act,
                    jhUserParam.getRoleId(),
                    jhUserParam.getRoleName(),
                    String.valueOf(jhUserParam.getRoleLevel()),
                    jhUserParam.getServerId(),
                    jhUserParam.getServerName(),
                    String.valueOf(jhUserParam.getRoleCreateTime()),
                    "3");
        } else if (actionType == 2) {
            Kgame.getInstance().setData(
                    act,
                    jhUserParam.getRoleId(),
                    jhUserParam.getRoleName(),
                    String.valueOf(jhUserParam.getRoleLevel()),
                    jhUserParam.getServerId(),
                    jhUserParam.getServerName(),
                    String.valueOf(jhUserParam.getRoleCreateTime()),
                    "2");
        }
    }

    @Override
    public void onCreate(Activity act) {
        super.onCreate(act);
        // initSdk runs before the SDK's own onCreate, so Kgame is set up before it receives its
        // first lifecycle event.
        Kgame.getInstance().initSdk(act);
        Kgame.getInstance().onCreate(act);
    }

    @Override
    public void onRestart(Activity act) {
        super.onRestart(act);
        Kgame.getInstance().onRestart(act);
    }

    @Override
    public void onResume(Activity act) {
        super.onResume(act);
        Kgame.getInstance().onResume(act);
    }

    @Override
    public void onPause(Activity act) {
        super.onPause(act);
        Kgame.getInstance().onPause(act);
    }

    @Override
    public void onDestroy(Activity act) {
        super.onDestroy(act);
        Kgame.getInstance().onDestroy(act);
    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(act, requestCode, resultCode, data);
        Kgame.getInstance().onActivityResult(act, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity act, Intent intent) {
        super.onNewIntent(act, intent);
        // Kgame's onNewIntent takes only the intent, so the activity is not passed on here.
        Kgame.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Activity act, Configuration newConfig) {
        super.onConfigurationChanged(act, newConfig);
        // As with onNewIntent, only the new configuration is forwarded, without the activity.
        Kgame.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * 获取扩展信息
     */
    @Override
    public void getPlayerInfo(Activity act, final IDispatcherCb dispatcherCb) {
        // One timestamp is used both in the signed string and in the posted time field, so the two
        // always match.
        String time = String.valueOf(TimeUtil.unixTime());

        // The signed string lists its fields in alphabetical key order and adds pay_sign, which is
        // used only for signing and is not posted; for example, a time of 1700000000 ends the
        // string with "&time=1700000000".
        String origin =
                "channel_id=" + mChannelId
                    + "&game_channel_id=" + mGameChannelId
                    + "&game_id=" + SdkInfo.getInstance().getGameId()
                    + "&order_sn=" + "bufan"
                    + "&pay_sign=" + SdkInfo.getInstance().getPaySign()
                    + "&time=" + time;

        String sign = Security.generateMD5String(origin);

        HashMap<String, Object > extraInfo = new HashMap<>();
        // Both values come from the last successful login; before any login userInfo is not set by
        // this class and these reads would fail.
        extraInfo.put("uid", userInfo.uid);
        extraInfo.put("token", userInfo.sessionID);

        RequestParams params = new RequestParams();
        params.put("game_id", SdkInfo.getInstance().getGameId());
        params.put("channel_id", mChannelId);
        params.put("game_channel_id", mGameChannelId);
        params.put("order_sn", "bufan");
        params.put("time", time);
        // The uid and token map is sent as one encoded JSON string rather than as separate form
        // fields.
        params.put("extra_info", PostParamUtil.mapJsonURLEncodeString(extraInfo));
        params.put("sign", sign);

        // the full params carry the session token, so only non-secret fields are logged
        Log.d("params:\n channel_id=" + mChannelId + "&game_channel_id=" + mGameChannelId + "&time=" + time);

        // Every path below ends in onGetPlayerInfoResult, so the dispatcher always receives
        // exactly one code-41 result from this request.
        AsyncHttpClientInstance.post(UrlInfo.getExtraInfoUrl(), params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("bufan getPlayerInfo, response:\n " + response);
                try {
                    // Only ret equal to 1 together with relname_valid equal to 2 yields 17; every
                    // other value, or a missing key caught as JSONException, yields 18.
                    if (response.getInt("ret") == 1) {
                        JSONObject content = response.getJSONObject("content");
                        if (2 == content.getInt("relname_valid")) {
                            onGetPlayerInfoResult(17, dispatcherCb);
                        } else {
                            onGetPlayerInfoResult(18, dispatcherCb);
                        }
                    } else {
                        onGetPlayerInfoResult(18, dispatcherCb);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetPlayerInfoResult(18, dispatcherCb);
                }
            }

            // The three failure overloads cover a plain-text body, a JSON array body and a JSON
            // object body; all report 18 the same way.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                onGetPlayerInfoResult(18, dispatcherCb);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                onGetPlayerInfoResult(18, dispatcherCb);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                onGetPlayerInfoResult(18, dispatcherCb);
            }
        });
    }

    /**
     * The age argument is one of the two codes chosen above and becomes the age field as is: 17
     * gives is_adult false and 18 gives is_adult true.
     */
    private void onGetPlayerInfoResult(int age, IDispatcherCb dispatcherCb) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("age", age);
            jsonObject.put("is_adult", age >= 18);
            // real_name_authentication is always the string "true" and the personal fields are
            // always empty, so callers only learn the age and adult flag.
            jsonObject.put("real_name_authentication", "true");
            jsonObject.put("mobile", "");
            jsonObject.put("real_name", "");
            jsonObject.put("id_card", "");

            dispatcherCb.onFinished(41, jsonObject);
        } catch (JSONException e) {
            // If building the JSON throws, the exception is only printed and dispatcherCb receives
            // nothing.
            e.printStackTrace();
        }
    }
}
