/*
 * Screen callbacks for a save: the loading spinner and its outcome.
 */
package com.product.module.news.contract;

public interface NewProductView {

    void showSaveLoading();

    void hideLoading();

    void onSaveSuccess(Boolean result);

    void onSaveFailed(String msg);
}
