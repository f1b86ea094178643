/*
 * Stand-in for MPAndroidChart 2.x (not served): the legend names the data set over the chart.
 */
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
