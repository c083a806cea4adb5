/*
 * Checks that the sign-in store reads an account back from the "com.google.android.gms.signin"
 * preferences only when both keys are present. The "defaultGoogleSignInAccount" key must name an
 * id, and "googleSignInAccount:<id>" must hold parseable JSON; otherwise it gives null. All cases
 * share one test because the store is obtained once and keeps the first preferences it was given.
 */
package com.galvedex.busrogwangju;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import auth.signin.SignInAccountStore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** One test: the store is one per process, so it keeps the preferences of the first test that asks for it. */
@RunWith(RobolectricTestRunner.class)
public class SignInAccountStoreTest {

    @Test
    public void savedAccountIsReadBackAndNullWhenNoneOrUnparsable() {
        SignInAccountStore store = SignInAccountStore.getInstance(RuntimeEnvironment.getApplication());
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.google.android.gms.signin", 0);
        // Fresh preferences hold no default id, so nothing is read.
        assertNull(store.getSavedAccount());

        prefs.edit().putString("defaultGoogleSignInAccount", "u1").commit();
        // A default id alone is not enough: with no entry under "googleSignInAccount:u1" the store
        // still gives null.
        assertNull(store.getSavedAccount());
        prefs.edit().putString("googleSignInAccount:u1", "not json").commit();
        // An entry that fails to parse also gives null rather than throwing.
        assertNull(store.getSavedAccount());

        prefs.edit().putString("googleSignInAccount:u1",
                "{\"id\":\"u1\",\"email\":\"a@example.com\",\"expirationTime\":\"0\","
                + "\"grantedScopes\":[],\"obfuscatedIdentifier\":\"u1\"}").commit();
        // Only once both keys are present and the entry parses does an account come back.
        assertNotNull(store.getSavedAccount());
    }
}
