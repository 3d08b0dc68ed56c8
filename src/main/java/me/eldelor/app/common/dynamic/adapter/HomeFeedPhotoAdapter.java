/*
 * Binds FeedPhotoModel items into grid cells, sizing each photo view to the column width and
 * height fixed at construction and loading the item's original URL with an x-oss-process query
 * appended. The constructor flags pick the branch in getView. With hasStripChart set, the
 * fitting-picture marker is shown and the image is cropped to height 960. Otherwise type 10 shows
 * the goods marker and requests a 200 wide by 267 tall fill. Any other type requests 400 by 534
 * when the list holds exactly one item, and 200 by 267 otherwise.
 */
package me.eldelor.app.common.dynamic.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.common.dynamic.model.FeedPhotoModel;
import me.eldelor.app.common.dynamic.viewholder.ViewHolder;

public class HomeFeedPhotoAdapter extends BaseWeiBoAdapter<FeedPhotoModel> {

    private int mColumnWidth;
    private LayoutInflater mInflater;
    /**
     * Kept beside the list given to the superclass; getView reads it only for the single-item size
     * check.
     */
    private List<FeedPhotoModel> mEntities;
    private int mHeight;
    private boolean mHasStripChart;

    private int mPicType;

    public HomeFeedPhotoAdapter(Activity context, List<FeedPhotoModel> entities, int columnWidth,
            int height, int type, boolean hasStripChart) {
        super(context, entities);
        mEntities = entities;
        mColumnWidth = columnWidth;
        mInflater = context.getLayoutInflater();
        mHeight = height;
        mPicType = type;
        mHasStripChart = hasStripChart;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedPhotoModel item = getDatas().get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_feed_photo, null);
        }
        SimpleDraweeView photo = ViewHolder.get(convertView, R.id.sdv_avatar);
        View ivGoods = ViewHolder.get(convertView, R.id.iv_goods);
        View ivFittingPic = ViewHolder.get(convertView, R.id.iv_fitting_pic);
        // 设置布局大小
        ViewGroup.LayoutParams layouParams = photo.getLayoutParams();
        layouParams.width = mColumnWidth;
        layouParams.height = mHeight;
        photo.setLayoutParams(layouParams);
        // Converted views are reused, so an empty URL clears the image to keep the previous item's
        // photo from showing in this cell.
        if (TextUtils.isEmpty(item.getOriginalurl())) {
            photo.setImageURI((Uri) null);
        }
        //饰搭写真，将不会有圆形按钮
        if (mHasStripChart) {
            ivGoods.setVisibility(View.GONE);
            ivFittingPic.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getOriginalurl())) {
                photo.setImageURI(Uri.parse(item.getOriginalurl() + "?x-oss-process=image/crop,h_960"));
            }
        } else {
            if (mPicType == 10) {
                ivGoods.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getOriginalurl())) {
                    photo.setImageURI(Uri.parse(item.getOriginalurl() + "?x-oss-process=image/resize,m_fill,h_267,w_200"));
                }
            } else {
                ivGoods.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getOriginalurl())) {
                    // Example: a one-item list with type 5 and no strip chart takes this branch
                    // and requests h_534,w_400; a null or longer list falls through to
                    // h_267,w_200.
                    if (mEntities != null && mEntities.size() == 1) {
                        photo.setImageURI(Uri.parse(item.getOriginalurl() + "?x-oss-process=image/resize,m_fill,h_534,w_400"));
                    } else {
                        photo.setImageURI(Uri.parse(item.getOriginalurl() + "?x-oss-process=image/resize,m_fill,h_267,w_200"));
                    }
                }
            }
        }

        return convertView;
    }
}
