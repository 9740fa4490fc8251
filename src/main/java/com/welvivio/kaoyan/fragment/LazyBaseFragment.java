/*
 * Minimal lazy-fragment base. Each visibility hint sets visible and calls either onVisible, which
 * by default runs initData, or onInvisible.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class LazyBaseFragment extends Fragment {

    protected boolean visible;
    public View contentView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // There is no created-view or loaded flag, unlike BaseFragment, so initData runs on every
        // visible hint, including hints that arrive before the view exists.
        if (getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        initData();
    }

    protected abstract void initData();

    protected void onInvisible() {
    }

    public abstract View createView(); //初始化布局的方法

    public abstract void getLayoutId(); //初始化布局的方法

}
