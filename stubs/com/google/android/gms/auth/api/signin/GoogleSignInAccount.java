// Stand-in for the Google Sign-In account: the account read back from its stored JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A signed-in account as saved in preferences; none of its data is kept.
 */
public class GoogleSignInAccount {
    private GoogleSignInAccount() {
    }

    /**
     * Parses the stored JSON. Text that is not a JSON object throws JSONException.
     */
    public static GoogleSignInAccount m1(String json) throws JSONException {
        new JSONObject(json);
        return new GoogleSignInAccount();
    }
}
