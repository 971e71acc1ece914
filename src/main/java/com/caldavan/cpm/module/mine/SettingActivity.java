/*
 * Shows the bound device's name and MAC by filling the format strings for the first two text
 * views, and hides the third. The name comes from cur_user_dev_name in user prefs, with an empty
 * string when none is stored, and the MAC comes from SessionHolder.
 */
package com.caldavan.cpm.module.mine;

import android.os.Bundle;
import android.view.View;

import com.caldavan.cpm.R;
import com.caldavan.cpm.app.AnBaseActivity;
import com.caldavan.cpm.common.widget.MyTitleBar;
import app.binding.TitleTextBaseBinding;
import app.ui.click.SessionHolder;
import app.util.PrefsManager;
import com.calnevio.base.frame.mvvm.BaseViewModel;

public class SettingActivity extends AnBaseActivity<TitleTextBaseBinding,BaseViewModel> {
    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {

        // The values are read once in initView, so a binding change made while this screen is open
        // doesn't show until it is created again.
        binding.secondText.setText(String.format(getString(R.string.setting_device_model), PrefsManager.getUserPrefs().prefs.getString("cur_user_dev_name", "")));
        binding.firstText.setText(String.format(getString(R.string.setting_device_id), SessionHolder.getInstance().getCurrentUserMac()));
        binding.thirdText.setVisibility(View.GONE);
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public MyTitleBar getTitleBar() {
      return binding.titleBar;
    }
}
