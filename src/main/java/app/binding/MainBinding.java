/*
 * Abstract base binding for the main screen layout. It stores the view references it is given and
 * a MainViewModel slot, and it has no binding logic. A concrete subclass must pass the mapped
 * views to the constructor in its parameter order and implement the actual bindings.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldavan.cpm.module.main.MainViewModel;

public abstract class MainBinding extends ViewDataBinding {
    public final Button btnCenter;
    public final Button btnLeft;
    public final Button btnRight;
    public final Group groupPanel;
    public final EditText inputField;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final RecyclerView listView;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView labelText;
    public final TextView footerText;
    /**
     * No setter is declared here, and nothing in this class reads the field or schedules a rebind
     * when it changes.
     */
    public MainViewModel viewModel;

    /**
     * localFieldCount is the number of observable local fields the subclass
     * registers. Subclasses must pass the views in this exact parameter order. iconTop, divider,
     * linearBottom and centerText are accepted but not stored.
     */
    public MainBinding(Object bindingComponent, View view, int localFieldCount,
                       Button btnLeft, Button btnCenter, Button btnRight,
                       ConstraintLayout rootLayout, EditText inputField,
                       Group groupPanel,
                       ImageView iconLeft, ImageView iconTop, ImageView iconRight,
                       View divider, LinearLayout linearBottom,
                       RecyclerView listView,
                       TextView titleText, TextView subtitleText, TextView labelText,
                       TextView centerText, TextView footerText) {
        // localFieldCount is handed straight to ViewDataBinding; every stored view is final and is
        // assigned only here.
        super(bindingComponent, view, localFieldCount);
        this.btnLeft = btnLeft;
        this.btnCenter = btnCenter;
        this.btnRight = btnRight;
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.groupPanel = groupPanel;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.footerText = footerText;
    }
}
