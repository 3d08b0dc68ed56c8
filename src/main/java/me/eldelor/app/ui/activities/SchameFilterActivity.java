/*
 * Takes the URI from the incoming intent and forwards it through the app's Navigator. A special
 * route is tried first. If that does not handle it, the URI goes to the router, and if no route is
 * found the URI opens in the Rexxar screen instead.
 */
package me.eldelor.app.ui.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;

import me.eldelor.app.common.App;
import me.eldelor.app.common.Navigator;

public class SchameFilterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App app = (App) getApplication();

        final Navigator navigator = app.getAppComponent().navigator();

        final Uri uri = getIntent().getData();

        String url = uri.toString();
        
        boolean res = navigator.navigateToSpecialRoute(this, url);
        if (!res) {
            // The callback decides when this pass-through activity finishes: right on arrival, or
            // on a lost route after the URI has been handed to navigateToRexxar.
            navigator.navigateToRoute(this, uri.toString(), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    navigator.navigateToRexxar(SchameFilterActivity.this, uri.toString());
                    finish();
                }
            });
        }

    }
}
