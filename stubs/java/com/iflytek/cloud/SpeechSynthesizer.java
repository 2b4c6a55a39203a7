// Stand-in for the iFlytek speech SDK's SpeechSynthesizer (com.iflytek.cloud), which needs iFlytek's cloud and an
// app id: it hands the text to Android's TextToSpeech and tells the listener when speaking begins and completes.
// Pausing stops the speech; resuming says the text again.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;

public class SpeechSynthesizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextToSpeech tts;
    private SynthesizerListener listener;
    private String text;
    private boolean pending, paused;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (initListener != null) {
                    initListener.onInit(status);
                }
                if (pending && !paused) {
                    speak();
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                report(null, false);
            }

            @Override
            public void onDone(String utteranceId) {
                report(null, true);
            }

            @Override
            public void onError(String utteranceId) {
                report(new SpeechError("TextToSpeech error"), true);
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    // Voice, speed, volume and engine are left to the device's TextToSpeech engine.
    public void setParameter(String key, String value) {
    }

    public void startSpeaking(String text, SynthesizerListener listener) {
        this.text = text;
        this.listener = listener;
        paused = false;
        speak();
    }

    public void pauseSpeaking() {
        paused = true;
        tts.stop();
    }

    public void resumeSpeaking() {
        if (paused) {
            paused = false;
            speak();
        }
    }

    public void destroy() {
        tts.shutdown();
    }

    // Before the engine is bound speak() fails; the text is then said from onInit.
    private void speak() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "speech");
        pending = tts.speak(text, TextToSpeech.QUEUE_FLUSH, params) != TextToSpeech.SUCCESS;
    }

    private void report(final SpeechError error, final boolean done) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || paused) {
                    return;
                }
                if (done) {
                    listener.onCompleted(error);
                } else {
                    listener.onSpeakBegin();
                }
            }
        });
    }
}
