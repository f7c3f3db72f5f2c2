/*
 * Keeps the SDK's settings in one private SharedPreferences store. Reads go straight to the store
 * and give null, or 0 for longs, when a key is absent. Writes share one editor made on first use
 * and reach the store only when commit() runs; commit() then drops the editor, so the next write
 * opens a new batch.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored settings: the activated account (login id -> user id, user id + "token" ->
 * token, merchant id) and per-reader flags. Stores are gathered until commit().
 */
public final class AppPreferences {
    private static final String CURRENT_USER_LOGIN_ID = "currentUserLoginId";
    private static final String MERCHANT_ID = "merchantId";

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("pnsol_sdk", Context.MODE_PRIVATE);
    }

    public String getCurrentUserLoginId() {
        return preferences.getString(CURRENT_USER_LOGIN_ID, null);
    }

    public long getLongValue(String key) {
        return preferences.getLong(key, 0L);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getMerchantId() {
        return preferences.getString(MERCHANT_ID, null);
    }

    public void storePreference(String key, String value) {
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putString(key, value);
    }

    public void storeAccount(String loginId, long userId, String token, String merchantId) {
        storePreference(CURRENT_USER_LOGIN_ID, loginId);
        // storePreference has just made the editor, so it is not null here. The user id is keyed
        // by the login id itself, and the token by the id plus "token", e.g. user 42 -> "42token".
        editor.putLong(loginId, userId);
        storePreference(userId + "token", token);
        storePreference(MERCHANT_ID, merchantId);
    }

    public void commit() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
