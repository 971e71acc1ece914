package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import base.ui.binding.adapter.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import app.device.listener.ClickDispatcher;
import ui.adapter.DeviceAdapter;
import com.caldavan.cpm.R;
import com.caldavan.cpm.common.widget.MyTitleBar;
import com.caldavan.cpm.module.mine.BindViewModel;
import com.calnevio.base.frame.mvvm.BaseViewModel;

/**
 * Binds a BindViewModel. Dirty bits: 1 timed-out field, 2 devices-found field, 4 scanning field, 8 viewModel, 16
 * first pass. Each view write in executeBindings() is gated by the bits its value depends
 * on.
 */
public class BindDeviceBindingImpl extends BindDeviceBinding implements ClickDispatcher.ClickHandler {
   // View ids mapped to their index in the bindings array
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final View.OnClickListener backClickListener;
   public final View.OnClickListener actionClickListener;
   public final ConstraintLayout layoutRoot;
   public final LinearLayout layoutBottom;
   public long mDirtyFlags;

   static {
      // The view under this id sits at index 7, which the private constructor casts to MyTitleBar.
      sViewsWithIds.put(R.id.title_bar, 7);
   }

   public BindDeviceBindingImpl(DataBindingComponent component, View root) {
      // The next constructor reads indices 0 to 7 of this array, so the 8 must cover them.
      this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
   }

   private BindDeviceBindingImpl(DataBindingComponent component, View root, Object[] o) {
      // The 3 is the observed field count. onFieldChange handles slots 0, 1 and 2 only.
      super(component, root, 3, (Button)o[3], (LinearLayout)o[2], (LinearLayout)o[1], (RecyclerView)o[5], (MyTitleBar)o[7], (TextView)o[6]);
      mDirtyFlags = -1L;
      rescanButton.setTag(null);
      notFoundLayout.setTag(null);
      searchingLayout.setTag(null);
      layoutRoot = (ConstraintLayout)o[0];
      layoutRoot.setTag(null);
      layoutBottom = (LinearLayout)o[4];
      layoutBottom.setTag(null);
      bindList.setTag(null);
      cancelText.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // These ids must match the cases in onItemClick: 2 calls closePage and 1 calls startScan.
      backClickListener = new ClickDispatcher(this, 2);
      actionClickListener = new ClickDispatcher(this, 1);
      synchronized(this) {
         // Bit 16 is in every mask checked in executeBindings(), so the first pass writes every
         // view and attaches the listeners.
         mDirtyFlags = 16L;
      }

      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (8 == variableId) {
         viewModel = (BindViewModel)variable;
         synchronized(this) {
            // Bit 8 is in every mask in executeBindings(), so a new model refreshes all three
            // visibilities and the adapter.
            mDirtyFlags |= 8L;
         }

         notifyPropertyChanged(8);
         super.requestRebind();
         return true;
      }
      return false;
   }

   @Override
   public final void onItemClick(int id, View view) {
      boolean hasModel;
      switch(id) {
      case 1:
         BindViewModel bindModel = viewModel;
         hasModel = bindModel != null;
         if (hasModel) {
            bindModel.startScan();
         }
         break;
      case 2:
         BaseViewModel baseModel = viewModel;
        hasModel = baseModel != null;
        if (hasModel) {
            baseModel.closePage();
         }
      }

   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Snapshot and clear under the lock. Bits that onFieldChange or setVariable set while the
      // views are being written survive for the next pass.
      synchronized(this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }
      BindViewModel model = viewModel;
      int bottomVisibility;
      DeviceAdapter adapter;
      int searchingVisibility;
      int notFoundVisibility;
      // 0x1f is every input bit (1|2|4|8|16). With none set, no view write below runs.
      if ((0x1fL & dirtyFlags) != 0L) {
         // 0x19 = timed-out field (1) | model (8) | first pass (16).
         long timedOutDirty = dirtyFlags & 0x19L;
         if (timedOutDirty != 0L) {
            ObservableField scanTimedOut;
            if (model != null) {
               scanTimedOut = model.scanTimedOut;
            } else {
               scanTimedOut = null;
            }
            // Slot 0 matches case 0 in onFieldChange, which marks bit 1. With a null model, a null
            // field is passed.
            updateRegistration(0, scanTimedOut);
            boolean show = ViewDataBinding.safeUnbox(scanTimedOut != null ? (Boolean)scanTimedOut.get() : null);
            if (timedOutDirty != 0L) {
               dirtyFlags |= show ? 256L : 128L;
            }
            if (!show) {
               notFoundVisibility = View.GONE;
            } else {
               notFoundVisibility = View.VISIBLE;
            }
         } else {
            notFoundVisibility = 0;
         }
         // 0x1a = devices-found field (2) | model (8) | first pass (16).
         long bottomDirty = dirtyFlags & 0x1aL;
         if (bottomDirty != 0L) {
            ObservableField devicesFound;
            if (model != null) {
               devicesFound = model.devicesFound;
            } else {
               devicesFound = null;
            }
            updateRegistration(1, devicesFound);
            boolean show = ViewDataBinding.safeUnbox(devicesFound != null ? (Boolean)devicesFound.get() : null);
            if (bottomDirty != 0L) {
               dirtyFlags |= show ? 1024L : 512L;
            }
            if (!show) {
               bottomVisibility = View.GONE;
            } else {
               bottomVisibility = View.VISIBLE;
            }
         } else {
            bottomVisibility = 0;
         }
         // The adapter depends only on the model and first-pass bits (0x18). A null model yields a
         // null adapter.
         if ((dirtyFlags & 0x18L) != 0L && model != null) {
            adapter = model.deviceAdapter;
         } else {
            adapter = null;
         }
         // 0x1c = scanning field (4) | model (8) | first pass (16).
         long scanningDirty = dirtyFlags & 0x1cL;
         if (scanningDirty != 0L) {
            ObservableField scanning;
            if (model != null) {
               scanning = model.scanning;
            } else {
               scanning = null;
            }
            updateRegistration(2, scanning);
            boolean show = ViewDataBinding.safeUnbox(scanning != null ? (Boolean)scanning.get() : null);
            if (scanningDirty != 0L) {
               dirtyFlags |= show ? 64L : 32L;
            }
            searchingVisibility = show ? View.VISIBLE : View.GONE;
         } else {
            searchingVisibility = 0;
         }
      } else {
         searchingVisibility = 0;
         bottomVisibility = 0;
         notFoundVisibility = 0;
         adapter = null;
      }
      // The initial bind (16L) attaches the click listeners
      if ((dirtyFlags & 0x10L) != 0L) {
         // This runs only on the first pass. Later passes keep the same listener instances.
         rescanButton.setOnClickListener(actionClickListener);
         cancelText.setOnClickListener(backClickListener);
      }
      // Each write uses the same mask that computed its value, so a default of 0 is never applied
      // on a pass that did not compute it.
      if ((0x19L & dirtyFlags) != 0L) {
         notFoundLayout.setVisibility(notFoundVisibility);
      }
      if ((0x1cL & dirtyFlags) != 0L) {
         searchingLayout.setVisibility(searchingVisibility);
      }
      if ((0x1aL & dirtyFlags) != 0L) {
         layoutBottom.setVisibility(bottomVisibility);
      }
      if ((dirtyFlags & 0x18L) != 0L) {
         // This also runs with a null adapter when the model is null.
         BindingAdapters.setAdapter(bindList, 1, adapter);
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
      boolean isChange;
      switch(localFieldId) {
      case 0:
         isChange = fieldId == 0;
         if (isChange) {
            synchronized(this) {
               mDirtyFlags |= 1L;
            }

            return true;
         }

         return false;
      case 1:
         isChange = fieldId == 0;
         if (isChange) {
            synchronized(this) {
               mDirtyFlags |= 2L;
            }

            return true;
         }

         return false;
      case 2:
         isChange = fieldId == 0;
         if (isChange) {
            synchronized(this) {
               mDirtyFlags |= 4L;
            }

            return true;
         }

         return false;
      default:
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 16L;
      }
      requestRebind();
   }
}
