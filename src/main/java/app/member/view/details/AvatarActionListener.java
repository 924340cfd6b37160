/*
 * Handles the three entries of the avatar action sheet by index: 0 opens the camera, 1 opens the
 * album, and 2 removes the avatar; any other index does nothing.
 */
package app.member.view.details;

import app.common.dialog.ActionSheetDialog;

import com.suke.member.ui.details.ModifyVipDetailsActivity;

/**
 * The avatar sheet: 拍照, 相册导入, 移除.
 */
public class AvatarActionListener implements ActionSheetDialog.OnSheetItemClickListener {

    public final ModifyVipDetailsActivity activity;

    public AvatarActionListener(ModifyVipDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int which) {
        if (which == 0) {
            ModifyVipDetailsActivity.callOpenCamera(activity);
        } else if (which == 1) {
            ModifyVipDetailsActivity.callOpenAlbum(activity);
        } else if (which == 2) {
            // Removal only clears the stored URL and the shown image; no request is sent from
            // here.
            ModifyVipDetailsActivity.setAvatarUrl(activity, "");
            activity.ivAvatar.setImageDrawable(null);
        }
    }
}
