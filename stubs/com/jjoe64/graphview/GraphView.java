/*
 * Stand-in for GraphView 3's GraphView (com.jjoe64.graphview), which no registry serves: a small
 * working replacement written from this project's calls. It draws the title, the Y labels from the
 * manual bounds, the X labels over the kept points (or over the window that a drag or a pinch set),
 * each series through drawSeries, and the legend at the bottom.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View {

    /** The stand-in draws the legend at the bottom only. */
    public enum LegendAlign { BOTTOM }

    private static final int NUM_VERTICAL_LABELS = 5;

    private final String title;
    private final GraphViewStyle style = new GraphViewStyle();
    private final List<GraphViewSeries> series = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private double manualMinY, manualMaxY;
    private boolean scrollable, scalable, showLegend;
    // The X window that a drag or a pinch set; NaN shows all kept points.
    private double viewportStart = Double.NaN, viewportSize;
    private float lastTouchX;

    public GraphView(Context context, String title) {
        super(context);
        this.title = title;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                fixViewport();
                double center = viewportStart + viewportSize / 2;
                viewportSize /= detector.getScaleFactor();
                viewportStart = center - viewportSize / 2;
                invalidate();
                return true;
            }
        });
    }

    protected abstract void drawSeries(Canvas canvas, float[] points, Paint paint);

    /**
     * In the library this call also switches the graph to a manual Y range. This stub has no
     * automatic range, so it always scales Y by these two values, which stay 0 until set.
     */
    public void setManualYAxisBounds(double max, double min) {
        manualMaxY = max;
        manualMinY = min;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    /**
     * The argument is ignored here, whereas the library places the legend at the chosen edge and
     * also offers TOP and MIDDLE.
     */
    public void setLegendAlign(LegendAlign legendAlign) {
    }

    public GraphViewStyle getGraphViewStyle() {
        return style;
    }

    public void addSeries(GraphViewSeries newSeries) {
        series.add(newSeries);
        invalidate();
    }

    public void redrawAll() {
        invalidate();
    }

    /** The X window as {start, size}: the one a drag or a pinch set, else all kept points. */
    private double[] xWindow() {
        if (!Double.isNaN(viewportStart)) {
            return new double[] {viewportStart, viewportSize};
        }
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
        for (GraphViewSeries s : series) {
            for (GraphViewDataInterface value : s.getValues()) {
                minX = Math.min(minX, value.getX());
                maxX = Math.max(maxX, value.getX());
            }
        }
        return minX >= maxX ? new double[] {minX > maxX ? 0 : minX, 1} : new double[] {minX, maxX - minX};
    }

    private void fixViewport() {
        double[] window = xWindow();
        viewportStart = window[0];
        viewportSize = window[1];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scalable) {
            scaleDetector.onTouchEvent(event);
        }
        if (scrollable && event.getPointerCount() == 1) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                fixViewport();
                viewportStart -= (event.getX() - lastTouchX) * viewportSize / getWidth();
                invalidate();
            }
            lastTouchX = event.getX();
        }
        return scrollable || scalable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double[] window = xWindow();
        double start = window[0], size = window[1];
        float text = 14 * getResources().getDisplayMetrics().density;
        paint.setTextSize(text);
        paint.setStrokeWidth(text / 6);
        float legendHeight = showLegend ? (series.size() + 0.5f) * text * 1.5f : 0;
        float left = paint.measureText(format(manualMaxY)) + text;
        float top = text * 2.5f;
        float right = getWidth() - text;
        float bottom = getHeight() - legendHeight - text * 2;

        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, getWidth() / 2f, text * 1.5f, paint);

        for (int i = 0; i < NUM_VERTICAL_LABELS; i++) {
            double value = manualMinY + (manualMaxY - manualMinY) * i / (NUM_VERTICAL_LABELS - 1);
            float y = bottom - (bottom - top) * i / (NUM_VERTICAL_LABELS - 1);
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(left, y, right, y, paint);
            paint.setColor(style.verticalLabelsColor);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format(value), left - text / 3, y + text / 3, paint);
        }
        for (int i = 0; i < style.numHorizontalLabels; i++) {
            double value = start + size * i / (style.numHorizontalLabels - 1);
            float x = left + (right - left) * i / (style.numHorizontalLabels - 1);
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(x, top, x, bottom, paint);
            paint.setColor(style.horizontalLabelsColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(format(value), x, bottom + text * 1.5f, paint);
        }

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (GraphViewSeries s : series) {
            List<GraphViewDataInterface> values = s.getValues();
            float[] points = new float[values.size() * 2];
            for (int i = 0; i < values.size(); i++) {
                points[2 * i] = (float) (left + (right - left) * (values.get(i).getX() - start) / size);
                points[2 * i + 1] = (float) (bottom - (bottom - top) * (values.get(i).getY() - manualMinY) / (manualMaxY - manualMinY));
            }
            paint.setColor(s.getStyle().color);
            drawSeries(canvas, points, paint);
        }
        canvas.restore();

        if (showLegend) {
            float legendTop = getHeight() - legendHeight;
            paint.setColor(Color.argb(180, 100, 100, 100));
            canvas.drawRect(left, legendTop, left + style.legendWidth, getHeight() - text * 0.5f, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < series.size(); i++) {
                float y = legendTop + text * 1.5f * (i + 1);
                paint.setColor(series.get(i).getStyle().color);
                canvas.drawRect(left + text / 2, y - text * 0.8f, left + text * 1.3f, y, paint);
                paint.setColor(Color.WHITE);
                canvas.drawText(series.get(i).description, left + text * 1.8f, y, paint);
            }
        }
    }

    private static String format(double value) {
        return String.valueOf(Math.round(value));
    }
}
