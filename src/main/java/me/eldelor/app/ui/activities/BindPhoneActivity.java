/*
 * An activity that only sets the activity_wxentry layout as its content; it holds no fields,
 * handlers or requests.
 */
package me.eldelor.app.ui.activities;

import android.os.Bundle;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity;

public class BindPhoneActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
    }
}
