package callbacks;

/**
 * Completion of a flow that has no result, such as the consent flow.
 */
public interface ActionCallback {
    void onComplete();
}
