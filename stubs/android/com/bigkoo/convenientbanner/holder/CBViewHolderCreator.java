// Stand-in for com.bigkoo.convenientbanner.holder.CBViewHolderCreator (convenientbanner): makes a Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<VH> {

    /** Returns a new {@link Holder}. */
    VH createHolder();
}
