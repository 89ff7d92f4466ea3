package callbacks;

/**
 * Callback of an AppHelper request: onStart before it runs, complete with the request's code and
 * placement once it is done.
 */
public interface BooleanCallback {
    void onStart();

    void complete(int requestCode, String placement);
}
