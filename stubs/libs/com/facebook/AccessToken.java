// Stand-in for the Facebook SDK (com.facebook): the token of a stand-in sign-in; it carries the account typed there.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {

    /** The typed account (id, name, first_name, last_name, email), the "me" request's answer. */
    final JSONObject account;

    public AccessToken(JSONObject account) {
        this.account = account;
    }
}
