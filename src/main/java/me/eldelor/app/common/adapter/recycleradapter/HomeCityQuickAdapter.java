/*
 * Shows each open city's name in an open_city_home row and reports taps on the name as child
 * clicks.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.OpenCity;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;

public class HomeCityQuickAdapter extends MyBaseQuickAdapter<OpenCity, BaseViewHolder> {


    public HomeCityQuickAdapter(List data) {
        super(R.layout.open_city_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCity city) {
        helper.setText(R.id.tv_city,city.cityName).addOnClickListener(R.id.tv_city);
    }
}
