// Stand-in for the iFlytek speech SDK's SynthesizerListener (com.iflytek.cloud): the seven callbacks as
// OrderVoiceActivity implements them; the stand-in synthesizer calls onSpeakBegin and onCompleted.
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {
    void onCompleted(SpeechError error);

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onSpeakResumed();
}
