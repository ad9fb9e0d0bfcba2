/*
 * Builds the login result object from the player and channel fields in a single chained
 * expression.
 */
package prj.chameleon.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON that the adapters hand to the dispatcher.
 */
public class JsonMaker {
    public static JSONObject makeLoginResponse(String uid, String name, String sessionID, String channelId,
                                               boolean isGuest, String extra) {
        try {
            // org.json removes a key whose value is null, so a null name or extra leaves that key
            // out rather than storing null.
            return new JSONObject().put("uid", uid).put("name", name).put("sessionID", sessionID)
                    .put("channel", channelId).put("isGuest", isGuest).put("extra", extra);
        } catch (JSONException e) {
            // put throws JSONException only for a null key or a non-finite number. Neither can
            // occur with these fixed keys, so the exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
