/*
 * Builds a dialog for choosing a transaction date range, seeded from the range stored in
 * DataManager, or from the current moment when a bound is null. The two pickers write into
 * startDate and endDate and toggle OK through validateDates; the all-time image overrides that
 * check. OK stores the start at 00:00 and the end at 23:59 in DataManager, clears both when
 * all-time is set, raises ifTransactions and asks RemoteData for transactions, wallet and
 * partners. Cancel instead stores the last two months and posts a sticky BusTransactionEvent.
 * setFragment, if called before a click, lets either button call startLoading.
 */
package com.garteren.android.localapp.customViews.dateChooseDialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.transaction.TransactionFragment;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.busEvent.BusTransactionEvent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TransactionDateDialog extends DialogFragment {

    private TextView textViewFrom, textViewTo;
    private DatePicker datePickerFrom, datePickerTo;
    /**
     * Currently picked bounds, compared by validateDates whenever either picker changes or
     * all-time is unchecked.
     */
    private Date startDate, endDate;
    private Button ok, cancel;
    /**
     * Replaced in onCreateDialog by a locale-specific pattern before any label is formatted.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
    private AlertDialog alertDialog;
    private ImageView imageViewAllTime;
    /**
     * When true, OK stays enabled whatever the order of the bounds, and pressing OK clears the
     * stored range.
     */
    private boolean allTime;
    private TransactionFragment fragment;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the layout is handed to the AlertDialog builder
        // below.
        final View layout = getActivity().getLayoutInflater().inflate(R.layout.transaction_date_dialog, null);

        // getDisplayLanguage names the language in the default locale, so only an English default
        // matches "english"; every other default gets Ukrainian month abbreviations.
        if (Locale.getDefault().getDisplayLanguage().toLowerCase().equals("english"))
            formatter = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        else formatter = new SimpleDateFormat("dd MMM yyyy", new Locale("uk", "UA"));

        // Both bounds fall back to now, so the pickers and labels always have a date to show.
        startDate = new Date();
        endDate = new Date();
        if (DataManager.getInstance().getDateFrom() != null) {
            startDate = DataManager.getInstance().getDateFrom();
        }

        if (DataManager.getInstance().getDateTo() != null) {
            endDate = DataManager.getInstance().getDateTo();
        }

        ok = layout.findViewById(R.id.buttonOk);
        cancel = layout.findViewById(R.id.buttonCancel);

        imageViewAllTime = layout.findViewById(R.id.checkBoxAll);
        imageViewAllTime.setOnClickListener(view -> {
            // Unchecking: an inverted range (start after end) disables OK, while an ordered range
            // leaves OK as it was.
            if (allTime) {
                if (validateDates(startDate, endDate)) {
                    ok.setEnabled(false);
                    ok.setBackgroundResource(R.drawable.button_background_inactive);
                }
                allTime = false;
                imageViewAllTime.setImageDrawable(ContextCompat.getDrawable(imageViewAllTime.getContext(), R.drawable.empty_chek));
            } else {
                // Checking always enables OK, since all-time ignores the picked dates.
                ok.setEnabled(true);
                ok.setBackgroundResource(R.drawable.button_background);
                allTime = true;
                imageViewAllTime.setImageDrawable(ContextCompat.getDrawable(imageViewAllTime.getContext(), R.drawable.chek));
            }
        });

        // Cancel still changes state: it resets the stored range to the last two months and
        // publishes halfYearTransactions.
        cancel.setOnClickListener(view -> {
            final Date date = new Date();
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // Calendar.add clamps the day to the shorter month, so a 31st becomes the 30th when
            // the month two back has 30 days; the time of day stays the current one.
            calendar.add(Calendar.MONTH, -2);
            final Date dateFromd = calendar.getTime();
            final Date dateTod = date;

            DataManager.getInstance().setDateFrom(dateFromd);
            DataManager.getInstance().setDateTo(dateTod);

            if (fragment != null) {
                fragment.startLoading();
            }

            // postSticky keeps the event for subscribers that register later; the second
            // constructor argument is null.
            EventBus.getDefault().postSticky(new BusTransactionEvent(DataManager.getInstance().halfYearTransactions, null));

            alertDialog.cancel();
        });

        // Reads the pickers directly rather than startDate/endDate; DatePicker months are 0-based,
        // as Calendar.set expects.
        ok.setOnClickListener(view -> {
            final Calendar calendar = Calendar.getInstance();
            int day = datePickerFrom.getDayOfMonth();
            int month = datePickerFrom.getMonth();
            int year = datePickerFrom.getYear();
            // The start is pinned to 00:00 of the picked day.
            calendar.set(year, month, day, 0, 0);
            final Date dateStart = calendar.getTime();
            DataManager.getInstance().setDateFrom(dateStart);

            day = datePickerTo.getDayOfMonth();
            month = datePickerTo.getMonth();
            year = datePickerTo.getYear();
            // The same calendar is reused, and the end is 23:59, so the whole last day falls
            // inside the range.
            calendar.set(year, month, day, 23, 59);
            final Date dateEnd = calendar.getTime();
            DataManager.getInstance().setDateTo(dateEnd);
            if (fragment != null) {
                fragment.startLoading();
            }
            // Runs after the concrete dates were stored, so all-time overwrites them with null,
            // which the check near the end of onCreateDialog reads as all-time when the dialog
            // reopens.
            if (allTime) {
                DataManager.getInstance().setDateTo(null);
                DataManager.getInstance().setDateFrom(null);
            }

            DataManager.getInstance().ifTransactions = true;

            RemoteData.getInstance().getTransactionsAndWalletAndPartners();
            alertDialog.cancel();
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);

        // Assigned before any click can happen; the listeners above only use alertDialog when
        // pressed.
        alertDialog = builder.create();

        textViewFrom = layout.findViewById(R.id.textViewDateFrom);
        textViewTo = layout.findViewById(R.id.textViewDateTo);

        datePickerFrom = layout.findViewById(R.id.datePickerFrom);

        datePickerTo = layout.findViewById(R.id.datePickerTo);

        // One calendar is shared by both pickers' listeners
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDate.getTime());

        textViewFrom.setText(formatter.format(calendar.getTime()));
        datePickerFrom.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
                    // This also moves the shared calendar, so the To label computed later starts
                    // from it. Like the To listener, this one leaves OK enabled on an inverted range
                    // while all-time is checked.
                    calendar.set(year, monthOfYear, dayOfMonth);
                    startDate = calendar.getTime();
                    if (validateDates(startDate, endDate) && !allTime) {
                        ok.setEnabled(false);
                        ok.setBackgroundResource(R.drawable.button_background_inactive);
                    } else {
                        ok.setEnabled(true);
                        ok.setBackgroundResource(R.drawable.button_background);
                    }
                    textViewFrom.setText(formatter.format(calendar.getTime()));
                }
        );

        // Moves the shared calendar to the end bound before seeding the To picker and its label.
        calendar.setTimeInMillis(endDate.getTime());

        textViewTo.setText(formatter.format(calendar.getTime()));
        datePickerTo.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
                    calendar.set(year, monthOfYear, dayOfMonth);
                    endDate = calendar.getTime();
                    if (validateDates(startDate, endDate) && !allTime) {
                        ok.setEnabled(false);
                        ok.setBackgroundResource(R.drawable.button_background_inactive);
                    } else {
                        ok.setEnabled(true);
                        ok.setBackgroundResource(R.drawable.button_background);
                    }
                    textViewTo.setText(formatter.format(calendar.getTime()));
                }
        );

        // Both bounds null is the state that OK leaves in all-time mode, so reopening restores the
        // check.
        if (DataManager.getInstance().getDateTo() == null && DataManager.getInstance().getDateFrom() == null) {
            imageViewAllTime.setImageDrawable(ContextCompat.getDrawable(imageViewAllTime.getContext(), R.drawable.chek));
            allTime = true;
        }

        // Neither picker can go past the current moment, so no future day can be chosen.
        datePickerFrom.setMaxDate(new Date().getTime());
        datePickerTo.setMaxDate(new Date().getTime());

        // Title removal and window styling are applied before the dialog is returned and shown.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;

        return alertDialog;
    }

    /**
     * Returns true only when start is strictly after end, meaning the range is inverted, and
     * callers then disable OK; equal dates return false.
     */
    private boolean validateDates(Date start, Date end) {
        return start.after(end);
    }

    /**
     * Optional; with no fragment set, OK and Cancel skip startLoading.
     */
    public void setFragment(TransactionFragment fragment) {
        this.fragment = fragment;
    }
}
