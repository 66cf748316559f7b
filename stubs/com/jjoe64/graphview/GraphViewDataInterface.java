/*
 * Stand-in for GraphView 3's GraphViewDataInterface (com.jjoe64.graphview), which no registry serves:
 * one point of a series.
 */
package com.jjoe64.graphview;

public interface GraphViewDataInterface {

    double getX();

    double getY();
}
