// Stand-in for the consent platform's instance provider: gives the value it was built with.
package privacy;

public final class ValueProvider extends CachedProvider {
    public ValueProvider(Object value) {
        super(() -> value);
    }
}
