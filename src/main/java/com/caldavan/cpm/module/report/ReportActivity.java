/*
 * Shows the report for the training record held in SessionHolder. initView copies the record and
 * its right-eye, left-eye and both-eye archives into ReportViewModel, and derives from them the
 * age-based limits, the result texts, the left/right ratios and a list of suggestions. The print
 * and save buttons both ask for storage permission first. saveReport then draws the report layout
 * into one shared bitmap, writes it as a JPEG into the camera folder and either prints it or shows
 * a toast. onResume reloads vision data on every resume and, once a print has started, saves the
 * record through the view model.
 */
package com.caldavan.cpm.module.report;

import androidx.print.PrintHelper;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;

import app.manager.AppManager;
import app.binding.ActivityReportBinding;
import app.net.ApiClient;
import app.report.VisionLogCallback;
import app.rx.core.ScheduledTransformer;
import app.ui.click.SessionHolder;
import app.util.ClickUtils;
import app.util.Logger;
import app.util.AppContextHolder;
import app.util.ToastUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.caldavan.cpm.R;
import com.caldavan.cpm.app.AnBaseActivity;
import com.caldavan.cpm.common.widget.MyTitleBar;
import com.caldavan.cpm.database.entity.TrainArchives;
import com.caldavan.cpm.database.entity.TrainRecord;
import com.caldavan.cpm.module.main.DetectActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class ReportActivity extends AnBaseActivity<ActivityReportBinding, ReportViewModel> {

    /**
     * Set when a print starts and cleared in onResume, so the save that follows a print runs only
     * on the first resume after the print dialog.
     */
    public boolean printPending = false;
    /**
     * Report image rendered on the first save or print and reused after that; it is drawn again
     * only if it has been recycled, and onDestroy recycles it.
     */
    public Bitmap bitmap;

    @Override
    public void initView() {
        // Every section below is read from this one record, which initView expects to be non-null.
        TrainRecord record = SessionHolder.getInstance().trainRecord;
        viewModel.recordLiveData.set(record);
        // A record already uploaded (save flag) starts as saved. onResume relies on this to skip
        // saving again after printing.
        viewModel.saveSucceeded.set(record.getSaveFlag());
        // reference limits depend on the age of the tested person
        if (record.getAge() != null) {
            // Worked values for the two ability limits below: age 5 gives 6 and 4, age 7 gives 7
            // and 5, age 10 gives 8 and 7, age 20 gives 11 and 8, age 40 gives 11 and 9. Ages 8 to
            // 12 keep the default double limit of 7.
            viewModel.durationLimit.set(ReportViewModel.ageLimit(record.getAge()));
            Integer age = record.getAge();
            viewModel.abilityLimit.set(age <= 6 ? 6.0F : age == 7 ? 7.0F : age <= 12 ? 8.0F : 11.0F);
            float doubleLimit = 7.0F;
            if (age <= 6) {
                doubleLimit = 4.0F;
            } else if (age == 7) {
                doubleLimit = 5.0F;
            } else if (age > 12) {
                doubleLimit = age <= 30 ? 8.0F : 9.0F;
            }
            viewModel.doubleAbilityLimit.set(doubleLimit);
        }

        // With no right-eye archive the whole first section is hidden. None of its fields are set,
        // and each later check guards against the null.
        TrainArchives rightArchives = record.getRightArchives();
        if (rightArchives == null) {
            viewModel.firstSectionVisible.set(Boolean.FALSE);
        } else {
            // This compares references, so the holder is replaced and notified only when a
            // different archive instance arrives.
            if (rightArchives != viewModel.rightArchives.get()) {
                viewModel.rightArchives.set(rightArchives);
            }
            // Status 1 shows the formatted ability, or the placeholder when the ability is null.
            // Status 2 and status 3 each get their own fail text, and any other status gets the
            // plain fail text.
            String rightText = rightArchives.getStatus() == 1
                    ? rightArchives.getAdjustingAbility() == null ? "——CPM"
                    : AppContextHolder.getString(R.string.fmt_adjusting_ability, rightArchives.getAdjustingAbility())
                    : rightArchives.getStatus() == 2 ? "+不通过"
                    : rightArchives.getStatus() == 3 ? "-不通过" : "不通过";
            viewModel.rightPrompt.set(rightText);
            // The right eye counts as passed only with status 1 and an ability that is missing or
            // at least abilityLimit; for example, 7 against a limit of 8 does not set rightSaved.
            if (rightArchives.getStatus() == 1 && (rightArchives.getAdjustingAbility() == null
                    || rightArchives.getAdjustingAbility() >= viewModel.abilityLimit.get().floatValue())) {
                viewModel.rightSaved.set(Boolean.TRUE);
            }
            if (rightArchives.getStatus() != 1) {
                viewModel.rightVisible.set(Boolean.FALSE);
            }
        }

        // Same handling as the right eye, for the second section.
        TrainArchives leftArchives = record.getLeftArchives();
        if (leftArchives == null) {
            viewModel.secondSectionVisible.set(Boolean.FALSE);
        } else {
            if (leftArchives != viewModel.leftArchives.get()) {
                viewModel.leftArchives.set(leftArchives);
            }
            String leftText = leftArchives.getStatus() == 1
                    ? leftArchives.getAdjustingAbility() == null ? "——CPM"
                    : AppContextHolder.getString(R.string.fmt_adjusting_ability, leftArchives.getAdjustingAbility())
                    : leftArchives.getStatus() == 2 ? "+不通过"
                    : leftArchives.getStatus() == 3 ? "-不通过" : "不通过";
            viewModel.leftPrompt.set(leftText);
            if (leftArchives.getStatus() == 1 && (leftArchives.getAdjustingAbility() == null
                    || leftArchives.getAdjustingAbility() >= viewModel.abilityLimit.get().floatValue())) {
                viewModel.leftSaved.set(Boolean.TRUE);
            }
            if (leftArchives.getStatus() != 1) {
                viewModel.leftVisible.set(Boolean.FALSE);
            }
        }

        // The both-eye section uses the same status-to-text mapping, written as an if chain with
        // the status-3 text as the default. Its pass check uses doubleAbilityLimit instead of
        // abilityLimit.
        TrainArchives doubleArchives = record.getDoubleArchives();
        if (doubleArchives == null) {
            viewModel.thirdSectionVisible.set(Boolean.FALSE);
        } else {
            if (doubleArchives != viewModel.doubleArchives.get()) {
                viewModel.doubleArchives.set(doubleArchives);
            }
            String doubleText = "-不通过";
            if (doubleArchives.getStatus() == 1) {
                doubleText = doubleArchives.getAdjustingAbility() == null ? "——CPM"
                        : AppContextHolder.getString(R.string.fmt_adjusting_ability, doubleArchives.getAdjustingAbility());
            } else if (doubleArchives.getStatus() == 2) {
                doubleText = "+不通过";
            } else if (doubleArchives.getStatus() != 3) {
                doubleText = "不通过";
            }
            viewModel.doublePrompt.set(doubleText);
            if (doubleArchives.getStatus() == 1 && (doubleArchives.getAdjustingAbility() == null
                    || doubleArchives.getAdjustingAbility() >= viewModel.doubleAbilityLimit.get().floatValue())) {
                viewModel.doubleSaved.set(Boolean.TRUE);
            }
            if (doubleArchives.getStatus() != 1) {
                viewModel.doubleVisible.set(Boolean.FALSE);
            }
        }

        // left/right ratios are only shown when both eyes have usable values
        if (rightArchives != null && viewModel.isValidValue(rightArchives.getAdjustingAbility()) && leftArchives != null
                && viewModel.isValidValue(leftArchives.getAdjustingAbility())) {
            // Left ability divided by right ability, so left 8 and right 10 give 0.8. This ratio
            // goes into visionValue and rightScale.
            float abilityRatio = leftArchives.getAdjustingAbility() / rightArchives.getAdjustingAbility();
            viewModel.visionValue.set(abilityRatio);
            viewModel.rightScale = abilityRatio;
            viewModel.rightScaleFlag.set(Boolean.TRUE);
        }
        if (rightArchives != null && viewModel.isValidValue(rightArchives.getSrRate()) && leftArchives != null
                && viewModel.isValidValue(leftArchives.getSrRate())) {
            // The ratio of left to right srRate is stored in scaleValue and leftScale, and
            // extraInfoVisible is turned on only in this branch.
            float srRateRatio = leftArchives.getSrRate() / rightArchives.getSrRate();
            viewModel.scaleValue.set(srRateRatio);
            viewModel.leftScale = srRateRatio;
            viewModel.extraInfoVisible.set(Boolean.TRUE);
        }

        // Each finding below gathers the affected eyes, each label followed by a separator. The
        // trailing character is cut off before formatting, so right plus both becomes "右眼、双眼". An
        // empty builder fails the length check, and that finding is skipped.
        ArrayList<String> suggestions = new ArrayList<>();
        StringBuilder abilityEyes = new StringBuilder();
        if (rightArchives != null && viewModel.isLessThan(rightArchives.getAdjustingAbility(), viewModel.abilityLimit.get().floatValue())) {
            abilityEyes.append("右眼、");
        }
        if (leftArchives != null && viewModel.isLessThan(leftArchives.getAdjustingAbility(), viewModel.abilityLimit.get().floatValue())) {
            abilityEyes.append("左眼、");
        }
        if (doubleArchives != null && viewModel.isLessThan(doubleArchives.getAdjustingAbility(), viewModel.doubleAbilityLimit.get().floatValue())) {
            abilityEyes.append("双眼、");
        }
        String abilityText = abilityEyes.toString();
        if (abilityText.length() > 1) {
            suggestions.add(String.format("调节灵敏度：%s低，调节变焦速度慢",
                    abilityText.substring(0, abilityText.length() - 1)));
        }
        // Shrink and relax durations are compared with the same age-based durationLimit for all
        // three sections.
        StringBuilder shrinkEyes = new StringBuilder();
        if (rightArchives != null && viewModel.isGreaterThan(rightArchives.getShrinkDuration(), viewModel.durationLimit.get().floatValue())) {
            shrinkEyes.append("右眼、");
        }
        if (leftArchives != null && viewModel.isGreaterThan(leftArchives.getShrinkDuration(), viewModel.durationLimit.get().floatValue())) {
            shrinkEyes.append("左眼、");
        }
        if (doubleArchives != null && viewModel.isGreaterThan(doubleArchives.getShrinkDuration(), viewModel.durationLimit.get().floatValue())) {
            shrinkEyes.append("双眼、");
        }
        String shrinkText = shrinkEyes.toString();
        if (shrinkText.length() > 1) {
            suggestions.add(String.format("调节：%s用时长，调节不足，看近过程困难",
                    shrinkText.substring(0, shrinkText.length() - 1)));
        }
        StringBuilder relaxEyes = new StringBuilder();
        if (rightArchives != null && viewModel.isGreaterThan(rightArchives.getRelaxDuration(), viewModel.durationLimit.get().floatValue())) {
            relaxEyes.append("右眼、");
        }
        if (leftArchives != null && viewModel.isGreaterThan(leftArchives.getRelaxDuration(), viewModel.durationLimit.get().floatValue())) {
            relaxEyes.append("左眼、");
        }
        if (doubleArchives != null && viewModel.isGreaterThan(doubleArchives.getRelaxDuration(), viewModel.durationLimit.get().floatValue())) {
            relaxEyes.append("双眼、");
        }
        String relaxText = relaxEyes.toString();
        if (relaxText.length() > 1) {
            suggestions.add(String.format("放松：%s用时长，放松不足，看远过程困难",
                    relaxText.substring(0, relaxText.length() - 1)));
        }
        StringBuilder srRateEyes = new StringBuilder();
        // The srRate of each section is checked against the fixed bounds 1.56 and 0.64 through
        // isOutOfRange, whatever the age.
        if (rightArchives != null && viewModel.isOutOfRange(rightArchives.getSrRate(), 1.56F, 0.64F)) {
            srRateEyes.append("右眼、");
        }
        if (leftArchives != null && viewModel.isOutOfRange(leftArchives.getSrRate(), 1.56F, 0.64F)) {
            srRateEyes.append("左眼、");
        }
        if (doubleArchives != null && viewModel.isOutOfRange(doubleArchives.getSrRate(), 1.56F, 0.64F)) {
            srRateEyes.append("双眼、");
        }
        String srRateText = srRateEyes.toString();
        if (srRateText.length() > 1) {
            suggestions.add(String.format("调节放松比：%s调节与放松用时相差大，看远看近变换不协调",
                    srRateText.substring(0, srRateText.length() - 1)));
        }
        // The left/right ratios are computed again here under the same isValidValue guards, then
        // tested against 1.25 and 0.8. Left 10 over right 8 gives 1.25, which lies on the upper
        // bound.
        if (leftArchives != null && viewModel.isValidValue(leftArchives.getAdjustingAbility()) && rightArchives != null
                && viewModel.isValidValue(rightArchives.getAdjustingAbility())
                && viewModel.isOutOfRange(leftArchives.getAdjustingAbility() / rightArchives.getAdjustingAbility(), 1.25F, 0.8F)) {
            suggestions.add("左右眼同频性：左眼与右眼调节灵敏度相差较大，两眼调节速度不平衡");
        }
        if (leftArchives != null && viewModel.isValidValue(leftArchives.getSrRate()) && rightArchives != null
                && viewModel.isValidValue(rightArchives.getSrRate())
                && viewModel.isOutOfRange(leftArchives.getSrRate() / rightArchives.getSrRate(), 1.25F, 0.8F)) {
            suggestions.add("左右眼同比性：左眼与右眼调节放松比相差大，两眼调节过程不协调");
        }
        // The adapter is replaced only when at least one suggestion exists. With none, any items
        // it already holds stay as they are.
        if (suggestions.size() > 0) {
            viewModel.adapter.items.clear();
            viewModel.adapter.items.addAll(suggestions);
        }
    }

    @Override
    public MyTitleBar getTitleBar() {
        return binding.titleBar;
    }

    /**
     * Both storage permissions are requested together, and the combined grant result goes to
     * saveReport with the print flag. The button listeners reach saveReport only through this
     * method.
     */
    public final void requestStoragePermission(boolean print) {
        new RxPermissions(this).request(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(isGranted -> {
                    saveReport(print, isGranted);
                });
    }

    public void saveReport(boolean print, Boolean isGranted) {
        if (isGranted) {
            // A denied permission skips everything, including the print, and only shows the toast
            // that asks the user to enable storage access.
            showLoading(print ? "生成报告文件中..." : "生成报告中...");
            if (this.bitmap == null || this.bitmap.isRecycled()) {
                this.bitmap = binding.reportLayout.createBitmap();
            }
            //保存图片到系统相册
            String imagePath;
            // Images go to the Camera folder under DCIM on external storage. mkdir creates only
            // that last folder level.
            File rootFile = new File(Environment.getExternalStorageDirectory() + File.separator +
                    Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator);
            if (!rootFile.exists()) {
                rootFile.mkdir();
            }
            // The name is a timestamp down to the minute followed by a random 0 to 99, so two
            // saves in the same minute differ only by that suffix.
            String imageName = "caldavan_" + new SimpleDateFormat("yyyyMMddHHmm").format(new Date()) +
                    new Random().nextInt(100) + ".jpg";
            File file = new File(rootFile, imageName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // JPEG at quality 100. The stream is flushed and closed before the path is
                // registered, so the media store entry points at a complete file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                // The file is inserted into the media store, then the scanner broadcast asks for
                // that same path to be scanned so it shows in the gallery.
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Uri uri = Uri.fromFile(file);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                Logger.log("saveImageToDCIM: " + file.getAbsolutePath());
                imagePath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                // On failure the path is null: the print still runs, and the toast tells of the failure.
                imagePath = null;
            }

            Logger.log("image地址：" + imagePath);

            // Loading is hidden before the print dialog opens. printPending tells onResume that
            // the save should follow once the user comes back from printing.
            if (print) {
                hideLoading();
                printPending = true;
                try {
                    PrintHelper printHelper = new PrintHelper(this);
                    printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                    printHelper.setColorMode(PrintHelper.COLOR_MODE_COLOR);
                    // The bitmap is printed scaled to fit the page in color. An exception here is
                    // only logged, and printPending stays set.
                    printHelper.printBitmap("droids.jpg - test print", bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.show(imagePath == null ? getString(R.string.save_failed) : "报告已保存到相册", 0);
                hideLoading();
            }
        } else {
            ToastUtils.show("请前往系统，打开该应用的存储权限", 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks AppManager to finish the detect screen, so going back from the report does not
        // return to detection.
        AppManager.getInstance().finishActivity(DetectActivity.class);

        // The status button prints and btnSave saves; isFastClick drops repeated taps before
        // permission is requested.
        binding.statusButton.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            requestStoragePermission(true);
        });
        binding.btnSave.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            requestStoragePermission(false);
        });

        // The tips are set 200 ms after creation, for each eye that has archives. Any exception
        // ends the whole block, so tips after the failing line keep their layout visibility.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (viewModel.rightArchives.get() != null) {
                        // The ability warning uses the inverted test: it is hidden when
                        // isAdjustingAbilityBigThan is true for the limit and shown otherwise. The
                        // three other indicators are shown when their test is true.
                        binding.rightAbilityWarning.setVisibility(viewModel.rightArchives.get().isAdjustingAbilityBigThan(viewModel.abilityLimit.get()) ? View.GONE : View.VISIBLE);
                        binding.rightShrinkWarning.setVisibility(viewModel.rightArchives.get().isShrinkDurationBigThan(viewModel.durationLimit.get()) ? View.VISIBLE : View.GONE);
                        binding.rightRelaxWarning.setVisibility(viewModel.rightArchives.get().isRelaxDurationBigThan(viewModel.durationLimit.get()) ? View.VISIBLE : View.GONE);
                        binding.rightSrRateImage.setVisibility(viewModel.rightArchives.get().isSrRateOutRang() ? View.VISIBLE : View.GONE);
                    }
                    if (viewModel.doubleArchives.get() != null) {
                        // The both-eye ability warning uses doubleAbilityLimit, the same way the
                        // pass check in initView does.
                        binding.doubleAbilityWarning.setVisibility(viewModel.doubleArchives.get().isAdjustingAbilityBigThan(viewModel.doubleAbilityLimit.get()) ? View.GONE : View.VISIBLE);
                        binding.doubleShrinkWarning.setVisibility(viewModel.doubleArchives.get().isShrinkDurationBigThan(viewModel.durationLimit.get()) ? View.VISIBLE : View.GONE);
                        binding.doubleRelaxWarning.setVisibility(viewModel.doubleArchives.get().isRelaxDurationBigThan(viewModel.durationLimit.get()) ? View.VISIBLE : View.GONE);
                        binding.doubleSrRateImage.setVisibility(viewModel.doubleArchives.get().isSrRateOutRang() ? View.VISIBLE : View.GONE);
                    }
                    if (viewModel.leftArchives.get() != null) {
                        binding.leftAbilityWarning.setVisibility(viewModel.leftArchives.get().isAdjustingAbilityBigThan(viewModel.abilityLimit.get()) ? View.GONE : View.VISIBLE);
                        binding.leftShrinkWarning.setVisibility(viewModel.leftArchives.get().isShrinkDurationBigThan(viewModel.durationLimit.get()) ? View.VISIBLE : View.GONE);
                        binding.leftRelaxWarning.setVisibility(viewModel.leftArchives.get().isRelaxDurationBigThan(viewModel.durationLimit.get()) ? View.VISIBLE : View.GONE);
                        binding.leftSrRateImage.setVisibility(viewModel.leftArchives.get().isSrRateOutRang() ? View.VISIBLE : View.GONE);
                    }
                    // The two scale images are set even when no archive exists; their result comes
                    // from isLeftScaleAbnormal and isRightScaleAbnormal in the view model.
                    binding.leftScaleImage.setVisibility(viewModel.isLeftScaleAbnormal() ? View.VISIBLE : View.GONE);
                    binding.rightScaleImage.setVisibility(viewModel.isRightScaleAbnormal() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared bitmap is recycled only if it exists and is not already recycled, so a screen
        // that never saved or printed skips this.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TrainRecord record = viewModel.recordLiveData.get();
        if (record != null) {
            // Vision data for the record's archives id is fetched on every resume. The request is
            // bound to the view's lifecycle, scheduled by ScheduledTransformer and handled by
            // VisionLogCallback with the view model.
            ApiClient.getInstance().getVision(record.getArchivesId())
                    .compose(viewModel.getView().bindToLifecycle())
                    .compose(new ScheduledTransformer<>())
                    .subscribe(new VisionLogCallback(viewModel));
        }
        // The view model saves only when saveSucceeded is false, whether the record was already
        // uploaded or a save succeeded earlier. The flag is cleared in both cases.
        if (printPending) {
            if (!viewModel.saveSucceeded.get().booleanValue()) {
                viewModel.saveReport();
            }
            printPending = false;
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_report;
    }

    @Override
    public int getVariableId() {
        return 8;
    }
}
