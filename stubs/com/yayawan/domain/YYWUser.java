/* Stand-in for the channel's SDK. */
package com.yayawan.domain;

public class YYWUser {
    public String uid;
    public String userName;
    public String token;

    public YYWUser(String uid, String userName, String token) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
    }
}
