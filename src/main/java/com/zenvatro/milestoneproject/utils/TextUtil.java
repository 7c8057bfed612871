/*
 * Blank-input check for an EditText; trimming makes spaces-only text count as empty.
 */
package com.zenvatro.milestoneproject.utils;

import android.widget.EditText;

public class TextUtil {
    /** Whether the field holds nothing but blanks. */
    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }
}
