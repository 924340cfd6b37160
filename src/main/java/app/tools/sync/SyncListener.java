package app.tools.sync;

/**
 * Hears how a sync with the server ended.
 */
public interface SyncListener<T> {

    void onSyncSuccess(T result);

    void onSyncFailed(String message);
}
