/*
 * Opens MemberLevelNewActivity for a new level when the add button is clicked.
 */
package app.module.member.ui.listener;

import android.content.Intent;
import android.view.View;

import com.suke.member.ui.details.MemberLevelNewActivity;
import com.suke.member.ui.edit.VipLevelActivity;

/**
 * The level manager's + button: a new level (answered with request 1001).
 */
public class AddLevelClickListener implements View.OnClickListener {

    public final VipLevelActivity activity;

    public AddLevelClickListener(VipLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Request code 1001 is the same one LevelItemClickListener uses when it opens an existing
        // level for editing.
        activity.startActivityForResult(new Intent(activity, MemberLevelNewActivity.class), 1001);
    }
}
