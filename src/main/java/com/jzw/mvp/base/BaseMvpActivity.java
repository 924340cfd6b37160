package com.jzw.mvp.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.jzw.mvp.core.presenter.BasePresenter;

/**
 * MVP activity base: sets the layout (unless a subclass already did), creates the presenter and
 * attaches this activity as its view, then calls initData.
 */
public abstract class BaseMvpActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {

    public P presenter;
    public boolean contentViewInitialized;

    public abstract int getLayoutId();

    /**
     * May return null for screens without a presenter.
     */
    public abstract P createPresenter();

    public void initData(Bundle savedInstanceState) {
    }

    public void setContentViewInitialized(boolean initialized) {
        contentViewInitialized = initialized;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!contentViewInitialized) {
            setContentView(getLayoutId());
            contentViewInitialized = true;
        }
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        initData(savedInstanceState);
    }

    public void hideLoading() {
    }

    public void navigateTo(Class<?> cls) {
        navigateTo(cls, null, -1);
    }

    public void navigateTo(Class<?> cls, int requestCode) {
        navigateTo(cls, null, requestCode);
    }

    public void navigateTo(Class<?> cls, Bundle bundle) {
        navigateTo(cls, bundle, -1);
    }

    /**
     * A request code of -1 starts the activity without waiting for a result.
     */
    public void navigateTo(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (requestCode == -1) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
