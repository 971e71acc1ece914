/*
 * Binds the login layout to a LoginViewModel. executeBindings pushes seven observable model fields
 * into the inputs, icons, captcha image and note visibility, and three inverse listeners copy
 * typed text back into the model. Clicks pass through ClickDispatcher instances into onItemClick,
 * which toggles remember-password, fetches a new captcha, flips password visibility, or validates
 * the inputs and submits a login with a Basic authorization header. The viewModel reference and
 * the dirtyFlags bitmask are shared by all paths. setVariable, onFieldChange and invalidateAll set
 * bits, requestRebind schedules executeBindings, and executeBindings reads and clears the bits.
 */
package app.binding;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.LoginReqBean;
import com.caldavan.cpm.module.login.LoginViewModel;

import java.nio.charset.Charset;

import app.codec.Base64Utils;
import app.crypto.CryptoUtils;
import app.device.listener.ClickDispatcher;
import app.util.ClickUtils;
import app.util.ToastUtils;
import base.ui.binding.adapter.BindingAdapters;

public class LoginBindingImpl extends LoginBinding implements ClickDispatcher.ClickHandler {

    /**
     * Maps layout ids of views with no binding expression to slots 10 to 14 of the array that
     * mapBindings fills; slots 0 to 9 hold the bound views the constructor reads.
     */
    public static final SparseIntArray IDS;
    /**
     * Bit layout: 0x1 to 0x40 are local fields 0 to 6 (account, visibilityIcon, captchaImage,
     * rememberIcon, password, hint, rememberPwdState), 0x80 is the view model and 0x100 requests a
     * full rebind; access is guarded by synchronized (this).
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final ImageView toggleIcon;
    public final ImageView captchaView;
    public final View.OnClickListener rememberIconClickListener;
    public final View.OnClickListener visibilityClickListener;
    public final View.OnClickListener captchaClickListener;
    public final View.OnClickListener rememberTextClickListener;
    public final View.OnClickListener loginClickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        IDS = sparseIntArray;
        sparseIntArray.put(R.id.iv_logo, 10);
        sparseIntArray.put(R.id.tv_error, 11);
        sparseIntArray.put(R.id.ll_captcha_container, 12);
        sparseIntArray.put(R.id.ll_container_password, 13);
        sparseIntArray.put(R.id.ll_container_account, 14);
    }

    public LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Fifteen is the total slot count, matching indices 0 to 14 read in the next constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, null, IDS));
    }

    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        // Seven is the number of observable local fields (ids 0 to 6) registered in
        // executeBindings; the views must be passed in the order LoginBinding's constructor
        // declares.
        super(bindingComponent, view, 7,
                (Button) views[9],
                (EditText) views[1],
                (EditText) views[2],
                (EditText) views[4],
                (ImageView) views[7],
                (ImageView) views[10],
                (LinearLayout) views[12],
                (LinearLayout) views[13],
                (LinearLayout) views[14],
                (TextView) views[11],
                (TextView) views[8],
                (TextView) views[6]);
        // The binding tags are only needed by mapBindings to locate the views, so they are cleared
        // once the views are captured.
        this.loginButton.setTag(null);
        this.accountInput.setTag(null);
        this.passwordInput.setTag(null);
        this.codeInput.setTag(null);
        this.rememberPwdIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.toggleIcon = (ImageView) views[3];
        this.toggleIcon.setTag(null);
        this.captchaView = (ImageView) views[5];
        this.captchaView.setTag(null);
        this.rememberPwdNote.setTag(null);
        this.rememberPwdText.setTag(null);
        // Tagging the root with this instance lets the data binding library find this binding
        // again from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // 方法: 构造函数末尾，设置标签并安装事件分发器
        this.rememberIconClickListener = new ClickDispatcher(this, 4);
        this.captchaClickListener = new ClickDispatcher(this, 2);
        this.loginClickListener = new ClickDispatcher(this, 5);
        this.rememberTextClickListener = new ClickDispatcher(this, 3);
        this.visibilityClickListener = new ClickDispatcher(this, 1);
        synchronized (this) {
            // 0x100 alone is enough for the first pass because every mask in executeBindings
            // includes it; that pass also installs the listeners.
            this.dirtyFlags = 256L;
        }
        // 请求重新绑定
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 8, the view model, is handled; any other id returns false so the caller
        // knows it was not consumed.
        if (8 != variableId) {
            return false;
        }
        // 方法: 设置 viewModel，设置脏标志，并请求重新绑定
        this.viewModel = (LoginViewModel) value;
        synchronized (this) {
            // 0x80 is part of every field mask, so the next pass re-reads all seven fields from
            // the new model and moves the observers onto them.
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
        return true;
    }

    @Override // app.device.listener.ClickDispatcher.ClickHandler
    public final void onItemClick(int sourceId, View view) {
        boolean hasModel = false;
        switch (sourceId) {
            // Cases 3 and 4 both flip rememberPwd. Case 3 comes from rememberPwdText and case 4 from
            // rememberPwdIcon.
            case 3:
                LoginViewModel viewModel = this.viewModel;
                hasModel = viewModel != null;
                if (hasModel) {
                    viewModel.setRememberPwd(!viewModel.rememberPwd);
                }
                return;
            case 4:
                LoginViewModel rememberModel = this.viewModel;
                hasModel = rememberModel != null;
                if (hasModel) {
                    rememberModel.setRememberPwd(!rememberModel.rememberPwd);
                }
                return;
            // Reached from captchaView, which also shows the captcha bitmap.
            case 2:
                LoginViewModel captchaModel = this.viewModel;
                hasModel = captchaModel != null;
                if (hasModel) {
                    captchaModel.fetchCaptcha();
                }
                return;
            case 5:
                LoginViewModel loginModel = this.viewModel;
                hasModel = loginModel != null;
                if (hasModel) {
                    // Inputs are checked in the order account, password, code; the first empty one
                    // shows its tip and ends the click, so one tap shows at most one tip.
                    CharSequence value = loginModel.account.get();
                    if (TextUtils.isEmpty(value)) {
                        ToastUtils.showShortResId(R.string.tip_input_account);
                        return;
                    }
                    CharSequence passwordValue = loginModel.password.get();
                    if (TextUtils.isEmpty(passwordValue)) {
                        ToastUtils.showShortResId(R.string.tip_input_password);
                        return;
                    }
                    CharSequence codeValue = loginModel.hint.get();
                    if (TextUtils.isEmpty(codeValue)) {
                        ToastUtils.showShortResId(R.string.tip_input_code);
                        return;
                    }
                    // Throttling is only consulted once all three inputs are non-empty; a tap
                    // judged too fast is dropped without a message.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    try {
                        StringBuilder sb = new StringBuilder();
                        // The credential is a fixed client prefix followed by the encrypted form
                        // of a fixed secret joined to the current time in milliseconds, so the
                        // encrypted input differs on every attempt.
                        String encoded = CryptoUtils.encrypt("YOUR_CLIENT_SECRET:" + System.currentTimeMillis());
                        sb.append("YOUR_CLIENT_ID:");
                        sb.append(encoded);
                        String credentials = sb.toString();
                        StringBuilder builder = new StringBuilder().append("Basic ");
                        byte[] bytes = credentials.getBytes();
                        // The encoded bytes are read back as US-ASCII text and appended after
                        // "Basic ", giving a header of the form Basic followed by the Base64
                        // string.
                        byte[] base64Bytes = Base64Utils.encode(bytes, false, true);
                        String base64 = base64Bytes == null ? null : new String(base64Bytes, Charset.forName("US-ASCII"));
                        builder.append(base64);
                        String header = builder.toString();
                        // The password is encrypted on its own. The request carries the code from
                        // hint, the account, that encrypted password, captchaUuid and androidId,
                        // all read from the model at this moment.
                        String secret = CryptoUtils.encrypt(loginModel.password.get());
                        loginModel.login(header, new LoginReqBean(loginModel.hint.get(), loginModel.account.get(), secret, loginModel.captchaUuid, loginModel.androidId));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShortResId(R.string.tip_login_exception);
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                LoginViewModel visibilityModel = this.viewModel;
                hasModel = visibilityModel != null;
                if (hasModel) {
                    // The icon is chosen from the state before the flip: visible_icon if the
                    // password is currently hidden, invisible_icon if it is shown.
                    int iconRes = !visibilityModel.passwordVisible.getValue().booleanValue() ? R.drawable.visible_icon : R.drawable.invisible_icon;
                    visibilityModel.visibilityIcon.set(iconRes);
                    // The value is read again rather than reused, so the stored flag becomes the
                    // negation of the state before this tap, the same state the icon was chosen
                    // from.
                    boolean open = !visibilityModel.passwordVisible.getValue().booleanValue();
                    visibilityModel.passwordVisible.setValue(open);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set while the views are being updated
            // stay for a later pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoginViewModel viewModel = this.viewModel;
        String accountText;
        int visibilityIconRes;
        Bitmap captchaBitmap;
        int rememberIconRes;
        String passwordText;
        String codeText;
        int noteVisibility;
        // Each mask is one field bit plus 0x80 (model) and 0x100 (full rebind). For example 385 =
        // 1 + 128 + 256, so an edit that only changes account sets 0x1 and reaches the account
        // branch alone.
        if ((511 & dirty) != 0) {
            if ((dirty & 385) != 0) {
                androidx.databinding.ObservableField account = viewModel != null ? viewModel.account : null;
                // Registration links local field 0 to this observable so its changes come back
                // through onFieldChange with localFieldId 0; with no model, null is registered and
                // the earlier observer is dropped.
                updateRegistration(0, account);
                accountText = account != null ? (String) account.get() : null;
            } else {
                accountText = null;
            }
            if ((dirty & 386) != 0) {
                androidx.databinding.ObservableInt visibilityIcon = viewModel != null ? viewModel.visibilityIcon : null;
                updateRegistration(1, visibilityIcon);
                // 0 means no resource; the setter further down skips 0, so the icon keeps its
                // current image until the model supplies one.
                visibilityIconRes = visibilityIcon != null ? visibilityIcon.get() : 0;
            } else {
                visibilityIconRes = 0;
            }
            if ((dirty & 388) != 0) {
                androidx.databinding.ObservableField captchaImage = viewModel != null ? viewModel.captchaImage : null;
                updateRegistration(2, captchaImage);
                captchaBitmap = captchaImage != null ? (Bitmap) captchaImage.get() : null;
            } else {
                captchaBitmap = null;
            }
            if ((dirty & 392) != 0) {
                androidx.databinding.ObservableInt rememberIcon = viewModel != null ? viewModel.rememberIcon : null;
                updateRegistration(3, rememberIcon);
                rememberIconRes = rememberIcon != null ? rememberIcon.get() : 0;
            } else {
                rememberIconRes = 0;
            }
            if ((dirty & 400) != 0) {
                androidx.databinding.ObservableField password = viewModel != null ? viewModel.password : null;
                updateRegistration(4, password);
                passwordText = password != null ? (String) password.get() : null;
            } else {
                passwordText = null;
            }
            if ((dirty & 416) != 0) {
                androidx.databinding.ObservableField hint = viewModel != null ? viewModel.hint : null;
                updateRegistration(5, hint);
                codeText = hint != null ? (String) hint.get() : null;
            } else {
                codeText = null;
            }
            if ((448 & dirty) != 0) {
                androidx.databinding.ObservableField rememberPwdState = viewModel != null ? viewModel.rememberPwdState : null;
                updateRegistration(6, rememberPwdState);
                // safeUnbox turns a null Boolean into false, so a missing state hides the note
                // with GONE.
                boolean visible = ViewDataBinding.safeUnbox(rememberPwdState != null ? (Boolean) rememberPwdState.get() : null);
                if ((dirty & 448) != 0) {
                    if (visible) {
                        dirty |= 1024;
                    } else {
                        dirty |= 512;
                    }
                }
                noteVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                noteVisibility = 0;
            }
        } else {
            accountText = null;
            visibilityIconRes = 0;
            passwordText = null;
            codeText = null;
            captchaBitmap = null;
            rememberIconRes = 0;
            noteVisibility = 0;
        }
        // Listeners and text watchers are installed only when 0x100 is set, by the constructor or
        // invalidateAll, and are not reinstalled on field changes.
        if ((256 & dirty) != 0) {
            this.loginButton.setOnClickListener(this.loginClickListener);
            // Each watcher reports edits to its inverse listener, which writes the text back into
            // the matching model field.
            BindingAdapters.setTextWatcher(this.accountInput, null, null, null, this.accountChangedCallback);
            BindingAdapters.setTextWatcher(this.passwordInput, null, null, null, this.passwordChangedCallback);
            // codeInput is paired with codeChangedCallback, which writes to viewModel.hint.
            BindingAdapters.setTextWatcher(this.codeInput, null, null, null, this.codeChangedCallback);
            this.rememberPwdIcon.setOnClickListener(this.rememberIconClickListener);
            this.toggleIcon.setOnClickListener(this.visibilityClickListener);
            this.captchaView.setOnClickListener(this.captchaClickListener);
            this.rememberPwdText.setOnClickListener(this.rememberTextClickListener);
        }
        if ((dirty & 385) != 0) {
            BindingAdapters.setText(this.accountInput, accountText);
        }
        if ((dirty & 400) != 0) {
            BindingAdapters.setText(this.passwordInput, passwordText);
        }
        if ((dirty & 416) != 0) {
            BindingAdapters.setText(this.codeInput, codeText);
        }
        if ((dirty & 392) != 0) {
            if (rememberIconRes != 0) {
                this.rememberPwdIcon.setImageResource(rememberIconRes);
            }
        }
        if ((dirty & 386) != 0) {
            if (visibilityIconRes != 0) {
                this.toggleIcon.setImageResource(visibilityIconRes);
            }
        }
        if ((dirty & 388) != 0) {
            // A null bitmap leaves the previous captcha on screen instead of clearing the view.
            if (captchaBitmap != null) {
                this.captchaView.setImageBitmap(captchaBitmap);
            }
        }
        if ((448 & dirty) != 0) {
            this.rememberPwdNote.setVisibility(noteVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one set while executeBindings was running, means another pass
            // is pending.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field localFieldId sets bit 1 << localFieldId, matching the masks in executeBindings.
        switch (localFieldId) {
            case 0:
                // Only fieldId 0, the whole-value change that ObservableField and ObservableInt
                // send on set, marks the field dirty; returning true tells the library to schedule
                // a rebind.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    // 方法: 匿名内部类，监听器
    public androidx.databinding.InverseBindingListener accountChangedCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after the user edits accountInput. The text is written to viewModel.account,
            // which raises onFieldChange for local field 0 and a rebind that applies the same text
            // through BindingAdapters.setText. With no model the edit is not stored.
            String text = BindingAdapters.getTextString(LoginBindingImpl.this.accountInput);
            LoginViewModel viewModel = LoginBindingImpl.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<String> textField = viewModel.account;
                if (textField != null) {
                    textField.set(text);
                }
            }
        }
    };

    // 方法: 匿名内部类，监听器
    public androidx.databinding.InverseBindingListener passwordChangedCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path for the password: the text goes into viewModel.password, which is local
            // field 4 and mask 400.
            String text = BindingAdapters.getTextString(LoginBindingImpl.this.passwordInput);
            LoginViewModel viewModel = LoginBindingImpl.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<String> textField = viewModel.password;
                if (textField != null) {
                    textField.set(text);
                }
            }
        }
    };

    // 方法: 匿名内部类，监听器
    public androidx.databinding.InverseBindingListener codeChangedCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The typed code is stored in viewModel.hint, local field 5, which the login click
            // later reads as the code.
            String text = BindingAdapters.getTextString(LoginBindingImpl.this.codeInput);
            LoginViewModel viewModel = LoginBindingImpl.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<String> textField = viewModel.hint;
                if (textField != null) {
                    textField.set(text);
                }
            }
        }
    };

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x100 is enough because every binding branch checks it; assigning
            // rather than OR-ing replaces any pending field bits.
            dirtyFlags = 256L;
        }
        requestRebind();
    }
}
