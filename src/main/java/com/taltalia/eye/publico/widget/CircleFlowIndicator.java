/*
 * Draws pageCount dots, each with a radius of a quarter of the view's height, and redraws when the
 * page changes; initData sets both values, setCurrentPage only the page.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A dot per page, the current one filled. */
public class CircleFlowIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int currentPage;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initData(int pageCount, int currentPage) {
        this.pageCount = pageCount;
        setCurrentPage(currentPage);
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 4f;
        // Dots are 4r apart, so the first sits (pageCount - 1) * 2r left of the middle: 3 pages,
        // 100 px wide, r 5 start at 30; one page draws no dot.
        float x = getWidth() / 2f - (pageCount - 1) * 2 * r;
        for (int i = 0; i < pageCount && pageCount > 1; i++) {
            paint.setColor(i == currentPage ? Color.parseColor("#1E6FD9") : Color.LTGRAY);
            canvas.drawCircle(x + i * 4 * r, getHeight() / 2f, r, paint);
        }
    }
}
