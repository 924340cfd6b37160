package internal.feature.member.ui.add;

import com.suke.entry.vip.MemberEntry;
import com.suke.member.ui.add.AddHandFragment;

import org.simple.eventbus.EventBus;

/**
 * A saved member empties the form for the next one and refreshes the member lists.
 */
public class SaveSuccessListener {

    public final AddHandFragment fragment;

    public SaveSuccessListener(AddHandFragment fragment) {
        this.fragment = fragment;
    }

    public void onSaved(MemberEntry member) {
        fragment.dismissDialog();
        fragment.showToast("添加成功");
        AddHandFragment.resetForm(fragment);
        EventBus.getDefault().post("添加会员", "refresh_member_list");
    }

    public void onFailed(String message) {
        fragment.dismissDialog();
        fragment.showToast(message);
    }
}
