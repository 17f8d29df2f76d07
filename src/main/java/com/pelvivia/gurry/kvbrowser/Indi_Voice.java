/*
 * Abstract speech-recognition listener that handles only onResults, keeping the top candidate in
 * bestMatch; subclasses supply the remaining RecognitionListener callbacks.
 */
package com.pelvivia.gurry.kvbrowser;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

abstract class Indi_Voice implements RecognitionListener {
    String bestMatch;

    @Override
    public void onResults(Bundle results) {
        // Only the first, most likely candidate is kept.
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        this.bestMatch = matches.get(0);
    }
}
