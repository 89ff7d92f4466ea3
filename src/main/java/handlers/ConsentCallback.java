package handlers;

import callbacks.ActionCallback;

/**
 * Completion of the consent form; ConsentFormHolder keeps it as an ActionCallback.
 */
public interface ConsentCallback extends ActionCallback {
}
