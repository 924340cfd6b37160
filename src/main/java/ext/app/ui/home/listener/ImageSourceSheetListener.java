/*
 * Routes the image-source sheet's choice to the fragment: position 0 starts the camera flow, and
 * every other position starts the album flow.
 */
package ext.app.ui.home.listener;

import com.suke.ui.main.fragment.HomeSearchFragment;

import app.common.dialog.ActionSheetDialog;

/**
 * 拍照 (0) or 相册导入 (1) for a colour's image.
 */
public class ImageSourceSheetListener implements ActionSheetDialog.OnSheetItemClickListener {

    public final HomeSearchFragment fragment;

    public ImageSourceSheetListener(HomeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            HomeSearchFragment.openCamera(fragment);
        } else {
            HomeSearchFragment.openAlbum(fragment);
        }
    }
}
