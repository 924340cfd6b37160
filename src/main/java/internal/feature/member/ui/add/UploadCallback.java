/*
 * Handles the avatar upload response. Both outcomes first close the progress dialog; success
 * stores the returned URL on the fragment and loads that image into the avatar view.
 */
package internal.feature.member.ui.add;

import app.framework.http.ResultCallback;

import com.suke.member.ui.add.AddHandFragment;

import core.common.util.helper.AppUtils;

/**
 * The uploaded avatar becomes the new member's image.
 */
public class UploadCallback extends ResultCallback<String> {

    public final AddHandFragment fragment;

    public UploadCallback(AddHandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String url) {
        fragment.dismissDialog();
        // The URL is stored before the image loads, so the fragment holds the new value even if
        // loading the picture fails.
        AddHandFragment.setAvatarUrl(fragment, url);
        AppUtils.loadImage(fragment.getActivity(), url, fragment.ivAvatar);
    }

    @Override
    public void onError(int code, String message) {
        fragment.dismissDialog();
        fragment.showToast(message);
    }
}
