// Stand-in for one storage action in a consent server response: a type code (2 write, 3 clear, 0 missing) and a key.
package consent;

public final class StorageAction {
    public final int type;
    public final String key;

    public StorageAction(int type, String key) {
        this.type = type;
        this.key = key;
    }
}
