/*
 * A bottom-aligned picker with two wheels over the same wheel_values list. Views and the item list
 * exist only after onCreate, so setValues must run after the dialog is shown. Each wheel writes
 * its choice into selectedFirst or selectedSecond. The confirm click turns the none entry into an
 * empty string and writes both values into the VisionActivity binding fields that the listener's
 * type selects.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.report.VisionDialogListener;

import com.caldavan.cpm.common.widget.WheelView;
import com.caldavan.cpm.module.report.VisionActivity;
import com.caldavan.cpm.R;

import java.util.Arrays;
import java.util.List;

public class WheelDialog extends Dialog {

    public Context context;

    public TextView titleView;

    public TextView confirmView;

    public WheelView firstWheel;

    public WheelView secondWheel;

    public PickerListener listener;

    /**
     * Defaults selected in onCreate when nothing else was chosen; a value missing from the list
     * makes indexOf return -1.
     */
    public String selectedFirst = "5.0";
    public String selectedSecond = "5.0";
    public List<String> items;

    public WheelDialog(Context context, PickerListener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.listener = listener;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
    }


    /**
     * Empty values leave a wheel where it is; any other value selects the matching list index.
     */
    public void setValues(String title, String firstValue, String secondValue) {
        titleView.setText(title);
        if (!TextUtils.isEmpty(firstValue)) {
            int index = items.indexOf(firstValue);
            firstWheel.setSeletion(index);
        }
        if (!TextUtils.isEmpty(secondValue)) {
            int index = items.indexOf(secondValue);
            secondWheel.setSeletion(index);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wheel);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Arrays.asList gives a fixed-size list backed by the array, so items can be read and
        // searched but not grown.
        String[] values = context.getResources().getStringArray(R.array.wheel_values);
        items = Arrays.asList(values);
        titleView = findViewById(R.id.title);
        confirmView = findViewById(R.id.tv_confirm);
        TextView cancelView = findViewById(R.id.tv_cancel);
        firstWheel = findViewById(R.id.wheel_first);
        secondWheel = findViewById(R.id.wheel_second);
        firstWheel.setOffset(2);
        firstWheel.setItems(items);
        // The initial selection comes from selectedFirst at this moment, so setting it before the
        // dialog is shown changes the starting value.
        int firstIndex = items.indexOf(selectedFirst);
        firstWheel.setSeletion(firstIndex);
        firstWheel.setOnWheelViewListener(new WheelView.OnWheelChangeListener() {
            @Override
            public void onChanged(int index, String item) {
                selectedFirst = item;
            }
        });
        secondWheel.setOffset(2);
        secondWheel.setItems(items);
        int secondIndex = items.indexOf(selectedSecond);
        secondWheel.setSeletion(secondIndex);
        secondWheel.setOnWheelViewListener(new WheelView.OnWheelChangeListener() {
            @Override
            public void onChanged(int index, String item) {
                selectedSecond = item;
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click does nothing and the dialog stays open.
                if (listener != null) {
                    String firstValue = selectedFirst;
                    String secondValue = selectedSecond;
                    VisionDialogListener visionListener = (VisionDialogListener) listener;
                    // The "none" entry clears the value
                    if (TextUtils.equals(firstValue, "\u65e0")) {
                        firstValue = "";
                    }
                    if (TextUtils.equals(secondValue, "\u65e0")) {
                        secondValue = "";
                    }
                    int type = visionListener.type;
                    // Type 1 fills the Sc fields and type 2 the Cc fields; any other type writes
                    // nothing but still dismisses the dialog.
                    if (type != 1) {
                        if (type == 2) {
                            visionListener.activity.binding.etOdCc.setText(firstValue);
                            visionListener.activity.binding.etOsCc.setText(secondValue);
                        }
                    } else {
                        visionListener.activity.binding.etOdSc.setText(firstValue);
                        visionListener.activity.binding.etOsSc.setText(secondValue);
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Declares no methods; the confirm handler casts the listener to VisionDialogListener and
     * reads its type and activity.
     */
    public interface PickerListener {
    }
}
