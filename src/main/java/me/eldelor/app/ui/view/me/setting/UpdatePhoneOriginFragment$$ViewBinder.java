/*
 * Binds UpdatePhoneOriginFragment's views by id. The current-number label, the code field and the
 * send-code label are stored in the fragment. The send label, the toolbar back button and the next
 * button all call onViewClicked, which tells them apart by view id. unbind calls the base class
 * first and then clears the three stored views.
 */
package me.eldelor.app.ui.view.me.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment$$ViewBinder;

public class UpdatePhoneOriginFragment$$ViewBinder<T extends UpdatePhoneOriginFragment> extends BaseSupportFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each lookup fails with a message that names the quoted member if the id is missing from
        // the layout.
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.et_input_code, "field 'etInputCode'");
        target.etInputCode = finder.castView(view, R.id.et_input_code, "field 'etInputCode'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
        // The send label both fills a field and gets a listener, which is why its lookup text
        // names both.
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
        view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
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

        // Cleared after the base unbind, leaving the fragment without references to the destroyed
        // views.
        target.tvPhone = null;
        target.etInputCode = null;
        target.tvCode = null;
    }
}
