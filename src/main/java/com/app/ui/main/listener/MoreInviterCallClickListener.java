/*
 * Receives InviterCallback's results for MoreFragment. An empty contact array becomes a toast, a
 * non-empty one opens the fragment's static copy dialog, and a failure message is shown as a toast
 * unchanged.
 */
package com.app.ui.main.listener;

import com.suke.ui.main.fragment.MoreFragment;

/**
 * The customer-service contacts of MoreFragment: a list to copy from.
 */
public class MoreInviterCallClickListener {

    public final MoreFragment fragment;

    public MoreInviterCallClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    public void onContacts(String[] contacts) {
        if (contacts.length == 0) {
            fragment.showToast("暂无客服联系方式");
            return;
        }
        MoreFragment.showCopyDialog(fragment, contacts);
    }

    public void onFailed(String message) {
        fragment.showToast(message);
    }
}
