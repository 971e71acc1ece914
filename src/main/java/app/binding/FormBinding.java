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
   public long mDirtyFlags;

   static {
      // Each index from 1 to 52 appears once, and index 0 is the root LinearLayout. Each index
      // must match the cast applied to it in the private constructor, e.g. 1 → MyTitleBar, 2 →
      // ScrollView, 49 → AppCompatSpinner.
      sViewsWithIds.put(2131296825, 1);
      sViewsWithIds.put(R.id.scrollView, 2);
      sViewsWithIds.put(2131296930, 3);
      sViewsWithIds.put(2131296954, 4);
      sViewsWithIds.put(2131296864, 5);
      sViewsWithIds.put(2131296889, 6);
      sViewsWithIds.put(2131296870, 7);
      sViewsWithIds.put(2131296859, 8);
      sViewsWithIds.put(2131296925, 9);
      sViewsWithIds.put(2131296928, 10);
      sViewsWithIds.put(2131296895, 11);
      sViewsWithIds.put(2131296871, 12);
      sViewsWithIds.put(2131296977, 13);
      sViewsWithIds.put(2131296931, 14);
      sViewsWithIds.put(2131296943, 15);
      sViewsWithIds.put(2131296944, 16);
      sViewsWithIds.put(2131296907, 17);
      sViewsWithIds.put(2131296469, 18);
      sViewsWithIds.put(2131296465, 19);
      sViewsWithIds.put(2131296467, 20);
      sViewsWithIds.put(2131296466, 21);
      sViewsWithIds.put(2131296464, 22);
      sViewsWithIds.put(2131296468, 23);
      sViewsWithIds.put(2131296460, 24);
      sViewsWithIds.put(2131296458, 25);
      sViewsWithIds.put(2131296454, 26);
      sViewsWithIds.put(2131296456, 27);
      sViewsWithIds.put(2131296455, 28);
      sViewsWithIds.put(2131296453, 29);
      sViewsWithIds.put(2131296457, 30);
      sViewsWithIds.put(2131296718, 31);
      sViewsWithIds.put(2131296709, 32);
      sViewsWithIds.put(2131296701, 33);
      sViewsWithIds.put(2131296703, 34);
      sViewsWithIds.put(2131296713, 35);
      sViewsWithIds.put(2131296700, 36);
      sViewsWithIds.put(2131296702, 37);
      sViewsWithIds.put(2131296379, 38);
      sViewsWithIds.put(2131296377, 39);
      sViewsWithIds.put(2131296381, 40);
      sViewsWithIds.put(2131296384, 41);
      sViewsWithIds.put(2131296375, 42);
      sViewsWithIds.put(2131296380, 43);
      sViewsWithIds.put(2131296378, 44);
      sViewsWithIds.put(2131296386, 45);
      sViewsWithIds.put(2131296383, 46);
      sViewsWithIds.put(2131296382, 47);
      sViewsWithIds.put(2131296385, 48);
      sViewsWithIds.put(2131296772, 49);
      sViewsWithIds.put(2131296463, 50);
      sViewsWithIds.put(2131296354, 51);
      sViewsWithIds.put(2131296369, 52);
   }

   public FormBinding(DataBindingComponent component, View root) {
      // 53 entries cover the root at 0 plus indices 1 to 52.
      this(component, root, ViewDataBinding.mapBindings(component, root, 53, null, sViewsWithIds));
   }

   private FormBinding(DataBindingComponent component, View root, Object[] views) {
      // Positional: views[51] becomes backButton, views[52] saveButton, views[42] checkBoxOne and views[29]
      // editTextOne. The index order here differs from the id table, so check both when adding a
      // view.
      super(component, root, 0, (Button)views[51], (Button)views[52], (CheckBox)views[42], (CheckBox)views[39], (CheckBox)views[44], (CheckBox)views[38], (CheckBox)views[43], (CheckBox)views[40], (CheckBox)views[47], (CheckBox)views[46], (CheckBox)views[41], (CheckBox)views[48], (CheckBox)views[45], (EditText)views[29], (EditText)views[26], (EditText)views[28], (EditText)views[27], (EditText)views[30], (EditText)views[25], (EditText)views[24], (EditText)views[50], (EditText)views[22], (EditText)views[19], (EditText)views[21], (EditText)views[20], (EditText)views[23], (EditText)views[18], (AppCompatRadioButton)views[36], (AppCompatRadioButton)views[33], (AppCompatRadioButton)views[37], (AppCompatRadioButton)views[34], (AppCompatRadioButton)views[32], (AppCompatRadioButton)views[35], (RadioGroup)views[31], (ScrollView)views[2], (AppCompatSpinner)views[49], (MyTitleBar)views[1], (TextView)views[8], (TextView)views[5], (TextView)views[7], (TextView)views[12], (TextView)views[6], (TextView)views[11], (TextView)views[17], (TextView)views[9], (TextView)views[10], (TextView)views[3], (TextView)views[14], (TextView)views[15], (TextView)views[16], (TextView)views[4], (TextView)views[13]);
      mDirtyFlags = -1L;
      rootLayout = (LinearLayout)views[0];
      rootLayout.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      synchronized(this) {
         mDirtyFlags = 1L;
      }

      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return true;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return mDirtyFlags != 0L;
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 1L;
      }
      requestRebind();
   }
}
