/*
 * Binds a nearby-shop row with name, logo, address detail and the straight-line distance from a
 * reference point set through setLatLng. The reference point is adapter-wide state shared by all
 * rows, so it should be set before rows bind; rows bound earlier measure from whatever
 * mLocationLatLng held then, which is null at first.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.net.Uri;
import android.text.TextUtils;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Location;
import me.eldelor.app.api.entity.element.Shop;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.CheckNullUtils;

public class NearShopQuickAdapter extends MyBaseQuickAdapter<Shop, BaseViewHolder> {
  private LatLng mLocationLatLng;

  public NearShopQuickAdapter(List mData) {
    super(R.layout.list_item_nearshop, mData);
  }

  public void setLatLng(LatLng latlng) {
    this.mLocationLatLng = latlng;
  }

  @Override protected void convert(BaseViewHolder helper, Shop item) {
    helper.setText(R.id.tv_shop_name, item.getName());
    helper.addOnClickListener(R.id.layout_nearshop);
    if (!TextUtils.isEmpty(item.getLogo())) {
      SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
      sdvAvatar.setImageURI(Uri.parse(item.getLogo()));
    }
    if (item.getShopAddress() != null && !TextUtils.isEmpty(item.getShopAddress().getDetail())) {
      helper.setText(R.id.tv_topic_desc, item.getShopAddress().getDetail());
    }
    Location location = item.getLocation();
    if (null != location) {
      LatLng cur = new LatLng(CheckNullUtils.isEmpty(location.getLatitude()),
          CheckNullUtils.isEmpty(location.getLongitude()));
      // The distance comes back in metres. Under 1000 it is rounded to whole metres, e.g. 456.7
      // becomes (int) 457.2 = 457. Otherwise it is passed on as kilometres, e.g. 2350 becomes
      // 2.35.
      float distance = AMapUtils.calculateLineDistance(mLocationLatLng, cur);
      // A distance of zero or less writes nothing, so the view keeps its earlier text.
      if (distance > 0) {
        helper.setText(R.id.tv_distances, distance < 1000 ? mContext.getString(
            R.string.nearshop_short_distace, "" + (int) (distance + .5))
            : mContext.getString(R.string.nearshop_long_distace, distance / 1000));
      }
    }
  }
}
