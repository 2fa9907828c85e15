/*
 * Edits the signed-in user's profile: name, surname, birth date, gender, email, city and, when the
 * launching intent allows it, phone number. onCreate fills the form from the profile stored in
 * Realm through the static me and sets up the phone field. onPostCreate then wires the profile and
 * auth presenters, the focus listeners and the city suggestions. Each check method stores a
 * Boolean tag on its view, validateData combines those tags into checkData, and saveProfile either
 * sends a new (undefined) profile to code validation or asks the presenter to modify it. Country
 * detection, phone masks, the selected month and the region list are shared fields that several
 * handlers read and rewrite.
 */
package com.garteren.android.localapp.activity.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.activity.registration.other.AutoCompleteCityAdapter;
import com.garteren.android.localapp.activity.registration.other.CityListProvider;
import com.garteren.android.localapp.activity.registration.other.CountryUtils;
import com.garteren.android.localapp.activity.registration.other.NewModel;
import com.garteren.android.localapp.activity.registration.other.RegionCityName;
import com.garteren.android.localapp.activity.registration.other.RegionNameModel;
import com.garteren.android.localapp.activity.validateCode.AuthInterctor;
import com.garteren.android.localapp.activity.validateCode.AuthPresenter;
import com.garteren.android.localapp.activity.validateCode.AuthPresenterImpl;
import com.garteren.android.localapp.activity.validateCode.LoginView;
import com.garteren.android.localapp.activity.validateCode.ValidateCodeActivity;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.BaseResponse;
import com.garteren.android.localapp.databinding.ActivityEditProfileBinding;
import com.garteren.android.localapp.interactor.ProfilePresenter;
import com.garteren.android.localapp.interactor.ProfileViewPresenter;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusEndRegistration;
import com.garteren.android.localapp.manager.busEvent.BusRegistration;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.manager.realmModel.Profile;
import com.garteren.android.localapp.presenter.ProfileInteractor;
import com.garteren.android.localapp.utils.CommonUtils;
import com.garteren.android.localapp.utils.Const;
import com.garteren.android.localapp.utils.KeyboardUtils;
import com.garteren.android.localapp.utils.Validator;
import com.rilixtech.widget.countrycodepicker.Country;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Serves as the city adapter's item-click listener, the profile presenter's view (show,
 * showMessage, onEditComplete) and a LoginView for the auth presenter used by account deletion.
 */
public class NewEditProfileActivity extends BaseActivity implements AutoCompleteCityAdapter.OnItemClickClickListener, ProfileViewPresenter.CustomerView, LoginView {

    public static final String TAG = "NewEditProfileActivity";
    public static final String EXTRA_PARAM_PROFILE = "param_extra_profile";
    public static final String EXTRA_PARAM_SMS_CODE = "extra_pram_sms_code";
    public static final String EXTRA_PRAM_PHONE = "extra_pram_phone";
    public static final String FOREIGN_PHONE_NUMBER_FORMAT = "+ ##############";
    public static final String UKRAINE_PHONE_NUMBER_FORMAT = "+ ### (##) ### ## ##";
    public static final String UKRAINE_COUNTRY_CODE = "380";
    /**
     * The length limits are compared with the masked text, not the digits: the Ukrainian mask
     * above is exactly 20 characters, and the foreign mask is "+ " plus 14 places, 16 in all,
     * which matches FOREIGN_PHONE_LENGTH_MAX; the minimum of 11 allows "+ " followed by nine
     * characters.
     */
    public static final int UKRAINE_PHONE_LENGTH = 20;
    public static final int FOREIGN_PHONE_LENGTH_MIN = 11;
    public static final int FOREIGN_PHONE_LENGTH_MAX = 16;

    private static final String ARG_EXTRA_PHONE_NUMBER = "arg_extra_pn";
    /**
     * Request code passed to SelectCountryActivity; onActivityResult reacts to any returned data
     * without comparing it.
     */
    private static final int RC_SELECT_COUNTRY = 0;

    /**
     * Static and shared by every method here: loaded from Realm in onCreate, initView and
     * setDataFromDB, replaced or filled in by updateProfile, and read by the gender listener,
     * which writes to it directly.
     */
    public static Profile me;
    AuthPresenter authPresenter;
    protected String cityKey;
    protected List<RegionNameModel> regionNameModels = new ArrayList<RegionNameModel>();
    /**
     * Zero-based month index as used by Calendar (0 is January, 11 is December); -1 means no month
     * has been chosen yet, which makes getDaysCountInMonth return -1 and skips the age check.
     */
    protected int selectedMonth = -1;
    /**
     * Result of the last containsCityName call; the method resets it to false at the start of each
     * search.
     */
    protected boolean cityFound = false;
    private final boolean afterLogin = false;
    private ProfilePresenter interactor;
    /**
     * The day field's own background, captured on the first birthday check so that all three date
     * fields can be set back to it after showing the error background.
     */
    private Drawable initSuccessBg;
    /**
     * Region of the city last picked from the suggestions; updateProfile copies its id into the
     * profile only while it is non-null.
     */
    private RegionNameModel regionItem;
    /**
     * Starts as Ukraine so that the default "380" prefix gets the Ukrainian mask. The detection
     * code, the country picker result and the stored phone replace it, and an empty or partial
     * number sets it to null.
     */
    private Country selectedCountry=new Country("ua", "380","Ukraine");
    private PopupMenu popupMenuMonth;
    /**
     * Kept in a field so that it can be detached while the code itself rewrites the phone text,
     * and attached again afterwards.
     */
    private TextWatcher textWatcher;
    /**
     * True only when the launching intent carries the EXTRA_PARAM_PROFILE boolean; it shows the
     * phone input, enables its validation and lets updateProfile save the typed phone.
     */
    private boolean isPhoneEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initView and setupPhone, because both read and write the
        // form views through it.
        binding = ActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        me = RealmDataManager.getInstance().getUserFromRealm();
        initView();
        processIntent(getIntent());
        initAcceptCheckBox();
        // Seeds the gender tag with a Boolean so that the casts in validateData and checkSexField
        // always have a value, even before any radio button changes.
        binding.radiogroupGender.setTag(binding.radioButtonMale.isChecked() || binding.radioButtonFemale.isChecked());
        isPhoneEdit = getIntent().getBooleanExtra(EXTRA_PARAM_PROFILE, false);
        // The phone title follows the input's visibility, so both are hidden when the phone cannot
        // be edited.
        binding.tilPhoneNumber.setVisibility(isPhoneEdit ? View.VISIBLE : View.GONE);
        binding.tvPhoneNumberTitle.setVisibility(binding.tilPhoneNumber.getVisibility());
        // Runs after me is loaded because the prefill and the field lock depend on the stored
        // phone.
        setupPhone();
        initClick();
    }

    /**
     * Set to null in onDestroy, so the view callbacks must not run after the activity is
     * destroyed.
     */
    private ActivityEditProfileBinding binding;

    private void initClick() {
        binding.buttonSave.setOnClickListener(v -> saveProfile());
        binding.tvCancel.setOnClickListener(v -> onBackPressed());
        // The month field is driven only by the popup menu; onMonthTouch consumes every touch, so
        // the field never receives typed text.
        binding.etMonth.setOnTouchListener(this::onMonthTouch);
        binding.tvReadMore.setOnClickListener(v -> toggleReadMore());
        binding.deleteAccount.setOnClickListener(this::onDeleteClick);
    }
    /**
     * Fills the form from the stored profile; with no stored profile the form is left as the
     * layout defines it. onCreate and onPostCreate both call it, and the second call reloads me
     * from Realm.
     */
    private void initView() {
        me = RealmDataManager.getInstance().getUserFromRealm();
        if (me!= null) {
            // The agreement checkbox, its text and the read-more link appear only for an undefined
            // profile, and validateData requires the box to be ticked only in that case.
            binding.checkboxAgree.setVisibility(me.isUndefined() ? View.VISIBLE : View.GONE);
            binding.tvAgree.setVisibility(me.isUndefined() ? View.VISIBLE : View.GONE);
            binding.tvReadMore.setVisibility(me.isUndefined() ? View.VISIBLE : View.GONE);
            // Once a birthday is stored in either form, all three date fields become read-only and
            // grey, so the birth date can be entered only once.
            boolean isEnabled = me.getBirthdayDate() == null && me.getBirthday() == null;
            binding.etMonth.setEnabled(isEnabled);
            binding.etDay.setEnabled(isEnabled);
            binding.etYear.setEnabled(isEnabled);
            binding.etMonth.setFocusable(isEnabled);
            binding.etDay.setFocusable(isEnabled);
            binding.etYear.setFocusable(isEnabled);
            // For a defined profile the agreement block is hidden, so focus jumps straight from
            // the surname field to the gender selector.
            if (!me.isUndefined()) {
                binding.etSurname.setNextFocusDownId(R.id.tvSex);
                binding.radiogroupGender.setNextFocusUpId(R.id.etSurname);
            }
            binding.tvCancel.setVisibility(me.isUndefined() ? View.GONE : View.VISIBLE);
            binding.etDay.setTextColor(isEnabled ? Color.BLACK : Color.GRAY);
            binding.etMonth.setTextColor(isEnabled ? Color.BLACK : Color.GRAY);
            binding.etYear.setTextColor(isEnabled ? Color.BLACK : Color.GRAY);
            binding.etName.setText(me.getFirstName());
            binding.etSurname.setText(me.getSecondName());
            // Also restores selectedMonth from the stored birthday, through getBirthDay.
            setDateOfBirth(me);
            binding.actvCity.setText(me.getCity());
            binding.etEmail.setText(me.getEmail());
            // Only the exact codes "M" and "F" check a button; any other non-empty value leaves
            // both radio buttons as they were.
            if (!TextUtils.isEmpty(me.getGender())) {
                if ("M".equals(me.getGender())) {
                    binding.radioButtonMale.setChecked(true);
                    binding.radioButtonFemale.setChecked(false);
                }
                if ("F".equals(me.getGender())) {
                    binding.radioButtonMale.setChecked(false);
                    binding.radioButtonFemale.setChecked(true);
                }
            } else {
                binding.radioButtonMale.setChecked(false);
                binding.radioButtonFemale.setChecked(false);
            }
        }
    }


    private void processIntent(Intent intent) {
    }


    /**
     * Marks the account's card number as updated in Realm and then stores the in-memory profile;
     * onEditComplete calls it after the server accepts the changes.
     */
    private void saveChangePersonalData() {
        RealmDataManager.getInstance().setWasUpdated
                (RealmDataManager.getInstance().getAccessDataFromRealm().getCardNumber(), true);
        RealmDataManager.getInstance().addUserProfileToRealm(me);
    }

    /**
     * Reloads me from Realm and falls back to an empty Profile, so later setters always have an
     * object to write to.
     */
    private void setDataFromDB() {
        me = RealmDataManager.getInstance().getUserFromRealm();
        if (me == null) {
            me = new Profile();
        }
    }

    /**
     * getBirthDay returns "dd MMMM yyyy", so the split by spaces gives day, month name and year in
     * that order. Only the month name's first letter is upper-cased before it goes into the month
     * field. A null birthday leaves the fields untouched.
     */
    private void setDateOfBirth(Profile profile) {
        String birthDay = getBirthDay(profile);
        if (birthDay != null) {
            String[] resultDate = birthDay.split(" ");
            String tempDateOfBirth = resultDate[1].substring(0, 1).toUpperCase() + resultDate[1].substring(1);
            binding.etDay.setText(resultDate[0]);
            binding.etMonth.setText(tempDateOfBirth);
            binding.etYear.setText(resultDate[2]);
        }
    }

    /**
     * Takes digits only, with no "+", spaces or brackets. A country matches only when its code
     * equals the whole number typed so far. When nothing matches, the previous choice stays unless
     * its code is longer than the input. Example: from the default "380", typing "3" clears it
     * because 3 characters exceed 1, "380" selects the country with that code, and "3801" keeps it
     * because 3 is not longer than 4.
     */
    private void findSelectedCountry(String phoneNumber) {
        if (phoneNumber.length() == 0) {
            selectedCountry = null;
            return;
        }
        for (Country country : CountryUtils.getAllCountries(this)) {
            // The != compares references, so the same country found again still counts as a change
            // only when it is a different Country object; each change also moves the cursor to the
            // end.
            if (country.getPhoneCode().equals(phoneNumber) && selectedCountry != country) {
                selectedCountry = country;
                // The selection is moved 100 ms later, which lets the text change that triggered
                // this call finish first.
                binding.etPhoneNumber.postDelayed(
                        () -> binding.etPhoneNumber.setSelection(binding.etPhoneNumber.length()), 100L);
            }
        }
        // a country code longer than the typed number is not a match yet
        if (selectedCountry != null && selectedCountry.getPhoneCode().length() > phoneNumber.length()) {
            selectedCountry = null;
        }
    }

    /**
     * Shows the matched country's flag as the end drawable. With an empty number or no match it
     * shows the drop-down arrow instead, and that drawable is also the tap target that opens the
     * country picker.
     */
    private void setFlag(String phoneNumber) {
        phoneNumber = getClearPhoneNumber(phoneNumber);
        if (phoneNumber.length() == 0) {
            selectedCountry = null;
        } else {
            findSelectedCountry(phoneNumber);
            if (selectedCountry != null) {
                binding.etPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                       CountryUtils.getFlagDrawableResId(selectedCountry), 0);
                return;
            }
        }
        binding.etPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_outline_arrow_drop_down_24, 0);
    }

    /**
     * Switches between the Ukrainian and the foreign mask for the current country and re-enters
     * the digits so the new mask formats them. It does nothing while no country is selected.
     */
    private void setMask() {
        if (binding.etPhoneNumber.getText() != null && selectedCountry != null) {
            if (selectedCountry.getPhoneCode().equals(UKRAINE_COUNTRY_CODE)) {
                // setText would fire afterTextChanged and call checkPhoneNumberCountry again, so
                // the watcher is detached while the mask is applied and then re-attached.
                binding.etPhoneNumber.removeTextChangedListener(textWatcher);
                String phone = getClearPhoneNumber(binding.etPhoneNumber.getText().toString());
                binding.etPhoneNumber.setMask(UKRAINE_PHONE_NUMBER_FORMAT);
                binding.etPhoneNumber.setText(phone);
                binding.etPhoneNumber.addTextChangedListener(textWatcher);
                binding.etPhoneNumber.setSelection(binding.etPhoneNumber.getText().toString().length());
                return;
            }
            if (selectedCountry.getPhoneCode().equals(UKRAINE_COUNTRY_CODE)) {
                return;
            }
            binding.etPhoneNumber.removeTextChangedListener(textWatcher);
            String phone = getClearPhoneNumber(binding.etPhoneNumber.getText().toString());
            binding.etPhoneNumber.setMask(FOREIGN_PHONE_NUMBER_FORMAT);
            binding.etPhoneNumber.setText(phone);
            binding.etPhoneNumber.addTextChangedListener(textWatcher);
            binding.etPhoneNumber.setSelection(binding.etPhoneNumber.getText().toString().length());
        }
    }

    /**
     * Prefills the phone field, installs the country-detecting watcher, and turns the end drawable
     * into a button that opens the country picker.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupPhone() {
        // A missing profile or an empty stored phone is prefilled with the Ukrainian code.
        binding.etPhoneNumber.setText(me == null || TextUtils.isEmpty(me.getPhone()) ? UKRAINE_COUNTRY_CODE : me.getPhone());
        // Only afterTextChanged does work; every edit, including one made by a mask, goes through
        // checkPhoneNumberCountry.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkPhoneNumberCountry(editable.toString());
            }
        };

        // A stored phone longer than 5 characters locks the field in grey and shows its country's
        // flag. The watcher is added after the prefill, so the initial setText does not run
        // detection.
        if (me != null && me.getPhone() != null && me.getPhone().length() > 5) {
            selectedCountry = CountryUtils.getByNumber(this, null, me.getPhone());
            binding.etPhoneNumber.setEnabled(false);
            binding.etPhoneNumber.setFocusable(false);
            binding. etPhoneNumber.setTextColor(Color.GRAY);
            if (selectedCountry != null) {
                binding.etPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                   CountryUtils.getFlagDrawableResId(selectedCountry), 0);
            }
        }

        binding.etPhoneNumber.addTextChangedListener(textWatcher);

        binding.etPhoneNumber.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Compares the raw touch X with the field's right edge minus the end drawable's
                // width, so only a press on that drawable opens SelectCountryActivity; every other
                // touch returns false and edits normally.
                if (event.getRawX() >= (binding.etPhoneNumber.getRight() - binding.etPhoneNumber.getCompoundDrawables()[2].getBounds().width())) {
                    Intent intent = new Intent(this, SelectCountryActivity.class);
                    if (selectedCountry != null) {
                        // Passes the current code so the picker can show it; the same extra key
                        // comes back in onActivityResult.
                        intent.putExtra("selectedCountryCode", selectedCountry.getPhoneCode());
                    }
                    startActivityForResult(intent, RC_SELECT_COUNTRY);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Copies the form into me before starting code validation, so the next screen receives the
     * entered data together with the pin code from DataManager.
     */
    private void goToValidateCodeScreen() {
        updateProfile(me);
        ValidateCodeActivity.startMe(this, me, false, DataManager.getInstance().getCleanPinCode());
    }

    /**
     * month is zero-based as in Calendar. Example: month 1 of a leap year gives 29, and month 0 of
     * any year gives 31.
     */
    public static int getDaysCountInMonth(int year, int month) {
        GregorianCalendar calendar = new GregorianCalendar(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns -1 for a year that is not a number or a negative month, so the birthday check marks
     * every day of 1 or more as out of range until both are valid.
     */
    public static int getDaysCountInMonth(String year, int month) {
        try {
            int numYears = Integer.valueOf(year);
            if (month < 0) {
                return -1;
            }
            return getDaysCountInMonth(numYears, month);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * For a defined profile, marks its card number as updated before leaving, which pairs with the
     * not-updated entry that updateProcess creates.
     */
    private void goToMain(boolean clearTask) {
        if (me != null && !me.isUndefined()) {
            AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
            if (accessData != null)
                RealmDataManager.getInstance().setWasUpdated(accessData.getCardNumber(), true);
        }
        Intent intent = new Intent(this, MainActivity.class);
        // With clearTask the new MainActivity starts a fresh task; otherwise
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity and removes the screens
        // above it.
        intent.addFlags(clearTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                : Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("refresh", true);
        startActivity(intent);
        // Resets the flag that updateProcess set to true, once the profile screen hands control
        // back to the main screen.
        MainActivity.questionaryIsShown=false;
        overridePendingTransition(R.anim.enter_from_top, R.anim.exit_to_bottom);
    }


    /**
     * Uses the focused view's window token, or a new unattached view when nothing has focus.
     */
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Removes only "+", spaces and brackets, for example "+ 123 (45) 678" becomes "12345678". Any
     * other character is kept.
     */
    private String getClearPhoneNumber(String phone) {
        return phone.replace("+", "")
                .replace(" ", "")
                .replace("(", "")
                .replace(")", "");
    }


    void goBack(View v) {
        onBackPressed();
    }

    /**
     * Returns true when the length is wrong, not when it is right. For Ukraine the masked text
     * must be exactly 20 characters, which happens only when the mask is full; for any other
     * country it must be 11 to 16 characters. An empty number or no selected country gives false,
     * so checkPhoneField treats those separately.
     */
    private boolean checkPhoneNumberLength(String phoneNumber) {
        int clearLength = getClearPhoneNumber(phoneNumber).length();
        return clearLength != 0 && (selectedCountry != null) && (selectedCountry.getPhoneCode().equals(UKRAINE_COUNTRY_CODE) && phoneNumber.length() != UKRAINE_PHONE_LENGTH || !selectedCountry.getPhoneCode().equals(UKRAINE_COUNTRY_CODE) && (phoneNumber.length() < FOREIGN_PHONE_LENGTH_MIN || phoneNumber.length() > FOREIGN_PHONE_LENGTH_MAX));
    }

    /**
     * Each check updates its own view's tag and error display; validateData reads all the tags
     * afterwards.
     */
    protected void checkAllFields() {
        checkInputNameField();
        checkInputSurnameField();
        checkInputBirthdayField();
        checkInputEmailField();
        checkInputCityField();
        checkPhoneField();
        checkSexField();
    }

    /**
     * Parsing "yyyy-MM-dd" keeps only the date part of formatBirthday's output and drops the rest,
     * so the birth date at midnight is compared with today's midnight moved back 18 years. Someone
     * born exactly 18 years ago today counts as adult; a day later does not.
     */
    protected boolean isAdult() {
        String birthDay = formatBirthday();
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = simpleFormat.parse(birthDay);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.YEAR, -18);

            Date eighteenOldDate = calendar.getTime();
            return date.before(eighteenOldDate) || date.equals(eighteenOldDate);

        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            // A parse failure or a null counts as adult, so in that case the age check does not
            // block saving.
            return true;
        }
    }

    /**
     * The menu is built once and anchored to the view from the first call, then reused. The
     * keyboard is hidden before the menu opens so it does not cover it.
     */
    protected void showMonthMenu(Context context, View view) {
        if (popupMenuMonth == null) {
            popupMenuMonth = new PopupMenu(context, view);
            popupMenuMonth.inflate(R.menu.item_month_menu);
            popupMenuMonth.setOnMenuItemClickListener(item -> {
                binding.etMonth.setText(item.getTitle());
                // Maps each menu item to the Calendar month index that getDaysCountInMonth,
                // formatBirthday and isAdult use; the field shows the item title while
                // selectedMonth holds the number.
                switch (item.getItemId()) {
                    case R.id.itemJanuary:
                        selectedMonth = 0;
                        break;
                    case R.id.itemFebruary:
                        selectedMonth = 1;
                        break;
                    case R.id.itemMarch:
                        selectedMonth = 2;
                        break;
                    case R.id.itemApril:
                        selectedMonth = 3;
                        break;
                    case R.id.itemMay:
                        selectedMonth = 4;
                        break;
                    case R.id.itemJune:
                        selectedMonth = 5;
                        break;
                    case R.id.itemJuly:
                        selectedMonth = 6;
                        break;
                    case R.id.itemAugust:
                        selectedMonth = 7;
                        break;
                    case R.id.itemSeptember:
                        selectedMonth = 8;
                        break;
                    case R.id.itemOctober:
                        selectedMonth = 9;
                        break;
                    case R.id.itemNovember:
                        selectedMonth = 10;
                        break;
                    case R.id.itemDecember:
                        selectedMonth = 11;
                        break;
                }

                // After a month is chosen, focus moves to the next field below, with the cursor at
                // the end of its text.
                EditText nextView = (EditText) binding.etMonth.focusSearch(View.FOCUS_DOWN);
                if (nextView != null) {
                    nextView.requestFocus();
                    nextView.setSelection(nextView.getText().length());
                }
                // Returning false leaves the click unconsumed; the month has already been set
                // above.
                return false;
            });
        }
        KeyboardUtils.hideKeyboard(binding.etDay);
        popupMenuMonth.show();
    }

    /**
     * Sets year, selectedMonth and day on the current time, so the time of day and the device time
     * zone stay in the result. With year or day empty it formats the present moment.
     */
    protected String formatBirthday() {
        Calendar cal = Calendar.getInstance();
        if (!TextUtils.isEmpty(binding.etYear.getText()) && !TextUtils.isEmpty(binding.etDay.getText())) {
            cal.set(Integer.parseInt(binding.etYear.getText().toString()), selectedMonth,
                    Integer.parseInt(binding.etDay.getText().toString()));
        }
        // The same pattern that getBirthDay uses to parse, so a saved birthday can be read back
        // into the form.
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ", Locale.getDefault());
        return simpleFormat.format(cal.getTime());
    }

    protected void initAcceptCheckBox() {
        // Clicking the box restores the normal selector drawable that validateData replaced with
        // the error drawable when the box was left unticked.
        binding.checkboxAgree.setOnClickListener(v -> binding.checkboxAgree.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.selector_check)));
    }

    /**
     * Registered in onPostCreate, after the presenters exist and after onCreate has set the
     * initial gender state.
     */
    protected void initFocusListeners() {
        binding.radiogroupGender.setOnCheckedChangeListener(onGenderFocusChangeListener);
        binding.etMonth.setOnFocusChangeListener(onMonthFocusChangeListener);
        binding.actvCity.setOnFocusChangeListener(onCityChangeListener);
    }

    /**
     * Toggles the agreement text between 2 lines and 25 lines; the current line limit, not a
     * separate flag, decides which way to switch.
     */
    void toggleReadMore() {
        if (binding.tvAgree.getMaxLines() == 2) {
            binding.tvAgree.setMaxLines(25);
            binding.tvReadMore.setText(getString(R.string.read_less));
        } else {
            binding.tvAgree.setMaxLines(2);
            binding.tvReadMore.setText(getString(R.string.read_more));
        }
    }

    private boolean checkData = false;

    /**
     * Without a network it shows a message and leaves through onBackPressed. Otherwise
     * validateData decides, through checkData, whether me goes to code validation or to the
     * presenter.
     */
    void saveProfile() {
        if (isNetworkConnected()) {
            CommonUtils.hideKeyBoard(this);
            validateData();
            // An undefined profile is a registration in progress and still needs code validation;
            // a defined one is updated directly, and onEditComplete follows when the update
            // succeeds.
            if (checkData && me != null) {
                if (me.isUndefined()) {
                    goToValidateCodeScreen();
                } else {
                    interactor.modifyProfile(me);
                }
            } else {
                Toast.makeText(this, getString(R.string.til_error_hint), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
            onBackPressed();
        }
    }

    /**
     * Opens the menu when the finger lifts and returns true for every event, so the field never
     * takes focus or opens the keyboard from a touch.
     */
    boolean onMonthTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showMonthMenu(getApplicationContext(), view);
        }
        return true;
    }

    /**
     * Suggestions are offered only for Ukrainian numbers. The country comes from the stored phone
     * when it is longer than 5 characters, and otherwise from the typed number; with no country or
     * another country the adapter is removed.
     */
    protected void loadCityAdapter() {
        if (me == null) {
            return;
        }
        Country country = null;
        if (me.getPhone() != null && me.getPhone().length() > 5) {
            String phone = me.getPhone();
            country = CountryUtils.getByNumber(this, null, phone);
        } else {
            if (binding.etPhoneNumber.length() > 5) {
                String phone = binding.etPhoneNumber.getRawText();
                country = CountryUtils.getByNumber(this, null, phone);
            }

        }

        if (country == null || !country.getPhoneCode().equals(UKRAINE_COUNTRY_CODE)) {
            binding.actvCity.setAdapter(null);
            return;
        }
        CityListProvider cityListProvider = new CityListProvider(this);
        List<NewModel> list = cityListProvider.createCityList();
        List<RegionCityName> regionCityNames = new ArrayList<>();
        // Only the first entry of the provider's list is used. Its regions' city lists are merged
        // into one list for the adapter.
        List<RegionNameModel> regionNameModels = list.get(0).getRegionNameModels();
        for (RegionNameModel model : regionNameModels) {
            regionCityNames.addAll(regionNameModels.get(regionNameModels.indexOf(model)).getRegionCityNames());
        }
        AutoCompleteCityAdapter adapter = new AutoCompleteCityAdapter(binding.tilCity.getContext(), 0, regionCityNames, regionNameModels);
        adapter.setOnItemClickListener(NewEditProfileActivity.this);
        binding.actvCity.setAdapter(adapter);
        // Stores the regions so that containsCityName and onItemClick search the same data the
        // suggestions came from.
        this.regionNameModels = regionNameModels;
        // Setting the adapter may open the list, so it is closed again; the focus listener opens
        // it explicitly.
        binding.actvCity.dismissDropDown();
    }

    protected void showCorrectState(TextInputLayout til) {
        til.setHintTextAppearance(R.style.HintCorrectShowTextStyle);
        til.setError(null);
    }

    /**
     * The error is cleared and the error view disabled first, so the new style and message are
     * applied fresh on the next setError.
     */
    protected void showEmptyError(TextInputLayout til) {
        til.setError(null);
        til.setErrorEnabled(false);
        til.setHintTextAppearance(R.style.HintErrorShowTextStyle);
        til.setErrorTextAppearance(R.style.AlertInputMessageStyle);
        til.setError(getApplicationContext().getResources().getString(R.string.til_error_empty_hint));
    }

    protected void showInvalidError(TextInputLayout til) {
        til.setHintTextAppearance(R.style.HintErrorShowTextStyle);
        til.setErrorTextAppearance(R.style.AlertInputMessageStyle);
        til.setError(getApplicationContext().getResources().getString(R.string.til_error_hint));
    }

    /**
     * Compares names case-insensitively and stops at the first match in any region. An empty list
     * returns false.
     */
    protected boolean containsCityName(String cityName, List<RegionNameModel> regionNameModels) {
        cityFound = false;
        for (RegionNameModel regionNameModel : regionNameModels) {
            for (RegionCityName regionCityName : regionNameModel.getRegionCityNames()) {
                if (cityName.toLowerCase().equals(regionCityName.getName().toLowerCase())) {
                    cityFound = true;
                    break;
                }
            }
            if (cityFound) {
                break;
            }
        }
        return cityFound;
    }

    protected void showDateError(TextInputLayout til) {
        // Date errors appear in the shared tvDateError view rather than on the layout passed in,
        // so a later date message overwrites an earlier one.
        binding.tvDateError.setVisibility(View.VISIBLE);
        binding.tvDateError.setText(getString(
                R.string.til_error_hint));
    }

    protected void showDateEmptyError(TextInputLayout til) {

        binding.tvDateError.setText(getString(R.string.til_error_empty_hint));
        binding.tvDateError.setVisibility(View.VISIBLE);

    }

    /**
     * Runs only when the email field has text. It reloads the stored profile, then overwrites
     * names, email and city; the birthday is overwritten only when year, month text and day are
     * all present.
     */
    protected void fillProfileFromFields() {
        if (!TextUtils.isEmpty(binding.etEmail.getText())) {
            setDataFromDB();
            me.setFirstName(binding.etName.getText().toString());
            me.setSecondName(binding.etSurname.getText().toString());

            String day = binding.etDay.getText().toString();
            String month = binding.etMonth.getText().toString();

            if (!TextUtils.isEmpty(binding.etYear.getText().toString()) &&
                    !TextUtils.isEmpty(month) && !TextUtils.isEmpty(day)) {
                me.setBirthday(formatBirthday());
            }

            me.setEmail(binding.etEmail.getText().toString());
            me.setCity(binding.actvCity.getText().toString());
        }
    }

    /**
     * Parses the stored birthday with the pattern formatBirthday writes, and formats it as "dd
     * MMMM yyyy" in the device locale. Russian is switched to Ukrainian for the month names. As a
     * side effect it sets selectedMonth, and it returns null when no birthday is stored or parsing
     * fails.
     */
    public String getBirthDay(Profile profile) {
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ", Locale.getDefault());
        Locale currentLocale = Locale.getDefault();
        if ("ru".equals(currentLocale.getLanguage())) {
            currentLocale = new Locale("uk", "UA");
        }
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy", currentLocale);
        String resultDateString = null;
        try {
            if (profile.getBirthday() != null) {
                Date date = simpleFormat.parse(profile.getBirthday());
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                format.setTimeZone(TimeZone.getDefault());
                selectedMonth = cal.get(Calendar.MONTH);
                resultDateString = format.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDateString;
    }

    /**
     * Any non-null data is treated as a picker result, whatever the request or result code.
     * Without data, for example when the picker is closed without a choice, the flag is recomputed
     * from the current text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String selectedCountryPhoneCode = data.getStringExtra("selectedCountryCode");
            String isoCode = "";
            String name = "";
            // Looks up the ISO code and name for the returned phone code; when several countries
            // share the code, the last one wins, and with no match both stay empty.
            for (Country country : CountryUtils.getAllCountries(this)) {
                if (country.getPhoneCode().equals(selectedCountryPhoneCode)) {
                    isoCode = country.getIso();
                    name = country.getName();
                }
            }
            selectedCountry = new Country(isoCode, selectedCountryPhoneCode, name);
            binding.etPhoneNumber.setText(selectedCountry.getPhoneCode());
            binding.etPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    CountryUtils.getFlagDrawableResId(selectedCountry), 0);
            // For Ukraine the text is replaced with a fixed starting prefix under the Ukrainian
            // mask; for other countries the returned code is re-entered under the foreign mask.
            // The watcher stays detached during these writes so detection does not override the
            // choice.
            if (selectedCountry.getPhoneCode().equals(UKRAINE_COUNTRY_CODE)) {
                binding.etPhoneNumber.removeTextChangedListener(textWatcher);
                binding.etPhoneNumber.setText(selectedCountry.getPhoneCode());
                binding.etPhoneNumber.setMask(UKRAINE_PHONE_NUMBER_FORMAT);
                binding.etPhoneNumber.setText("+ 38 (0");
            } else {
                binding.etPhoneNumber.removeTextChangedListener(textWatcher);
                String phone = getClearPhoneNumber(binding.etPhoneNumber.getText().toString());
                binding.etPhoneNumber.setMask(FOREIGN_PHONE_NUMBER_FORMAT);
                binding.etPhoneNumber.setText(phone);
            }
            binding.etPhoneNumber.addTextChangedListener(textWatcher);
            binding.etPhoneNumber.setSelection(binding.etPhoneNumber.getText().toString().length());
        } else {
            setFlag(binding.etPhoneNumber.getRawText());
        }
    }


    /**
     * While DataManager's person is still undefined, back goes to the home screen instead of the
     * main screen, so registration cannot be skipped this way.
     */
    @Override
    public void onBackPressed() {
        if (DataManager.getInstance().person != null &&
                DataManager.getInstance().person.undefined) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else
            goToMain(false);
    }

    /**
     * An active network counts as connected; this says nothing about whether the server can be
     * reached. requireNonNull throws if the system service is missing.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager connectivityManager = Objects.requireNonNull(cm);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    private void checkInputNameField() {
        if (!TextUtils.isEmpty(binding.etName.getText())) {
            String checkFirstName = binding.etName.getText().toString();
            // Trims the name in the field itself, so the saved value loses leading and trailing
            // spaces; spaces inside the name stay.
            if (checkFirstName.contains(" ")) {
                checkFirstName = checkFirstName.trim();
                binding.etName.setText(checkFirstName);
            }
            binding.etName.setTag(true);
            showCorrectState(binding.tilName);
        } else {
            binding.etName.setTag(false);
            showEmptyError(binding.tilName);
        }
    }

    private void checkInputSurnameField() {
        if (!TextUtils.isEmpty(binding.etSurname.getText())) {
            // Same rule as the first name: trimmed in place, valid whenever not empty.
            String checkSecondName = binding.etSurname.getText().toString();
            if (checkSecondName.contains(" ")) {
                checkSecondName = checkSecondName.trim();
                binding.etSurname.setText(checkSecondName);
            }
            binding.etSurname.setTag(true);
            showCorrectState(binding.tilSurname);
        } else {
            binding.etSurname.setTag(false);
            showEmptyError(binding.tilSurname);
        }
    }

    private void checkInputEmailField() {
        if (!TextUtils.isEmpty(binding.etEmail.getText())) {
            if (Validator.checkEmail(binding.etEmail.getText().toString())) {
                binding.etEmail.setTag(true);
                showCorrectState(binding.tilEmail);
            } else {
                // Trims an invalid address in the field but still marks it invalid; the trimmed
                // text is checked again on the next save.
                String email = binding.etEmail.getText().toString().trim();
                binding.etEmail.setText(email);
                showInvalidError(binding.tilEmail);
                binding.etEmail.setTag(false);
            }
        } else {
            binding.etEmail.setTag(false);
            showEmptyError(binding.tilEmail);
        }
    }

    private void checkInputCityField() {
        // Starts invalid and becomes valid only for a non-empty name that matches a known city
        // while Ukraine is selected; any other country, or none, leaves the field marked invalid.
        binding.actvCity.setTag(false);
        showInvalidError(binding.tilCity);
        boolean containsAnswer = false;
        String city = binding.actvCity.getText().toString().trim();
        if (!TextUtils.isEmpty(binding.actvCity.getText())) {
            if (selectedCountry!=null && selectedCountry.getPhoneCode().equals(UKRAINE_COUNTRY_CODE)) {
                containsAnswer = containsCityName(city, regionNameModels);
                if (containsAnswer) {
                    binding.actvCity.setTag(true);
                    showCorrectState(binding.tilCity);
                }
            }
        } else {
            binding.actvCity.setTag(false);
            showEmptyError(binding.tilCity);
        }
    }

    /**
     * Starts with all three fields valid and the error hidden, then clears tags one by one.
     * Example: day 31 with month index 3 gives 30 days, so the day becomes invalid. A year outside
     * 1900 to the current year, or shorter than 4 characters, is invalid.
     */
    private void checkInputBirthdayField() {
        binding.etDay.setTag(true);
        binding.etYear.setTag(true);
        binding.etMonth.setTag(true);
        binding.tvDateError.setVisibility(View.GONE);
        binding.tvDateError.setText("");
        int daysCount = getDaysCountInMonth(binding.etYear.getText().toString(), selectedMonth);
        if (!TextUtils.isEmpty(binding.etDay.getText())) {
            // Both parses assume digits; the day must lie between 1 and the month length, and -1
            // from getDaysCountInMonth makes every day invalid.
            if (Integer.parseInt(binding.etDay.getText().toString()) > daysCount || Integer.parseInt(binding.etDay.getText().toString()) < 1){
                binding.etDay.setTag(false);
                showDateError(binding.tilDateOfBirth);
            }
            else
                binding.etDay.setTag(true);
        } else
        {
            binding.etDay.setTag(false);
            showDateEmptyError(binding.tilDateOfBirth);
        }
        // The month is checked only for text; its index comes from selectedMonth, which the menu
        // or getBirthDay sets.
        if (!TextUtils.isEmpty(binding.etMonth.getText().toString())) {
            binding.etMonth.setTag(true);
            showCorrectState(binding.tilDateOfBirth);


        } else {
            binding.etMonth.setTag(false);
            showDateEmptyError(binding.tilDateOfBirth);
        }
        if (!TextUtils.isEmpty(binding.etYear.getText())) {
            if (binding.etYear.getText().length() >= 4) {
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                if (Integer.parseInt(binding.etYear.getText().toString()) < 1900 || Integer.parseInt(binding.etYear.getText().toString()) > currentYear) {
                    binding.etYear.setTag(false);
                    showDateError(binding.tilDateOfBirth);
                } else
                    binding.etYear.setTag(true);
            } else {
                binding.etYear.setTag(false);
                showDateError(binding.tilDateOfBirth);
            }
        } else {
            binding.etYear.setTag(false);
            showDateEmptyError(binding.tilDateOfBirth);
        }
        // The age check runs only when day, year and a month index are all present. An underage
        // date opens the dialog and marks all three date fields invalid.
        if (!TextUtils.isEmpty(binding.etDay.getText()) && !TextUtils.isEmpty(binding.etYear.getText())
                && selectedMonth >= 0 && !isAdult()) {
            showAgeLimitDialog();
            binding.etYear.setTag(false);
            binding.etMonth.setTag(false);
            binding.etDay.setTag(false);
        }
        if (initSuccessBg == null) {
            initSuccessBg = binding.etDay.getBackground();
        }
       Drawable initErrorBg = ContextCompat.getDrawable(this, R.drawable.bg_error);
        // The tags set above pick each field's background, so a failed date field shows the error
        // background and a valid one gets its original background back.
        binding.etDay.setBackground((Boolean) binding.etDay.getTag() ? initSuccessBg : initErrorBg);
        binding.etYear.setBackground((Boolean) binding.etYear.getTag() ? initSuccessBg : initErrorBg);
        binding.etMonth.setBackground((Boolean) binding.etMonth.getTag() ? initSuccessBg : initErrorBg);
    }

    /**
     * When the phone cannot be edited, the field is always valid. Otherwise an empty number gets
     * the empty error, a wrong length gets the invalid error, and only a correct length returns
     * with the tag still true.
     */
    private void checkPhoneField() {
        binding.etPhoneNumber.setTag(true);
        if (isPhoneEdit) {
            binding.tilPhoneNumber.setError(null);
            binding.tilPhoneNumber.setErrorEnabled(false);
            if (getClearPhoneNumber(binding.etPhoneNumber.getRawText()).isEmpty()) {
                showEmptyError(binding.tilPhoneNumber);
            } else {
                if (checkPhoneNumberLength(binding.etPhoneNumber.getText().toString())) {
                    showInvalidError(binding.tilPhoneNumber);
                } else {
                    return;
                }
            }
            binding.etPhoneNumber.setTag(false);
        }
    }

    /**
     * Detection and re-masking run only while the field holds fewer than 10 characters, so once a
     * longer number is typed the chosen mask and flag stay fixed.
     */
    private void checkPhoneNumberCountry(String phoneNumber) {
        if (binding.etPhoneNumber.length() < 10) {
            setFlag(phoneNumber);
            setMask();
        }
    }

    /**
     * Recomputes the gender tag from the buttons and shows the two error views only when neither
     * button is checked.
     */
    private void checkSexField() {
        binding.radiogroupGender.setTag(binding.radioButtonFemale.isChecked() || binding.radioButtonMale.isChecked());
        findViewById(R.id.tvGenderError).setVisibility((Boolean) binding.radiogroupGender.getTag() ? View.GONE : View.VISIBLE);
        findViewById(R.id.tvGenderErrorSeparator).setVisibility((Boolean) binding.radiogroupGender.getTag() ? View.GONE : View.VISIBLE);
    }

    /**
     * Explains why the birth date was rejected; OK only closes the dialog, and the date fields
     * stay marked invalid.
     */
    protected void showAgeLimitDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(getResources().getString(R.string.error_year_input));
        dialogBuilder.setTitle(R.string.age_limit);
        dialogBuilder.setPositiveButton(getResources().getString(R.string.ok_button), (dialogInterface, i) -> dialogInterface.cancel());
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    protected void initProcess() {
    }

    /**
     * Called when a profile change succeeds: stores the update locally, then returns to the main
     * screen without clearing the task.
     */
    @Override
    public void onEditComplete() {
        saveChangePersonalData();
        goToMain(false);
    }

    /**
     * Raises the questionnaire flag and creates a not-updated entry for the current card number if
     * none exists; goToMain and saveChangePersonalData later set that entry to updated.
     */
    private void updateProcess() {
        MainActivity.questionaryIsShown = true;
        try {
            AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
            if (accessData != null && RealmDataManager.getInstance()
                    .getUpdateFromRealm(accessData.getCardNumber()) == null) {
                RealmDataManager.getInstance().addWasUpdated(accessData.getCardNumber(), false);
            }
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        }
    }

    /**
     * Copies the form into the given profile, or into a new one when it is null. Names are set
     * only as a pair, the birthday only when year and day are present, the email only when not
     * empty, and the city always, even when empty.
     */
    private void updateProfile(Profile profile) {
        me = profile;
        if (me == null) {
            me = new Profile();
        }
        if (!TextUtils.isEmpty(binding.etName.getText()) && !TextUtils.isEmpty(binding.etSurname.getText())) {
            me.setFirstName(binding.etName.getText().toString());
            me.setSecondName(binding.etSurname.getText().toString());
        }
        String birthDays = "";
        if (!TextUtils.isEmpty(binding.etYear.getText()) && !TextUtils.isEmpty(binding.etDay.getText())) {
            birthDays = formatBirthday();
            me.setBirthday(birthDays);
        }
        me.setCity(binding.actvCity.getText().toString());
        if (!TextUtils.isEmpty(binding.etEmail.getText())) {
            me.setEmail(binding.etEmail.getText().toString());
        }
        // Carries the stored user's bofons value over to the profile being edited.
        if (RealmDataManager.getInstance().getUserFromRealm() != null) {
            Profile userFromRealm = RealmDataManager.getInstance().getUserFromRealm();
            me.setBofons(userFromRealm.getBofons());
        }
        // The region and country are set only when a city was picked from the suggestions.
        if (regionItem != null) {
            me.setRegion(regionItem.getId());
            me.setCountry("UA");
        }
        if (isPhoneEdit) {
            // Saves the phone with the mask characters removed.
            me.setPhone(getClearPhoneNumber(binding.etPhoneNumber.getRawText()));
        }
    }

    /**
     * Runs every check, then requires the agreement box only for an undefined profile. Save is
     * allowed only if all ten tags are true, and only then are the fields copied into me.
     */
    private void validateData() {
        checkAllFields();
        if (me.isUndefined() && !binding.checkboxAgree.isChecked()) {
            binding.checkboxAgree.setTag(false);
            // Shows the error drawable on an unticked box; initAcceptCheckBox restores the normal
            // drawable on the next click.
            binding.checkboxAgree.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.checkbox_error_back));
        } else {
            binding.checkboxAgree.setTag(true);
        }
        if ((Boolean) binding.checkboxAgree.getTag() && (Boolean) binding.actvCity.getTag() &&
                (Boolean) binding.etEmail.getTag() && (Boolean) binding.radiogroupGender.getTag() &&
                (Boolean) binding.etYear.getTag() && (Boolean) binding.etSurname.getTag() &&
                (Boolean) binding.etName.getTag() && (Boolean) binding.etDay.getTag() &&
                (Boolean) binding.etMonth.getTag() && (Boolean) binding.etPhoneNumber.getTag()) {
            checkData = true;
            updateProfile(me);
        } else {
            checkData = false;
        }

    }

    //listeners for binding data
    private final View.OnFocusChangeListener onCityChangeListener = (v, hasFocus) -> {
        // On focus, the suggestions are reloaded, because the phone number may have changed the
        // country since the last time.
        if (hasFocus) {
            showCorrectState(binding.tilCity);
            loadCityAdapter();
            // The drop-down is opened only while the activity is still alive.
            if (!NewEditProfileActivity.this.isFinishing() && !NewEditProfileActivity.this.isDestroyed()) {
                binding.actvCity.showDropDown();
            }
        }
    };

    private final View.OnFocusChangeListener onMonthFocusChangeListener = (v, hasFocus) -> {
        if (hasFocus) {
            // Focus can reach the month field by keyboard navigation as well, so focus also opens
            // the menu.
            KeyboardUtils.hideKeyboard(v);
            NewEditProfileActivity.this.showMonthMenu(getApplicationContext(), v);
        }
    };

    /**
     * Writes the gender straight into me; checkSexField then recomputes the tag from the radio
     * buttons, which overrides the tag values set here.
     */
    private final RadioGroup.OnCheckedChangeListener onGenderFocusChangeListener = (group, checkedId) -> {
        binding.radiogroupGender.setTag(false);
        if (checkedId == R.id.radioButtonFemale) {
            me.setGender("F");
            binding.radiogroupGender.setTag(true);
        }
        if (checkedId == R.id.radioButtonMale) {
            me.setGender("M");
            binding.radiogroupGender.setTag(true);
        }
        checkSexField();
    };


    @Override
    public void onItemClick(final RegionCityName regionCityName, final String cityKey) {
        this.cityKey = cityKey;
        this.regionItem = null;
        String cityName = regionCityName.getName().toLowerCase();
        for (RegionNameModel regionNameModel : regionNameModels) {
            for (RegionCityName regionCityNameItem : regionNameModel.getRegionCityNames()) {
                if (regionCityName.getCode().equals(regionCityNameItem.getCode()) && !Const.checkInputLanguage(regionCityNameItem.getName())) {
                    cityName = regionCityNameItem.getName().toLowerCase();
                    regionItem = regionNameModel;
                }
            }
        }
        cityName = cityName.substring(0, 1).toUpperCase() + cityName.substring(1);
        binding.actvCity.setText(cityName);
        binding.actvCity.setSelection(binding.actvCity.getText().length());
        binding.actvCity.dismissDropDown();
        KeyboardUtils.hideKeyboard(binding.actvCity);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processIntent(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    /**
     * Runs after onCreate: creates and links the profile presenter and interactor, starts loading
     * the profile, creates the auth presenter, then reloads me and refreshes the form and the city
     * suggestions.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        interactor = new ProfilePresenter();
        interactor.setView(this);
        final ProfileInteractor presenter = new ProfileInteractor(interactor);
        interactor.setPresenter(presenter);
        interactor.loadProfile();
        authPresenter = new AuthPresenterImpl(this);
        authPresenter.setView(this);
        initFocusListeners();
        updateProcess();
        setDataFromDB();
        hideLoading();
        initView();
        loadCityAdapter();
    }

    /**
     * Each resume starts with checkData false; saveProfile sets it again through validateData
     * before reading it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkData=false;
    }

    /**
     * Detaches this view from the presenter before the binding is released, so a late presenter
     * callback does not reach the destroyed screen.
     */
    @Override
    protected void onDestroy() {
        this.interactor.setView(null);
        this.binding=null;
        super.onDestroy();
    }

    /**
     * Called by the presenter with a loaded profile; updateProfile fills that profile from the
     * current form and makes it the new me.
     */
    @Override
    public void show(Profile profile) {
        updateProfile(profile);
    }

    /**
     * Messages are shown only while the activity is alive, because presenter replies can arrive
     * after it closes.
     */
    @Override
    public void showMessage(int messageResource) {
        if (!isDestroyed() && !isFinishing()) {
            Toast.makeText(this, messageResource, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showMessage(String message) {
        if (!isDestroyed() && !isFinishing()) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFCMTokenCallbackAnswer(String token, @javax.annotation.Nullable BaseResponse result) {
        // The token and result are not used; the callback only triggers the mobile key request.
        RemoteData.getInstance().mobileKey();
    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it; accepting starts account
     * deletion through a new AuthInterctor linked to this screen's auth presenter.
     */
    private void onDeleteClick(View view) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_remove_accaunt);
        TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView message = (TextView) dialog.findViewById(R.id.dialog_message);
        Button positive = (Button) dialog.findViewById(R.id.positive);
        Button negative = (Button) dialog.findViewById(R.id.negative);
        title.setText(R.string.delete_account);
        message.setText(R.string.remove_acc_message);
        positive.setText(R.string.accept);
        negative.setText(R.string.cancel);
        positive.setOnClickListener(v -> {
            new AuthInterctor(authPresenter).deleteAccount(this);
            dialog.dismiss();
        });
        negative.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * On the login-success callback, the stored access data is replaced with an empty AccessData
     * and the saved PIN is cleared. The sign-in screen then starts as a new task and this one
     * finishes.
     */
    @Override
    public void showLoginSuccess() {
        RealmDataManager.getInstance().addAccessDataToRealm(new AccessData());
        SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("PIN","");
        editor.apply();
        Intent intent = new Intent(this, SignInWithPhoneActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void onEvent(BusRegistration result) {
        // Removing the sticky event stops it from being delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(result);
        hideLoading();
        if (result.getMessage().equals("OK")) {
            super.onPostResume();
        } else {
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On "OK", the new card number is stored and the main screen opens, but only if access data
     * already exists; any other message is shown as a toast.
     */
    public void onEvent(final BusEndRegistration result) {
        EventBus.getDefault().removeStickyEvent(result);
        hideLoading();
        if (result.getMessage().equals("OK")) {
            AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
            if (accessData != null) {
                accessData.setCardNumber(result.getCardNo());
                RealmDataManager.getInstance().addAccessDataToRealm(accessData);
                startActivity(new Intent(this, MainActivity.class));

            }
        } else {
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void showLoginFailure() {
        hideLoading();
    }
}
