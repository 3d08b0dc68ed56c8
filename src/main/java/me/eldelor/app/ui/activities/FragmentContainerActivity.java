package me.eldelor.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;

/**
 * Hosts one fragment, named by its class, with the FragmentArgs as its arguments. Started for a result, the
 * fragment's setResult on this activity goes back to the calling fragment.
 */
public class FragmentContainerActivity extends BaseActivity {

    private static final String EXTRA_FRAGMENT = "fragment_class";
    private static final String EXTRA_ARGS = "fragment_args";

    public static Intent getCallingIntent(Context context, Class<? extends Fragment> fragmentClass, FragmentArgs args) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragmentClass.getName());
        if (args != null) {
            intent.putExtra(EXTRA_ARGS, args);
        }
        return intent;
    }

    public static void launchForResult(Fragment fragment, Class<? extends Fragment> fragmentClass, FragmentArgs args, int requestCode) {
        fragment.startActivityForResult(getCallingIntent(fragment.getActivity(), fragmentClass, args), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        if (savedInstanceState == null) {
            FragmentArgs args = (FragmentArgs) getIntent().getSerializableExtra(EXTRA_ARGS);
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
                    args == null ? new Bundle() : args.toBundle());
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // the fragment may take the back press (leave a select mode, hand back its result) first
        if (fragment instanceof BaseSupportFragment) {
            BaseSupportFragment hosted = (BaseSupportFragment) fragment;
            if (hosted.isBackEdit() || hosted.onBackClick()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
