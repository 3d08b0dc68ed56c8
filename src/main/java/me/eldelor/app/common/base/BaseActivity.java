package me.eldelor.app.common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.realm.Realm;

import me.eldelor.app.R;
import me.eldelor.app.common.App;
import me.eldelor.app.common.Navigator;
import me.eldelor.app.common.internal.di.component.ApiComponent;
import me.eldelor.app.common.service.UserService;

/**
 * The base of the app's screens: injection, view binding, the toolbar's title and back button, and the login state.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    protected Navigator navigator;
    protected Realm realm;

    /**
     * Where the screen is in its life: 0 created, 1 started, 2 resumed, 3 paused, 4 stopped, 5 destroyed.
     */
    protected int activityLifecycle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityLifecycle = 0;
        navigator = ((App) getApplication()).getAppComponent().navigator();
        realm = Realm.getDefaultInstance();
        injectorPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityLifecycle = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityLifecycle = 2;
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityLifecycle = 3;
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityLifecycle = 4;
    }

    /**
     * Goes back: closes the screen. A screen that handles back itself overrides it; the result tells whether
     * back was taken care of.
     */
    public boolean onBackClick() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    public ApiComponent getApiComponent() {
        return ((App) getApplication()).getApiComponent();
    }

    /**
     * The text of the toolbar's title, where the layout has one; null leaves it as the layout says.
     */
    protected CharSequence getTitleName() {
        return null;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        if (title != null && !TextUtils.isEmpty(getTitleName())) {
            title.setText(getTitleName());
        }
        View back = findViewById(R.id.toolbar_back);
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public boolean isLogin() {
        return UserService.getInstance().isLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityLifecycle = 5;
        ButterKnife.unbind(this);
        realm.close();
    }
}
