/*
 * Stand-in for the two-state sticky switch (io.ghyeok.stickyswitch), which Maven Central does not
 * serve. Written from PayswiffPosCTGSelectionActivity: two side-by-side labels, the left one from
 * android:textOff and the right one from android:textOn in the layout; the chosen side is
 * highlighted. A tap on a side, or setDirection, moves the selection, and a change of side tells
 * the OnSelectedChangeListener the new Direction and that side's text. Starts on LEFT.
 */
package io.ghyeok.stickyswitch.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StickySwitch extends LinearLayout {
    public enum Direction { LEFT, RIGHT }

    public interface OnSelectedChangeListener {
        void onSelectedChange(Direction direction, String text);
    }

    private final TextView left;
    private final TextView right;
    private Direction direction = Direction.LEFT;
    private OnSelectedChangeListener listener;

    public StickySwitch(Context context) {
        this(context, null);
    }

    public StickySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textOn, android.R.attr.textOff});
        left = side(a.getString(1));
        right = side(a.getString(0));
        a.recycle();
        left.setOnClickListener(v -> setDirection(Direction.LEFT));
        right.setOnClickListener(v -> setDirection(Direction.RIGHT));
        show();
    }

    private TextView side(String text) {
        TextView t = new TextView(getContext());
        t.setText(text == null ? "" : text);
        t.setGravity(Gravity.CENTER);
        t.setPadding(24, 16, 24, 16);
        addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return t;
    }

    private void show() {
        boolean l = direction == Direction.LEFT;
        left.setBackgroundColor(l ? Color.rgb(0x1e, 0x6f, 0xd9) : Color.LTGRAY);
        left.setTextColor(l ? Color.WHITE : Color.BLACK);
        right.setBackgroundColor(l ? Color.LTGRAY : Color.rgb(0x1e, 0x6f, 0xd9));
        right.setTextColor(l ? Color.BLACK : Color.WHITE);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }

    public void setDirection(Direction direction) {
        if (this.direction == direction) return;
        this.direction = direction;
        show();
        if (listener != null) listener.onSelectedChange(direction, (direction == Direction.LEFT ? left : right).getText().toString());
    }
}
