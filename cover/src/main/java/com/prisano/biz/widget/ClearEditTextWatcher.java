/*
 * Keeps the clear icon of its edit text in step with the text, but only while the field has focus.
 */
package com.prisano.biz.widget;

class ClearEditTextWatcher extends SearchTextWatcher {

    final ClearEditText editText;

    ClearEditTextWatcher(ClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the icon is left as it was; with focus, empty text hides it and any text
        // shows it.
        if (editText.hasFocus) {
            editText.setClearIconVisible(s.length() > 0);
        }
    }
}
