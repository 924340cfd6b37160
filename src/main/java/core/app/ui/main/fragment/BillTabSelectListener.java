/*
 * Tab-segment counterpart of the pager listener: a selected tab index also goes to
 * BillFragment.setCurrentTab, so both controls share one path.
 */
package core.app.ui.main.fragment;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.suke.ui.main.fragment.BillFragment;

public class BillTabSelectListener implements QMUITabSegment.OnTabSelectedListener {

    public final BillFragment fragment;

    public BillTabSelectListener(BillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int index) {
        BillFragment.setCurrentTab(fragment, index);
    }
}
