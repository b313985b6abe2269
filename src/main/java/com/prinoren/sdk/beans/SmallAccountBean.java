/*
 * One sub-account as returned by the list endpoint. It is Serializable, so it can be put into a
 * Bundle or Intent extra.
 */
package com.prinoren.sdk.beans;

import java.io.Serializable;

/**
 * 小号
 */

public class SmallAccountBean implements Serializable {
    private String member_id;
    private String nickname;
    private String token;

    public String getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }
}
