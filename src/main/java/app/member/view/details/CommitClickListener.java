/*
 * Plain click listener with no debouncing: every tap on the editor's save button reaches
 * submitMemberInfo, unlike the Butterknife listeners, which drop rapid repeats.
 */
package app.member.view.details;

import android.view.View;

import com.suke.member.ui.details.ModifyVipDetailsActivity;

/**
 * The save button of the member editor.
 */
public class CommitClickListener implements View.OnClickListener {

    public final ModifyVipDetailsActivity activity;

    public CommitClickListener(ModifyVipDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ModifyVipDetailsActivity.submitMemberInfo(activity);
    }
}
