/*
 * Finishes a member-level change on VipEditLevelActivity. Both outcomes dismiss the dialog and
 * show a toast; only success posts an event tagged "member_level_modify" on the default EventBus
 * and closes the screen.
 */
package app.module.member.ui.listener;

import com.suke.member.ui.edit.VipEditLevelActivity;

import org.simple.eventbus.EventBus;

/**
 * The level changed: the batch list reloads and this screen closes.
 */
public class UpdateLevelAction {

    public final VipEditLevelActivity activity;

    public UpdateLevelAction(VipEditLevelActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        activity.dismissDialog();
        activity.showToast("修改成功");
        // Subscribers registered for that tag are told of the change before this screen finishes.
        EventBus.getDefault().post("修改会员等级", "member_level_modify");
        activity.finish();
    }

    /**
     * On failure only the message is shown, and the screen stays open.
     */
    public void onFailed(String message) {
        activity.dismissDialog();
        activity.showToast(message);
    }
}
