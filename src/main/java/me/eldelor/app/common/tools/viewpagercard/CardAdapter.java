/*
 * Contract for a paged card source: card count, base elevation, card per position, elevation
 * factor.
 */
package me.eldelor.app.common.tools.viewpagercard;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    public static final int MAX_ELEVATION_FACTOR = 8;
    public int getCount();
    public float getBaseElevation();
    public CardView getCardViewAt(int position);


}
