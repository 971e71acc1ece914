/*
 * Static binding helpers that generated binding code can call for text, text watchers, list
 * layout, text colour and background. The three text methods pass straight to the data binding
 * library's TextViewBindingAdapter, so two-way text binding keeps that library's behaviour. The
 * rest are one-line wrappers over the view.
 */
package base.ui.binding.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The project's binding adapters, called by the binding classes in app.binding.
 */
public class BindingAdapters {

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static String getTextString(TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    public static void setTextWatcher(TextView view, TextViewBindingAdapter.BeforeTextChanged before,
            TextViewBindingAdapter.OnTextChanged on, TextViewBindingAdapter.AfterTextChanged after,
            InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged);
    }

    /**
     * Lays the list out in spanCount columns (1 = a plain vertical list) and sets its adapter.
     */
    public static void setAdapter(RecyclerView view, int spanCount, RecyclerView.Adapter<?> adapter) {
        // A new GridLayoutManager is built on every call and replaces any layout manager set
        // before. With spanCount 1 each row holds one item, so the list reads as a single column.
        view.setLayoutManager(new GridLayoutManager(view.getContext(), spanCount));
        view.setAdapter(adapter);
    }

    public static void setTextColor(TextView view, int colorRes) {
        // colorRes must be a colour resource id, not a colour value. ContextCompat resolves it
        // against the view's context, and an unknown id throws Resources.NotFoundException.
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    public static void setBackgroundRes(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }
}
