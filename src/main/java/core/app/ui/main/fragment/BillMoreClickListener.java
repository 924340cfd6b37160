/*
 * Debounced handler that passes taps to BillFragment.onClickMore with the tapped view.
 * DebouncingOnClickListener drops closely repeated taps, and the binding argument is not stored.
 */
package core.app.ui.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.ui.main.fragment.BillFragment;
import com.suke.ui.main.fragment.BillFragment_ViewBinding;

/**
 * The batch menu icon of BillFragment.
 */
public class BillMoreClickListener extends DebouncingOnClickListener {

    public final BillFragment target;

    public BillMoreClickListener(BillFragment_ViewBinding binding, BillFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClickMore(v);
    }
}
