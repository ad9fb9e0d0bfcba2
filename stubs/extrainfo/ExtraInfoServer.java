/*
 * Replacement for the extra-info server, which can't be had: on 127.0.0.1 at the port of the
 * settings' URL it checks the sign of getPlayerInfo's form and answers the player's real-name state
 * from realname.properties beside this file.
 */
package extrainfo;

import com.ijunhai.sdk.common.util.Security;
import com.ijunhai.sdk.common.util.UrlInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraInfoServer {
    public static HttpServer start(String paySign) throws IOException {
        Properties states = new Properties();
        try (InputStream in = new FileInputStream("stubs/extrainfo/realname.properties")) {
            states.load(in);
        }
        URI url = URI.create(UrlInfo.getExtraInfoUrl());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String origin = "channel_id=" + form.get("channel_id") + "&game_channel_id=" + form.get("game_channel_id")
                    + "&game_id=" + form.get("game_id") + "&order_sn=" + form.get("order_sn")
                    + "&pay_sign=" + paySign + "&time=" + form.get("time");
            String answer = "{\"ret\":0,\"msg\":\"sign error\"}";
            if (Security.generateMD5String(origin).equals(form.get("sign"))) {
                try {
                    String uid = new JSONObject(URLDecoder.decode(form.get("extra_info"), StandardCharsets.UTF_8))
                            .getString("uid");
                    answer = "{\"ret\":1,\"content\":{\"relname_valid\":" + states.getProperty(uid, "0") + "}}";
                } catch (JSONException e) {
                    answer = "{\"ret\":0,\"msg\":\"bad extra_info\"}";
                }
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
