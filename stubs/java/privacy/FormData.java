// Stand-in for the consent platform's form data (the service sends none).
package privacy;

public final class FormData {
}
