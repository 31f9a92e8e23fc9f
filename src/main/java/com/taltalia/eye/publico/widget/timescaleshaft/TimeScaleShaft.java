/*
 * Draws a horizontal time axis centred on the current Calendar, with recording spans as coloured
 * bars and the current time as text over a centre line. The width covers 60 divided by
 * Constants.SCALE_NUM minutes, which initOffset turns into milliseconds per pixel, so initOffset
 * must run again whenever SCALE_NUM changes. Dragging shifts the Calendar, redraws and reports the
 * time of day; lifting the finger reports a copy of the Calendar.
 */
package com.taltalia.eye.publico.widget.timescaleshaft;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.taltalia.eye.publico.common.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The playback time scale: the time that plays at the middle, the recordings as coloured spans
 * (pictures as marks) around it, over 60, 30 or 5 minutes (Constants.SCALE_NUM 1, 2, 12). A finger
 * drags the time; where it lets go is the time chosen.
 */
public class TimeScaleShaft extends View {

    public interface OnValueChangeListener {
        void onValueChangeEnd(Calendar calendar);

        /** While dragging: the millisecond of the day at the middle. */
        void onValueChange(float time);
    }

    /**
     * Indexed by region type, wrapped around by the array length.
     */
    private static final int[] TYPE_COLORS = {Color.parseColor("#4CAF50"), Color.parseColor("#F5A623"), Color.parseColor("#E53935")};

    /** Pictures are shown (as marks). */
    public boolean isPicMode;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnValueChangeListener listener;
    private List<TimeShaftRegionItem> data;
    private Calendar calendar = Calendar.getInstance();
    private float msPerPx;
    private float lastX;

    public TimeScaleShaft(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public List<TimeShaftRegionItem> getTimeShaftData() {
        return data;
    }

    public void setTimeShaftData(List<TimeShaftRegionItem> data) {
        // The list is kept as given, and getTimeShaftData hands back the same list.
        this.data = data;
        invalidate();
    }

    public void setTimeShaftDataAndCurrentTime(List<TimeShaftRegionItem> data, Calendar calendar) {
        this.data = data;
        setCalendar(calendar);
    }

    public void setCalendar(Calendar calendar) {
        // Keeps a clone, so later changes to the caller's Calendar do not move the axis, and drags
        // do not change the caller's object.
        this.calendar = (Calendar) calendar.clone();
        invalidate();
    }

    /** Takes the scale (Constants.SCALE_NUM) anew. */
    public void initOffset() {
        // With SCALE_NUM 2 and width 1200 this gives 3600000 / 2 / 1200 = 1500 ms per pixel, so
        // the view spans 30 minutes; a width of 0 counts as 1 to avoid dividing by zero.
        msPerPx = 3600000f / Constants.SCALE_NUM / Math.max(getWidth(), 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        paint.setTextSize(h / 4f);
        initOffset();
    }

    private float x(Calendar time) {
        // Gives the pixel for a time as the centre plus its offset from the current time; for
        // example, 10 minutes later at 1500 ms/px lands 400 px right of centre.
        return getWidth() / 2f + (time.getTimeInMillis() - calendar.getTimeInMillis()) / msPerPx;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        for (int i = 0; data != null && i < data.size(); i++) {
            TimeShaftRegionItem item = data.get(i);
            paint.setColor(TYPE_COLORS[item.getType() % TYPE_COLORS.length]);
            // Bars run from a third of the height to the bottom and are at least 3 px wide, so a
            // span whose start equals its end still shows as a mark.
            canvas.drawRect(x(item.getStart()), h / 3, Math.max(x(item.getEnd()), x(item.getStart()) + 3), h, paint);
        }
        paint.setColor(Color.DKGRAY);
        String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(calendar.getTime());
        canvas.drawText(time, getWidth() / 2f - paint.measureText(time) / 2, h / 3 - 6, paint);
        paint.setColor(Color.parseColor("#1E6FD9"));
        canvas.drawRect(getWidth() / 2f - 2, h / 3, getWidth() / 2f + 2, h, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left (finger moving to a smaller x) moves the time forward; 100 px at
                // 1500 ms/px adds 150000 ms.
                calendar.add(Calendar.MILLISECOND, (int) ((lastX - event.getX()) * msPerPx));
                lastX = event.getX();
                invalidate();
                // Time of day to whole seconds; milliseconds are left out.
                listener.onValueChange(calendar.get(Calendar.HOUR_OF_DAY) * 3600000f + calendar.get(Calendar.MINUTE) * 60000f
                        + calendar.get(Calendar.SECOND) * 1000f);
                break;
            case MotionEvent.ACTION_UP:
                // Passes a clone, so the listener cannot change the Calendar the view draws from.
                listener.onValueChangeEnd((Calendar) calendar.clone());
                break;
        }
        return true;
    }
}
