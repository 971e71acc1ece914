/*
 * Abstract binding base for the form layout. It holds typed references to the form's buttons,
 * check boxes, edit texts, eye-position radio buttons, scroll view, spinner and title bar, all
 * received by position from a subclass constructor. No data is bound here: it only stores views,
 * and ViewDataBinding gets the component, root and observed-field count unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.caldavan.cpm.common.widget.MyTitleBar;

public abstract class FormBaseBinding extends ViewDataBinding {
   public final CheckBox cbRgp;
   public final CheckBox cbVisualTraining;
   public final CheckBox cbNormalFrame;
   public final CheckBox cbNakedEyeTraining;
   public final CheckBox cbStrabismusSurgery;
   public final CheckBox cbAtropine;
   public final CheckBox cbOther;
   public final CheckBox cbOrthoK;
   public final CheckBox cbTrainMode;
   public final CheckBox cbFunctionalFrame;
   public final CheckBox cbFlipperTraining;
   /**
    * Filled from the constructor's categorySpinner argument, so the argument name and the field
    * name differ.
    */
   public final AppCompatSpinner spRecheckCycle;
   public final Button btnBack;
   public final Button btnSave;
   public final EditText etOsCc;
   public final EditText etOsOa;
   public final EditText etOdOa;
   public final EditText etOdDs;
   public final EditText etRemark;
   public final EditText etOsDc;
   public final EditText etOdAx;
   public final EditText etOsAx;
   public final EditText etOdSc;
   public final EditText etOsDs;
   public final EditText etPd;
   public final EditText etOdDc;
   public final EditText etOsSc;
   public final EditText etOdCc;
   public final ScrollView scrollContainer;
   /**
    * Indexes match the arguments one to one: eyePositionButton0 goes to rbEyePosition0, up to
    * eyePositionButton5 and rbEyePosition5.
    */
   public final AppCompatRadioButton rbEyePosition4;
   public final AppCompatRadioButton rbEyePosition3;
   public final AppCompatRadioButton rbEyePosition0;
   public final AppCompatRadioButton rbEyePosition5;
   public final AppCompatRadioButton rbEyePosition2;
   public final AppCompatRadioButton rbEyePosition1;
   public final MyTitleBar titleBar;

   /**
    * Every argument is positional and many share a type, so two swapped CheckBox or EditText
    * arguments still compile but land in the wrong field. The subclass must pass views in exactly
    * this order.
    */
   public FormBaseBinding(Object component, View root, int localFieldCount, Button backButton, Button saveButton, CheckBox checkBoxOne, CheckBox checkBoxTwo, CheckBox checkBoxThree, CheckBox checkBoxFour, CheckBox checkBoxFive, CheckBox checkBoxSix, CheckBox checkBoxSeven, CheckBox checkBoxEight, CheckBox checkBoxNine, CheckBox checkBoxTen, CheckBox checkBoxEleven, EditText editTextOne, EditText editTextTwo, EditText editTextThree, EditText editTextFour, EditText editTextFive, EditText editTextSix, EditText editTextSeven, EditText editTextEight, EditText editTextNine, EditText editTextTen, EditText editTextEleven, EditText editTextTwelve, EditText editTextThirteen, EditText editTextFourteen, AppCompatRadioButton eyePositionButton0, AppCompatRadioButton eyePositionButton1, AppCompatRadioButton eyePositionButton2, AppCompatRadioButton eyePositionButton3, AppCompatRadioButton eyePositionButton4, AppCompatRadioButton eyePositionButton5, RadioGroup radioGroup, ScrollView scrollContainer, AppCompatSpinner categorySpinner, MyTitleBar titleBar, TextView visionText8, TextView visionText5, TextView visionText7, TextView visionText12, TextView visionText6, TextView visionText11, TextView visionText17, TextView visionText9, TextView visionText10, TextView visionText3, TextView visionText14, TextView visionText15, TextView visionText16, TextView visionText4, TextView visionText13) {
      super(component, root, localFieldCount);
      this.btnBack = backButton;
      this.btnSave = saveButton;
      // The numbered check boxes fill the fields in alphabetical field-name order: checkBoxOne
      // goes to cbAtropine, checkBoxTwo to cbFlipperTraining, and so on to checkBoxEleven and
      // cbVisualTraining.
      this.cbAtropine = checkBoxOne;
      this.cbFlipperTraining = checkBoxTwo;
      this.cbFunctionalFrame = checkBoxThree;
      this.cbNakedEyeTraining = checkBoxFour;
      this.cbNormalFrame = checkBoxFive;
      this.cbOrthoK = checkBoxSix;
      this.cbOther = checkBoxSeven;
      this.cbRgp = checkBoxEight;
      this.cbStrabismusSurgery = checkBoxNine;
      this.cbTrainMode = checkBoxTen;
      this.cbVisualTraining = checkBoxEleven;
      // The numbered edit texts also follow alphabetical field order: editTextOne goes to etOdAx,
      // editTextEight to etOsCc, editTextThirteen to etPd and editTextFourteen to etRemark.
      this.etOdAx = editTextOne;
      this.etOdCc = editTextTwo;
      this.etOdDc = editTextThree;
      this.etOdDs = editTextFour;
      this.etOdOa = editTextFive;
      this.etOdSc = editTextSix;
      this.etOsAx = editTextSeven;
      this.etOsCc = editTextEight;
      this.etOsDc = editTextNine;
      this.etOsDs = editTextTen;
      this.etOsOa = editTextEleven;
      this.etOsSc = editTextTwelve;
      this.etPd = editTextThirteen;
      this.etRemark = editTextFourteen;
      this.rbEyePosition0 = eyePositionButton0;
      this.rbEyePosition1 = eyePositionButton1;
      this.rbEyePosition2 = eyePositionButton2;
      this.rbEyePosition3 = eyePositionButton3;
      this.rbEyePosition4 = eyePositionButton4;
      this.rbEyePosition5 = eyePositionButton5;
      this.scrollContainer = scrollContainer;
      this.spRecheckCycle = categorySpinner;
      // The constructor assigns no other field.
      this.titleBar = titleBar;
   }
}
