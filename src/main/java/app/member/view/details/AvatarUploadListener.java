/*
 * Upload callback for the member avatar. Both outcomes dismiss the dialog. A success stores the
 * returned URL on the activity and then loads it into ivAvatar; an error toasts the message and
 * leaves the previous avatar in place.
 */
package app.member.view.details;

import app.framework.http.ResultCallback;

import com.suke.member.ui.details.ModifyVipDetailsActivity;

import core.common.util.helper.AppUtils;

/**
 * The uploaded avatar becomes the member's image.
 */
public class AvatarUploadListener extends ResultCallback<String> {

    public final ModifyVipDetailsActivity activity;

    public AvatarUploadListener(ModifyVipDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        activity.dismissDialog();
        ModifyVipDetailsActivity.setAvatarUrl(activity, url);
        AppUtils.loadImage(activity, url, activity.ivAvatar);
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissDialog();
        activity.showToast(message);
    }
}
