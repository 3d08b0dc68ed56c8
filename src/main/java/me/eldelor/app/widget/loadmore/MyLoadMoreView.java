package me.eldelor.app.widget.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import me.eldelor.app.R;

/**
 * The load-more row of the footprint list: view_load_more holds a loading view, a fail view and
 * an end view, of which the adapter shows one at a time.
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
