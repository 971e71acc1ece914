/*
 * Runs the report list screen. When the view is set up, it asks the view model to reload from the
 * server and attaches a selection listener to the adapter. Clearing the search box starts another
 * reload. A matching message on the refresh event bus only sets a flag, so the local list is
 * re-read from the database at the next resume rather than while the screen is hidden.
 */
package com.caldavan.cpm.module.report;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.binding.RecordBinding;
import app.report.RecordSelectListener;

import com.caldavan.cpm.R;
import com.caldavan.cpm.app.AnBaseActivity;
import com.caldavan.cpm.common.widget.MyTitleBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 描述 报告列表界面
 */
public class RecordActivity extends AnBaseActivity<RecordBinding, RecordViewModel> {

    // 是否需要在onResume时刷新列表
    public boolean needRefresh = false;

    // 监听输入框，当输入框被清空时重新加载列表
    public TextWatcher emptyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // TextUtils.isEmpty treats null and zero length alike, so any edit that leaves the box
            // empty reloads, including deleting the last character.
            if(TextUtils.isEmpty(s)){
                viewModel.reload();
            }
        }
    };

    @Override
    public int getVariableId() {
        // 数据绑定变量 id
        return 8;
    }

    @Override
    public MyTitleBar getTitleBar() {
        return binding.titleBar;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_train_record;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.searchInput.addTextChangedListener(emptyTextWatcher);

        LiveEventBus.get("EVENT_REFRESH_RECORD", String.class)
                .observe(this, s -> {
                    // The payload must equal the channel name itself; any other string posted on
                    // the same channel is ignored.
                    if(TextUtils.equals(s, "EVENT_REFRESH_RECORD")){
                        needRefresh = true;
                    }
                });
    }

    @Override
    public void initView() {
        viewModel.reload();
        viewModel.adapter.listener = new RecordSelectListener(viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(needRefresh){
            viewModel.refreshList();
            // The flag is cleared after refreshing, so one event causes only one local refresh.
            needRefresh = false;
        }
    }
}
