/*
 * Forwards a click to MemberDetailsActivity.onIntegralDetails. DebouncingOnClickListener drops a
 * click that arrives before the previous one has been handled, so a quick double tap runs the
 * handler only once.
 */
package app.module.member.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.member.ui.details.MemberDetailsActivity;
import com.suke.member.ui.details.MemberDetailsActivity_ViewBinding;

/**
 * Click on the view MemberDetailsActivity_ViewBinding wires to onIntegralDetails.
 */
public class IntegralDetailClickListener extends DebouncingOnClickListener {

    public final MemberDetailsActivity target;

    public IntegralDetailClickListener(MemberDetailsActivity_ViewBinding binding, MemberDetailsActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is passed on unchanged.
        target.onIntegralDetails(v);
    }
}
