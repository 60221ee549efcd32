/*
 * Lets the user view and change the customer's birthday, then send it to the server. The owner
 * passes the customer JSON through setCustomer before the view is built, because construct reads
 * its "birthday" value to fill the text field and to seed the picker. Tapping the overlay opens a
 * date picker that writes the chosen day into birthdateCalendar. Save copies that date back into
 * the customer and runs UpdateProfilTask in the background. On a good reply the listener is told
 * and the screen closes; otherwise an alert is shown and the user stays here.
 */
package com.ixdavan.common.account.profile;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class AccountProfileBirthdateFragment extends SSFragmentParent {

    public interface OnAccountProfileBirthdateFragmentListener {
        void profileUpdated(AccountProfileBirthdateFragment sender);
    }

    /**
     * Holds the stored or picked birthday. It stays null while neither exists, and in that case
     * Save sends the customer without touching its birthday.
     */
    private Calendar birthdateCalendar = null;
    private JSONObject customer;
    private EditText birthdateEditText;
    /**
     * Optional; it is called only after a successful update, never after a failed one.
     */
    private OnAccountProfileBirthdateFragmentListener onAccountProfileBirthdateFragmentListener;

    public void setCustomer(JSONObject customer) { this.customer = customer; }
    public void setOnAccountProfileBirthdateFragmentListener(OnAccountProfileBirthdateFragmentListener listener) { this.onAccountProfileBirthdateFragmentListener = listener; }

    @Override protected int getViewLayout() { return R.layout.fragment_account_profile_birthdate; }
    @Override protected String getNavigationBarTitle() { return null; }
    @Override public boolean isChildren() { return false; }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_profile_birthdate, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Every field below is looked up on the inflated view, so nothing is wired when there is
        // no view.
        if(getView() == null) { return; }

        ImageButton backImageButton = getView().findViewById(R.id.backImageButton);
        birthdateEditText = getView().findViewById(R.id.birthdateEditText);
        View birthdateOverlayView = getView().findViewById(R.id.birthdateOverlayView);
        Button saveButton = getView().findViewById(R.id.saveButton);
        Button cancelButton = getView().findViewById(R.id.cancelButton);
        backImageButton.setOnClickListener(v -> activity.back(true));
        birthdateOverlayView.setOnClickListener(v -> birthdateAction());

        String birthday = SSJSONUtils.getStringValue(customer, "birthday");
        // An empty value or the all-zero placeholder date counts as no birthday. The field is
        // blanked and birthdateCalendar stays null, so the picker uses its default start.
        if(!birthday.isEmpty() && !birthday.contentEquals("0000-00-00")) {
            // The stored value is parsed with the yyyyMMdd template and shown with dMMMMyyyy.
            // saveAction writes it back with yyyyMMdd, so reading and writing use the same
            // template.
            Date birthdayDate = SSFormatters.date(activity, birthday, SSFormattersTemplate.yyyyMMdd);
            birthdateCalendar = Calendar.getInstance();
            birthdateCalendar.setTime(birthdayDate);
            birthdateEditText.setText(SSFormatters.string(activity, birthdayDate, SSFormattersTemplate.dMMMMyyyy));
        } else {
            birthdateEditText.setText("");
        }

        saveButton.setOnClickListener(v -> saveAction());
        cancelButton.setOnClickListener(v -> activity.back(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(true);
        SSTracking.trackScreen(activity, "compte", "mon profil", "profil/infos");
    }

    private void birthdateAction() {
        // Hides the keyboard first so it does not stay over the picker dialog.
        SSUtils.hideKeyboard(activity);

        // The picker needs a starting date; with no stored birthday it opens 18 years back, and
        // that calendar is kept only once the user picks a date.
        Calendar initialCalendar = birthdateCalendar;
        if(initialCalendar == null) {
            initialCalendar = Calendar.getInstance();
            // Default to 18 years (of 365.25 days) ago
            initialCalendar.setTimeInMillis(System.currentTimeMillis() - 568036800000L);
        }
        // When a birthday exists, this is the same object as birthdateCalendar, so the listener
        // edits it in place. Fields the picker does not set, such as the time of day, are kept
        // from the starting calendar.
        final Calendar pickerCalendar = initialCalendar;

        // DatePickerDialog reports months zero-based, as Calendar.MONTH expects, so they are
        // stored without adjustment. Cancelling the dialog never calls this listener, so
        // birthdateCalendar keeps its earlier value.
        DatePickerDialog.OnDateSetListener onDateSetListener = (view, year, month, day) -> {
            pickerCalendar.set(Calendar.YEAR, year);
            pickerCalendar.set(Calendar.MONTH, month);
            pickerCalendar.set(Calendar.DAY_OF_MONTH, day);
            birthdateCalendar = pickerCalendar;
            birthdateEditText.setText(SSFormatters.string(activity, birthdateCalendar.getTime() ,SSFormattersTemplate.dMMMMyyyy));
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.CustomDatePickerDialog, onDateSetListener,
                pickerCalendar.get(Calendar.YEAR),
                pickerCalendar.get(Calendar.MONTH),
                pickerCalendar.get(Calendar.DAY_OF_MONTH));

        // Latest selectable date is 10 years (of 365.25 days) ago
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 315576000000L);

        datePickerDialog.show();
    }

    private void saveAction() {
        // Only a stored or picked date is written back. It replaces the customer's "birthday"
        // value before the request is built from that same object.
        if(birthdateCalendar != null) {
            String birthdate = SSFormatters.string(activity, birthdateCalendar.getTime(), SSFormattersTemplate.yyyyMMdd);
            SSJSONUtils.setValue(customer, "birthday", birthdate);
        }
        // The loader stays up until UpdateProfilTask.onPostExecute hides it, whether the update
        // succeeded or not.
        activity.showLoader(true);
        new UpdateProfilTask().startTask();
    }

    private class UpdateProfilTask extends SSAsyncTask {
        /**
         * Server reply to the update; it stays null when the call throws.
         */
        private JSONObject current;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Any exception is swallowed and leaves current null, which onPostExecute treats
                // as a failure.
                current = SSWebServices.current(activity, customer);
            } catch (Exception ignored) {}
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            activity.showLoader(false);
            // On failure, a null response or a non-empty "error" field, the user stays on this
            // screen and the listener is not told.
            if(current == null || !SSJSONUtils.getStringValue(current, "error").isEmpty()) {
                activity.showAlertDialog(getString(R.string.mise_a_jour_des_donnees_impossible),
                        getString(R.string.veuillez_reessayer_ulterieurement),
                        getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur",
                        getString(R.string.mise_a_jour_des_donnees_impossible),
                        getString(R.string.veuillez_reessayer_ulterieurement),
                        "compte/profil/infos");
                return;
            }
            if(onAccountProfileBirthdateFragmentListener != null) { onAccountProfileBirthdateFragmentListener.profileUpdated(AccountProfileBirthdateFragment.this); }
            activity.back(true);
        }
    }

}
