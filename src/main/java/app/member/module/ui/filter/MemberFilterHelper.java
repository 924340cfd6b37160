/*
 * Builds the member-list filter drawer for an activity, wires its confirm and reset listeners, and
 * attaches a PopupInfo holding PopupPosition.Right before keeping it in popupView.
 */
package app.member.module.ui.filter;

import android.app.Activity;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.suke.member.service.IMemberService;
import com.suke.member.ui.widget.screen.MemberListDrawerPopupView;

/**
 * Builds the member filter drawer (stores, levels, labels, days away) on the right.
 */
public class MemberFilterHelper {

    /**
     * Null until init runs; each init replaces it with a newly built drawer.
     */
    public BasePopupView popupView;

    public void init(Activity activity, IMemberService memberService,
                     MemberListDrawerPopupView.MemberListConfirmListener confirmListener,
                     MemberListDrawerPopupView.MemberListResetListener resetListener) {
        // Both listeners are added before the drawer is stored, so the drawer is never exposed
        // without its listeners.
        MemberListDrawerPopupView drawer = new MemberListDrawerPopupView(activity, memberService);
        drawer.addOnMemberListScreenConfirmClickListener(confirmListener);
        drawer.addOnMemberListScreenResetClickListener(resetListener);
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.o = PopupPosition.Right;
        drawer.b = popupInfo;
        popupView = drawer;
    }
}
