// Stand-in for the consent platform's provider: get() gives one part of the consent component.
package privacy;

public interface Provider {
    Object get();
}
