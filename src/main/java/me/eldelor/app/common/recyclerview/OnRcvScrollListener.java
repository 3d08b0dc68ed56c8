package me.eldelor.app.common.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView scroll listener that reports how far the list has been scrolled in all, not by
 * how much it moved last: onScrolled(distanceX, distanceY) gets the sums of every dx and dy since
 * the listener was added (distanceY grows while the list is scrolled down). Both hooks do nothing
 * here; override the ones needed.
 */
public class OnRcvScrollListener extends RecyclerView.OnScrollListener {

    private int distanceX;
    private int distanceY;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        onScrollStateChanged(newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        distanceX += dx;
        distanceY += dy;
        // at the top the list is back where it started, whatever rows changed meanwhile
        if (!recyclerView.canScrollVertically(-1)) {
            distanceY = 0;
        }
        onScrolled(distanceX, distanceY);
    }

    /** RecyclerView.SCROLL_STATE_IDLE, _DRAGGING or _SETTLING. */
    public void onScrollStateChanged(int newState) {
    }

    /** The total scroll so far, in pixels. */
    public void onScrolled(int distanceX, int distanceY) {
    }
}
