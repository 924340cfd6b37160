/*
 * Forwards each page selection of the main ViewPager to the activity's logCurrentFragment. Scroll
 * and state events keep SimpleOnPageChangeListener's empty defaults.
 */
package core.app.ui.main;

import android.support.v4.view.ViewPager;

import com.suke.ui.main.MainBaseActivity;

/**
 * Logs the tab the main pager turned to.
 */
public class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final MainBaseActivity activity;

    public MainPageChangeListener(MainBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.logCurrentFragment(position);
    }
}
