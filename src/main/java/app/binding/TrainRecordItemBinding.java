/*
 * Holds the views of one record row as public final fields and the row's data in mutable fields. A
 * subclass passes every view to the constructor, which only stores them, and must implement
 * setRecord and setPosition. The right, left and double sections each group seven texts with the
 * same name suffixes, so code can handle the three eyes alike.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.caldavan.cpm.database.entity.TrainRecord;

import ui.adapter.TrainRecordAdapter;

/**
 * Base of the item_record binding: the record's header texts and one section per eye (right, left,
 * double) that TrainRecordAdapter fills and shows or hides itself.
 */
public abstract class TrainRecordItemBinding extends ViewDataBinding {
    public final LinearLayout itemLayout;
    /**
     * The three eye sections, each containing the seven texts whose names share its prefix.
     */
    public final LinearLayout doubleLayout;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final LinearLayout contentLayout;
    /**
     * Header texts for the person and check time of the record, kept apart from the eye sections.
     */
    public final TextView birthdayText;
    public final TextView doubleAdjustingAbility;
    public final TextView doubleInspect;
    public final TextView doubleLensDegree;
    public final TextView doubleRelaxDuration;
    public final TextView doubleReticle;
    public final TextView doubleShrinkDuration;
    public final TextView doubleSrRate;
    public final TextView genderText;
    public final TextView leftAdjustingAbility;
    public final TextView leftInspect;
    public final TextView leftLensDegree;
    public final TextView leftRelaxDuration;
    public final TextView leftReticle;
    public final TextView leftShrinkDuration;
    public final TextView leftSrRate;
    public final TextView nickNameText;
    public final TextView phoneText;
    public final TextView rightAdjustingAbility;
    public final TextView rightInspect;
    public final TextView rightLensDegree;
    public final TextView rightRelaxDuration;
    public final TextView rightReticle;
    public final TextView rightShrinkDuration;
    public final TextView rightSrRate;
    public final TextView checkTimeText;
    /**
     * Not final, unlike the views, so they can be replaced when the row shows another record; the
     * boxed Integer position can also be null.
     */
    public TrainRecord mRecord;
    public Integer mPosition;
    /**
     * No setter is declared here, so this public field is assigned directly by a subclass or
     * caller.
     */
    public TrainRecordAdapter.TrainRecordListener mListener;

    /**
     * Views are matched to fields by position only, so swapping two TextView arguments in a
     * subclass still compiles but stores the wrong view in each field.
     */
    public TrainRecordItemBinding(Object component, View root, int localFieldCount, LinearLayout itemLayout,
            LinearLayout doubleLayout, LinearLayout leftLayout, LinearLayout rightLayout, LinearLayout contentLayout,
            TextView birthdayText, TextView doubleAdjustingAbility, TextView doubleInspect, TextView doubleLensDegree,
            TextView doubleRelaxDuration, TextView doubleReticle, TextView doubleShrinkDuration, TextView doubleSrRate,
            TextView genderText, TextView leftAdjustingAbility, TextView leftInspect, TextView leftLensDegree,
            TextView leftRelaxDuration, TextView leftReticle, TextView leftShrinkDuration, TextView leftSrRate,
            TextView nickNameText, TextView phoneText, TextView rightAdjustingAbility, TextView rightInspect,
            TextView rightLensDegree, TextView rightRelaxDuration, TextView rightReticle, TextView rightShrinkDuration,
            TextView rightSrRate, TextView checkTimeText) {
        // localFieldCount goes to ViewDataBinding, which sizes its per-field observer slots with
        // it.
        super(component, root, localFieldCount);
        // Plain assignments with no null checks, so a view passed as null leaves its field null.
        this.itemLayout = itemLayout;
        this.doubleLayout = doubleLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.contentLayout = contentLayout;
        this.birthdayText = birthdayText;
        this.doubleAdjustingAbility = doubleAdjustingAbility;
        this.doubleInspect = doubleInspect;
        this.doubleLensDegree = doubleLensDegree;
        this.doubleRelaxDuration = doubleRelaxDuration;
        this.doubleReticle = doubleReticle;
        this.doubleShrinkDuration = doubleShrinkDuration;
        this.doubleSrRate = doubleSrRate;
        this.genderText = genderText;
        this.leftAdjustingAbility = leftAdjustingAbility;
        this.leftInspect = leftInspect;
        this.leftLensDegree = leftLensDegree;
        this.leftRelaxDuration = leftRelaxDuration;
        this.leftReticle = leftReticle;
        this.leftShrinkDuration = leftShrinkDuration;
        this.leftSrRate = leftSrRate;
        this.nickNameText = nickNameText;
        this.phoneText = phoneText;
        this.rightAdjustingAbility = rightAdjustingAbility;
        this.rightInspect = rightInspect;
        this.rightLensDegree = rightLensDegree;
        this.rightRelaxDuration = rightRelaxDuration;
        this.rightReticle = rightReticle;
        this.rightShrinkDuration = rightShrinkDuration;
        this.rightSrRate = rightSrRate;
        this.checkTimeText = checkTimeText;
    }

    /**
     * Abstract so the subclass decides how a new record is stored and when the row is rebound.
     */
    public abstract void setRecord(TrainRecord record);

    public abstract void setPosition(Integer position);
}
