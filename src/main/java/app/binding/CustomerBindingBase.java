/*
 * Declares one customer row's eight views as final fields, each set once in the constructor, and
 * the customer, position and listener values that a concrete binding reads. setCustomer and
 * setPosition are left abstract; listener has no setter here and is assigned directly.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.caldavan.cpm.bean.Customer;

import ui.adapter.CustomerAdapter;

/**
 * Base of the item_patient binding: one customer row with three action texts.
 */
public abstract class CustomerBindingBase extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final TextView birthdayText;
    public final TextView firstItem;
    public final TextView thirdItem;
    public final TextView secondItem;
    public final TextView genderText;
    public final TextView nicknameText;
    public final TextView phoneText;
    public Customer customer;
    /**
     * This is a boxed Integer, so a row can hold null as its position.
     */
    public Integer position;
    public CustomerAdapter.CustomerListener listener;

    /**
     * localFieldCount is passed unchanged to ViewDataBinding and must equal the number of
     * observable slots the subclass registers.
     */
    public CustomerBindingBase(Object component, View root, int localFieldCount, RelativeLayout rootLayout,
            TextView birthdayText, TextView firstItem, TextView thirdItem, TextView secondItem, TextView genderText,
            TextView nicknameText, TextView phoneText) {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.birthdayText = birthdayText;
        this.firstItem = firstItem;
        this.thirdItem = thirdItem;
        this.secondItem = secondItem;
        this.genderText = genderText;
        this.nicknameText = nicknameText;
        this.phoneText = phoneText;
    }

    public abstract void setCustomer(Customer customer);

    public abstract void setPosition(Integer position);
}
