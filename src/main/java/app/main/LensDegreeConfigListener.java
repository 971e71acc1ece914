/*
 * Handles a tap on a lens-degree option on the detection screen. It stores the chosen value on the
 * DetectViewModel, moves the adapter's selection to the tapped row and shows a dialog naming the
 * new degree.
 */
package app.main;

import app.dialog.AutoDismissDialog;
import app.util.text.StringUtils;

import com.caldavan.cpm.bean.EValueConfig;
import com.caldavan.cpm.module.main.DetectViewModel;
import ui.adapter.ValueConfigAdapter;

public class LensDegreeConfigListener implements ValueConfigAdapter.ValueConfigListener {

    public final DetectViewModel viewModel;

    public LensDegreeConfigListener(DetectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onValueConfigClick(int position, EValueConfig data) {
        // Only the lens degree is stored. Unlike the view-size listener, no derived LiveData is
        // updated.
        viewModel.lensDegree = data.value;
        // The selection uses the row position, while the stored value comes from data; both refer
        // to the same tapped item.
        viewModel.lensDegreeAdapter.selectItem(position);
        // The message is built after the assignment above, so it shows the value just stored.
        AutoDismissDialog.show(viewModel.getContext(), StringUtils.newBuilder("镜片度数已切换为：")
                .append(viewModel.lensDegree)
                .toString());
    }
}
