/*
 * Draws a round gauge: a circle outline, with the area below a level filled in a translucent tint
 * whose top edge is one sine period across the circle. Each setter calls invalidate, and onDraw
 * recomputes everything from the current fields; only the two Path objects are reused between
 * frames.
 */
package com.peltaza.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形水位图：按进度（0-100）填充，水面为正弦波
 */
public class CircleFillableView extends View {

    private int progress;
    private float amplitudeRatio = 0.05f;
    private float borderWidth;
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path clipPath = new Path();
    private Path wavePath = new Path();

    public CircleFillableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#4AB4F4"));
        wavePaint.setColor(Color.parseColor("#884AB4F4"));
    }

    public void setProgress(int progress) {
        // Clamped into 0..100, so -5 becomes 0 and 140 becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inner radius leaves room for the border. If the view is no larger than twice the border
        // width, nothing is drawn.
        float r = size / 2f - borderWidth;
        if (r <= 0) {
            return;
        }
        canvas.save();
        clipPath.reset();
        clipPath.addCircle(cx, cy, r, Path.Direction.CW);
        // The clip keeps the fill, which spans the full square, inside the circle.
        canvas.clipPath(clipPath);
        // Maps progress to a y value: 0 gives the bottom edge cy+r and 100 the top edge cy-r. For
        // example, r=50, cy=60 and progress 30 give 60+50-30=80.
        float level = cy + r - 2 * r * progress / 100f;
        // Scaled by the shorter side, so a ratio of 0.05 on a 120 px view gives a 6 px wave.
        float amplitude = amplitudeRatio * size;
        wavePath.reset();
        wavePath.moveTo(cx - r, level);
        // Samples every 2 px. The sine argument runs from 0 at the left edge to 2π at the right,
        // so exactly one wave spans the diameter.
        for (float x = cx - r; x <= cx + r; x += 2) {
            wavePath.lineTo(x, level + amplitude * (float) Math.sin((x - cx + r) / (2 * r) * 2 * Math.PI));
        }
        // Runs down to the bottom corners and closes the path, so the fill covers everything below
        // the wave.
        wavePath.lineTo(cx + r, cy + r);
        wavePath.lineTo(cx - r, cy + r);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        // Restored before the outline is drawn, so the clip doesn't cut the stroke.
        canvas.restore();
        // The stroke is centred on this radius, so its outer edge sits at the view's half-size.
        canvas.drawCircle(cx, cy, size / 2f - borderWidth / 2, borderPaint);
    }
}
