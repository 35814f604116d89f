// Stand-in for the popup library enum com.popup.controll.PopupDirection, written from this app's callers
// (activity/ReportListActivity).
package com.popup.controll;

/**
 * Where the popup opens, relative to its anchor view.
 */
public enum PopupDirection {
    /** Below the anchor. */
    Down
}
