/*
 * A countdown button: a click runs the caller's listener, then disables the button and shows the
 * remaining seconds followed by textAfter. It ticks on each whole second until the length runs out
 * and textBefore returns. Time is measured with elapsedRealtime. A static map keyed by view id
 * carries an unfinished end time from onDestroy to the next onCreate, so a recreated screen
 * resumes the count.
 */
package com.peltaza.driver.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

/**
 * 倒计时按钮：点击后不可用，每秒显示"n"+textAfter，时间到后恢复textBefore
 */
public class TimeButton extends Button implements View.OnClickListener {

    // 按钮id -> 倒计时结束时间，Activity重建时恢复
    private static final Map<Integer, Long> map = new HashMap<Integer, Long>();

    /**
     * Countdown length in milliseconds, 60 s by default.
     */
    private long lenght = 60 * 1000;
    private String textBefore = "获取验证码";
    private String textAfter = "秒后获取";
    /**
     * Zero until the first click, so update then finds nothing left and shows textBefore.
     */
    private long endTime;
    private OnClickListener mOnclickListener;
    private Handler handler = new Handler();
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself as the real listener. The override below stores any outside listener
        // instead, so every click still starts the timer.
        super.setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Passing null just removes the outside callback; the countdown still runs.
        mOnclickListener = l;
    }

    @Override
    public void onClick(View v) {
        if (mOnclickListener != null) {
            mOnclickListener.onClick(v);
        }
        // The length is read only here, so setLenght doesn't change a count that is already
        // running.
        endTime = SystemClock.elapsedRealtime() + lenght;
        update();
    }

    private void update() {
        // Drops any pending tick, so repeated clicks or a restore never leave two ticks queued.
        handler.removeCallbacks(tick);
        long left = endTime - SystemClock.elapsedRealtime();
        if (left > 0) {
            setEnabled(false);
            // Rounds up to whole seconds: 59001 ms left shows 60.
            setText((left + 999) / 1000 + textAfter);
            // Waits until the shown number should change. With 2500 ms left it shows 3 and waits
            // 500 ms; then 2000 ms left shows 2 and waits 1000 ms.
            handler.postDelayed(tick, (left - 1) % 1000 + 1);
        } else {
            setEnabled(true);
            setText(textBefore);
        }
    }

    /**
     * 与Activity的onCreate一起调用，恢复未完成的倒计时
     */
    public void onCreate(Bundle bundle) {
        // Always removed, so a stale entry is not reused later. It only matches when the view
        // keeps the same id across recreation.
        Long end = map.remove(getId());
        // Resumes only when the Activity is being recreated (bundle non-null); a fresh start
        // discards the saved time.
        if (bundle != null && end != null) {
            endTime = end;
            // Posted rather than run directly, so the first update happens after onCreate returns.
            handler.post(tick);
        }
    }

    /**
     * 与Activity的onDestroy一起调用
     */
    public void onDestroy() {
        // Saves only a count that is still running.
        if (endTime > SystemClock.elapsedRealtime()) {
            map.put(getId(), endTime);
        }
        // Stops ticking, so no update runs on the destroyed view.
        handler.removeCallbacks(tick);
    }

    /**
     * Returns this for chaining; the new text shows from the next update.
     */
    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        return this;
    }

    public void setLenght(long lenght) {
        this.lenght = lenght;
    }
}
