/*
 * Acts on the avatar action sheet by the tapped row's index: row 0 asks for the camera and row 1
 * for the gallery, both through the fragment's static helpers, and row 2 removes the avatar.
 */
package internal.feature.member.ui.add;

import app.common.dialog.ActionSheetDialog;

import com.suke.member.ui.add.AddHandFragment;

/**
 * The avatar sheet: 拍照, 相册导入, 移除.
 */
public class AvatarPickerListener implements ActionSheetDialog.OnSheetItemClickListener {

    public final AddHandFragment fragment;

    public AvatarPickerListener(AddHandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int which) {
        if (which == 0) {
            AddHandFragment.requestCamera(fragment);
        } else if (which == 1) {
            AddHandFragment.requestGallery(fragment);
        } else if (which == 2) {
            // Removing both stores an empty avatar URL and clears the image view, so the stored
            // value and the shown picture agree; an index above 2 does nothing.
            AddHandFragment.setAvatarUrl(fragment, "");
            fragment.ivAvatar.setImageDrawable(null);
        }
    }
}
