package com.solriria.admin.factory;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter for money amounts: digits with at most one decimal point, which may not come
 * first, and at most two digits after it. An edit that would break this is dropped.
 */
public class CashierInputFilter implements InputFilter {

    private static final int POINTER_LENGTH = 2;
    private final Pattern mPattern = Pattern.compile("[0-9]*(\\.[0-9]*)?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.startsWith(".") || !mPattern.matcher(result).matches()) {
            return dest.subSequence(dstart, dend);
        }
        int pointer = result.indexOf('.');
        if (pointer >= 0 && result.length() - pointer - 1 > POINTER_LENGTH) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
