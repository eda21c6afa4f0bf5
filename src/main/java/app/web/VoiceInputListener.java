/*
 * Base class for both text-change and speech-recognition callbacks. Most recognition callbacks are
 * final and do nothing. Final speech results are joined into one string and passed to
 * onTextResult. Subclasses can override onTextResult, onEndOfSpeech, onTextChanged and
 * afterTextChanged. beforeTextChanged is final.
 */
package app.web;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

/**
 * Encapsulate the TextWatcher and RecognitionListener
 */
public abstract class VoiceInputListener implements TextWatcher, RecognitionListener {

    /**
     * Obtain text
     *
     * @param text The text has been obtained
     */
    public void onTextResult(String text) {
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
        // Ignore events
    }

    @Override
    public final void onResults(Bundle results) {
        // A null bundle produces no callback.
        if (results == null) return;
        StringBuilder builder = new StringBuilder();
        // Every candidate result is joined, one per line
        ArrayList<String> possibleWords = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        for (String word : possibleWords) {
            builder.append(word).append("\n");
        }
        // trim drops the trailing newline; candidates "hello" and "hallo" give "hello\nhallo".
        String finalResult = builder.toString().trim();
        // Results that are blank after trimming are not delivered.
        if (finalResult.length() > 0) {
            onTextResult(finalResult);
        }
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
        // Ignore partial results
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
        // Ignore events
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
        // Ignore events
    }

    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    /**
     * Recognition errors produce no callback, so subclasses are not told about failures.
     */
    @Override
    public final void onError(int error) {
        // Ignore errors
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
