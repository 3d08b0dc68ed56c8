package me.eldelor.app.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A fragment of a pager that loads its data when it is first shown: lazyLoad() runs each time it becomes
 * visible, and the subclass decides whether its views are ready and whether it has loaded already.
 */
public abstract class LazyFragment extends BaseSupportFragment {

    protected boolean isVisible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a pager hides its other pages before they are created; a fragment added on its own is shown
        isVisible = getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
