/*
 * Receives the lists HindiTelgu fetches; a null list means no data, and newsError gets the failure
 * message.
 */
package com.pelvivia.gurry.kvbrowser.hindi_telgunews;

import com.pelvivia.gurry.kvbrowser.hindi_telgunews.modle.IndianNewsData;

import java.util.List;

public interface ShowHindiTelgu {
    void showHindiNews(List<IndianNewsData> data);

    void showTelgoNews(List<IndianNewsData> data);

    void showEnglishNews(List<IndianNewsData> data);

    void newsError(String message);

    void wordNews();
}
