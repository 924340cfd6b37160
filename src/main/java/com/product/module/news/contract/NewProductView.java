package com.product.module.news.contract;

public interface NewProductView {

    void showLoading6();

    void hideLoading();

    void onSaveSuccess(Boolean result);

    void onSaveFailed(String msg);
}
