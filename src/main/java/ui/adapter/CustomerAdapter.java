/*
 * Shows Customer items in the item_patient row layout and binds each row's customer and position.
 * Click, edit and delete events from a row are passed on to the CustomerListener held in the
 * public listener field.
 */
package ui.adapter;

import app.binding.CustomerBindingBase;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.Customer;

import ui.adapter.base.BindingAdapter;

public class CustomerAdapter extends BindingAdapter<Customer, CustomerBindingBase> {

    /**
     * May stay null. Each event forwarded by the createListener relay is checked against it, so
     * events are dropped until it is assigned.
     */
    public CustomerListener listener;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_patient;
    }

    @Override
    public ItemListener createListener() {
        return new CustomerListener() {

            @Override
            public void onItemClick(int position, Customer entity) {
                if (listener != null)
                    listener.onItemClick(position, entity);
            }

            @Override
            public void onItemEdit(int position, Customer entity) {
                if (listener != null)
                    listener.onItemEdit(position, entity);
            }

            @Override
            public void onItemDelete(int position, Customer entity) {
                if (listener != null)
                    listener.onItemDelete(position, entity);
            }
        };
    }

    @Override
    public void bindItem(CustomerBindingBase binding, Customer model, int position) {
        binding.setCustomer(model);
        // Position is rebound on every bind because a recycled row can show a different index than
        // before.
        binding.setPosition(position);
    }

    public interface CustomerListener extends ItemListener {
        void onItemClick(int position, Customer entity);

        void onItemEdit(int position, Customer entity);

        void onItemDelete(int position, Customer entity);
    }
}
