/*
 * Debounced Butterknife binding: a save tap on PayActivity goes to its general onViewClicked
 * handler, and repeat taps in quick succession are dropped.
 */
package app.main.ui.more;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.more.PayActivity;
import com.suke.ui.more.PayActivity_ViewBinding;

/**
 * The save button of PayActivity.
 */
public class SaveClickListener extends DebouncingOnClickListener {

    public final PayActivity target;

    public SaveClickListener(PayActivity_ViewBinding binding, PayActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
