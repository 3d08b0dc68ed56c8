/*
 * Shows a small wrap-content popup with three choices, each reported to a listener as a fixed int
 * code. It sits below its anchor, offset by the anchor's height. Picking a choice does not close
 * the popup.
 */
package me.eldelor.app.common.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import me.eldelor.app.R;

import razerdp.basepopup.BasePopupWindow;

public class SearchPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private OnItemClickListener onItemClickListener;

    public SearchPopupWindow(Activity context) {
        // Both dimensions are WRAP_CONTENT, so the layout's content sets the popup's size.
        // initView runs after super, so the three choice views already exist.
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_superman).setOnClickListener(this);
        findViewById(R.id.tv_goods).setOnClickListener(this);
        findViewById(R.id.tv_shop_num).setOnClickListener(this);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_window_select);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        // The codes are 22 for tv_superman, 33 for tv_goods and 44 for tv_shop_num. They are fixed
        // values, not positions in a list. Any other view falls to default and reports nothing.
        // The listener is called without a null check, so it must be set first.
        switch (v.getId()) {
            case R.id.tv_superman:
                onItemClickListener.onItemClick(22);
                break;
            case R.id.tv_goods:
                onItemClickListener.onItemClick(33);
                break;
            case R.id.tv_shop_num:
                onItemClickListener.onItemClick(44);
                break;
            default:
                break;
        }
    }

    @Override
    public void showPopupWindow(View v) {
        // Offset by the anchor's height, so a 96 px tall anchor puts the popup 96 px lower.
        setOffsetY(v.getHeight());
        super.showPopupWindow(v);
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
