// Stand-in for the consent platform's response error: a code and a message.
package consent;

public class ConsentException extends Exception {
    public final int code;

    public ConsentException(int code, String message) {
        super(message);
        this.code = code;
    }
}
