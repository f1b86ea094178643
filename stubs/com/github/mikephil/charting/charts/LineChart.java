/*
 * Stand-in for MPAndroidChart 2.x's LineChart (not served), with only the members that
 * ProgressActivity and ChartSelectionListener call. It draws the entries as joined points with the
 * x labels under them in the data set's colour; when touch is enabled, a tap selects the point
 * whose x is nearest, as the real line chart does with one data set.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Unlike MPAndroidChart's LineChart, this stub draws no y axis, no y-axis labels and no grid
 * lines; only the x labels, the legend label, the description and the points are drawn.
 */
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final float margin = 24 * density;
    private LineData data;
    private String description = "";
    private boolean touchEnabled;
    private OnChartValueSelectedListener listener;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Label slots are spread evenly across the width; a single one sits in the middle. */
    private float xFor(int index) {
        float width = getWidth() - 2 * margin;
        int slots = data.getXVals().size();
        return slots < 2 ? margin + width / 2 : margin + width * index / (slots - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing at all, whereas MPAndroidChart writes its no-data
        // message in the chart area.
        if (data == null) {
            return;
        }
        LineDataSet set = data.getDataSet();
        paint.setTextSize(12 * density);
        paint.setStrokeWidth(2 * density);
        paint.setColor(set.getColor());

        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < data.getXVals().size(); i += xAxis.getLabelsToSkip() + 1) {
            canvas.drawText(data.getXVals().get(i), xFor(i), getHeight() - margin / 2, paint);
        }
        if (legend.isEnabled()) {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(set.getLabel(), margin, margin / 2, paint);
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, getWidth() - margin, getHeight() - 2 * margin, paint);

        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (Entry e : set.getYVals()) {
            min = Math.min(min, e.getVal());
            max = Math.max(max, e.getVal());
        }
        float top = margin, bottom = getHeight() - 2 * margin;
        float range = max > min ? max - min : 1;
        float lastX = 0, lastY = 0;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(set.getValueTextSize() * density);
        for (int i = 0; i < set.getYVals().size(); i++) {
            Entry e = set.getYVals().get(i);
            float x = xFor(e.getXIndex());
            float y = max > min ? bottom - (e.getVal() - min) / range * (bottom - top) : (top + bottom) / 2;
            paint.setColor(set.getColor());
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            if (set.getValueTextSize() > 0) {
                canvas.drawText(String.valueOf(e.getVal()), x, y - set.getCircleSize() * density - 4, paint);
            }
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, set.getCircleSize() * density, paint);
            lastX = x;
            lastY = y;
        }
    }

    /**
     * Only a finger lifting is acted on here; dragging and pinch zooming, which MPAndroidChart's
     * line chart allows by default when touch is enabled, do nothing in this stub.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || listener == null || data == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Entry nearest = null;
            for (Entry e : data.getDataSet().getYVals()) {
                if (nearest == null || Math.abs(xFor(e.getXIndex()) - event.getX()) < Math.abs(xFor(nearest.getXIndex()) - event.getX())) {
                    nearest = e;
                }
            }
            if (nearest == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(nearest, 0, new Highlight(nearest.getXIndex(), 0));
            }
        }
        return true;
    }
}
