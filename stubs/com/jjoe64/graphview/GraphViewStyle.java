/*
 * Stand-in for GraphView 3's GraphViewStyle (com.jjoe64.graphview), which no registry serves: the
 * settings that GraphView reads when it draws.
 */
package com.jjoe64.graphview;

import android.graphics.Color;

public class GraphViewStyle {

    int legendWidth = 120;
    int horizontalLabelsColor = Color.GRAY;
    int verticalLabelsColor = Color.GRAY;
    int numHorizontalLabels = 5;

    public void setLegendWidth(int legendWidth) {
        this.legendWidth = legendWidth;
    }

    public void setHorizontalLabelsColor(int color) {
        horizontalLabelsColor = color;
    }

    public void setVerticalLabelsColor(int color) {
        verticalLabelsColor = color;
    }

    public void setNumHorizontalLabels(int numHorizontalLabels) {
        this.numHorizontalLabels = numHorizontalLabels;
    }
}
