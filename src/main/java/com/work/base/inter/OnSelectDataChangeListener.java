/*
 * Argument-free callback with a single onChange notification.
 */
package com.work.base.inter;

public interface OnSelectDataChangeListener {
    void onChange();
}
