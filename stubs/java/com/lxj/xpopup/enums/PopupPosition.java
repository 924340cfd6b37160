// Stand-in for XPopup's PopupPosition (library not served here): the side a drawer slides in from.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Right
}
