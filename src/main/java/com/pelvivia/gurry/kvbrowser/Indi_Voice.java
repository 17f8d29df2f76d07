package com.pelvivia.gurry.kvbrowser;

import android.os.Bundle;
import android.speech.RecognitionListener;

import java.util.ArrayList;

abstract class Indi_Voice implements RecognitionListener {
    String bestMatch;

    @Override
    public void onResults(Bundle results) {
        // This key is SpeechRecognizer.RESULTS_RECOGNITION, and only the first, most likely
        // candidate is kept.
        ArrayList<String> matches = results.getStringArrayList("results_recognition");
        this.bestMatch = matches.get(0);
    }
}
