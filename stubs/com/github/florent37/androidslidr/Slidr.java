// Stand-in for the androidslidr Slidr widget: a small slider with steps, min/max texts and a value label.
package com.github.florent37.androidslidr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal slider from 0 to max. Dragging sets the current value; it draws a track coloured
 * by the first step, the min/max texts and the formatted current value.
 */
public class Slidr extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Step> steps = new ArrayList<>();
    private float max = 100;
    private float currentValue;
    private String textMin = "";
    private String textMax = "";
    private TextFormatter textFormatter = new TextFormatter() {
        @Override
        public String format(float value) {
            return String.valueOf((int) value);
        }
    };

    public Slidr(Context context) {
        this(context, null);
    }

    public Slidr(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(float value) {
        currentValue = Math.max(0, Math.min(max, value));
        invalidate();
    }

    public void addStep(Step step) {
        steps.add(step);
        invalidate();
    }

    public List<Step> getSteps() {
        return steps;
    }

    public void setTextMin(String textMin) {
        this.textMin = textMin;
        invalidate();
    }

    public void setTextMax(String textMax) {
        this.textMax = textMax;
        invalidate();
    }

    public void setTextFormatter(TextFormatter textFormatter) {
        this.textFormatter = textFormatter;
        invalidate();
    }

    /** The x of a value on the track. */
    private float xOf(float value) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (max > 0 ? width * value / max : 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0) {
            setCurrentValue(max * (event.getX() - getPaddingLeft()) / width);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float textY = getHeight() - paint.descent();
        paint.setStrokeWidth(y / 4);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), y, xOf(max), y, paint);
        // Each step colours the track from the previous step up to it; the last one also after it.
        float from = 0;
        for (Step step : steps) {
            paint.setColor(step.colorBefore);
            canvas.drawLine(xOf(from), y, xOf(step.value), y, paint);
            paint.setColor(step.colorAfter);
            canvas.drawLine(xOf(step.value), y, xOf(max), y, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(step.name, xOf(step.value), paint.getTextSize(), paint);
            from = step.value;
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(xOf(currentValue), y, y / 3, paint);
        canvas.drawText(textMin, xOf(0), textY, paint);
        canvas.drawText(textMax, xOf(max) - paint.measureText(textMax), textY, paint);
        String label = textFormatter.format(currentValue);
        canvas.drawText(label, xOf(currentValue) - paint.measureText(label) / 2, paint.getTextSize(), paint);
    }

    /**
     * A marked point on the track: its label, value, and the track colours before and after it.
     */
    public static class Step {
        public final String name;
        public final float value;
        public final int colorBefore;
        public final int colorAfter;

        public Step(String name, float value, int colorBefore, int colorAfter) {
            this.name = name;
            this.value = value;
            this.colorBefore = colorBefore;
            this.colorAfter = colorAfter;
        }
    }

    public interface TextFormatter {
        String format(float value);
    }
}
