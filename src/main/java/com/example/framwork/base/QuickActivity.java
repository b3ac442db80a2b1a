/*
 * Gives every screen a two-button confirm dialog, a short toast and a way to hide the soft
 * keyboard, all tied to this activity.
 */
package com.example.framwork.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.framwork.utils.ToastUtil;

/**
 * Activity base with the dialogs, toasts and keyboard helpers that screens share.
 */
public abstract class QuickActivity extends AppCompatActivity {

    /**
     * Both callbacks must be implemented; either button press also closes the dialog, as
     * AlertDialog buttons dismiss by default.
     */
    public interface IDialogListener {
        void rightClick();

        void leftClick();
    }

    /**
     * A message with 取消 (left) and 确定 (right).
     */
    public void showTwoBtnDialog(String message, IDialogListener listener) {
        // listener must be non-null, since each button calls it directly.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton("取消", (dialog, which) -> listener.leftClick())
                .setPositiveButton("确定", (dialog, which) -> listener.rightClick())
                .show();
    }

    public void toast(String message) {
        ToastUtil.show(this, message);
    }

    public void hideSoftInput(View view) {
        // Hides the keyboard of the window that view is attached to; flags 0 hide it however it
        // was shown.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
