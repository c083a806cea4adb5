/*
 * Reads the saved sign-in account from the private preferences file
 * "com.google.android.gms.signin". A single instance, created from the application context under a
 * static lock, is shared by all callers. getSavedAccount first reads the default account's key
 * value and then builds the key of that account's JSON record from it. It parses the record, and
 * returns null if any step finds nothing or the JSON fails to parse. Each preference read happens
 * under the instance's own lock.
 */
package auth.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class SignInAccountStore
{
    private static final Lock instanceLock = new ReentrantLock();
    private static SignInAccountStore instance;

    private final Lock lock = new ReentrantLock();
    private final SharedPreferences prefs;

    SignInAccountStore(Context context)
    {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /**
     * Rejects a null context. It then creates the instance on the first call only, using the
     * application context, so later calls return the same object whatever context they pass.
     */
    public static SignInAccountStore getInstance(Context context)
    {
        Preconditions.checkNotNull(context);
        instanceLock.lock();

        try
        {
            if (instance == null)
            {
                instance = new SignInAccountStore(context.getApplicationContext());
            }

            return instance;
        }
        finally
        {
            instanceLock.unlock();
        }
    }

    public GoogleSignInAccount getSavedAccount()
    {
        // No default entry, or an empty one, means no saved account, and null is returned.
        String defaultAccount = readString("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(defaultAccount))
        {
            GoogleSignInAccount account = null;
            String accountKey = buildKey("googleSignInAccount", defaultAccount);
            String json = readString(accountKey);

            // A default account whose JSON record is missing also yields null.
            if (json != null)
            {
                try
                {
                    account = GoogleSignInAccount.zab(json);
                }
                catch (JSONException ignored)
                {
                }
            }

            return account;
        }

        return null;
    }

    protected final String readString(String key)
    {
        this.lock.lock();
        try
        {
            return this.prefs.getString(key, null);
        }
        finally
        {
            this.lock.unlock();
        }
    }

    private static final String buildKey(String name, String value)
    {
        // String.valueOf turns a null value into "null". The builder is sized to the exact result,
        // for example "googleSignInAccount" and "abc" give "googleSignInAccount:abc".
        int length = String.valueOf(value).length();
        return new StringBuilder(name.length() + 1 + length).append(name).append(":").append(value).toString();
    }
}
