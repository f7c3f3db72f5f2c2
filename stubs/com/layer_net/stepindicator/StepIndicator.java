/*
 * Stand-in for the step indicator widget (com.layer_net.stepindicator), which Maven Central does
 * not serve. Written from TopInRequestFrag: after setupWithViewPager it draws one numbered circle
 * per page of the pager, joined by a line, with the steps up to the current page filled, and
 * follows the pager as its page changes. While clickable (the default) a tap on a step turns the
 * pager to that page; setClickable(false) stops that.
 */
package com.layer_net.stepindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class StepIndicator extends View {
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint done = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todo = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int current;

    public StepIndicator(Context context) {
        this(context, null);
    }

    public StepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        line.setColor(Color.GRAY);
        line.setStrokeWidth(2 * dp);
        done.setColor(Color.rgb(0x1e, 0x6f, 0xd9));
        todo.setColor(Color.LTGRAY);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(12 * dp);
        setMinimumHeight((int) (40 * dp));
        setClickable(true);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    private int steps() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = steps();
        if (n == 0) return;
        float step = (float) getWidth() / n, cy = getHeight() / 2f, r = Math.min(step, getHeight()) / 3f;
        if (n > 1) canvas.drawLine(step / 2, cy, getWidth() - step / 2, cy, line);
        for (int i = 0; i < n; i++) {
            float cx = step * i + step / 2;
            canvas.drawCircle(cx, cy, i == current ? r * 1.2f : r, i <= current ? done : todo);
            canvas.drawText(String.valueOf(i + 1), cx, cy - (text.ascent() + text.descent()) / 2, text);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = steps();
        if (!isClickable() || n == 0) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            pager.setCurrentItem(Math.min(n - 1, (int) (event.getX() * n / getWidth())));
        }
        return true;
    }
}
