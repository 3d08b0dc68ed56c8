package me.eldelor.app.common.base.views;

import android.content.Context;

import butterknife.ButterKnife;

import io.nlopez.smartadapters.views.BindableFrameLayout;

/**
 * A row view of a smart adapter list: it inflates getLayoutId() into itself and binds the
 * subclass's @Bind fields and @OnClick methods to it (ButterKnife).
 */
public abstract class BaseAdapterItemView<T> extends BindableFrameLayout<T> {

    public BaseAdapterItemView(Context context) {
        super(context);
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        ButterKnife.bind(this);
    }
}
