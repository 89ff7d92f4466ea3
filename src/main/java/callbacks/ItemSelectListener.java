package callbacks;

/**
 * Callback of the loading tasks: onStart before the load, onEnd with its outcome.
 */
public interface ItemSelectListener {
    void onStart();

    void onEnd(Boolean result);
}
