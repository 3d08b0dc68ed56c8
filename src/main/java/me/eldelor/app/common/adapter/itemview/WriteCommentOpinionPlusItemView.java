package me.eldelor.app.common.adapter.itemview;

import android.content.Context;
import android.view.View;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.common.base.views.BaseAdapterItemView;

/**
 * The last tile of the goods grid on the write-opinion screen: only its "add goods" part is
 * shown, and a tap on it is passed on as action 1045 through notifyItemAction (the screen then
 * opens the goods search).
 */
public class WriteCommentOpinionPlusItemView extends BaseAdapterItemView<Goods> {

    /** The item action of a tap on the tile. */
    private static final int ACTION_ADD = 1045;

    public WriteCommentOpinionPlusItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_dianping_write_opinion;
    }

    @Override
    public void bind(Goods data) {
        View add = findViewById(R.id.layout_add);
        add.setVisibility(VISIBLE);
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(ACTION_ADD);
            }
        });
    }
}
