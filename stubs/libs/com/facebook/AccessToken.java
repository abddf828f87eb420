// Stand-in for the Facebook SDK (com.facebook): the token a successful login carries (never issued in this build).
package com.facebook;

public final class AccessToken {

    private final String token;

    AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
