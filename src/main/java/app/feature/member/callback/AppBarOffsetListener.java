package app.feature.member.callback;

import android.support.design.widget.AppBarLayout;

import com.suke.member.ui.MemberListFragment;

/**
 * With the header scrolled away, the top bar shows the sort and its dates instead of the icons.
 */
public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final MemberListFragment target;

    public AppBarOffsetListener(MemberListFragment target) {
        this.target = target;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        if (range > 0 && Math.abs(verticalOffset) >= range) {
            MemberListFragment.showSortTips(target);
        } else {
            MemberListFragment.restoreEditLayout(target);
        }
    }
}
