package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.vault.model.VaultItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The app's settings and saved lists in one SharedPreferences file. Lists (locked packages,
 * intruder photos, vault records) are JSON arrays kept in insertion order.
 */
public final class PreferenceStore {
    /**
     * One store per application context; it is rebuilt when a different one is passed.
     */
    private static PreferenceStore instance;
    private final Context context;
    public final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("app_lock_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * defaultValue must not be null: it is unboxed for SharedPreferences.
     */
    public Boolean getBoolean(String key, Boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Missing keys read as "". Gson parses that as null, which the readers below turn into empty
     * collections.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk later; reads right after it still see the new value in memory.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Missing keys read as 0.
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public ArrayList<String> getList(String key) {
        ArrayList<String> list = new Gson().fromJson(getString(key), new TypeToken<ArrayList<String>>() { }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    /**
     * Keeps values unique: a value already present leaves the list and storage untouched.
     */
    public void addToSet(String key, String value) {
        ArrayList<String> list = getList(key);
        if (!list.contains(value)) {
            list.add(value);
            putString(key, new Gson().toJson(list));
        }
    }

    public void removeFromSet(String key, String value) {
        ArrayList<String> list = getList(key);
        // Removes every copy of value and writes back only if something was removed.
        if (list.removeAll(Collections.singleton(value))) {
            putString(key, new Gson().toJson(list));
        }
    }

    public ArrayList<String> getLockedPackages() {
        return getList("app_package_key");
    }

    /** Unlock times in seconds by key, stored as JSON under "app_launch_time". */
    public HashMap<String, Long> getLaunchTimes() {
        HashMap<String, Long> times = new Gson().fromJson(getString("app_launch_time"), new TypeToken<HashMap<String, Long>>() { }.getType());
        return times == null ? new HashMap<String, Long>() : times;
    }

    /** Vault records are four fields joined by the peso sign: id, two paths, the saved file name. */
    public ArrayList<VaultItem> getVaultItems() {
        ArrayList<VaultItem> items = new ArrayList<VaultItem>();
        for (String record : getList("saved_vault_item_key")) {
            // Limit -1 keeps trailing empty fields, so "a₱b₱c₱" still splits into 4 parts. Records
            // with any other count are skipped.
            String[] fields = record.split("\u20b1", -1);
            if (fields.length == 4) {
                items.add(new VaultItem(fields[0], fields[1], fields[2], fields[3]));
            }
        }
        return items;
    }

    public void removeVaultItem(VaultItem item) {
        for (String record : getList("saved_vault_item_key")) {
            // Matches the id plus the separator, so id "1" does not remove records of id "12".
            if (record.startsWith(item.vaultId + "\u20b1")) {
                removeFromSet("saved_vault_item_key", record);
            }
        }
    }
}
