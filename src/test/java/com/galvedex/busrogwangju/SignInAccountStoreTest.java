package com.galvedex.busrogwangju;

import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;

import auth.signin.SignInAccountStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** One test: the store is one per process, so it keeps the preferences of the first test that asks for it. */
public class SignInAccountStoreTest extends AppTestBase {

    @Test
    public void savedAccountIsReadBackAndNullWhenNoneOrUnparsable() {
        SignInAccountStore store = SignInAccountStore.getInstance(app);
        SharedPreferences prefs = app.getSharedPreferences("com.google.android.gms.signin", 0);
        assertNull(store.getSavedAccount());

        prefs.edit().putString("defaultGoogleSignInAccount", "u1").commit();
        assertNull(store.getSavedAccount());
        prefs.edit().putString("googleSignInAccount:u1", "not json").commit();
        assertNull(store.getSavedAccount());

        prefs.edit().putString("googleSignInAccount:u1",
                "{\"id\":\"u1\",\"email\":\"a@example.com\",\"displayName\":\"A\"}").commit();
        GoogleSignInAccount account = store.getSavedAccount();
        assertEquals("u1", account.getId());
        assertEquals("a@example.com", account.getEmail());
    }
}
