/*
 * Turns the contact list from a ScanLoginModel request into display lines and hands them, or the
 * failure message, to MoreInviterCallClickListener.
 */
package com.app.mvp.impl;

import com.app.ui.main.listener.MoreInviterCallClickListener;
import com.suke.entry.KFEntry;

import java.util.ArrayList;
import java.util.List;

import app.framework.http.ResultCallback;
import app.main.mvp.model.ScanLoginModel;

/**
 * The inviter's contacts, as "name telephone" lines for the copy list.
 */
public class InviterCallback extends ResultCallback<List<KFEntry>> {

    public final ScanLoginModel model;
    public final MoreInviterCallClickListener listener;

    public InviterCallback(ScanLoginModel model, MoreInviterCallClickListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<KFEntry> contacts) {
        List<String> lines = new ArrayList<>();
        // A null list is read as empty, so the listener gets a zero-length array and shows its
        // no-contacts toast instead of failing.
        for (KFEntry contact : contacts == null ? new ArrayList<KFEntry>() : contacts) {
            // Each line is the name, one space, then the phone: contacts "A" with telephone "100"
            // gives "A 100", and a null part prints as "null".
            lines.add(contact.getContacts() + " " + contact.getTelephone());
        }
        listener.onContacts(lines.toArray(new String[0]));
    }

    @Override
    public void onError(int code, String message) {
        listener.onFailed(message);
    }
}
