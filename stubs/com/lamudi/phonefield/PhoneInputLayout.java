// Stand-in for the phone field library's PhoneInputLayout: a LinearLayout with the country calling code and
// a TextInputLayout/EditText, giving back the typed number in E.164 form for the chosen country.
// A subclass may name its own layout in getLayoutResId(): its EditText, TextInputLayout and optional
// Spinner (country choice) are found by type.
package com.lamudi.phonefield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

public class PhoneInputLayout extends LinearLayout {
    // ISO country, calling code, national trunk prefix.
    private static final String[][] COUNTRIES = {
            {"FR", "33", "0"}, {"BE", "32", "0"}, {"LU", "352", ""}, {"CH", "41", "0"}, {"MC", "377", ""},
            {"ES", "34", ""}, {"PT", "351", ""}, {"IT", "39", ""}, {"DE", "49", "0"}, {"NL", "31", "0"},
            {"GB", "44", "0"}, {"US", "1", ""}};

    private String[] country = COUNTRIES[0];
    private EditText editText;
    private TextInputLayout textInputLayout;
    private TextView countryCodeView;
    private Spinner countrySpinner;

    public PhoneInputLayout(Context context) {
        this(context, null);
    }

    public PhoneInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDefaultCountry(Locale.getDefault().getCountry());
        if (getLayoutResId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutResId(), this, true);
            findViews(this);
        } else {
            setOrientation(HORIZONTAL);
            countryCodeView = new TextView(context);
            addView(countryCodeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            textInputLayout = new TextInputLayout(context);
            editText = new EditText(context);
            textInputLayout.addView(editText);
            addView(textInputLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (editText != null) editText.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
        if (countrySpinner != null) {
            String[] labels = new String[COUNTRIES.length];
            for (int i = 0; i < COUNTRIES.length; i++) labels[i] = COUNTRIES[i][0] + " +" + COUNTRIES[i][1];
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, labels);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            countrySpinner.setAdapter(adapter);
            countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { country = COUNTRIES[position]; }

                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });
        }
        showCountry();
    }

    /** The layout to inflate, or 0 to build the default views. */
    public int getLayoutResId() {
        return 0;
    }

    private void findViews(View view) {
        if (view instanceof TextInputLayout && textInputLayout == null) textInputLayout = (TextInputLayout) view;
        else if (view instanceof EditText && editText == null) editText = (EditText) view;
        else if (view instanceof Spinner && countrySpinner == null) countrySpinner = (Spinner) view;
        if (view instanceof ViewGroup && !(view instanceof AdapterView))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findViews(((ViewGroup) view).getChildAt(i));
    }

    private void showCountry() {
        if (countryCodeView != null) countryCodeView.setText("+" + country[1]);
        if (countrySpinner != null) for (int i = 0; i < COUNTRIES.length; i++) if (COUNTRIES[i] == country) countrySpinner.setSelection(i);
    }

    /** Selects the country by ISO code (e.g. "FR"); an unknown code keeps the current one. */
    public void setDefaultCountry(String iso) {
        if (iso == null) return;
        for (String[] c : COUNTRIES) if (c[0].equalsIgnoreCase(iso)) country = c;
        showCountry();
    }

    public EditText getEditText() {
        return editText;
    }

    public TextInputLayout getTextInputLayout() {
        return textInputLayout;
    }

    public void setTextColor(int color) {
        if (editText != null) editText.setTextColor(color);
        if (countryCodeView != null) countryCodeView.setTextColor(color);
    }

    /** Shows a number; an international one ("+33612345678") also selects its country. */
    public void setPhoneNumber(String phoneNumber) {
        String number = phoneNumber == null ? "" : phoneNumber.replaceAll("[^+0-9]", "");
        if (number.startsWith("00")) number = "+" + number.substring(2);
        if (number.startsWith("+")) {
            for (String[] c : COUNTRIES) {
                if (number.startsWith("+" + c[1])) {
                    country = c;
                    number = c[2] + number.substring(c[1].length() + 1);
                    break;
                }
            }
            showCountry();
        }
        editText.setText(number);
    }

    /**
     * The typed number in E.164 form: "+" kept, "00" read as "+", else the country's calling code replaces
     * its trunk prefix (FR "06 12 34 56 78" gives "+33612345678"). Empty when nothing is typed.
     */
    public String getPhoneNumber() {
        String typed = editText.getText().toString().trim();
        String digits = typed.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return "";
        if (typed.startsWith("+")) return "+" + digits;
        if (digits.startsWith("00")) return "+" + digits.substring(2);
        if (!country[2].isEmpty() && digits.startsWith(country[2])) digits = digits.substring(country[2].length());
        return "+" + country[1] + digits;
    }
}
