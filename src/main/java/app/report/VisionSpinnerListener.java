/*
 * Spinner listener that copies the selected item's zero-based position into
 * VisionActivity.recheckCycle. When the selection is cleared, the last value stays unchanged.
 */
package app.report;

import android.view.View;
import android.widget.AdapterView;

import com.caldavan.cpm.module.report.VisionActivity;

public class VisionSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final VisionActivity activity;

    public VisionSpinnerListener(VisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> spinner, View view, int index, long itemId) {
        // The position index is stored, not the item id, so the value follows the spinner's item
        // order.
        this.activity.recheckCycle = index;
    }

    @Override
    public void onNothingSelected(AdapterView<?> spinner) {

    }
}
