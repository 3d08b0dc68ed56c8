package me.eldelor.app.ui.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment;

public class GuideItemFragment extends BaseSupportFragment {

    public static final String DRAWABLE_RES_ID = "DRAWABLE_RES_ID";

    @Bind(R.id.sdv_image)
    SimpleDraweeView simpleDraweeView;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_guide_item;
    }

    @Override
    protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        // Arguments must be set before display; if the DRAWABLE_RES_ID key is missing, getInt
        // returns 0, which then goes into the URI.
        int resID = getArguments().getInt(DRAWABLE_RES_ID);
        simpleDraweeView.setImageURI(Uri.parse("res://me.eldelor.app/" + resID));
    }

}
