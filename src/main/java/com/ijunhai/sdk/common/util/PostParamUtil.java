/*
 * Turns a map into one URL-encoded JSON string, so the whole map can travel as a single form
 * value.
 */
package com.ijunhai.sdk.common.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class PostParamUtil {
    /**
     * The map as a JSON object, URL-encoded in UTF-8.
     */
    public static String mapJsonURLEncodeString(Map<String, Object> map) {
        // URLEncoder uses form encoding, so spaces become '+' and the JSON braces and quotes are
        // percent-encoded.
        return URLEncoder.encode(new JSONObject(map).toString(), StandardCharsets.UTF_8);
    }
}
