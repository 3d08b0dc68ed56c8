/*
 * Connects UpdatePhoneNewFragment to its layout. bind looks up the phone field, the code field and
 * the send-code label by id and stores them in the fragment. It routes taps on that label, the
 * toolbar back button and the complete button to the fragment's single onViewClicked handler.
 * unbind clears the stored views. The base binder runs first in both directions, so inherited
 * views are handled before this fragment's own.
 */
package me.eldelor.app.ui.view.me.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class UpdatePhoneNewFragment$$ViewBinder<T extends UpdatePhoneNewFragment> extends BaseSupportFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // the layout must contain every id listed here.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_input_code, "field 'etInputCode'");
        target.etInputCode = finder.castView(view, R.id.et_input_code, "field 'etInputCode'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
        // The debouncing listener collapses rapid repeated taps into one call, so a quick double
        // tap does not send two SMS requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields after the view is gone stops the fragment from holding its old views;
        // any later code touching them gets null.
        target.etPhone = null;
        target.etInputCode = null;
        target.tvCode = null;
    }
}
