/*
 * Routes taps on a level row three ways. The delete button deletes the level through the
 * presenter; otherwise, in modify mode, the level opens in MemberLevelNewActivity under request
 * 1001; otherwise the level is handed back to the caller and the screen closes.
 */
package app.module.member.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.entry.vip.MemberLevel;
import com.suke.member.R;
import com.suke.member.ui.details.MemberLevelNewActivity;
import com.suke.member.ui.edit.VipLevelActivity;

/**
 * A level row: picks the level ("levelName"), or in the level manager opens it for editing; its
 * delete button deletes it.
 */
public class LevelItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final VipLevelActivity activity;

    public LevelItemClickListener(VipLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MemberLevel level = VipLevelActivity.getAdapter(activity).getItem(position);
        // Checked first, so the delete button deletes the level even in modify mode.
        if (view.getId() == R.id.btn_delete) {
            activity.presenter.deleteLevel(level.getId(), position);
        } else if (VipLevelActivity.isModify(activity)) {
            Intent intent = new Intent(activity, MemberLevelNewActivity.class);
            // The whole MemberLevel travels as an extra, so it must be a type an Intent can carry.
            intent.putExtra("level", level);
            activity.startActivityForResult(intent, 1001);
        } else {
            // The extra is named levelName but carries the whole MemberLevel object, which the
            // caller must read back under that key.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("levelName", level));
            activity.finish();
        }
    }
}
