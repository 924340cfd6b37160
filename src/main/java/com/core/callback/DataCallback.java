package com.core.callback;

/**
 * Hears that AppDataManager's data changed.
 */
public interface DataCallback {

    void onDataChanged();
}
