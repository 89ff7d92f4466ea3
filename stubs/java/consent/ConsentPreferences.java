// Stand-in for the consent platform's preferences holder.
package consent;

import android.content.SharedPreferences;

public final class ConsentPreferences {
    public final SharedPreferences sharedPreferences;

    public ConsentPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
