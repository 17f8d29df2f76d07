package com.pelvivia.gurry.kvbrowser;

/**
 * Held by the history screen; the visited pages themselves are kept by historydata.AddHistory.
 */
public class History {
}
