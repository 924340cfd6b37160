/*
 * Keeps BillFragment's current tab in step with its pager by passing each selected page index to
 * the static setCurrentTab.
 */
package core.app.ui.main.fragment;

import android.support.v4.view.ViewPager;

import com.suke.ui.main.fragment.BillFragment;

public class BillPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final BillFragment fragment;

    public BillPageChangeListener(BillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        BillFragment.setCurrentTab(fragment, position);
    }
}
