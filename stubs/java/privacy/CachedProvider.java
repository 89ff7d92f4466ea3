// Stand-in for the consent platform's caching provider: builds its value once, then returns that value.
package privacy;

public class CachedProvider implements Provider {
    private final Provider source;
    private boolean built;
    private Object value;

    public CachedProvider(Provider source) {
        this.source = source;
    }

    @Override
    public synchronized Object get() {
        if (!built) {
            value = source.get();
            built = true;
        }
        return value;
    }
}
