package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.caldavan.cpm.module.login.LoginViewModel;

/**
 * Login screen binding. Its fields hold the layout's views plus the view model.
 */
public abstract class LoginBinding extends ViewDataBinding {

    @NonNull
    public final Button loginButton;
    @NonNull
    public final EditText accountInput;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final ImageView eyeIcon;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final LinearLayout passwordLayout;
    @NonNull
    public final LinearLayout codeLayout;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView actionText;
    public LoginViewModel viewModel;

    /**
     * The views are passed by position, so callers must keep this order. Swapping two arguments of
     * the same type, such as the EditTexts or TextViews, still compiles but binds the wrong views.
     */
    public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button loginButton, EditText accountInput, EditText passwordInput, EditText codeInput,
            ImageView eyeIcon, ImageView clearIcon, LinearLayout phoneLayout, LinearLayout passwordLayout,
            LinearLayout codeLayout, TextView hintText, TextView errorText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.codeInput = codeInput;
        this.eyeIcon = eyeIcon;
        this.clearIcon = clearIcon;
        this.phoneLayout = phoneLayout;
        this.passwordLayout = passwordLayout;
        this.codeLayout = codeLayout;
        this.hintText = hintText;
        this.errorText = errorText;
        this.actionText = actionText;
    }

}
