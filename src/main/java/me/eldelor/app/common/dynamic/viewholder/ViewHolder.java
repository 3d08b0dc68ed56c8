package me.eldelor.app.common.dynamic.viewholder;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a child of a recycled item view once and keeps it in the view's tag, so that binding the
 * item again needs no findViewById.
 */
public class ViewHolder {

    private ViewHolder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
