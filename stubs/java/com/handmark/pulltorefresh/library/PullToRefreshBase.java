// Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library), written from this
// app's callers: a vertical layout around the refreshable view; a drag down at its top or up at its end calls the
// OnRefreshListener2, as the mode allows, and shows "正在刷新..." until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED(false, false), PULL_FROM_START(true, false), PULL_FROM_END(false, true), BOTH(true, true),
        PULL_DOWN_TO_REFRESH(true, false);

        final boolean start, end;

        Mode(boolean start, boolean end) {
            this.start = start;
            this.end = end;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView label;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing, atStart, atEnd;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs, T refreshableView) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.refreshableView = refreshableView;
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        label = new TextView(context);
        label.setText("正在刷新...");
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 20, 0, 20);
        label.setVisibility(GONE);
        addView(label);
    }

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        label.setVisibility(GONE);
    }

    // The child sees every event as usual; a drag of 50dp or more that began at the top (or end) refreshes.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            atStart = isReadyForPullStart();
            atEnd = isReadyForPullEnd();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && !refreshing && listener != null) {
            float dy = ev.getY() - downY;
            float pull = 50 * getResources().getDisplayMetrics().density;
            // Nothing moves while pulling, and the refresh starts only on release after a pull of
            // 50dp; the library drags the view and a loading header along as the finger moves.
            if (dy >= pull && atStart && mode.start) {
                refresh(true);
            } else if (-dy >= pull && atEnd && mode.end) {
                refresh(false);
            }
        }
        return true;
    }

    private void refresh(boolean start) {
        refreshing = true;
        removeView(label);
        addView(label, start ? 0 : 1);
        label.setVisibility(VISIBLE);
        if (start) {
            listener.onPullDownToRefresh(this);
        } else {
            listener.onPullUpToRefresh(this);
        }
    }
}
