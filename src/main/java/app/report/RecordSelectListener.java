/*
 * Opens the report for a tapped training record. Fast repeat clicks are dropped. Otherwise the
 * record is stored in the SessionHolder singleton's trainRecord field, and the view model
 * navigates to ReportActivity.
 */
package app.report;

import ui.adapter.TrainRecordAdapter;
import app.ui.click.SessionHolder;
import app.util.ClickUtils;

import com.caldavan.cpm.database.entity.TrainRecord;
import com.caldavan.cpm.module.report.RecordViewModel;
import com.caldavan.cpm.module.report.ReportActivity;

public class RecordSelectListener implements TrainRecordAdapter.TrainRecordListener {

    public final RecordViewModel viewModel;

    public RecordSelectListener(RecordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onRecordClick(int position, TrainRecord record) {
        if (ClickUtils.isFastClick()) return;

        // The record is set before navigateTo is called, so it is in place by the time
        // ReportActivity is requested.
        SessionHolder.getInstance().trainRecord = record;

        this.viewModel.navigateTo(ReportActivity.class);
    }

}
