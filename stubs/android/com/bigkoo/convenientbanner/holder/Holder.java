// Stand-in for com.bigkoo.convenientbanner.holder.Holder (convenientbanner): makes and fills one banner page.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    /** position is the index of data in the banner's list. */
    void UpdateUI(Context context, int position, T data);
}
