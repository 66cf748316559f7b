/*
 * Stand-in for GraphView 3's GraphViewSeries (com.jjoe64.graphview), which no registry serves: a
 * named, coloured list of points that keeps at most the number of points asked for.
 */
package com.jjoe64.graphview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GraphViewSeries {

    public static class GraphViewSeriesStyle {
        public int color = 0xff0077cc;
    }

    final String description;
    private final GraphViewSeriesStyle style;
    private final List<GraphViewDataInterface> values;

    /** A null style gets the default one. */
    public GraphViewSeries(String description, GraphViewSeriesStyle style, GraphViewDataInterface[] values) {
        this.description = description;
        this.style = style == null ? new GraphViewSeriesStyle() : style;
        this.values = new ArrayList<>(Arrays.asList(values));
    }

    public GraphViewSeriesStyle getStyle() {
        return style;
    }

    /** Adds the point at the end and drops the oldest ones past maxDataCount; the graph keeps its X window either way. */
    public void appendData(GraphViewDataInterface value, boolean scrollToEnd, int maxDataCount) {
        values.add(value);
        while (values.size() > maxDataCount) {
            values.remove(0);
        }
    }

    public List<GraphViewDataInterface> getValues() {
        return values;
    }
}
