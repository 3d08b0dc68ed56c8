/*
 * Lists footprint records, each with a date, a shop name and a nested three-column grid of its
 * pictures. Every bind builds a new FootprintPicQuickAdapter for the record's pictures and
 * registers this adapter as its child click listener, so taps from any nested grid come back to
 * onItemChildClick. Taps on the check icon go on to an outside listener, and taps on a picture
 * open a preview.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Footprint;
import me.eldelor.app.api.itemclick.FootprintItemClickListener;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.DateUtil;
import me.eldelor.app.common.tools.PreviewBean;

public class FootprintQuickAdapter extends MyBaseQuickAdapter<Footprint, BaseViewHolder>
		implements BaseQuickAdapter.OnItemChildClickListener {
	/**
	 * These two fields hold only the nested list and adapter of the row bound last.
	 */
	private FootprintPicQuickAdapter mAdapter;
	private RecyclerView recyclerView;
	private FootprintItemClickListener footprintItemClickListener;

	public FootprintQuickAdapter(List data) {
		super(R.layout.item_footprint, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, Footprint footprint) {
		// footprint.getShop() must be non-null, and the date uses the "MM-dd HH:mm" pattern.
		helper.setVisible(R.id.layout_red_point, true)
				.setText(R.id.tv_footprint_date,
						DateUtil.formatDateTimes(footprint.getLastUpdateDate(), "MM-dd HH:mm"))
				.setText(R.id.tv_footprint_shopName, footprint.getShop().getName());
		recyclerView = helper.getView(R.id.footprint_recycler_view);
		recyclerView.setLayoutManager(new GridLayoutManager(helper.getConvertView().getContext(), 3));
		recyclerView.setHasFixedSize(true);
		mAdapter = new FootprintPicQuickAdapter(footprint.getPictures());
		recyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemChildClickListener(this);
	}

	/**
	 * Must be set before any check icon is tapped, since onItemChildClick calls it without a null
	 * check.
	 */
	public void setFootprintItemClickListener(FootprintItemClickListener footprintItemClickListener) {
		this.footprintItemClickListener = footprintItemClickListener;
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		if (view.getId() == R.id.iv_fitting_check) {
			footprintItemClickListener.onItemChildClick(adapter, view, position);
		} else if (view.getId() == R.id.sdv_avatar) {
			// The preview receives the tapped grid's own data, so the position indexes the
			// pictures of that footprint.
			ARouter.getInstance().build("/activities/fittingpicpreview").withSerializable("preview",new PreviewBean(((FootprintPicQuickAdapter)adapter).getData(), position)).navigation();
		}
	}
}
