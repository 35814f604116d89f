package com.solriria.admin.view;

/**
 * Callbacks of {@link QuickSideBarView}.
 */
public interface OnQuickSideBarTouchListener {

    /**
     * @param letter   the letter under the finger
     * @param position its index in the bar; 0 is the top entry
     * @param y        the letter's vertical centre in the bar, in pixels
     */
    void onLetterChanged(String letter, int position, int y);

    /**
     * True when a finger goes down on the bar, false when it is lifted.
     */
    void onLetterTouching(boolean touching);
}
