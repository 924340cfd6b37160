package app.member.module.ui;

import android.support.design.widget.AppBarLayout;

import com.suke.member.ui.ChooseMemberActivity;

/**
 * With the header scrolled away, the top bar shows the sort and its dates instead of the icons.
 */
public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final ChooseMemberActivity target;

    public AppBarOffsetListener(ChooseMemberActivity target) {
        this.target = target;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        if (range > 0 && Math.abs(verticalOffset) >= range) {
            ChooseMemberActivity.enterEditMode(target);
        } else {
            ChooseMemberActivity.exitEditMode(target);
        }
    }
}
