/*
 * Appends /extra_info to the server_url setting. If that setting is absent, the result is the text
 * "null/extra_info".
 */
package com.ijunhai.sdk.common.util;

public class UrlInfo {
    /**
     * The extra-info endpoint under the settings' server base URL.
     */
    public static String getExtraInfoUrl() {
        return SdkInfo.getInstance().get("server_url") + "/extra_info";
    }
}
