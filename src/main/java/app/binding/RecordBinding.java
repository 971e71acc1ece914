/*
 * Abstract binding for a record list screen. It stores the view model plus the root layout, search
 * input, record list, title bar and search button that the subclass finds.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldavan.cpm.common.widget.MyTitleBar;
import com.caldavan.cpm.module.report.RecordViewModel;

public abstract class RecordBinding extends ViewDataBinding {

    /**
     * Filled by the subclass's setVariable; null until then.
     */
    public RecordViewModel viewModel;
    public final ConstraintLayout rootLayout;
    public final EditText searchInput;
    public final RecyclerView recordList;
    public final MyTitleBar titleBar;
    public final TextView searchButton;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass
     * registers.
     */
    public RecordBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, EditText searchInput, LinearLayout layout, RecyclerView recordList, MyTitleBar titleBar, TextView searchButton) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.recordList = recordList;
        this.titleBar = titleBar;
        this.searchButton = searchButton;
    }
}
