package app.main;

import app.util.ScreenUtils;

import app.dialog.AutoDismissDialog;
import app.util.text.StringUtils;

import com.caldavan.cpm.bean.EValueConfig;
import com.caldavan.cpm.module.main.DetectViewModel;
import ui.adapter.ValueConfigAdapter;

public class ViewSizeConfigListener implements ValueConfigAdapter.ValueConfigListener {

    public final DetectViewModel viewModel;

    public ViewSizeConfigListener(DetectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onValueConfigClick(int position, EValueConfig data) {
        // The reticle is stored first because the optotype size is derived from it with ScreenUtils.getOptotypeSize and
        // the toast repeats it.
        viewModel.reticle = data.value;
        viewModel.optotypeSize.set(ScreenUtils.getOptotypeSize(viewModel.reticle));
        // Highlights the chosen row in the first recorder.
        viewModel.optotypeSizeAdapter.selectItem(position);
        AutoDismissDialog.show(viewModel.getContext(), StringUtils.newBuilder("视标大小已切换为：")
                .append(viewModel.reticle)
                .toString());
    }
}
