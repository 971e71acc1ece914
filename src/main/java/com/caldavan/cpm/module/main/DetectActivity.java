/*
 * Runs a detection screen on top of its view model. initView loads six sounds into a one-stream
 * SoundPool and sets the view model's text fields. It fills the optotype-size and lens-degree
 * adapters, each with a default selection, and subscribes to device-status events, modeEvent and
 * messageLiveData, whose values open dialogs, scroll the history list or fade in the close icon.
 * onCreate wires the back arrow and middle button and binds detectImage. Back navigation steps
 * indexValue from 2 to 1 to 0 and finishes at 0; while a detection is started, it needs a second
 * press within two seconds.
 */
package com.caldavan.cpm.module.main;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.manager.AppManager;
import app.binding.DetectActivityBinding;
import app.dialog.ConfirmDialog;
import app.dialog.DetectResultDialog;
import app.dialog.MessageDialog;
import app.main.DetectExitCallback;
import app.main.DetectStartConfirmListener;
import app.main.DetectStepConfirmListener;
import app.main.LensDegreeConfigListener;
import app.main.ViewSizeConfigListener;
import app.option.DisplayOptions;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import com.caldavan.cpm.R;
import com.caldavan.cpm.app.AnBaseActivity;
import com.caldavan.cpm.bean.EValueConfig;
import com.caldavan.cpm.bean.HandleBean;
import com.caldavan.cpm.module.report.ReportActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

public class DetectActivity extends AnBaseActivity<DetectActivityBinding, DetectViewModel> {
    /**
     * Millisecond time of the last warning press in onBackClicked. Starting at 0 makes the first
     * press during a running detection always show the toast, since the current time minus 0
     * exceeds 2000.
     */
    public long lastBackPressTime = 0;
    /**
     * Bound to binding.closeIcon in onCreate and animated when a message with flagValue 4 arrives.
     */
    public ImageView detectImage;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.detect_activity;
    }

    @Override
    public int getVariableId() {
        // binding variable id of the view model
        return 8;
    }

    @Override
    public boolean isBackPressEnabled() {
        return true;
    }

    @Override
    public void initView() {
        /*音效加载*/
        viewModel.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // load returns ids that are kept on the view model for later playback. With maxStreams 1,
        // starting a new sound stops the one playing.
        viewModel.soundHit = viewModel.soundPool.load(viewModel.getContext(), R.raw.sound_5, 1);
        viewModel.soundMiss = viewModel.soundPool.load(viewModel.getContext(), R.raw.sound_1, 1);
        viewModel.soundModeZero = viewModel.soundPool.load(viewModel.getContext(), R.raw.sound_3, 1);
        viewModel.soundModeOne = viewModel.soundPool.load(viewModel.getContext(), R.raw.sound_4, 1);
        viewModel.soundModeTwo = viewModel.soundPool.load(viewModel.getContext(), R.raw.sound_2, 1);
        viewModel.soundTick = viewModel.soundPool.load(viewModel.getContext(), R.raw.sound_0, 1);

        /*属性初始化*/
        viewModel.tipText.set(viewModel.user.username);
        viewModel.checkUserName.set(viewModel.mineInfo.nickname);
        viewModel.resultText.set("姓名：" + viewModel.queueItem.nickName);

        /*适配器设置*/
        ArrayList<EValueConfig> sizeConfigs = new ArrayList<>();
        // Six sizes at indices 0 to 5, in the order the adapter shows them.
        sizeConfigs.add(new EValueConfig("20/25"));
        sizeConfigs.add(new EValueConfig("20/30"));
        sizeConfigs.add(new EValueConfig("20/40"));
        sizeConfigs.add(new EValueConfig("20/50"));
        sizeConfigs.add(new EValueConfig("20/100"));
        sizeConfigs.add(new EValueConfig("20/200"));
        // This must match index 1 passed to setItemsWithSelection below, which is "20/30" in sizeConfigs.
        viewModel.reticle = "20/30";
        // Computed from the same default string, so the shown optotype size agrees with the
        // preselected item before any user choice.
        viewModel.optotypeSize.set(ScreenUtils.getOptotypeSize("20/30"));
        viewModel.optotypeSizeAdapter.setItemsWithSelection(sizeConfigs, 1);

        // Selection changes go to this listener, which holds the view model.
        viewModel.optotypeSizeAdapter.listener = new ViewSizeConfigListener(viewModel);

        // Eight degrees at indices 0 to 7; the default below is index 3.
        ArrayList<EValueConfig> degreeConfigs = new ArrayList<>();
        degreeConfigs.add(new EValueConfig("±0.50D"));
        degreeConfigs.add(new EValueConfig("±1.00D"));
        degreeConfigs.add(new EValueConfig("±1.50D"));
        degreeConfigs.add(new EValueConfig("±2.00D"));
        degreeConfigs.add(new EValueConfig("±2.50D"));
        degreeConfigs.add(new EValueConfig("±3.00D"));
        degreeConfigs.add(new EValueConfig("±3.50D"));
        degreeConfigs.add(new EValueConfig("±4.00D"));
        // This must match index 3 passed to setItemsWithSelection below, which is "±2.00D" in degreeConfigs.
        viewModel.lensDegree = "±2.00D";
        viewModel.lensDegreeAdapter.setItemsWithSelection(degreeConfigs, 3);

        viewModel.lensDegreeAdapter.listener = new LensDegreeConfigListener(viewModel);

        /*设备状态通道接收*/
        LiveEventBus.get("EVENT_DEV_STATUS_CHANGE", Integer.class).observe((LifecycleOwner) viewModel.getView(), modelState -> viewModel.onBleStateChanged(modelState));

        // The emitted value is an eye index that showSwitchEyeDialog uses on
        // DisplayOptions.eyeNames, so it must lie within that array.
        viewModel.modeEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                showSwitchEyeDialog(DetectActivity.this, integer);
            }
        });

        // An anonymous MessageObserver rather than a plain Observer, so DetectExitCallback can
        // reach the activity through it. Messages with flag false, or a flagValue outside 1 to 4,
        // do nothing.
        viewModel.messageLiveData.observe(this, new MessageObserver() {
            @Override
            public void onChanged(HandleBean data) {
                if (data.flag && data.flagValue == 1) {
                    // Here `this` is the observer, not the activity.
                    ConfirmDialog confirmDialog = new ConfirmDialog(DetectActivity.this, new DetectExitCallback(this));
                    confirmDialog.titleView.setText("与翻转镜设备的连接已断开，需重新连接");
                    confirmDialog.confirmView.setText("知道了");
                    confirmDialog.show();
                } else if (data.flag && data.flagValue == 2) {
                    try {
                        // An empty history list gives -1. Any exception from the scroll is caught
                        // and printed instead of ending the screen.
                        int lastIndex = viewModel.historyAdapter.items.size() - 1;
                        binding.centerList.scrollToPosition(lastIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (data.flag && data.flagValue == 3) {
                    showRightEyeStartDialog(DetectActivity.this);
                } else if (data.flag && data.flagValue == 4) {
                    // Starting from alpha 0 means each animation begins hidden, even if an earlier
                    // one left the icon visible.
                    detectImage.setAlpha(0f);

                    // dataValue counts quarter turns, so a value of 2 rotates the icon 180
                    // degrees.
                    detectImage.setRotation(data.dataValue * 90);
                    // Over the 1200 ms set below, the icon stays invisible until 66% (792 ms),
                    // reaches 0.3 at 83% (about 996 ms), and is fully opaque at the end.
                    PropertyValuesHolder frameAlpha = PropertyValuesHolder.ofKeyframe("alpha", 
                            Keyframe.ofFloat(0.0f,0), Keyframe.ofFloat(0.66f,0f), 
                            Keyframe.ofFloat(0.83f,0.3f), Keyframe.ofFloat(1.0f,1f));
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(detectImage, frameAlpha);
                    animator.setDuration(1200);
                    animator.start();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes any open ReportActivity through AppManager when this screen is created.
        AppManager.getInstance().finishActivity(ReportActivity.class);
        binding.leftArrow.setOnClickListener(v -> onBackClicked());
        binding.middleButton.setOnClickListener(v -> showCancelDialog());
        detectImage = binding.closeIcon;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    
    @Override
    public void onBackPressed() {}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    public void onBackClicked() {
        // Stage 0 finishes the screen, stage 1 returns to 0, and stage 2 returns to 1. Other
        // values are ignored.
        int indexValue = viewModel.indexValue.get();
        if (indexValue == 0) {
            finish();
        } else if (indexValue == 1) {
            viewModel.indexValue.set(0);
        } else if (indexValue == 2) {
            if (viewModel.started.get()) {
                long currentTime = System.currentTimeMillis();
                // For example, presses at 10000 ms and 11500 ms differ by 1500, so the second one
                // leaves. A press at 12500 ms would instead show the toast again and reset the
                // timestamp.
                if (currentTime - lastBackPressTime < 2000) {
                    viewModel.indexValue.set(1);
                    // Clearing started means the next back press at stage 1 needs no confirmation.
                    viewModel.started.set(false);
                } else {
                    ToastUtils.show("正在检测中，如需返回请再按一次！", Toast.LENGTH_SHORT);
                    lastBackPressTime = currentTime;
                }
            } else {
                viewModel.indexValue.set(1);
            }
        }
    }

    public final void showCancelDialog() {
        // The view model is paused before the report is built, and the dialog opens with that
        // report.
        viewModel.setPaused(true);
        DetectResultDialog dialog = new DetectResultDialog(this, new ResultCallback(this), viewModel.buildReport());
        dialog.show();
    }

    /**
     * The result dialog's callback; its buttons reach this screen and its view model through it.
     */
    public static class ResultCallback implements DetectResultDialog.ReportCallback {
        /**
         * Gives the result dialog's buttons access to this screen and, through it, its view model.
         */
        public final DetectActivity activity;

        public ResultCallback(DetectActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Observer of the view model's messages; DetectExitCallback finishes the screen through it.
     */
    public abstract class MessageObserver implements Observer<HandleBean> {
        /**
         * Captures the enclosing activity so code holding only the observer can finish the screen.
         */
        public final DetectActivity detectActivity = DetectActivity.this;
    }

    public static void showSwitchEyeDialog(DetectActivity activity, int index) {
        // The dialog asks whether to switch to the named eye. Confirming hands the activity and
        // the same index to DetectStepConfirmListener.
        MessageDialog dialog = new MessageDialog(activity, "切换眼睛", String.format("是否确定切换至%s检测", DisplayOptions.eyeNames[index]), new DetectStepConfirmListener(activity, index));
        dialog.show();
    }

    public static void showRightEyeStartDialog(DetectActivity activity) {
        // Asks the user to cover the left eye before the right-eye test. The "开始" (start) button
        // confirms through DetectStartConfirmListener.
        MessageDialog dialog = new MessageDialog(activity, "提示", "请遮住左眼，现在开始右眼检测", "开始", new DetectStartConfirmListener(activity));
        dialog.show();
    }
    
}
