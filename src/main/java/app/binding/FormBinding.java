/*
 * Builds the form binding by resolving 53 view slots through the id table and passing them by
 * position to FormBaseBinding, which stores them as fields. The class has no variables and no
 * observed fields, so its only state is a single dirty bit. The constructor sets that bit and
 * requests a rebind. executeBindings() clears the bit without touching any view, and
 * invalidateAll() sets it again and requests another pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.caldavan.cpm.common.widget.MyTitleBar;
import com.caldavan.cpm.R;

/**
 * No variables or observed fields. Bit 1 only marks the first pass, and executeBindings() clears it.
 */
public class FormBinding extends FormBaseBinding {
   // View ids mapped to their index in the bindings array
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final LinearLayout rootLayout;
   /**
    * Guarded by this object's monitor in every method shown, because a rebind can run on a
    * different thread from invalidateAll().
    */
   public long mDirtyFlags;

   static {
      // The table uses indexes 1 to 52. Slot 0 is left out because the constructor reads views[0]
      // as the root LinearLayout.
      sViewsWithIds.put(R.id.title_bar, 1);
      sViewsWithIds.put(R.id.scrollView, 2);
      sViewsWithIds.put(R.id.vision_text_3, 3);
      sViewsWithIds.put(R.id.vision_text_4, 4);
      sViewsWithIds.put(R.id.vision_text_5, 5);
      sViewsWithIds.put(R.id.vision_text_6, 6);
      sViewsWithIds.put(R.id.vision_text_7, 7);
      sViewsWithIds.put(R.id.vision_text_8, 8);
      sViewsWithIds.put(R.id.vision_text_9, 9);
      sViewsWithIds.put(R.id.vision_text_10, 10);
      sViewsWithIds.put(R.id.vision_text_11, 11);
      sViewsWithIds.put(R.id.vision_text_12, 12);
      sViewsWithIds.put(R.id.vision_text_13, 13);
      sViewsWithIds.put(R.id.vision_text_14, 14);
      sViewsWithIds.put(R.id.vision_text_15, 15);
      sViewsWithIds.put(R.id.vision_text_16, 16);
      sViewsWithIds.put(R.id.vision_text_17, 17);
      sViewsWithIds.put(R.id.edit_text_fourteen, 18);
      sViewsWithIds.put(R.id.edit_text_ten, 19);
      sViewsWithIds.put(R.id.edit_text_twelve, 20);
      sViewsWithIds.put(R.id.edit_text_eleven, 21);
      sViewsWithIds.put(R.id.edit_text_nine, 22);
      sViewsWithIds.put(R.id.edit_text_thirteen, 23);
      sViewsWithIds.put(R.id.edit_text_seven, 24);
      sViewsWithIds.put(R.id.edit_text_six, 25);
      sViewsWithIds.put(R.id.edit_text_two, 26);
      sViewsWithIds.put(R.id.edit_text_four, 27);
      sViewsWithIds.put(R.id.edit_text_three, 28);
      sViewsWithIds.put(R.id.edit_text_one, 29);
      sViewsWithIds.put(R.id.edit_text_five, 30);
      sViewsWithIds.put(R.id.radio_group, 31);
      sViewsWithIds.put(R.id.radio_button_five, 32);
      sViewsWithIds.put(R.id.radio_button_two, 33);
      sViewsWithIds.put(R.id.radio_button_four, 34);
      sViewsWithIds.put(R.id.radio_button_six, 35);
      sViewsWithIds.put(R.id.radio_button_one, 36);
      sViewsWithIds.put(R.id.radio_button_three, 37);
      sViewsWithIds.put(R.id.check_box_four, 38);
      sViewsWithIds.put(R.id.check_box_two, 39);
      sViewsWithIds.put(R.id.check_box_six, 40);
      sViewsWithIds.put(R.id.check_box_nine, 41);
      sViewsWithIds.put(R.id.check_box_one, 42);
      sViewsWithIds.put(R.id.check_box_five, 43);
      sViewsWithIds.put(R.id.check_box_three, 44);
      sViewsWithIds.put(R.id.check_box_eleven, 45);
      sViewsWithIds.put(R.id.check_box_eight, 46);
      sViewsWithIds.put(R.id.check_box_seven, 47);
      sViewsWithIds.put(R.id.check_box_ten, 48);
      sViewsWithIds.put(R.id.category_spinner, 49);
      sViewsWithIds.put(R.id.edit_text_eight, 50);
      sViewsWithIds.put(R.id.btn_back, 51);
      sViewsWithIds.put(R.id.btn_save, 52);
   }

   public FormBinding(DataBindingComponent component, View root) {
      // 53 is the size of the slot array: the root at 0 plus the 52 indexed views, so any new id
      // needs this count raised too.
      this(component, root, ViewDataBinding.mapBindings(component, root, 53, null, sViewsWithIds));
   }

   private FormBinding(DataBindingComponent component, View root, Object[] views) {
      // Positional: views[51] becomes backButton, views[52] saveButton, views[42] checkBoxOne and views[29]
      // editTextOne. The index order here differs from the id table, so check both when adding a
      // view.
      super(component, root, 0, (Button)views[51], (Button)views[52], (CheckBox)views[42], (CheckBox)views[39], (CheckBox)views[44], (CheckBox)views[38], (CheckBox)views[43], (CheckBox)views[40], (CheckBox)views[47], (CheckBox)views[46], (CheckBox)views[41], (CheckBox)views[48], (CheckBox)views[45], (EditText)views[29], (EditText)views[26], (EditText)views[28], (EditText)views[27], (EditText)views[30], (EditText)views[25], (EditText)views[24], (EditText)views[50], (EditText)views[22], (EditText)views[19], (EditText)views[21], (EditText)views[20], (EditText)views[23], (EditText)views[18], (AppCompatRadioButton)views[36], (AppCompatRadioButton)views[33], (AppCompatRadioButton)views[37], (AppCompatRadioButton)views[34], (AppCompatRadioButton)views[32], (AppCompatRadioButton)views[35], (RadioGroup)views[31], (ScrollView)views[2], (AppCompatSpinner)views[49], (MyTitleBar)views[1], (TextView)views[8], (TextView)views[5], (TextView)views[7], (TextView)views[12], (TextView)views[6], (TextView)views[11], (TextView)views[17], (TextView)views[9], (TextView)views[10], (TextView)views[3], (TextView)views[14], (TextView)views[15], (TextView)views[16], (TextView)views[4], (TextView)views[13]);
      // This value is replaced by 1 under the lock a few lines below, before requestRebind() runs.
      mDirtyFlags = -1L;
      rootLayout = (LinearLayout)views[0];
      rootLayout.setTag(null);
      // Stores this binding as a tag on the root under the data-binding library's id, which is how
      // the library finds the binding from its view.
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      synchronized(this) {
         // Bit 1 is the only flag this class uses, so this is the whole pending state.
         mDirtyFlags = 1L;
      }

      // This schedules the first pass, which only clears the flag.
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns true for any id and stores nothing, because the layout declares no variables to
      // receive a value.
      return true;
   }

   @Override
   public void executeBindings() {
      // There are no expressions to evaluate, so clearing the flag is all a pass does.
      synchronized(this) {
         mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // This is true only between construction or invalidateAll() and the next
         // executeBindings() call.
         return mDirtyFlags != 0L;
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The super constructor gets 0 observed fields, so no change is ever registered and nothing
      // is marked.
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Resetting to 1, rather than OR-ing, is enough because bit 1 is the only flag.
         mDirtyFlags = 1L;
      }
      requestRebind();
   }
}
