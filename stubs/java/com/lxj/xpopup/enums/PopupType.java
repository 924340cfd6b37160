// Stand-in for XPopup's PopupType (library not served here): the kinds of popup the hosts name.
package com.lxj.xpopup.enums;

public enum PopupType {
    Center, Bottom, AttachView, ImageViewer, Position
}
