/*
 * Sets the contract each channel adapter fills. init copies the two channel ids from SdkInfo into
 * protected fields. Login, buy, exit, logout and player info report their results through an
 * IDispatcherCb. The Activity lifecycle hooks do nothing by default. Only init sets mChannelId and
 * mGameChannelId, so an adapter that overrides init must call super.init before it reads them.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.ijunhai.sdk.common.util.SdkInfo;

import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;

/**
 * Base of the channel adapters that the dispatcher framework loads. It holds the channel ids from
 * the settings and the signed-in player; the hooks are for the adapters to extend.
 */
public abstract class SingleSDK {
    protected String mChannelId;
    protected String mGameChannelId;
    /**
     * Stays null until a subclass stores the signed-in player.
     */
    protected UserInfo userInfo;

    /**
     * Loads the channel ids from the settings. The adapter reports init itself.
     */
    public void init(Activity act, boolean isDebug, IDispatcherCb dispatcherCb) {
        // This may be the first SdkInfo access, in which case an unreadable channel.properties
        // fails right here.
        mChannelId = SdkInfo.getInstance().get("channel_id");
        mGameChannelId = SdkInfo.getInstance().get("game_channel_id");
    }

    /**
     * Does nothing by default. An adapter that overrides it must report the outcome through
     * dispatcherCb itself.
     */
    public void login(Activity act, IDispatcherCb dispatcherCb, IAccountActionListener actionListener) {
    }

    /**
     * Abstract, so every adapter must answer pay, exit, logout and player-info requests.
     */
    public abstract void buy(Activity act, PayParam payParam, IDispatcherCb cb);

    public abstract void exit(Activity act, IDispatcherCb cb);

    public abstract void logout(Activity act, IDispatcherCb dispatcherCb);

    public abstract void getPlayerInfo(Activity act, IDispatcherCb dispatcherCb);

    /**
     * Empty by default, so role reports are dropped unless an adapter overrides this.
     */
    public void uploadUserData(Activity act, UserUploadParam userParam) {
    }

    /**
     * These lifecycle hooks are empty, so an adapter overrides only the ones its channel needs.
     */
    public void onCreate(Activity act) {
    }

    public void onRestart(Activity act) {
    }

    public void onResume(Activity act) {
    }

    public void onPause(Activity act) {
    }

    public void onDestroy(Activity act) {
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity act, Intent intent) {
    }

    public void onConfigurationChanged(Activity act, Configuration newConfig) {
    }
}
