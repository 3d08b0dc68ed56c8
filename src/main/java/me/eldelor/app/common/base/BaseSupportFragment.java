package me.eldelor.app.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.trello.rxlifecycle.components.support.RxFragment;

import io.realm.Realm;

import me.eldelor.app.R;
import me.eldelor.app.common.App;
import me.eldelor.app.common.Navigator;
import me.eldelor.app.common.internal.di.component.ApiComponent;
import me.eldelor.app.common.service.UserService;

/**
 * The base of the app's fragments: the layout from inflateContentView(), injection, view binding, the toolbar's
 * title from getTitle() and its back button, and the login state.
 */
public abstract class BaseSupportFragment extends RxFragment {

    protected Activity mActivity;
    protected Navigator navigator;
    protected Realm realm;
    protected Toolbar toolbarView;

    protected abstract int inflateContentView();

    protected String getTitle() {
        return null;
    }

    protected void injectorPresenter() {
    }

    public ApiComponent getApiComponent() {
        return ((App) mActivity.getApplication()).getApiComponent();
    }

    /**
     * Sets up the bound views, once the layout is inflated.
     */
    protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
    }

    /**
     * Whether a back press was used up inside the fragment (e.g. to leave an edit mode); the host then stays.
     */
    public boolean isBackEdit() {
        return false;
    }

    /**
     * Goes back: closes the hosting screen. A fragment that handles back itself overrides it; the result tells
     * whether back was taken care of.
     */
    public boolean onBackClick() {
        mActivity.finish();
        return true;
    }

    public boolean isLogin() {
        return UserService.getInstance().isLogin();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigator = ((App) mActivity.getApplication()).getAppComponent().navigator();
        realm = Realm.getDefaultInstance();
        injectorPresenter();
        // the fragments' @Subscribe methods hear the app's events while they live
        RxBus.get().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(inflateContentView(), container, false);
        ButterKnife.bind(this, view);
        layoutInit(inflater, savedInstanceState);
        toolbarView = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbarView != null) {
            toolbarView.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.finish();
                }
            });
        }
        TextView title = (TextView) view.findViewById(R.id.toolbar_title);
        if (title != null && !TextUtils.isEmpty(getTitle())) {
            title.setText(getTitle());
        }
        View back = view.findViewById(R.id.toolbar_back);
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.finish();
                }
            });
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        realm.close();
    }
}
