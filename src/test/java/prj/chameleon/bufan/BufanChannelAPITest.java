/*
 * Robolectric tests that drive BufanChannelAPI against Kgame and ExtraInfoServer. One shared
 * IDispatcherCb records every callback code and JSON into two parallel lists. setUp builds an
 * Activity and calls init, so every test starts with code 0 already recorded. Login and exit
 * finish only after answer presses a dialog button and idles the main looper. The HTTP reply for
 * player info is awaited with idleUntil.
 */
package prj.chameleon.bufan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.EditText;

import com.ijunhai.sdk.common.util.SdkInfo;
import com.sun.net.httpserver.HttpServer;
import com.yayawan.main.Kgame;

import extrainfo.ExtraInfoServer;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

@RunWith(RobolectricTestRunner.class)
public class BufanChannelAPITest {
    /**
     * Index i in codes and index i in results come from the same callback, so a test reads both
     * lists at one position.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<JSONObject> results = new ArrayList<>();
    private final IDispatcherCb cb = (code, data) -> {
        codes.add(code);
        results.add(data);
    };
    /**
     * Counts the calls to the account listener passed to login.
     */
    private int logouts;
    private Activity act;
    private BufanChannelAPI api;

    /** Types the name into the stand-in's latest dialog and presses OK, or Cancel for null. */
    static void answer(String name) {
        // Takes the newest dialog shown, so this must run right after the call that opened it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the login dialog has an EditText. For exit the name is ignored and only the button
        // choice matters.
        if (shadowOf(dialog).getView() instanceof EditText) {
            ((EditText) shadowOf(dialog).getView()).setText(name);
        }
        // Null selects Cancel. Any string, even an empty one, selects OK, which is how login("")
        // reaches the empty-name failure.
        dialog.getButton(name == null ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, so the callback chain has finished when answer
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the list holds that many calls, or the time is up. */
    static void idleUntil(List<?> calls, int size, long millis) throws InterruptedException {
        // Stops once enough calls have arrived or the deadline has passed. It never fails on a
        // timeout, so callers must assert the size themselves.
        for (long end = System.currentTimeMillis() + millis; calls.size() < size && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            // A short sleep gives work on other threads time to post its result before the next
            // idle.
            Thread.sleep(20);
        }
    }

    @Before
    public void setUp() {
        // A fully set-up Activity, so that dialogs can be shown on it.
        act = Robolectric.buildActivity(Activity.class).setup().get();
        api = new BufanChannelAPI();
        // Init reports once, which leaves code 0 at index 0 before each test body.
        api.init(act, false, cb);
    }

    private int login(String name) {
        api.login(act, cb, () -> logouts++);
        answer(name);
        // The last recorded code is the login outcome, because answer has already run the dialog's
        // handler.
        return codes.get(codes.size() - 1);
    }

    private JSONObject playerInfo(long millis) throws InterruptedException {
        // Records the size first, so the new call's entry is found at this index even after
        // earlier logins have added entries.
        int before = codes.size();
        api.getPlayerInfo(act, cb);
        idleUntil(codes, before + 1, millis);
        assertEquals(before + 1, codes.size());
        // Player info must answer with code 41.
        assertEquals(41, (int) codes.get(before));
        return results.get(before);
    }

    @Test
    public void initReportsZero() {
        // Only the init report is present: one call, with code 0.
        assertEquals(List.of(0), codes);
    }

    @Test
    public void loginGivesTheLoginJson() throws Exception {
        // The account name becomes both uid and name, and the session is a random UUID string of
        // 36 characters including hyphens.
        assertEquals(0, login("hero"));
        JSONObject json = results.get(results.size() - 1);
        assertEquals("hero", json.getString("uid"));
        assertEquals("hero", json.getString("name"));
        assertEquals(36, json.getString("sessionID").length());
        assertEquals("152", json.getString("channel"));
    }

    @Test
    public void loginFailedOrCancelledGivesFour() {
        // An empty name and a cancelled dialog both map to code 4.
        assertEquals(4, login(""));
        assertEquals(4, login(null));
    }

    @Test
    public void logoutNotifiesTheHostAndGives22() {
        // Signs in first, so there is a listener to notify.
        login("hero");
        api.logout(act, cb);
        // The listener passed at login fires exactly once.
        assertEquals(1, logouts);
        assertEquals(22, (int) codes.get(codes.size() - 1));
    }

    @Test
    public void buyGivesFourUnpaidAndZeroPaid() {
        // The first order meets Kgame's unpaid default and should give 4.
        api.buy(act, new PayParam("o1", "p1", "Gems", 600), cb);
        // Kgame is one shared instance, so the flag is reset in finally and other tests still see
        // it unpaid even if this buy throws.
        Kgame.getInstance().paid = true;
        try {
            api.buy(act, new PayParam("o2", "p1", "Gems", 600), cb);
        } finally {
            Kgame.getInstance().paid = false;
        }
        // Init's 0, then 4 for the unpaid order, then 0 for the paid one.
        assertEquals(List.of(0, 4, 0), codes);
    }

    @Test
    public void exitGives25WithItsPayload() {
        api.exit(act, cb);
        // The exit dialog has no text field, so an empty string simply presses OK.
        answer("");
        // Index 1, because index 0 holds init's code.
        assertEquals(25, (int) codes.get(1));
        // Compared as text, so the key order must match as well as the values.
        assertEquals("{\"msg\":\"退出游戏\",\"content\":32,\"extra\":\"\"}", results.get(1).toString());
    }

    @Test
    public void uploadUserDataForwardsTypesOneToThree() {
        // Type 4 is sent too but must not reach setData, since only three log lines are expected.
        for (int type = 1; type <= 4; type++) {
            api.uploadUserData(act, new UserUploadParam(type, "r1", "Hero", 30, "s1", "One", 1700000000L));
        }
        // Each setData line lists its arguments in order, with the type last.
        List<String> lines = ShadowLog.getLogsForTag("Kgame").stream().map(l -> l.msg).collect(Collectors.toList());
        assertEquals(List.of("setData [r1, Hero, 30, s1, One, 1700000000, 1]",
                "setData [r1, Hero, 30, s1, One, 1700000000, 2]",
                "setData [r1, Hero, 30, s1, One, 1700000000, 3]"), lines);
    }

    @Test
    public void lifecycleReachesTheSdkAfterInitSdk() {
        api.onCreate(act);
        api.onRestart(act);
        api.onResume(act);
        api.onPause(act);
        api.onActivityResult(act, 7, Activity.RESULT_OK, null);
        api.onNewIntent(act, new Intent("open"));
        api.onConfigurationChanged(act, new Configuration());
        api.onDestroy(act);
        // Keeps the first word of each Kgame log line, which is the call name.
        List<String> calls = ShadowLog.getLogsForTag("Kgame").stream().map(l -> l.msg.split(" ")[0])
                .collect(Collectors.toList());
        // initSdk comes first because init already ran in setUp. After it, every hook must reach
        // Kgame in the order it was called.
        assertEquals(List.of("initSdk", "onCreate", "onRestart", "onResume", "onPause", "onActivityResult",
                "onNewIntent", "onConfigurationChanged", "onDestroy"), calls);
    }

    @Test
    public void playerInfoGivesTheAgeOfTheSignedInPlayer() throws Exception {
        // The server checks signs with the same pay sign the settings hold, so the adapter's
        // requests pass.
        HttpServer server = ExtraInfoServer.start(SdkInfo.getInstance().getPaySign());
        try {
            login("minor");
            // Allows ten seconds for the local HTTP round trip.
            JSONObject minor = playerInfo(10000);
            assertEquals(17, minor.getInt("age"));
            assertFalse(minor.getBoolean("is_adult"));
            // The second login replaces the signed-in player, so the next query is made for that
            // account.
            login("adult");
            assertEquals(18, playerInfo(10000).getInt("age"));
        } finally {
            // Stopped in finally so the port is free for the next test.
            server.stop(0);
        }
    }

    @Test
    public void playerInfoWithoutTheServerIsAdult() throws Exception {
        login("minor");
        // With nothing listening, the request must fail. The wait is longer in case the failure
        // takes time, and the answer is then expected to be 18 and adult.
        JSONObject info = playerInfo(30000);
        assertEquals(18, info.getInt("age"));
        assertEquals(true, info.getBoolean("is_adult"));
    }

    @Test
    public void playerInfoWithAWrongSignIsAdult() throws Exception {
        // A different sign makes the server reject every request with ret 0, and the player is
        // then expected to be treated as an adult of 18.
        HttpServer server = ExtraInfoServer.start("another pay sign");
        try {
            login("minor");
            assertEquals(18, playerInfo(10000).getInt("age"));
        } finally {
            server.stop(0);
        }
    }
}
