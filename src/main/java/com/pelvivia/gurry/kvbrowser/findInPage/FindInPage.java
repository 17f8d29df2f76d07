package com.pelvivia.gurry.kvbrowser.findInPage;

/**
 * Implemented by the browser screen; WbOption calls these from its page-options menu.
 */
public interface FindInPage {
    /**
     * Reports the mode just switched to: true for the desktop user agent, false for mobile.
     */
    void isDesk(boolean isDesktop);

    void findTextInPage();

    /**
     * Called when the menu's about row (slide_about) is tapped.
     */
    void snapshoot();
}
