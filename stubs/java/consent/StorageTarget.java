// Stand-in for the consent platform's storage target: applies "write" or "clear" to a key.
package consent;

public interface StorageTarget {
    void apply(String action, String key);
}
