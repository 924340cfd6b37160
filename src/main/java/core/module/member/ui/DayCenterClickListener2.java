/*
 * Forwards a click to the activity's onDayCenterClick once the debouncing base class lets it
 * through, passing along the view that was clicked.
 */
package core.module.member.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.suke.member.ui.ChooseMemberActivity;
import com.suke.member.ui.ChooseMemberActivity_ViewBinding;

/**
 * Click on the view ChooseMemberActivity_ViewBinding wires to onDayCenterClick.
 */
public class DayCenterClickListener2 extends DebouncingOnClickListener {

    /**
     * The activity that receives the call, fixed in the constructor.
     */
    public final ChooseMemberActivity target;

    public DayCenterClickListener2(ChooseMemberActivity_ViewBinding binding, ChooseMemberActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is handed on unchanged.
        target.onDayCenterClick(v);
    }
}
