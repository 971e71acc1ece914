/*
 * Declares the view handles and the view-model variable for the login layout: account, password
 * and code EditTexts, three LinearLayouts, a login button, a remember-password icon with two
 * texts, and a logo image and app name text.
 */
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

public abstract class LoginBinding extends ViewDataBinding {

    /**
     * All handles are final and are set once by the constructor, in the order of its parameters.
     */
    @NonNull
    public final Button loginButton;
    @NonNull
    public final EditText accountInput;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final ImageView rememberPwdIcon;
    @NonNull
    public final ImageView logoIcon;
    @NonNull
    public final LinearLayout accountLayout;
    @NonNull
    public final LinearLayout passwordLayout;
    @NonNull
    public final LinearLayout codeLayout;
    @NonNull
    public final TextView appNameText;
    @NonNull
    public final TextView rememberPwdNote;
    @NonNull
    public final TextView rememberPwdText;
    /**
     * Not set by the constructor; it stays null until it is assigned.
     */
    public LoginViewModel viewModel;

    /**
     * Most view arguments share a type with a neighbour, so a swapped position compiles but binds
     * the wrong view.
     */
    public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button loginButton, EditText accountInput, EditText passwordInput, EditText codeInput,
            ImageView rememberPwdIcon, ImageView logoIcon, LinearLayout accountLayout, LinearLayout passwordLayout,
            LinearLayout codeLayout, TextView appNameText, TextView rememberPwdNote, TextView rememberPwdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.codeInput = codeInput;
        this.rememberPwdIcon = rememberPwdIcon;
        this.logoIcon = logoIcon;
        this.accountLayout = accountLayout;
        this.passwordLayout = passwordLayout;
        this.codeLayout = codeLayout;
        this.appNameText = appNameText;
        this.rememberPwdNote = rememberPwdNote;
        this.rememberPwdText = rememberPwdText;
    }

}
