/*
 * When a chart point is tapped, maps its x index back into ProgressActivity's full lists. It
 * copies that entry's body-fat percent, weight and date into the activity, derives lean and fat
 * mass from them, and shows dialog 1337.
 */
package com.solvanex.bodyfatcalculator;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class ChartSelectionListener implements OnChartValueSelectedListener {

    final ProgressActivity activity;

    ChartSelectionListener(final ProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

        int i = e.getXIndex();
        int minus = 0;

        // The offset is min(endIndex, 7), and x index i reads list position endIndex - offset + i.
        // With endIndex 10 and i 2 that is position 5; with endIndex 4 and i 2 it is position 2.
        if (activity.endIndex < 7) {
            minus = activity.endIndex;
        } else {
            minus = 7;
        }

        activity.bodyFatPercent = activity.bodyFatValues.get(activity.endIndex + i - minus);
        activity.totalWeight = activity.weights.get(activity.endIndex + i - minus);
        // Weight 80 at 25 percent gives fat weight 20 and lean mass 80 - 20 = 60.
        activity.leanBodyMass = activity.totalWeight - (activity.totalWeight * activity.bodyFatPercent) / 100;
        activity.bodyFatWeight = (activity.totalWeight * activity.bodyFatPercent) / 100;
        activity.selectedDate = activity.dates.get(i + activity.endIndex - minus);
        activity.showDialog(1337);

    }

}
