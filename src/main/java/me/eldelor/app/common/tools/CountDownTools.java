/*
 * Drives a resend countdown on a TextView. start disables the view, writes the remaining seconds
 * on each tick, and on finish re-enables it, restores the default text and notifies the optional
 * listener. stop cancels the timer and drops the view and listener.
 */
package me.eldelor.app.common.tools;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTools {

    private TextView mTextView;
    private CountDownTimer mCountDownTimer;
    private String mDefaultString;
    private int mMax;
    private int mInterval;
    private OnFinishListener mListener;

    public CountDownTools(TextView textView, String defaultString, int max, int interval) {
        this.mTextView = textView;
        this.mDefaultString = defaultString;
        // Both arguments are in seconds and are turned into milliseconds here; the interval is
        // shortened by 10 ms, so 1 second becomes 990 ms between ticks.
        this.mMax = max * 1000;
        this.mInterval = interval * 1000 - 10;
    }

    public void start() {
        mTextView.setEnabled(false);
        // The timer is built once and reused; a second start cancels the running countdown and
        // begins again from the full length.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(mMax,mInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Adding 15 ms before the integer division keeps a value just under a whole
                    // second on that second, e.g. 59990 ms gives 60005 / 1000 = 60.
                    mTextView.setText((millisUntilFinished + 15)/1000 + "秒后重发");
                }

                @Override
                public void onFinish() {
                    mTextView.setEnabled(true);
                    mTextView.setText(mDefaultString);
                    if (mListener != null) mListener.finish();
                }
            };
        }else{
            mCountDownTimer.cancel();
        }
        mCountDownTimer.start();
    }

    public void stop() {
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        // Releases the view and listener references after cancelling.
        mTextView = null;
        mListener = null;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.mListener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
