/*
 * Adds a load-more footer row to a multi-type RecyclerView adapter; the row shows a progress wheel
 * and a status text. Each constructor inflates the default footer layout and hands it to the
 * superclass. When the superclass later builds the footer's view holder, buildFooterViewHolder
 * caches the holder, the wheel and the text, and attaches the current load-more listener. The
 * state methods only change those cached views, so they work only after the footer holder has been
 * built. setListener must be called before that build to take effect.
 */
package me.eldelor.app.common.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.zhy.autolayout.utils.AutoUtils;

import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.builders.BindableLayoutBuilder;
import io.nlopez.smartadapters.utils.Mapper;

import java.util.List;

import me.eldelor.app.R;

public class LoadmoreRecyclerMultiAdapter extends RecyclerMultiAdapter {
    ProgressWheel progressWheel;
    TextView textView;
    private RecyclerMultiAdapter.FooterViewHolder footerViewHolder;
    private RecyclerMultiAdapter.OnLoadMoreChangeListener listener;

    /**
     * Kept from the constructor. Nothing shown here reads it again, because initLoadmore receives
     * the view as a parameter.
     */
    private RecyclerView recyclerView;

    public LoadmoreRecyclerMultiAdapter(Mapper mapper, List listItems,RecyclerView recyclerView) {
        super(mapper, listItems);
        this.recyclerView=recyclerView;
        initLoadmore(recyclerView);
    }

    public LoadmoreRecyclerMultiAdapter(Mapper mapper, List listItems, BindableLayoutBuilder bindableLayoutBuilder,RecyclerView recyclerView) {
        super(mapper, listItems, bindableLayoutBuilder);
        this.recyclerView=recyclerView;
        initLoadmore(recyclerView);
    }



    /**
     * Inflates against the RecyclerView's context with attachToRoot false, so the parent supplies
     * layout params but the view is not added to it. AutoUtils then rescales the view before it
     * becomes the footer.
     */
    public void initLoadmore(RecyclerView recyclerView, @LayoutRes int id){
        View footerView = LayoutInflater.from(recyclerView.getContext()).inflate(id, recyclerView,false);
        AutoUtils.autoSize(footerView);
        setFooterView(footerView);


    }

    public void initLoadmore(RecyclerView recyclerView){
        initLoadmore(recyclerView,R.layout.layout_loading_footer_view);

    }

    /**
     * The superclass calls this when it creates the footer row. The listener is copied into the
     * holder here, so a later setListener call does not reach an already built holder.
     */
    @Override
    protected final RecyclerView.ViewHolder buildFooterViewHolder(ViewGroup parent, int viewType, View mFooterView) {
        footerViewHolder= new RecyclerMultiAdapter.FooterViewHolder(mFooterView);
        progressWheel = (ProgressWheel) footerViewHolder.itemView.findViewById(R.id.progressWheel);
        textView = (TextView) footerViewHolder.itemView.findViewById(R.id.tv_content);
        footerViewHolder.setListener(listener);
        return footerViewHolder;
    }

    /**
     * 设置滑动监听
     *
     * @param listener
     */
    public void setListener(RecyclerMultiAdapter.OnLoadMoreChangeListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreStart() {
        progressWheel.setVisibility(View.VISIBLE);
        textView.setText(R.string.loading);
    }

    public void setLoadMoreStop() {
        progressWheel.setVisibility(View.GONE);
        textView.setText(R.string.loading_over);
    }

    /**
     * Unlike the other state methods, this hides the whole footer row. No method shown here makes
     * the row visible again.
     */
    public void stopLoad() {
        progressWheel.setVisibility(View.GONE);
        footerViewHolder.itemView.setVisibility(View.GONE);
    }

    public void noLoadMore() {
        progressWheel.setVisibility(View.GONE);
        textView.setText(R.string.loading_nodata);
    }

    public void clearLoading(){
        progressWheel.setVisibility(View.GONE);
        textView.setText("");
    }

}
