/*
 * Stand-in for MPAndroidChart 2.x (not served): the x axis, whose labels are drawn under the chart.
 */
package com.github.mikephil.charting.components;

public class XAxis {

    public enum XAxisPosition {
        BOTTOM
    }

    private int labelsToSkip;

    /** BOTTOM, the only position offered, is where the labels are always drawn. */
    public void setPosition(XAxisPosition position) {
    }

    public int getLabelsToSkip() {
        return labelsToSkip;
    }

    /** Draws every (count + 1)th label; 0 draws them all. */
    public void setLabelsToSkip(int count) {
        labelsToSkip = count;
    }
}
