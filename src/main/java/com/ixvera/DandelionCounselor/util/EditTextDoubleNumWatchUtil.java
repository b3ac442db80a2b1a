/*
 * Attaches a watcher that edits the text after every change: a leading dot gets a zero in front,
 * and digits past the second decimal are cut.
 */
package com.ixvera.DandelionCounselor.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount to at most two decimals: "12.345" becomes "12.34", "." becomes "0.".
 */
public class EditTextDoubleNumWatchUtil {
    public static void watchEditView(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int dot = text.indexOf('.');
                // The insert fires the watcher again; in the new text the dot sits at index 1 with
                // nothing after it, so no further edit follows.
                if (dot == 0) {
                    s.insert(0, "0");
                } else if (dot > 0 && text.length() - dot - 1 > 2) {
                    // For "12.345" the dot is at index 2 and three digits follow, so everything
                    // from index 5 on is removed; only the first dot is checked.
                    s.delete(dot + 3, text.length());
                }
            }
        });
    }
}
