// The app's own android.support.v4.app.MyDialogFragment (missing from the first commit), written from its user ShareDialogFragment.
package android.support.v4.app;

/**
 * A DialogFragment that can be shown from asynchronous callbacks (after the host saved its state)
 * and shown again after it was dismissed. It sits in the support package to reach DialogFragment's
 * package-private show flags.
 */
public class MyDialogFragment extends DialogFragment {

    /** Like DialogFragment.show, but commits allowing state loss; does nothing while it is still shown. */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded()) {
            // A dismissal may still be waiting in the manager's queue: let it finish first.
            try {
                manager.executePendingTransactions();
            } catch (IllegalStateException ignored) {
                // called from inside a transaction: keep the fragment as it is
            }
            if (isAdded()) {
                return;
            }
        }
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
