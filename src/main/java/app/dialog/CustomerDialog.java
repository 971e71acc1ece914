/*
 * Collects a customer's phone, name, gender and birthday in a centered dialog and hands the result
 * to an OnSaveListener. The constructor inflates the form and colours the first character of four
 * labels red. It also wires the inputs: a phone watcher that looks up children, a name filter, a
 * date picker, SaveClickListener and CloseClickListener. Those helpers read and fill the public
 * fields directly. customer stays null for a new entry and holds an object once one is given or
 * saved.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.net.ApiClient;
import app.rx.core.ScheduledTransformer;
import app.util.DateUtils;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.Customer;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomerDialog extends Dialog {
    public Context context;
    /**
     * Receives the customer built by SaveClickListener; while this is null, the confirm button
     * does nothing.
     */
    public OnSaveListener listener;
    /**
     * When non-null, the phone watcher skips the child lookup and SaveClickListener updates this
     * object instead of creating a new one.
     */
    public Customer customer;

    public TextView titleView;
    public EditText phoneEdit;
    public EditText nameEdit;
    public EditText birthdayEdit;

    public RadioButton maleRadio, femaleRadio;

    public interface OnSaveListener {
        void onSave(Customer customer);
    }

    public CustomerDialog(Context context, OnSaveListener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.listener = listener;

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_customer, null);
        setContentView(contentView);
        markRequired(contentView.findViewById(R.id.tv_phone));
        markRequired(contentView.findViewById(R.id.tv_name));
        markRequired(contentView.findViewById(R.id.tv_gender));
        markRequired(contentView.findViewById(R.id.tv_birthdate));

        titleView = contentView.findViewById(R.id.tv_title);
        phoneEdit = contentView.findViewById(R.id.edt_phone);
        nameEdit = contentView.findViewById(R.id.edt_name);
        birthdayEdit = contentView.findViewById(R.id.edt_birthdate);

        RadioGroup genderGroup = contentView.findViewById(R.id.rgp_gender);
        maleRadio = contentView.findViewById(R.id.rb_male);
        femaleRadio = contentView.findViewById(R.id.rb_female);

        phoneEdit.addTextChangedListener(this.phoneWatcher);
        // Every typed or pasted chunk must pass nameFilter, and the total length is capped at ten
        // characters.
        nameEdit.setFilters(new InputFilter[] {nameFilter, new InputFilter.LengthFilter(10)});

        birthdayEdit.setOnClickListener((View v) -> {
            showBirthdayPicker();
        });

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new SaveClickListener(this));
        contentView.findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));

        this.setCanceledOnTouchOutside(false);
        this.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Colours only the character at index 0 red and leaves the rest of the label as it was. An
     * empty label would make setSpan throw, because the range 0 to 1 would be out of bounds.
     */
    public final void markRequired(TextView tv) {
        String text = tv.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * Opens the picker at the date in the birthday field, or at 2000-01-01 when the field is
     * blank. The max date is set to now, so future dates cannot be chosen.
     */
    public void showBirthdayPicker() {
        Calendar calendar = DateUtils.parseDateCalendar(TextUtils.isEmpty(birthdayEdit.getText().toString().trim()) ? "2000-01-01" : birthdayEdit.getText().toString().trim());
        DatePickerDialog timePickerDialog = new DatePickerDialog(getContext(), AlertDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, so month + 1 gives the calendar month.
                        // For example, year 2015, month 2 and day 7 becomes 2015-03-07.
                        birthdayEdit.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, (month + 1), dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        timePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        timePickerDialog.show();
    }

    /**
     * 输入框只能是字母，数字， 汉字
     */
    public InputFilter nameFilter = new InputFilter() {
        // Keeps an inserted chunk only if every character is an ASCII digit, an ASCII letter or in
        // the range U+4E00 to U+9FA5; null keeps it as typed and an empty string drops all of it.
        // A mixed chunk such as "ab!" is dropped whole, not trimmed to "ab".
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String speChat = "[0-9a-zA-Z一-龥]+";
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.matches()) {
                return null;
            } else {
                return "";
            }
        }
    };

    /**
     * The last phone number that started a lookup, so typing the same number again sends no new
     * query.
     */
    public String lastPhone = null;

    public TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Queries only when the text is exactly eleven characters, the number differs from
            // lastPhone and no customer is set. Results arrive through ChildFetchCallback, which
            // overwrites the form. lastPhone is recorded right after subscribing, whatever the
            // result of the request.
            if (s.length() == 11) {
                if (!TextUtils.equals(lastPhone, s.toString()) && customer == null) {
                    ApiClient.getInstance().listChildren(s.toString(), 50)
                            .compose(new ScheduledTransformer())
                            .subscribe(new ChildFetchCallback(CustomerDialog.this));
                    lastPhone = s.toString();
                }
            }
        }
    };
}
