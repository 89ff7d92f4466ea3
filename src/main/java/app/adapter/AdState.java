package app.adapter;

/**
 * Where BigItemAdapter's last ad request stands: LOADED once a banner or native ad filled its
 * slot, FAILED when the MAX fallback failed too.
 */
public enum AdState {
    LOADED,
    FAILED
}
