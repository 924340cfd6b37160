package com.jzw.mvp.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jzw.mvp.core.presenter.BasePresenter;

/**
 * MVP fragment base with lazy loading: loadData runs once per view, when the view exists and the
 * fragment is visible to the user.
 */
public abstract class BaseMvpFragment<V, P extends BasePresenter<V>> extends Fragment {

    public P presenter;
    public View rootView;
    public boolean viewCreated;
    public boolean userVisible = true;
    public boolean dataLoaded;

    public abstract int getLayoutId();

    /**
     * May return null for fragments without a presenter.
     */
    public abstract P createPresenter();

    public abstract void initView(View rootView);

    public void loadData() {
    }

    /** Marks the page as shown to the user, as a ViewPager would. */
    public void setFragmentVisible(boolean visible) {
        userVisible = visible;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        lazyLoad();
    }

    public void lazyLoad() {
        if (viewCreated && userVisible && !dataLoaded) {
            dataLoaded = true;
            loadData();
        }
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
        Intent intent = new Intent(getActivity(), cls);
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
    public void onDestroyView() {
        viewCreated = false;
        dataLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
