// Stand-in for the consent platform's form description (nothing to describe here).
package privacy;

public final class FormInfo {
}
