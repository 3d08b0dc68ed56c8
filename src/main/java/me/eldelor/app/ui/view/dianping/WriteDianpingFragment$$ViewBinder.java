/*
 * Binds the single-garment review page's views to WriteDianpingFragment fields by resource id,
 * after the base binder has run. It also wires the two tag-label TextViews so that a debounced
 * click reaches the fragment's OnClick. unbind clears the same ten fields after the base unbind,
 * so the fragment keeps no view references between bindings.
 */
package me.eldelor.app.ui.view.dianping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.gujun.android.taggroup.TagGroup;
import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

/**
 * Generic over T, so it can fill the package-visible fields of WriteDianpingFragment or of any
 * subclass; fields declared on the base fragment are left to the superclass binder.
 */
public class WriteDianpingFragment$$ViewBinder<T extends me.eldelor.app.ui.view.dianping.WriteDianpingFragment> extends BaseSupportFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws when the id is missing from the inflated layout, and the
        // description string names the field in that error; castView then casts the view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
        target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
        view = finder.findRequiredView(source, R.id.tag_group_match, "field 'tagGroupMatch'");
        target.tagGroupMatch = finder.castView(view, R.id.tag_group_match, "field 'tagGroupMatch'");
        view = finder.findRequiredView(source, R.id.tag_group_fashion, "field 'tagGroupFashion'");
        target.tagGroupFashion = finder.castView(view, R.id.tag_group_fashion, "field 'tagGroupFashion'");
        view = finder.findRequiredView(source, R.id.recycler_view_write, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view_write, "field 'recyclerView'");
        // The same lookup serves as both field and click source, so the view is reused for the
        // listener. DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap
        // from launching two tag editors.
        view = finder.findRequiredView(source, R.id.tv_fitting_tag, "field 'tvFittingTag' and method 'OnClick'");
        target.tvFittingTag = finder.castView(view, R.id.tv_fitting_tag, "field 'tvFittingTag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View view) {
                target.OnClick(view);
            }
        });
        // Bound the same way as the fit label; both listeners go to the one OnClick, which tells
        // them apart by view id.
        view = finder.findRequiredView(source, R.id.tv_fashion_tag, "field 'tvFashionTag' and method 'OnClick'");
        target.tvFashionTag = finder.castView(view, R.id.tv_fashion_tag, "field 'tvFashionTag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View view) {
                target.OnClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_fitting_desc, "field 'tvFittingDesc'");
        target.tvFittingDesc = finder.castView(view, R.id.tv_fitting_desc, "field 'tvFittingDesc'");
        view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
        target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clears every field that bind assigned, including the two clickable labels; the listeners
        // themselves stay attached to the views.
        target.ratingBar = null;
        target.tvComment = null;
        target.tagGroupMatch = null;
        target.tagGroupFashion = null;
        target.recyclerView = null;
        target.tvFittingTag = null;
        target.tvFashionTag = null;
        target.tvTitle = null;
        target.tvFittingDesc = null;
        target.etComment = null;
    }
}
