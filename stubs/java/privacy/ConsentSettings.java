// Stand-in for the consent platform's settings (nothing to set here).
package privacy;

public final class ConsentSettings {
}
