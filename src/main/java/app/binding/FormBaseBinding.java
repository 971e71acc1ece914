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

/**
 * Exposes the form's views as final fields: two buttons, eleven check boxes, fourteen text fields,
 * six radio buttons, the scroll container, the spinner and the title bar.
 */
public abstract class FormBaseBinding extends ViewDataBinding {
   public final CheckBox checkBoxEight;
   public final CheckBox checkBoxEleven;
   public final CheckBox checkBoxFive;
   public final CheckBox checkBoxFour;
   public final CheckBox checkBoxNine;
   public final CheckBox checkBoxOne;
   public final CheckBox checkBoxSeven;
   public final CheckBox checkBoxSix;
   public final CheckBox checkBoxTen;
   public final CheckBox checkBoxThree;
   public final CheckBox checkBoxTwo;
   public final AppCompatSpinner categorySpinner;
   public final Button confirmButton;
   public final Button cancelButton;
   public final EditText editTextEight;
   public final EditText editTextEleven;
   public final EditText editTextFive;
   public final EditText editTextFour;
   public final EditText editTextFourteen;
   public final EditText editTextNine;
   public final EditText editTextOne;
   public final EditText editTextSeven;
   public final EditText editTextSix;
   public final EditText editTextTen;
   public final EditText editTextThirteen;
   public final EditText editTextThree;
   public final EditText editTextTwelve;
   public final EditText editTextTwo;
   public final ScrollView scrollContainer;
   public final AppCompatRadioButton radioButtonFive;
   public final AppCompatRadioButton radioButtonFour;
   public final AppCompatRadioButton radioButtonOne;
   public final AppCompatRadioButton radioButtonSix;
   public final AppCompatRadioButton radioButtonThree;
   public final AppCompatRadioButton radioButtonTwo;
   public final MyTitleBar titleBar;

   /**
    * Parameters are positional, and FormBinding passes 52 views in exactly this order. Swapping
    * two of the same type compiles and casts without error but binds the wrong view to a field.
    */
   public FormBaseBinding(Object component, View root, int localFieldCount, Button confirmButton, Button cancelButton, CheckBox checkBoxOne, CheckBox checkBoxTwo, CheckBox checkBoxThree, CheckBox checkBoxFour, CheckBox checkBoxFive, CheckBox checkBoxSix, CheckBox checkBoxSeven, CheckBox checkBoxEight, CheckBox checkBoxNine, CheckBox checkBoxTen, CheckBox checkBoxEleven, EditText editTextOne, EditText editTextTwo, EditText editTextThree, EditText editTextFour, EditText editTextFive, EditText editTextSix, EditText editTextSeven, EditText editTextEight, EditText editTextNine, EditText editTextTen, EditText editTextEleven, EditText editTextTwelve, EditText editTextThirteen, EditText editTextFourteen, AppCompatRadioButton radio8, AppCompatRadioButton radio5, AppCompatRadioButton radioButtonOne, AppCompatRadioButton radioButtonTwo, AppCompatRadioButton radio9, AppCompatRadioButton radioButtonSix, RadioGroup radioGroup, ScrollView scrollContainer, AppCompatSpinner categorySpinner, MyTitleBar titleBar, TextView text2, TextView text1, TextView tv, TextView text3, TextView text4, TextView text7, TextView text6, TextView text, TextView text10, TextView text8, TextView text9, TextView text12, TextView text14, TextView text13, TextView text5) {
      super(component, root, localFieldCount);
      this.confirmButton = confirmButton;
      this.cancelButton = cancelButton;
      this.checkBoxOne = checkBoxOne;
      this.checkBoxTwo = checkBoxTwo;
      this.checkBoxThree = checkBoxThree;
      this.checkBoxFour = checkBoxFour;
      this.checkBoxFive = checkBoxFive;
      this.checkBoxSix = checkBoxSix;
      this.checkBoxSeven = checkBoxSeven;
      this.checkBoxEight = checkBoxEight;
      this.checkBoxNine = checkBoxNine;
      this.checkBoxTen = checkBoxTen;
      this.checkBoxEleven = checkBoxEleven;
      this.editTextOne = editTextOne;
      this.editTextTwo = editTextTwo;
      this.editTextThree = editTextThree;
      this.editTextFour = editTextFour;
      this.editTextFive = editTextFive;
      this.editTextSix = editTextSix;
      this.editTextSeven = editTextSeven;
      this.editTextEight = editTextEight;
      this.editTextNine = editTextNine;
      this.editTextTen = editTextTen;
      this.editTextEleven = editTextEleven;
      this.editTextTwelve = editTextTwelve;
      this.editTextThirteen = editTextThirteen;
      this.editTextFourteen = editTextFourteen;
      this.radioButtonOne = radio8;
      this.radioButtonTwo = radio5;
      this.radioButtonThree = radioButtonOne;
      this.radioButtonFour = radioButtonTwo;
      this.radioButtonFive = radio9;
      this.radioButtonSix = radioButtonSix;
      this.scrollContainer = scrollContainer;
      this.categorySpinner = categorySpinner;
      this.titleBar = titleBar;
   }
}
