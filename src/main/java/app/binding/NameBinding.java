/*
 * Abstract binding that holds one TextView and a name string; subclasses define how setName stores
 * the name and triggers a redraw.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NameBinding extends ViewDataBinding {

    public String name;
    public final TextView nameText;

    public NameBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
    }

    public abstract void setName(String name);

}
