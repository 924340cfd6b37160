/*
 * Passes each click that Butter Knife's DebouncingOnClickListener lets through to
 * AddHandFragment.onAvatarClick; the clicked view is not passed on. The base class handles one
 * click at a time.
 */
package internal.feature.member.ui.add;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.member.ui.add.AddHandFragment;
import com.suke.member.ui.add.AddHandFragment_ViewBinding;

/**
 * Click on the view AddHandFragment_ViewBinding wires to onAvatarClick.
 */
public class AvatarClickListener extends DebouncingOnClickListener {

    public final AddHandFragment target;

    public AvatarClickListener(AddHandFragment_ViewBinding binding, AddHandFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onAvatarClick();
    }
}
