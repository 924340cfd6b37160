package com.jzw.mvp.core.presenter;

/**
 * Presenter base: holds the view between attachView and detachView.
 */
public class BasePresenter<V> {

    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Null once the view is detached, so callbacks arriving after the screen closed can check it.
     */
    public V getView() {
        return view;
    }

    public void detachView() {
        view = null;
    }
}
