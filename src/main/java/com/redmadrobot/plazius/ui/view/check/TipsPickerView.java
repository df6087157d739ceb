/*
 * Builds four equal-width text segments in the constructor and keeps the selected index in
 * position, -1 for none. A click and setInitPosition both go through select, which clamps the
 * index, recolours the segments and redraws; only clicks notify the listener. onDraw then paints
 * the marker behind the selected segment from that segment's laid-out bounds.
 */
package com.redmadrobot.plazius.ui.view.check;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.evnovel.meyramgroup.R;

/**
 * Segment control for the tips: four segments in a row, the first three for the preset amounts and
 * the last one for an amount typed by hand. The selected segment is drawn over a rounded marker,
 * which is placed from the segment's bounds, so a start position is best set after layout.
 */
public class TipsPickerView extends LinearLayout {

    private static final int SEGMENTS_COUNT = 4;

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private final TextView[] tipsTextViews = new TextView[SEGMENTS_COUNT];
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF markerRect = new RectF();
    private final float markerRadius;

    private OnPositionChangedListener onPositionChangedListener;
    /**
     * Starts at -1, so no segment is selected and no marker is drawn until one is chosen.
     */
    private int position = -1;

    public TipsPickerView(Context context) {
        this(context, null);
    }

    public TipsPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // LinearLayout normally skips its own onDraw; without this the marker would never be
        // painted.
        setWillNotDraw(false);
        markerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        markerPaint.setColor(ContextCompat.getColor(context, R.color.green_button));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < SEGMENTS_COUNT; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, padding, padding, padding);
            final int segment = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(segment, true);
                }
            });
            // Width 0 with weight 1 splits the row evenly, e.g. a 400 px row gives each segment
            // 100 px.
            addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tipsTextViews[i] = textView;
        }
        updateSegments();
    }

    /**
     * The segments' text views, from the first preset to the custom amount.
     */
    public TextView[] getTipsTextViewsArray() {
        // The array itself is returned, so changes callers make to these views show in the picker.
        return tipsTextViews;
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        onPositionChangedListener = listener;
    }

    public int getInitPosition() {
        return position;
    }

    /**
     * Selects a segment without telling the listener; a position outside the segments selects
     * none.
     */
    public void setInitPosition(int initPosition) {
        select(initPosition, false);
    }

    private void select(int newPosition, boolean notify) {
        // Any index outside 0 to 3 becomes -1, e.g. 7 clears the selection rather than failing.
        int checked = newPosition >= 0 && newPosition < SEGMENTS_COUNT ? newPosition : -1;
        // Choosing the current segment again does nothing, so repeated clicks do not notify twice.
        if (checked == position) return;
        position = checked;
        updateSegments();
        invalidate();
        // A cleared selection is never reported to the listener.
        if (notify && onPositionChangedListener != null && checked != -1) {
            onPositionChangedListener.onPositionChanged(checked);
        }
    }

    private void updateSegments() {
        for (int i = 0; i < SEGMENTS_COUNT; i++) {
            TextView textView = tipsTextViews[i];
            textView.setSelected(i == position);
            textView.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.white : R.color.black));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (position == -1) return;
        View segment = tipsTextViews[position];
        // Before the first layout the segment has no width, so nothing is drawn; the marker
        // appears on the draw after layout.
        if (segment.getWidth() == 0) return;
        // The segments are direct children, so their bounds are already in this view's canvas
        // coordinates; onDraw runs before the children draw, so the marker sits under their text.
        markerRect.set(segment.getLeft(), segment.getTop(), segment.getRight(), segment.getBottom());
        canvas.drawRoundRect(markerRect, markerRadius, markerRadius, markerPaint);
    }
}
