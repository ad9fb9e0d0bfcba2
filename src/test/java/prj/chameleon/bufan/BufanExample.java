/*
 * Runs one whole session in a single test and prints every dispatcher callback and Kgame log line
 * to standard output. The session covers lifecycle hooks, init, login, role upload, player info, a
 * purchase, logout and exit. It reuses answer and idleUntil from BufanChannelAPITest. It starts
 * ExtraInfoServer with the settings' pay sign so that the player-info request can be answered.
 */
package prj.chameleon.bufan;

import static prj.chameleon.bufan.BufanChannelAPITest.answer;
import static prj.chameleon.bufan.BufanChannelAPITest.idleUntil;

import android.app.Activity;

import com.ijunhai.sdk.common.util.SdkInfo;
import com.sun.net.httpserver.HttpServer;

import extrainfo.ExtraInfoServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

/** The start: does the host's part on a Robolectric Activity and prints what reaches the dispatcher. */
@RunWith(RobolectricTestRunner.class)
public class BufanExample {
    @Test
    public void run() throws Exception {
        // Sends the log lines Robolectric captures, Kgame's included, to the console as they
        // happen.
        ShadowLog.stream = System.out;
        List<Integer> codes = new ArrayList<>();
        IDispatcherCb cb = (code, data) -> {
            // Counted so that idleUntil can wait for the player-info reply.
            codes.add(code);
            System.out.println("code " + code + ": " + data);
        };
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        BufanChannelAPI api = new BufanChannelAPI();
        HttpServer server = ExtraInfoServer.start(SdkInfo.getInstance().getPaySign());
        try {
            api.onCreate(act);
            api.onResume(act);
            api.init(act, false, cb);
            api.login(act, cb, () -> System.out.println("account logout"));
            answer("minor");
            api.uploadUserData(act, new UserUploadParam(2, "r1", "Hero", 1, "s1", "One", 1700000000L));
            api.getPlayerInfo(act, cb);
            // By this point there should be three codes, from init, login and player info. The
            // wait is at most ten seconds.
            idleUntil(codes, 3, 10000);
            // Kgame is unpaid by default, so this order should print code 4.
            api.buy(act, new PayParam("o1", "p1", "Gems", 600), cb);
            api.logout(act, cb);
            api.exit(act, cb);
            // Presses OK on the exit dialog so that exit completes.
            answer("");
        } finally {
            // Frees the server's port even if a step throws.
            server.stop(0);
        }
    }
}
