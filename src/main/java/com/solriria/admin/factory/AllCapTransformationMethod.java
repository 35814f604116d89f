package com.solriria.admin.factory;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows lower-case letters as capitals. The text itself keeps what was typed.
 */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {

    private final char[] lower = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private final char[] upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return lower;
    }

    @Override
    protected char[] getReplacement() {
        return upper;
    }
}
