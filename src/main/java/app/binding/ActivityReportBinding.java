/*
 * Keeps one final reference per view of the report screen, plus the ReportViewModel variable, so a
 * subclass can fill texts, colours and visibility from the model and attach click handlers. The
 * subclass constructor collects the views into an array and passes them here in a fixed order,
 * with 24 as localFieldCount. This constructor forwards component, root and that count to
 * ViewDataBinding and stores each view. The view fields never change afterwards, while viewModel
 * is replaced through setVariable and read once at the start of each executeBindings pass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.caldavan.cpm.common.widget.MyScrollView;
import com.caldavan.cpm.common.widget.MyTitleBar;
import com.caldavan.cpm.module.report.ReportViewModel;

/**
 * Base of the activity_report binding (impl: ActivityReportBindingImpl). firstSection, secondSection and
 * thirdSection hold the right-eye, left-eye and both-eye results.
 */
public abstract class ActivityReportBinding extends ViewDataBinding {
    /**
     * Click sourceId 1 calls closePage on the view model, or does nothing when none is set.
     */
    public final Button cancelButton;
    public final Button btnSave;
    /**
     * Its text is a string resource id: print_saved once saveSucceeded is true, and print_unsaved
     * before that.
     */
    public final Button statusButton;
    /**
     * Click sourceId 2 opens the detect screen only for a known, already scanned user device; the
     * button becomes GONE once saveSucceeded is true.
     */
    public final Button detectButton;
    /**
     * Click sourceId 4 calls saveReport; like detectButton, it is GONE after a successful save.
     */
    public final Button saveButton;
    /**
     * Click sourceId 3 posts a HandleBean on EVENT_HANDLE_BEAN_VISION and then opens the vision
     * screen, but only when a record exists.
     */
    public final Button visionButton;
    /**
     * When rightScaleFlag is false this is INVISIBLE, not GONE, so the hidden group keeps its
     * layout space.
     */
    public final Group rightScaleGroup;
    public final Group extraInfoGroup;
    /**
     * The three eye groups follow doubleVisible, leftVisible and rightVisible and use INVISIBLE
     * when hidden, unlike the three sections.
     */
    public final Group doubleGroup;
    public final Group leftGroup;
    public final Group rightGroup;
    /**
     * Shrink and relax warnings show only when isShrinkDurationBigThan or isRelaxDurationBigThan
     * holds against durationLimit; null archives hide them.
     */
    public final ImageView doubleShrinkWarning;
    public final ImageView leftShrinkWarning;
    public final ImageView rightShrinkWarning;
    /**
     * Ability warnings invert that rule: they are visible unless isAdjustingAbilityBigThan holds.
     * Left and right compare with abilityLimit, and the both-eye warning with doubleAbilityLimit.
     */
    public final ImageView doubleAbilityWarning;
    public final ImageView leftAbilityWarning;
    public final ImageView rightAbilityWarning;
    public final ImageView doubleHeadIcon;
    /**
     * Scale images show only for an abnormal scale, and the background is bg_tip_high above 1.25,
     * so 1.25 stays normal and 1.26 turns high; both read plain model fields, refreshed only when
     * setVariable runs again.
     */
    public final ImageView rightScaleImage;
    public final ImageView leftHeadIcon;
    public final ImageView leftScaleImage;
    public final ImageView doubleRelaxWarning;
    public final ImageView leftRelaxWarning;
    public final ImageView rightRelaxWarning;
    public final ImageView rightHeadIcon;
    /**
     * Rate images are visible only when isSrRateOutRang is true; the background switches to
     * bg_tip_high only above 1.56, so exactly 1.56 keeps bg_tip_normal.
     */
    public final ImageView doubleSrRateImage;
    public final ImageView leftSrRateImage;
    public final ImageView rightSrRateImage;
    /**
     * Each section is GONE when its flag is false: thirdSection follows thirdSectionVisible,
     * secondSection secondSectionVisible and firstSection firstSectionVisible.
     */
    public final ConstraintLayout thirdSection;
    public final ConstraintLayout secondSection;
    public final ConstraintLayout firstSection;
    public final View line1;
    public final View line2;
    public final View line3;
    public final View line4;
    public final View line5;
    public final View line6;
    public final View line7;
    public final View line8;
    public final View line9;
    public final MyScrollView reportLayout;
    public final MyTitleBar titleBar;
    /**
     * Shrink and relax texts share one duration format resource filled from the archives' duration
     * strings; null archives format a null argument.
     */
    public final TextView tvDoubleShrink;
    public final TextView tvLeftShrink;
    /**
     * All six duration-limit labels receive the same text built from durationLimit, rewritten only
     * when that slot or the view model changes.
     */
    public final TextView tvDurationLimit1;
    public final TextView tvDurationLimit2;
    public final TextView tvDurationLimit3;
    public final TextView tvRightShrink;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    /**
     * Record labels come from recordLiveData; with no record, each is still formatted using null
     * arguments, and tvUnitName receives the unit name without formatting.
     */
    public final TextView tvBirthday;
    /**
     * Prompt text follows the prompt field, while its colour follows the matching saved flag
     * (prompt_saved or prompt_unsaved), so text and colour update independently.
     */
    public final TextView tvDoublePrompt;
    public final TextView tvLeftPrompt;
    public final TextView textView5;
    public final TextView tvRightPrompt;
    public final TextView tvCheckTime;
    public final TextView tvCheckUser;
    public final TextView textView6;
    /**
     * The label is the genderOptions entry at the record's gender index, read through
     * getFromArray; a null gender unboxes to index 0.
     */
    public final TextView tvGender;
    /**
     * Inspect texts combine the archives' reticle, lens degree and inspect string in one format
     * resource.
     */
    public final TextView tvDoubleInspect;
    public final TextView tvLeftInspect;
    public final TextView tvRightInspect;
    public final TextView tvNickName;
    public final TextView tvScaleValue;
    public final TextView tvUnitName;
    public final TextView tvDoubleRelax;
    public final TextView tvLeftRelax;
    public final TextView tvDurationLimit4;
    public final TextView tvDurationLimit5;
    public final TextView tvDurationLimit6;
    public final TextView tvRightRelax;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView tvVisionValue;
    public final TextView textView10;
    public final TextView textView11;
    /**
     * One ability-limit text built from abilityLimit fills both single-side labels; the both-eye
     * label formats doubleAbilityLimit with the same resource.
     */
    public final TextView tvDoubleAbilityLimit;
    public final TextView tvAbilityLimit1;
    public final TextView tvAbilityLimit2;
    public final TextView textView12;
    /**
     * Rate texts format getSrRateStr, while the image beside each one uses the numeric getSrRate
     * for its threshold.
     */
    public final TextView tvDoubleSrRate;
    public final TextView tvLeftSrRate;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView tvRightSrRate;
    /**
     * Assigned by setVariable for variable id 8, which also marks every section dirty; while it is
     * null, clicks do nothing and the views show null-model defaults.
     */
    public ReportViewModel viewModel;

    /**
     * Parameter order is a contract with the subclass, which passes views cast by array index;
     * moving a parameter hands a view to the wrong field or causes a ClassCastException.
     */
    public ActivityReportBinding(Object component, View root, int localFieldCount, Button cancelButton,
            Button btnSave, Button statusButton, Button detectButton, Button saveButton, Button visionButton,
            Group rightScaleGroup, Group extraInfoGroup, Group doubleGroup, Group leftGroup, Group rightGroup,
            ImageView doubleShrinkWarning, ImageView leftShrinkWarning, ImageView rightShrinkWarning,
            ImageView doubleAbilityWarning, ImageView leftAbilityWarning, ImageView rightAbilityWarning,
            ImageView doubleHeadIcon, ImageView rightScaleImage, ImageView leftHeadIcon, ImageView leftScaleImage,
            ImageView doubleRelaxWarning, ImageView leftRelaxWarning, ImageView rightRelaxWarning,
            ImageView rightHeadIcon, ImageView doubleSrRateImage, ImageView leftSrRateImage,
            ImageView rightSrRateImage, ConstraintLayout thirdSection, ConstraintLayout secondSection,
            ConstraintLayout firstSection, View line1, View line2, View line3, View line4, View line5, View line6,
            View line7, View line8, View line9, MyScrollView reportLayout, MyTitleBar titleBar,
            TextView tvDoubleShrink, TextView tvLeftShrink, TextView tvDurationLimit1, TextView tvDurationLimit2,
            TextView tvDurationLimit3, TextView tvRightShrink, TextView textView1, TextView textView2,
            TextView textView3, TextView textView4, TextView tvBirthday, TextView tvDoublePrompt,
            TextView tvLeftPrompt, TextView textView5, TextView tvRightPrompt, TextView tvCheckTime,
            TextView tvCheckUser, TextView textView6, TextView tvGender, TextView tvDoubleInspect,
            TextView tvLeftInspect, TextView tvRightInspect, TextView tvNickName, TextView tvScaleValue,
            TextView tvUnitName, TextView tvDoubleRelax, TextView tvLeftRelax, TextView tvDurationLimit4,
            TextView tvDurationLimit5, TextView tvDurationLimit6, TextView tvRightRelax, TextView textView7,
            TextView textView8, TextView textView9, TextView tvVisionValue, TextView textView10,
            TextView textView11, TextView tvDoubleAbilityLimit, TextView tvAbilityLimit1, TextView tvAbilityLimit2,
            TextView textView12, TextView tvDoubleSrRate, TextView tvLeftSrRate, TextView textView13,
            TextView textView14, TextView textView15, TextView tvRightSrRate) {
        // localFieldCount is the number of observable slots the subclass registers, which is 24
        // for this report.
        super(component, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.btnSave = btnSave;
        this.statusButton = statusButton;
        this.detectButton = detectButton;
        this.saveButton = saveButton;
        this.visionButton = visionButton;
        this.rightScaleGroup = rightScaleGroup;
        this.extraInfoGroup = extraInfoGroup;
        this.doubleGroup = doubleGroup;
        this.leftGroup = leftGroup;
        this.rightGroup = rightGroup;
        this.doubleShrinkWarning = doubleShrinkWarning;
        this.leftShrinkWarning = leftShrinkWarning;
        this.rightShrinkWarning = rightShrinkWarning;
        this.doubleAbilityWarning = doubleAbilityWarning;
        this.leftAbilityWarning = leftAbilityWarning;
        this.rightAbilityWarning = rightAbilityWarning;
        this.doubleHeadIcon = doubleHeadIcon;
        this.rightScaleImage = rightScaleImage;
        this.leftHeadIcon = leftHeadIcon;
        this.leftScaleImage = leftScaleImage;
        this.doubleRelaxWarning = doubleRelaxWarning;
        this.leftRelaxWarning = leftRelaxWarning;
        this.rightRelaxWarning = rightRelaxWarning;
        this.rightHeadIcon = rightHeadIcon;
        this.doubleSrRateImage = doubleSrRateImage;
        this.leftSrRateImage = leftSrRateImage;
        this.rightSrRateImage = rightSrRateImage;
        this.thirdSection = thirdSection;
        this.secondSection = secondSection;
        this.firstSection = firstSection;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.line7 = line7;
        this.line8 = line8;
        this.line9 = line9;
        this.reportLayout = reportLayout;
        this.titleBar = titleBar;
        this.tvDoubleShrink = tvDoubleShrink;
        this.tvLeftShrink = tvLeftShrink;
        this.tvDurationLimit1 = tvDurationLimit1;
        this.tvDurationLimit2 = tvDurationLimit2;
        this.tvDurationLimit3 = tvDurationLimit3;
        this.tvRightShrink = tvRightShrink;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.tvBirthday = tvBirthday;
        this.tvDoublePrompt = tvDoublePrompt;
        this.tvLeftPrompt = tvLeftPrompt;
        this.textView5 = textView5;
        this.tvRightPrompt = tvRightPrompt;
        this.tvCheckTime = tvCheckTime;
        this.tvCheckUser = tvCheckUser;
        this.textView6 = textView6;
        this.tvGender = tvGender;
        this.tvDoubleInspect = tvDoubleInspect;
        this.tvLeftInspect = tvLeftInspect;
        this.tvRightInspect = tvRightInspect;
        this.tvNickName = tvNickName;
        this.tvScaleValue = tvScaleValue;
        this.tvUnitName = tvUnitName;
        this.tvDoubleRelax = tvDoubleRelax;
        this.tvLeftRelax = tvLeftRelax;
        this.tvDurationLimit4 = tvDurationLimit4;
        this.tvDurationLimit5 = tvDurationLimit5;
        this.tvDurationLimit6 = tvDurationLimit6;
        this.tvRightRelax = tvRightRelax;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.tvVisionValue = tvVisionValue;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.tvDoubleAbilityLimit = tvDoubleAbilityLimit;
        this.tvAbilityLimit1 = tvAbilityLimit1;
        this.tvAbilityLimit2 = tvAbilityLimit2;
        this.textView12 = textView12;
        this.tvDoubleSrRate = tvDoubleSrRate;
        this.tvLeftSrRate = tvLeftSrRate;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.tvRightSrRate = tvRightSrRate;
    }
}
