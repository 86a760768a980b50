/*
 * Shows a modal text-entry dialog with an info line, one EditText and OK and cancel buttons, all
 * built in the constructor through setCustomDialog. show() opens the soft keyboard about 200 ms
 * later, using a Timer whose task posts a message to msgHandler, so showKeyboard runs on the
 * handler's thread rather than the timer's. Cancel and the back key always close the dialog and
 * report button false with null text. OK reports the typed text and closes only if the listener
 * returns true, so the caller can reject the input, for example with showError.
 */
package com.mitara.ztq.android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class UIEditViewDialog extends Dialog {
    public interface MyEditViewDialogCallbackListener {
        /**
         * 对话框回调
         * @param dialog 回调对象
         * @param button 是否点击的OK
         * @param text EditView中输入的文字
         * @return 是否关闭对话框
         */
        boolean OnEditViewDialogCallback(UIEditViewDialog dialog, boolean button, String text);
    }

    private TextView tv_info;
    private EditText et_editText;
    private Button bt_ok;
    private Button bt_cancel;
    private Context mContext;
    private MyEditViewDialogCallbackListener mListener;

    /**
     * This is the only message msgHandler acts on; any other what value is ignored.
     */
    public final static int MSG_SHOWKEYBOARD = 1900;
    /**
     * Created without a Looper argument, so it binds to the thread that constructs the dialog,
     * normally the main thread, where the view calls in showKeyboard belong.
     */
    private Handler msgHandler =  new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOWKEYBOARD) {
                showKeyboard();
            }
        }
    };

    /**
     * Passes null for both button texts, which keeps the layout's own labels.
     */
    public UIEditViewDialog(Context context, String infoText, String editText, String hintText, MyEditViewDialogCallbackListener listener) {
        super(context, R.style.dialog);
        mContext=context;
        mListener = listener;
        setCustomDialog(infoText, editText, hintText,null,null);
    }

    public UIEditViewDialog(Context context, String infoText, String editText, String hintText, String ok, String cancel, MyEditViewDialogCallbackListener listener) {
        super(context, R.style.dialog);
        mContext=context;
        mListener = listener;
        setCustomDialog(infoText, editText, hintText,ok,cancel);
    }

    @Override
    public void show() {
        super.show();
        //使用Timer延迟200毫秒后弹出键盘
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                msgHandler.sendEmptyMessage(MSG_SHOWKEYBOARD);
                // The Timer is cancelled from its own task once it has fired, which ends its
                // background thread.
                timer.cancel();
            }
        };
        timer.schedule(task,200);
    }

    /**
     * editText must not be null, because isEmpty is called on it.
     */
    private void setCustomDialog(String infoText, String editText, String hintText, String ok, String cancel) {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_editview_layout, null);
        setContentView(mView);
        tv_info = mView.findViewById(R.id.dialog_editview_layout_info);
        et_editText = mView.findViewById(R.id.dialog_editview_layout_edittext);
        bt_ok = mView.findViewById(R.id.dialog_editview_layout_ok);
        bt_cancel = mView.findViewById(R.id.dialog_editview_layout_cancel);
        tv_info.setText(infoText);
        et_editText.setText(editText);
        et_editText.setHint(hintText);
        // Places the cursor after any preset text; for example, "abc" puts it at 3.
        if (!editText.isEmpty()) {
            et_editText.setSelection(editText.length());
        }
        Utils.setEtFilter(et_editText);
        et_editText.requestFocus();
        if(cancel != null)
            bt_cancel.setText(cancel);
        if (ok != null) {
            bt_ok.setText(ok);
        }
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseKeyBoard();
                dismiss();
                if (mListener != null) {
                    mListener.OnEditViewDialogCallback(UIEditViewDialog.this, false, null);
                }
            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener OK does nothing, and a false return leaves the dialog and
                // keyboard open so the caller can show an error.
                boolean disMiss = false;
                if (mListener != null) {
                    disMiss = mListener.OnEditViewDialogCallback(UIEditViewDialog.this, true, et_editText.getText().toString());
                    if (disMiss) {
                        CloseKeyBoard();
                        dismiss();
                    }
                }
            }
        });
    }

    public void showError(String error) {
        et_editText.setError(error);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back behaves like cancel and consumes the key by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CloseKeyBoard();
            dismiss();
            if (mListener != null) {
                mListener.OnEditViewDialogCallback(this, false, null);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 弹出输入法
     */
    public void showKeyboard() {
        // Focus is enabled and requested again first, because showSoftInput acts on the focused
        // view.
        if (et_editText != null) {
            //设置可获得焦点
            et_editText.setFocusable(true);
            et_editText.setFocusableInTouchMode(true);
            //请求获得焦点
            et_editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager)
                    et_editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(et_editText, 0);
        }
    }

    /**
     * Uses the EditText's window token, and every closing path calls it before dismiss.
     */
    public void CloseKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_editText.getWindowToken(), 0);
    }
}
