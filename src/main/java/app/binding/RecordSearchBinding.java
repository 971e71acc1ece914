/*
 * Binds a RecordViewModel to a search screen. The input text is two-way: statusText is written
 * into searchInput, and searchTextListener copies edits back into statusText. The view model's
 * adapter is set on recordList. The search button runs a database search with the current text,
 * replaces the adapter's items and shows a toast when nothing matches. Dirty bits 0x1 for
 * statusText, 0x2 for the view model and 0x4 for a full rebind decide which parts executeBindings
 * redraws.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldavan.cpm.R;
import com.caldavan.cpm.common.widget.MyTitleBar;
import com.caldavan.cpm.database.entity.TrainRecord;
import com.caldavan.cpm.module.report.RecordViewModel;

import app.device.listener.ClickDispatcher;
import ui.adapter.TrainRecordAdapter;
import ui.adapter.base.BaseAdapter;
import app.util.ToastUtils;

import java.util.List;
import base.ui.binding.adapter.BindingAdapters;

public class RecordSearchBinding extends RecordBinding implements ClickDispatcher.ClickHandler {

    /**
     * Slots 4 and 5 come from layout ids. Slots 0 to 3 are the views with binding tags, which is
     * why mapBindings is sized at 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.rl_search, 5);
    }

    public long mDirtyFlags = -1L;

    public final View.OnClickListener searchClickListener;

    public RecordSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private RecordSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout
                ) bindings[0]
                , (EditText) bindings[1]
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[3]
                , (MyTitleBar) bindings[4]
                , (TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.searchInput.setTag(null);
        this.recordList.setTag(null);
        this.searchButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.searchClickListener = new ClickDispatcher(this, 1);
        synchronized (this) {
            // 0x4 is the full-rebind bit. It lies in 0x7, 0x4 and 0x6, so the first pass sets the
            // text, the listeners and the adapter.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 8 is accepted. Its bit 0x2 re-reads the adapter and statusText from the new
        // model but does not reattach the watcher or the click listener, which read the model when
        // they fire.
        if (8 == variableId) {
            this.viewModel = (RecordViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {

        switch (sourceId) {
            default: {

            }
            case 1: {
                // viewModel
                RecordViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // TextUtils.isEmpty is true for both null and empty text, so an empty box does
                // nothing. Otherwise the adapter's items are cleared and refilled from
                // searchRecords, and an empty result leaves the list empty and shows the toast.
                if (viewModelJavaLangObjectNull && !TextUtils.isEmpty(viewModel.statusText.get())) {
                    List<TrainRecord> list = app.database.DatabaseManager.searchRecords(viewModel.statusText.get());
                    BaseAdapter adapter = viewModel.adapter;
                    adapter.items.clear();
                    adapter.items.addAll(list);
                    if (list != null && list.size() < 1) {
                        ToastUtils.show("\u672a\u641c\u7d22\u5230\u7b26\u5408\u6761\u4ef6\u7684\u8bb0\u5f55", 0);
                    }
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelStatusTextGet = null;
        TrainRecordAdapter viewModelAdapter = null;

        // viewModel
        RecordViewModel viewModel = this.viewModel;
        // viewModel.statusText
        androidx.databinding.ObservableField<String> viewModelStatusText = null;

        // The adapter is read only under 0x6. A statusText change alone (0x1) re-reads and
        // re-registers statusText and rewrites the text, leaving the adapter untouched.
        if (((dirtyFlags & 0x7L) != 0)) {

                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                }

                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.statusText;
                }
                // Slot 0; when this field changes, case 0 of onFieldChange sets 0x1.
                updateRegistration(0, viewModelStatusText);

                if (viewModelStatusText != null) {
                    // read viewModel.statusText value
                    viewModelStatusTextGet = viewModelStatusText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                BindingAdapters.setText(this.searchInput, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Attached only on a full rebind. searchTextListener already exists here because
                // field initializers run before the constructor body.
                BindingAdapters.setTextWatcher(this.searchInput, null, null, null, searchTextListener);
                this.searchButton.setOnClickListener(this.searchClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                BindingAdapters.setAdapter(this.recordList, 1, viewModelAdapter);
        }
    }

    // writes the edited text back into viewModel.statusText
    public androidx.databinding.InverseBindingListener searchTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // For example, typing "ab" sets statusText to "ab", which sets 0x1 and leads
            // executeBindings to write "ab" back into searchInput.
            String callbackArg0 = BindingAdapters.getTextString(RecordSearchBinding.this.searchInput);
            // viewModel.statusText
            androidx.databinding.ObservableField<String> viewModelStatusText1;
            // viewModel
            RecordViewModel viewModel = RecordSearchBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Edits are dropped while there is no view model or no statusText field.
            if (viewModelJavaLangObjectNull) {
                viewModelStatusText1 = viewModel.statusText;
                if (viewModelStatusText1 != null) {
                    viewModelStatusText1.set(callbackArg0);
                }
            }
        }
    };

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, statusText, exists; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStatusText((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(androidx.databinding.ObservableField<String> ViewModelStatusText, int fieldId) {
        // Only fieldId 0 sets 0x1 and schedules a rebind; other property ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Resets the bits to 0x4 alone, which still reaches every block in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
