// Stand-in for XPopup's PopupInfo (library not served here): the settings a host gives a popup before q().
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    /** hasShadowBg: dim the screen behind the popup */
    public boolean d = true;
    /** the view a part-shadow popup drops down from */
    public View atView;
    /** popupPosition: the side a drawer comes from (left when unset) */
    public PopupPosition o;
    /** hasStatusBarShadow: the drawers turn it off; this stand-in never draws one */
    public boolean p;
}
