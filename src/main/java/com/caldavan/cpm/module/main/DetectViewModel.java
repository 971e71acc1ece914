/*
 * Runs a timed direction-response test: it shows a target or a 7x7 grid of optotype cells, checks
 * each answer, and times each correct answer. Each correct answer's time is filed by detect mode
 * (A, B, C) and by eye, and the eye alternates after every correct answer, with the new eye sent
 * to BleDeviceManager. startTest resets all lists and starts a one-second timer. onAnswer then
 * drives refreshGrid or showTarget and then recordTime. createArchives later turns one mode's
 * lists into a TrainArchives record with averages and ratios. The view observes the
 * ObservableFields and LiveData, and messageLiveData carries HandleBean events coded 1, 2 and 4.
 */
package com.caldavan.cpm.module.main;

import app.util.AppContextHolder;

import android.app.Application;
import android.media.SoundPool;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import app.ble.callback.BleDeviceManager;
import app.ui.click.SessionHolder;
import ui.adapter.EConfigAdapter;
import ui.adapter.StringListAdapter;
import ui.adapter.ValueConfigAdapter;
import app.frame.model.BaseModel;
import app.util.DateUtils;
import app.util.Logger;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.bean.EConfig;
import com.caldavan.cpm.bean.HandleBean;
import com.caldavan.cpm.bean.MineInfo;
import com.caldavan.cpm.bean.ReportConfig;
import com.caldavan.cpm.bean.User;
import com.caldavan.cpm.database.entity.TrainArchives;
import com.calnevio.base.frame.mvvm.BaseViewModel;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class DetectViewModel extends BaseViewModel<BaseModel> {
    public DetectViewModel(Application application) {
        super(application);
    }

    public DetectViewModel(Application application, BaseModel model) {
        super(application, model);
    }

    /**
     * Passed through unchanged into each archive; lensDegree must parse as a float once "±" and
     * "D" are removed.
     */
    public String reticle;
    public String lensDegree;
    /**
     * soundPool and the sound ids below are not loaded here, so they must be set before changeMode
     * or onAnswer plays a sound.
     */
    public SoundPool soundPool;
    public int soundHit;
    public int soundMiss;
    public int soundModeZero;
    public int soundModeOne;
    public int soundModeTwo;
    public int soundTick;
    public boolean running = false;
    /**
     * Milliseconds counted before the latest pause; the displayed time is this plus the time since
     * startTime.
     */
    public long accumulatedTime = 0;

    public long startTime = 0;

    public Timer timer;

    public TimerTask timerTask;

    public ObservableField<String> timerText = new ObservableField<>("0秒");

    /**
     * queueItem, user and mineInfo are read from SessionHolder once, when the view model is built.
     */
    public Customer queueItem = SessionHolder.getInstance().customer;

    public User user = SessionHolder.getInstance().user;

    public MineInfo mineInfo = SessionHolder.getInstance().mineInfo;

    public ObservableField<String> tipText = new ObservableField<>("");

    public ObservableField<String> checkUserName = new ObservableField<>("");

    public ObservableField<Boolean> checkUserEnabled = new ObservableField<>(false);

    public ObservableField<String> deviceStatus = new ObservableField<>("设备已连接");

    public ObservableInt statusIcon = new ObservableInt(R.mipmap.ic_done);

    public ObservableField<String> resultText = new ObservableField<>("");

    public ObservableField<String> instructionText = new ObservableField<>("注视屏幕中心区域并判断视标方向");

    public ObservableField<Integer> indexValue = new ObservableField<>(0);

    public ObservableField<Boolean> started = new ObservableField<>(false);

    /**
     * Display mode: 0 shows a single target, 2 jumps to random grid cells, 3 shows hand icons
     * instead of E, and other values walk the grid in order.
     */
    public ObservableField<Integer> mode = new ObservableField<>(0);

    /**
     * Picks which A, B or C lists recordTime, currentCount and the report use.
     */
    public ObservableField<Integer> detectMode = new ObservableField<>(0);

    public MutableLiveData<Integer> modeEvent = new MutableLiveData<>();

    public ValueConfigAdapter optotypeSizeAdapter = new ValueConfigAdapter();

    public ValueConfigAdapter lensDegreeAdapter = new ValueConfigAdapter();

    public MutableLiveData<HandleBean<String>> messageLiveData = new MutableLiveData<>();

    /**
     * Time of the last correct answer or trial start; the next correct answer is timed from here.
     */
    public long lastResponseTime = 0L;

    public boolean isLeftEye = true;

    /**
     * Lists are indexed by detect mode: A for 0, B for 1, C for 2. Shrink lists hold times taken
     * while isLeftEye was true, and relax lists hold the other eye's times.
     */
    public ArrayList<Float> shrinkDurationsA = new ArrayList<>();
    public ArrayList<Float> relaxDurationsA = new ArrayList<>();
    public ArrayList<String> labelsA = new ArrayList<>();
    public ArrayList<Float> shrinkDurationsB = new ArrayList<>();
    public ArrayList<Float> relaxDurationsB = new ArrayList<>();
    public ArrayList<String> labelsB = new ArrayList<>();
    public ArrayList<Float> shrinkDurationsC = new ArrayList<>();
    public ArrayList<Float> relaxDurationsC = new ArrayList<>();
    public ArrayList<String> labelsC = new ArrayList<>();

    public StringListAdapter historyAdapter = new StringListAdapter();

    /**
     * Formats the time with two decimals (1.834f gives "1.83s"). It adds that label to the
     * history, posts message code 2, and files the value under the current detect mode and eye.
     */
    public final void recordTime(Float seconds) {
        String label = String.format("%.2fs", seconds);
        historyAdapter.items.add(label);
        if (!historyAdapter.items.isEmpty()) {
            historyAdapter.notifyItemChanged(historyAdapter.items.size() - 1);
        }
        postMessage(new HandleBean<>(true, 2));
        switch (detectMode.get()) {
            case 0:
                if (isLeftEye) {
                    shrinkDurationsA.add(seconds);
                } else {
                    relaxDurationsA.add(seconds);
                }
                labelsA.add(label);
                break;
            case 1:
                if (isLeftEye) {
                    shrinkDurationsB.add(seconds);
                } else {
                    relaxDurationsB.add(seconds);
                }
                labelsB.add(label);
                break;
            case 2:
                if (isLeftEye) {
                    shrinkDurationsC.add(seconds);
                } else {
                    relaxDurationsC.add(seconds);
                }
                labelsC.add(label);
                break;
        }
    }

    /**
     * configs holds the 49 grid cells, and gridAdapter receives the same objects in resetConfigs,
     * so changing a cell's visibility flags changes what the adapter shows.
     */
    public EConfigAdapter gridAdapter = new EConfigAdapter();
    public ArrayList<EConfig> configs = new ArrayList<>();
    public ObservableField<Integer> optotypeSize = new ObservableField<>(7);

    public ObservableField<Integer> targetIndex = new ObservableField<>(0);
    /**
     * currentIndex is the visible cell, or -1 when none is shown; nextIndex is the cell
     * refreshGrid reveals next.
     */
    public int currentIndex = 0;
    public int nextIndex = 0;
    /**
     * Direction of the visible grid cell, which onAnswer compares with the answer outside single
     * mode.
     */
    public int currentDirection = 0;

    /**
     * 更新网格显示
     */
    public final void refreshGrid() {
        // An index of -1 is outside the range, so that side is skipped; startTrial uses this to
        // show a first cell without hiding any.
        final int gridSize = 49;
        if (currentIndex >= 0 && currentIndex < gridSize) {
            final EConfig oldConfig = configs.get(currentIndex);
            if (mode.get() == 3) {
                oldConfig.visibilityHand = false;
            } else {
                oldConfig.visibilityE = false;
            }
            gridAdapter.notifyItemChanged(currentIndex);
        }
        if (nextIndex >= 0 && nextIndex < gridSize) {
            final EConfig newConfig = configs.get(nextIndex);
            if (mode.get() == 3) {
                newConfig.visibilityHand = true;
            } else {
                newConfig.visibilityE = true;
            }
            gridAdapter.notifyItemChanged(nextIndex);
            // Reads the answer key from the newly shown cell so onAnswer can check against it.
            currentDirection = newConfig.direction;
        }
        // Copied even when nextIndex was out of range, so later trials start from it.
        currentIndex = nextIndex;
    }

    /**
     * When the requested mode differs from detectMode, it pauses the clock, emits the new mode
     * through modeEvent and plays that mode's sound.
     */
    public void changeMode(int mode) {
        if (mode == detectMode.get()) {
            return;
        }
        setPaused(true);
        modeEvent.setValue(mode);
        switch (mode) {
            case 0: {
                soundPool.play(soundModeZero, 1, 1, 1, 0, 1);
                break;
            }
            case 1: {
                soundPool.play(soundModeOne, 1, 1, 1, 0, 1);
                break;
            }
            case 2: {
                soundPool.play(soundModeTwo, 1, 1, 1, 0, 1);
                break;
            }
        }
    }

    /**
     * Stores the display mode and sets the instruction text, which is the same for modes 0 to 3.
     */
    public void selectMode(int selectedMode) {
        Logger.log("clickMode:" + selectedMode);
        mode.set(selectedMode);
        switch (selectedMode) {
            case 0: {
                instructionText.set("注视屏幕中心区域并判断视标方向");
                break;
            }
            case 1: {
                instructionText.set("注视屏幕中心区域并判断视标方向");
                break;
            }
            case 2: {
                instructionText.set("注视屏幕中心区域并判断视标方向");
                break;
            }
            case 3: {
                instructionText.set("注视屏幕中心区域并判断视标方向");
                break;
            }
        }
    }

    /**
     * Returns null for an empty list rather than zero, so createArchives can tell that no time was
     * recorded; [1.0, 2.0] gives 1.5.
     */
    public final Float averageOf(ArrayList<Float> durations) {
        if (durations.size() == 0) {
            return null;
        }
        float ret = 0.0f;
        for (int i = 0; i < durations.size(); i++) {
            ret += durations.get(i);
        }
        return ret / durations.size();
    }

    /**
     * Each status is 1 when that mode has at least one recorded answer: A sets rightStatus, B
     * leftStatus, C douStatus.
     */
    public ReportConfig buildReport() {
        ReportConfig reportConfig = new ReportConfig();
        reportConfig.rightStatus = labelsA.size() == 0 ? 0 : 1;
        reportConfig.leftStatus = labelsB.size() == 0 ? 0 : 1;
        reportConfig.douStatus = labelsC.size() == 0 ? 0 : 1;
        return reportConfig;
    }

    /**
     * Redraws until the value differs from except, so the result is uniform over the other three
     * of 0 to 3; passing -1 allows all four.
     */
    public final int randomOtherDirection(int except) {
        Random random = new Random();
        int newDirection = random.nextInt(4);
        while (newDirection == except) {
            newDirection = random.nextInt(4);
        }
        return newDirection;
    }

    /**
     * Number of correct answers in the current detect mode, or 0 for an unknown mode.
     */
    public final int currentCount() {
        switch (detectMode.get()) {
            case 0:
                return labelsA.size();
            case 1:
                return labelsB.size();
            case 2:
                return labelsC.size();
        }
        return 0;
    }

    /**
     * Joins values with "|" at two decimals and drops the trailing separator: [1.234, 0.5] gives
     * "1.23|0.50", and an empty list gives "".
     */
    public final String formatDurations(ArrayList<Float> durations) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < durations.size(); i++) {
            stringBuilder.append(String.format("%.2f|", durations.get(i)));
        }
        return stringBuilder.toString().length() == 0 ? "" :
                stringBuilder.substring(0, stringBuilder.toString().length() - 1);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    /**
     * Status 0 yields null. Any other status builds an archive with user, queue, device and lens
     * fields, but only status 1 adds the test statistics. Type 0 uses list A, 1 uses B, and any
     * other value uses C.
     */
    public final TrainArchives createArchives(int type, long createdAt, int status) {
        if (status == 0) {
            return null;
        }
        TrainArchives archives = new TrainArchives();
        archives.setLocalFlag(true);
        if (checkUserEnabled.get()) {
            archives.setCheckUser(checkUserName.get());
        }
        archives.setArchivesId(createdAt);
        archives.setQueueId(queueItem.id);
        archives.setChildId(queueItem.childId);
        archives.setReticle(reticle);
        // "±1.50D" becomes 1.5 here; any other text left in the string makes parseFloat throw.
        archives.setLensDegree(Float.parseFloat(lensDegree.replace("±", "").replace("D", "")));
        archives.setStatus(status);
        archives.setType(type);
        archives.setDeviceId(SessionHolder.getInstance().getCurrentUserMac());
        archives.setMacId(AppContextHolder.getAndroidId(getContext()));
        archives.setCheckTime(DateUtils.now());
        if (status != 1) {
            return archives;
        }

        // Stores the answer count with a "C" suffix, so 6 answers give "6C".
        archives.setInspect((type == 0 ? labelsA :
                type == 1 ? labelsB : labelsC).size() + "C");

        ArrayList<Float> shrinks =
                type == 0 ? shrinkDurationsA :
                        type == 1 ? shrinkDurationsB : shrinkDurationsC;
        ArrayList<Float> relaxes =
                type == 0 ? relaxDurationsA :
                        type == 1 ? relaxDurationsB : relaxDurationsC;
        archives.setShrinkDuration(averageOf(shrinks));
        archives.setRelaxDuration(averageOf(relaxes));

        // The sum treats a missing average as 0, so with only shrink times the adjusting duration
        // is just their average.
        archives.setAdjustingDuration((archives.getShrinkDuration() == null ? 0.0f
                : archives.getShrinkDuration())
                +
                (archives.getRelaxDuration() == null ? 0.0f : archives.getRelaxDuration()));

        // The ratios need both averages. With shrink 1.5 and relax 2.5, the adjusting duration is
        // 4.0, the rate 1.5/2.5 = 0.6 and the ability 60/4.0 = 15.0.
        if (archives.getShrinkDuration() != null && archives.getRelaxDuration() != null) {
            archives.setSrRate(archives.getShrinkDuration() / archives.getRelaxDuration());
            archives.setAdjustingAbility(60 / (archives.getAdjustingDuration()));
        }
        archives.setShrinkTime(formatDurations(shrinks));
        archives.setRelaxTime(formatDurations(relaxes));
        return archives;
    }

    /**
     * Builds 49 new cells with random directions, the current optotype size and the hand flag for
     * mode 3, then replaces the adapter items with them.
     */
    public final void resetConfigs() {
        configs.clear();
        for (int i = 0; i < 49; i++) {
            configs.add(new EConfig(
                    randomOtherDirection(-1),
                    optotypeSize.get(),
                    mode.get() == 3)
            );
        }
        gridAdapter.items.clear();
        gridAdapter.items.addAll(configs);
    }

    /**
     * The eye follows the answer count: an even count, including 0, gives the left eye and an odd
     * count the right. Mode 2 picks a random cell other than the current one, and on a new round
     * any cell. Other modes show cell 0 on a new round and otherwise nextIndex again, with
     * currentIndex set to -1 so nothing is hidden first.
     */
    public final void startTrial(boolean newRound) {
        if (currentCount() == 0) {
            isLeftEye = true;
        } else {
            isLeftEye = currentCount() % 2 == 0;
        }
        BleDeviceManager.getInstance().sendCommand(isLeftEye);
        if (mode.get() == 2) {
            if (newRound) {
                currentIndex = -1;
            }
            int next = currentIndex;
            Random random = new Random();
            while (next == currentIndex) {
                next = random.nextInt(49);
            }
            nextIndex = next;
        } else {
            currentIndex = -1;
            nextIndex = newRound ? 0 : nextIndex;
        }
        refreshGrid();
        // Starts timing the first answer from the moment the target appears.
        lastResponseTime = System.currentTimeMillis();
    }

    /**
     * Picks the eye the same way as startTrial, then shows a target direction from 1 to 3, because
     * 0 is excluded.
     */
    public final void startSingleTrial() {
        if (currentCount() == 0) {
            isLeftEye = true;
        } else {
            isLeftEye = currentCount() % 2 == 0;
        }
        BleDeviceManager.getInstance().sendCommand(isLeftEye);
        showTarget(randomOtherDirection(0));
        lastResponseTime = System.currentTimeMillis();
    }

    public void onBleStateChanged(Integer newState) {
        Logger.log("[t_t] -> 蓝牙连接状态改变" + newState);
        // Any state other than 3 or 4 posts message code 1 to the view.
        if (newState != 3 && newState != 4) {
            postMessage(new HandleBean<>(true, 1));
        }
    }

    public void nextTrial() {
        if (mode.get() == 0) {
            startSingleTrial();
        } else {
            startTrial(false);
        }
    }

    /**
     * Starts or stops the test: stopping halts the clock and its timer.
     */
    public void setDetecting(boolean detecting) {
        started.set(detecting);
        running = detecting;
        if (!detecting && timer != null) {
            timer.cancel();
        }
    }

    /**
     * Pausing adds the time since startTime to accumulatedTime; resuming restarts startTime, so
     * the total shown skips the paused span.
     */
    public void setPaused(boolean paused) {
        if (paused) {
            running = false;
            accumulatedTime += DateUtils.currentTimeMillis() - startTime;
        } else {
            running = true;
            startTime = DateUtils.currentTimeMillis();
        }
    }

    public final void showTarget(int target) {
        targetIndex.set(target);
        // Code 4 carries the target direction as its payload.
        HandleBean<String> message = new HandleBean<>(true, 4, target);
        messageLiveData.setValue(message);
    }

    public void postMessage(HandleBean<String> message) {
        messageLiveData.setValue(message);
    }

    /**
     * Resets to detect mode 0, starts the clock and clears all nine result lists, then starts the
     * first trial for the display mode.
     */
    public final void startTest() {
        started.set(true);
        detectMode.set(0);

        timer = new Timer();
        // Runs on the Timer thread once a second while running. With 12000 ms accumulated and 3500
        // ms since resume it shows "15秒", since the division truncates.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (running) {
                    long totalTime = (DateUtils.currentTimeMillis() - startTime) + accumulatedTime;
                    timerText.set(totalTime / 1000 + "秒");
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);

        running = true;
        accumulatedTime = 0;
        startTime = DateUtils.currentTimeMillis();

        labelsA.clear();
        shrinkDurationsA.clear();
        relaxDurationsA.clear();

        labelsB.clear();
        shrinkDurationsB.clear();
        relaxDurationsB.clear();

        labelsC.clear();
        shrinkDurationsC.clear();
        relaxDurationsC.clear();
        // The history list is bound to mode A's labels, the list recordTime fills in detect mode
        // 0.
        historyAdapter.setItems(labelsA);
        if (mode.get() == 0) {
            startSingleTrial();
        } else {
            resetConfigs();
            startTrial(true);
        }
    }

    /**
     * A wrong answer only plays the miss sound and returns, leaving lastResponseTime as it was, so
     * the next correct time includes the wrong tries.
     */
    public void onAnswer(int answer) {
        if (mode.get() == 0) {
            int expected = targetIndex.get();
            if (answer != expected) {
                soundPool.play(soundMiss, 1, 1, 1, 0, 1);
                return;
            }

            long currentResponse = System.currentTimeMillis();
            // Milliseconds to seconds: 1830 ms gives 1.83.
            float interval = (float) (currentResponse - lastResponseTime) / 1000.0f;
            lastResponseTime = currentResponse;
            soundPool.play(soundHit, 1, 1, 1, 0, 1);
            // The next target always differs from the direction just answered.
            showTarget(randomOtherDirection(answer));
            // recordTime files this interval under the eye it was measured for, so it runs before
            // the eye is toggled.
            recordTime(interval);
            isLeftEye = !isLeftEye;
            BleDeviceManager.getInstance().sendCommand(isLeftEye);
            Logger.log("time: " + interval);
        } else {
            if (answer != currentDirection) {
                soundPool.play(soundMiss, 1, 1, 1, 0, 1);
                return;
            }
            long currentResponse = System.currentTimeMillis();
            float interval = (float) (currentResponse - lastResponseTime) / 1000.0f;
            lastResponseTime = currentResponse;
            soundPool.play(soundHit, 1, 1, 1, 0, 1);
            // Mode 2 jumps to any other cell. Other modes step to the next cell, and after cell 48
            // they rebuild the grid with new directions and wrap to 0.
            if (mode.get() == 2) {
                int next = currentIndex;
                Random random = new Random();
                while (next == currentIndex) {
                    next = random.nextInt(49);
                }
                nextIndex = next;
            } else {
                if (currentIndex == 48) {
                    resetConfigs();
                }
                nextIndex = (currentIndex == 48 ? 0 : currentIndex + 1);
            }
            // The next cell is shown, and currentDirection updated, before the time is filed; the
            // eye is then toggled so the next answer is filed under the other eye.
            refreshGrid();
            recordTime(interval);
            isLeftEye = !isLeftEye;
            BleDeviceManager.getInstance().sendCommand(isLeftEye);
            Logger.log("time: " + interval);
        }
    }
}
