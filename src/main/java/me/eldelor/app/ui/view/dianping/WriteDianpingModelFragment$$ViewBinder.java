/*
 * Binds the review container's tab strip, pager and two toolbar labels to
 * WriteDianpingModelFragment fields, after the base binder has run. It routes debounced clicks on
 * the back and save toolbar buttons to the fragment's onClick. The two buttons are looked up only
 * to attach listeners, so they have no fields, and unbind nulls just the four bound views.
 */
package me.eldelor.app.ui.view.dianping;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

/**
 * Generic over T, so it fills the package-visible fields of WriteDianpingModelFragment or of any
 * subclass.
 */
public class WriteDianpingModelFragment$$ViewBinder<T extends me.eldelor.app.ui.view.dianping.WriteDianpingModelFragment> extends BaseSupportFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagerTab'");
        target.viewpagerTab = finder.castView(view, R.id.viewpagertab, "field 'viewpagerTab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_countdown, "field 'toolbarCountdown'");
        target.toolbarCountdown = finder.castView(view, R.id.toolbar_countdown, "field 'toolbarCountdown'");
        // The description says only "method": the view must exist in the layout, but nothing is
        // stored on the target.
        view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View view) {
                target.onClick(view);
            }
        });
        // Debouncing matters here because each save click posts an event that makes every review
        // tab save and may trigger an upload.
        view = finder.findRequiredView(source, R.id.toolbar_save, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clears only the fields that bind assigned; the two buttons were never stored.
        target.viewpagerTab = null;
        target.viewPager = null;
        target.toolbarTitle = null;
        target.toolbarCountdown = null;
    }
}
