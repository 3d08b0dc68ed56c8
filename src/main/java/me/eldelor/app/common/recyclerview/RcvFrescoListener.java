/*
 * Pauses Fresco's global image pipeline while the list moves and resumes it once scrolling stops,
 * so image requests wait until the list is idle.
 */
package me.eldelor.app.common.recyclerview;

import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 *  优化加载大图
 */
public class RcvFrescoListener extends OnRcvScrollListener {

    @Override
    public void onScrollStateChanged(int newState) {
        super.onScrollStateChanged(newState);
        // Dragging and settling are both non-idle states, so either one pauses loading.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //启动图片加载
            if (Fresco.getImagePipeline().isPaused()) {
                Fresco.getImagePipeline().resume();
            }
        } else {
            //停止图片加载
            if (!Fresco.getImagePipeline().isPaused()) {
                Fresco.getImagePipeline().pause();
            }
        }
    }
}
