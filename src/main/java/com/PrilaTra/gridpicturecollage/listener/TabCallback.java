/*
 * Told when a tab hides; each editor then deselects the button that opened it.
 */
package com.PrilaTra.gridpicturecollage.listener;

public interface TabCallback {
    void onTabHidden();
}
