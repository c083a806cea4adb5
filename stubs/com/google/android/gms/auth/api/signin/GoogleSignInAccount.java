// Stand-in for the Google Sign-In account: the account read back from its stored JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A signed-in account as saved in preferences: id, email and display name.
 */
public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;

    private GoogleSignInAccount(String id, String email, String displayName) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
    }

    /**
     * Parses the stored JSON; fields that are absent read as null. Text that is not a JSON object
     * throws JSONException.
     */
    public static GoogleSignInAccount m1(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new GoogleSignInAccount(object.optString("id", null), object.optString("email", null),
                object.optString("displayName", null));
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
