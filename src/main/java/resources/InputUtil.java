/*
 * Makes an EditText single-line and shows its keyboard. singleLineFilter strips line breaks from
 * typed or pasted text. enableSingleLine adds that filter to the field and closes the keyboard on
 * Done or Enter. showKeyboard makes the field focusable, focuses it and asks for the soft input.
 */
package resources;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入框相关功能
 */
public class InputUtil {
    // 只保留单行的输入
    public final static InputFilter singleLineFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (source == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder(end - start);
            boolean foundMask = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c != '\n' && c != '\r') {
                    sb.append(c);
                } else {
                    foundMask = true;
                }
            }
            // Pasting "ab\r\ncd" returns "abcd"; text without line breaks returns null, which
            // tells Android to keep the input as typed.
            if (foundMask) {
                return sb.toString();
            }
            return null;
        }
    };

    // 过滤换行，并自动识别输入法上的回车键，关闭输入法
    public static void enableSingleLine(final EditText editText) {
        if (editText == null) {
            return;
        }

        // 过滤换行
        InputFilter[] filters = editText.getFilters();
        // Existing filters, such as a length limit, are kept by copying them and putting this
        // filter last.
        int len = filters == null ? 0 : filters.length;
        {
            InputFilter[] newFilter = new InputFilter[len + 1];
            if (len > 0) {
                System.arraycopy(filters, 0, newFilter, 0, len);
            }
            newFilter[len] = singleLineFilter;
            editText.setFilters(newFilter);
        }

        // 响应回车按键事件
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any action other than Done, and any key other than Enter, returns false and is
                // left to default handling.
                if (actionId != EditorInfo.IME_ACTION_DONE
                        && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
                // Returning true consumes the action, so no further Done or Enter handling runs.
                return true;
            }
        });
    }

    public static void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }
}
