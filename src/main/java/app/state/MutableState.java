package app.state;

/**
 * A value that can be set.
 */
public interface MutableState {
    void setValue(Object value);
}
