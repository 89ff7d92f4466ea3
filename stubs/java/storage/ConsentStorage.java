// Stand-in for the consent platform's storage: its preferences, the executor its actions run on, and itself as the target.
package storage;

import android.content.SharedPreferences;

import java.util.concurrent.Executor;

import consent.ConsentPreferences;
import consent.StorageExecutor;
import consent.StorageTarget;

public final class ConsentStorage implements StorageTarget {
    public final ConsentPreferences preferences;
    public final StorageExecutor storageExecutor;
    public final ConsentStorage target;

    public ConsentStorage(SharedPreferences sharedPreferences, Executor executor) {
        this.preferences = new ConsentPreferences(sharedPreferences);
        this.storageExecutor = new StorageExecutor(executor);
        this.target = this;
    }

    // The response carries no value, so "write" stores the key with an empty value; "clear" removes it.
    @Override
    public void apply(String action, String key) {
        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
        if ("write".equals(action)) {
            editor.putString(key, "");
        } else if ("clear".equals(action)) {
            editor.remove(key);
        }
        editor.apply();
    }
}
