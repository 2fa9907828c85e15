/*
 * Runs a sign-up form that collects name, surname, email, birth date, gender, city and an
 * agreement tick, checks every field and, once all pass, sends the profile for registration. Each
 * check method stores a Boolean validity flag in its view's tag and shows or clears an error, and
 * validateData reads those tags after running every check. The static Profile me is built up by
 * the gender listener, updateProfile and submitRegistration before RemoteData.registration
 * receives it. After submission, work continues through EventBus handlers and LoginView callbacks:
 * an "OK" end-of-registration event logs in with the returned card number, the token callback asks
 * for a mobile key, a mobile-key event asks for the customer, and a successful customer event
 * opens MainActivity.
 */
package com.garteren.android.localapp.activity.login;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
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
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.BaseResponse;
import com.garteren.android.localapp.databinding.ActivitySignUpBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCustomerMe;
import com.garteren.android.localapp.manager.busEvent.BusEndRegistration;
import com.garteren.android.localapp.manager.busEvent.BusLogin;
import com.garteren.android.localapp.manager.busEvent.BusMKeyResponseEvent;
import com.garteren.android.localapp.manager.busEvent.BusRegistration;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.garteren.android.localapp.manager.realmModel.Profile;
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

/**
 * Acts as the click listener for city suggestions and as the login view for AuthPresenter; the
 * public onEvent methods follow the greenrobot EventBus convention of dispatching by parameter
 * type.
 */
public class SignUpQuestActivity extends BaseActivity implements AutoCompleteCityAdapter.OnItemClickClickListener, LoginView {

    /**
     * Intent extra key for the phone number, read by the city check, loadCities and
     * submitRegistration.
     */
    public static final String PRAM_PHONE = "extra_pram_phone";
    /**
     * Intent extra key for the SMS code, which serves as the registration password, the login pin
     * and the value stored under "PIN".
     */
    public static final String PARAM_SMS_CODE = "extra_pram_sms_code";
    /**
     * Static, so it outlives this activity instance; onCreate and updateProfile each replace it,
     * the gender listener writes into it and submitRegistration completes and sends it.
     */
    public static Profile me;
    public static final String TAG = "SignUpQuestActivity";
    AuthPresenter authPresenter;
    ImageView backIcon;
    TextInputLayout nameLayout;
    EditText nameInput;
    TextInputLayout surnameLayout;
    EditText surnameInput;
    TextInputLayout emailLayout;
    EditText emailInput;
    TextInputLayout birthdayLayout;
    EditText dayInput;
    EditText monthInput;
    EditText yearInput;
    RadioGroup genderGroup;
    RadioButton radioFemale;
    RadioButton radioMale;
    TextInputLayout cityLayout;
    AutoCompleteTextView cityInput;
    CheckBox agreeCheckBox;
    TextView agreeText;
    TextView readMoreText;
    TextView dateErrorText;
    Button continueButton;
    /**
     * Original background of the day field, captured on the first birthday check before any error
     * drawable is applied, so that valid fields can be restored to it.
     */
    private Drawable initSuccessBg;
    protected String selectedKey;
    /**
     * Regions from the last loadCities call; stays empty unless the phone maps to code "380", in
     * which case containsCity and onItemClick have nothing to search.
     */
    protected List<RegionNameModel> regionModels = new ArrayList<>();
    /**
     * Zero-based Calendar month (JANUARY is 0) picked from the month menu; -1 means none, which
     * makes getDaysCountInMonth return -1 and skips the age check.
     */
    protected int selectedMonth = -1;
    private ActivitySignUpBinding binding;
    /**
     * Lets the success branch of the BusCustomerMe handler start MainActivity only once.
     */
    private boolean isStartedMain = false;
    /**
     * Created lazily on the first showMonthMenu call and reused afterwards.
     */
    private PopupMenu popupMenuMonth;
    /**
     * Region of the last suggestion picked in onItemClick and set nowhere else; updateProfile
     * derives region id and country from it.
     */
    private RegionNameModel regionItem;
    /**
     * When the city field gains focus, load the city list and show the drop-down
     */
    private final View.OnFocusChangeListener onCityChangeListener = (v, hasFocus) -> {
        // On gaining focus the error is cleared and suggestions are rebuilt every time; the guard
        // avoids showing a popup window for an activity that is finishing or destroyed, which
        // Android rejects.
        if (hasFocus) {
            markFieldValid(binding.tilCity);
            loadCities();
            if (!isFinishing() && !isDestroyed()) {
                cityInput.showDropDown();
            }
        }
    };

    /**
     * Validates the three birthday parts, records each result in that part's tag, reports problems
     * in the shared dateErrorText, then paints each part's background according to its tag.
     */
    private void checkInputBirthdayField() {
        dayInput.setTag(true);
        yearInput.setTag(true);
        monthInput.setTag(true);

        // Clears the previous message; any failing check below shows it again, and a later check
        // can overwrite an earlier one's text, for example empty-hint over invalid-hint.
        dateErrorText.setVisibility(View.GONE);
        dateErrorText.setText("");

        // Month length for the typed year and picked month, or -1 if either is missing or
        // unparseable. Example: day 31, month index 3 (April) and a parsable year give 30, so day
        // 31 is flagged; with -1 the range cannot be judged and the day keeps its true tag.
        int possibleDays = getDaysCountInMonth(yearInput.getText().toString(), selectedMonth);
        if(!TextUtils.isEmpty(dayInput.getText())) {
            if (Integer.parseInt(dayInput.getText().toString()) > possibleDays || Integer.parseInt(dayInput.getText().toString()) < 1) {
                if(possibleDays > -1) {
                    showBirthdayInvalidError(birthdayLayout);
                    dayInput.setTag(false);
                }
            } else {
                dayInput.setTag(true);
            }
        } else {
            dayInput.setTag(false);
            showBirthdayEmptyError(birthdayLayout);
        }

        if(!TextUtils.isEmpty(monthInput.getText().toString())) {
            monthInput.setTag(true);
        } else {
            monthInput.setTag(false);
            showBirthdayEmptyError(birthdayLayout);
        }

        // The year needs at least four characters and must lie between 1900 and the current year
        // inclusive: 1899 fails, 1900 passes. An out-of-range year only gets the error background,
        // with no message.
        if(TextUtils.isEmpty(yearInput.getText()) || yearInput.getText().length() < 4){
            yearInput.setTag(false);
            showBirthdayEmptyError(birthdayLayout);
        } else {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            if (!(Integer.parseInt(yearInput.getText().toString()) < 1900)
                    && !(Integer.parseInt(yearInput.getText().toString()) > currentYear) ) {
                yearInput.setTag(true);
                markFieldValid(birthdayLayout);
            } else {
                yearInput.setTag(false);
            }
        }

        // Runs only when day, year and month are all present. When isUnderAge returns false,
        // meaning the birth date falls after the date 18 years before today, the dialog appears
        // and all three parts are marked invalid.
        if(!TextUtils.isEmpty(dayInput.getText()) && !TextUtils.isEmpty(yearInput.getText()) && selectedMonth >= 0 && !isUnderAge()){
            showAgeLimitDialog();
            yearInput.setTag(false);
            monthInput.setTag(false);
            dayInput.setTag(false);
        }

        // Cached only once, before this method first sets any background, so it holds the
        // untouched drawable.
        if(initSuccessBg == null){
            initSuccessBg = dayInput.getBackground();
        }
        Drawable initErrorBg = ContextCompat.getDrawable(this, R.drawable.bg_error);

        // Each tag was set to a Boolean above, so the casts always have a value to read.
        dayInput.setBackground((boolean) dayInput.getTag() ? initSuccessBg : initErrorBg);
        yearInput.setBackground((boolean) yearInput.getTag() ? initSuccessBg : initErrorBg);
        monthInput.setBackground((boolean) monthInput.getTag() ? initSuccessBg : initErrorBg);
    }

    /**
     * Check input field for specific input conditions.
     * On success make field valid, otherwise show error.
     * Specific conditions: field has to contain non empty string | For Ukrainian phone numbers the city has to be one of the known cities.
     */
    private void checkInputCityField() {
        // Starts pessimistic, with the tag false and the invalid error shown, so only the passing
        // branch below upgrades the field.
        binding.actvCity.setTag(false);
        showInvalidError(binding.tilCity);
        String inputedText = binding.actvCity.getText().toString().trim();
        if (!TextUtils.isEmpty(binding.actvCity.getText())) {
            // An unknown country or any code other than "380" accepts any non-empty text. Code
            // "380" requires a case-insensitive match with a city in regionModels, which
            // loadCities fills when the field gains focus.
            Country c = CountryUtils.getByNumber(this, null, getIntent().getStringExtra(PRAM_PHONE));
            if (c == null || !(c.getPhoneCode().equals("380")) || containsCity(inputedText, regionModels)) {
                binding.actvCity.setTag(true);
                markFieldValid(binding.tilCity);
            }
        } else {
            // For empty input the invalid message is replaced with the empty-field message.
            binding.actvCity.setTag(false);
            showEmptyError(binding.tilCity);
        }
    }

    /**
     * Check EditText with email
     */
    private void checkInputEmailField() {
        // Success returns early, so the final line that sets the tag to false runs only for empty
        // or failing input; Validator.checkEmail decides what counts as valid.
        if (!TextUtils.isEmpty(emailInput.getText())) {
            if (Validator.checkEmail(emailInput.getText().toString())) {
                emailInput.setTag(true);
                markFieldValid(emailLayout);
                return;
            } else {
                // Failing text is trimmed and written back, so stray outer spaces are gone before
                // the next attempt.
                String text = emailInput.getText().toString().trim();
                emailInput.setText(text);
                showInvalidError(emailLayout);
            }
        } else {
            showEmptyError(emailLayout);
        }
        emailInput.setTag(false);
    }

    /**
     * Check first name EditText
     */
    private void checkInputNameField() {
        // Any non-empty text passes; text containing a space is trimmed and written back, which
        // drops outer spaces and keeps inner ones.
        if (!TextUtils.isEmpty(nameInput.getText())) {
            String inputedText = nameInput.getText().toString();
            if (inputedText.contains(" ")) {
                inputedText = inputedText.trim();
                nameInput.setText(inputedText);
            }
            nameInput.setTag(true);
            markFieldValid(nameLayout);
        } else {
            nameInput.setTag(false);
            showEmptyError(nameLayout);
        }
    }

    /**
     * Check surname EditText
     */
    private void checkInputSurnameField() {
        // Same rule as the first name: any non-empty text passes, and outer spaces are trimmed
        // when a space is present.
        if (!TextUtils.isEmpty(surnameInput.getText())) {
            String inputedText = surnameInput.getText().toString();
            if (inputedText.contains(" ")) {
                inputedText = inputedText.trim();
                surnameInput.setText(inputedText);
            }
            surnameInput.setTag(true);
            markFieldValid(surnameLayout);
        } else {
            surnameInput.setTag(false);
            showEmptyError(surnameLayout);
        }
    }

    /**
     * Check gender group
     */
    private void checkSexField() {

        // Valid when either radio button is checked; the tag then decides whether the gender error
        // text and its separator are visible.
        genderGroup.setTag(radioFemale.isChecked() || radioMale.isChecked());

        findViewById(R.id.tvGenderError).setVisibility((boolean) genderGroup.getTag() ? View.GONE : View.VISIBLE);
        findViewById(R.id.tvGenderErrorSeparator).setVisibility((boolean) genderGroup.getTag() ? View.GONE : View.VISIBLE);
    }

    /**
     * Gives an country object from CountryUtils for current phone number with aim to get code of
     * country
     *
     * @param phone is user's current phone number
     * @return of Country type instance contains code of country and its phone code
     */
    private Country findSelectedCountry(String phone) {
        Log.e("findSelectedCountry", phone);
        // An empty phone returns null before any country is scanned.
        if (phone.length() == 0) {
            Log.e("findSelectedCountry", "input.length() == 0");
            return null;
        }
        Country selectedCountry = null;
        // The loop never breaks, so the last country, in getAllCountries order, whose phone code
        // prefixes the phone wins.
        for (Country c : CountryUtils.getAllCountries(this)) {
            if (phone.startsWith(c.getPhoneCode())) {
                selectedCountry = c;
            }
        }
        Log.e("findSelectedCountry: ", selectedCountry != null ? selectedCountry.getIso() : null);
        return selectedCountry;
    }

    /**
     * Remove all invalid symbols from phone string
     *
     * @param phone user's phone number
     * @return cleared phone
     */
    private String getClearPhoneNumber(String phone) {
        // Removes only plus signs, spaces and parentheses, so "+38 (050) 12" becomes "3805012";
        // other characters such as dashes remain.
        String result = phone.replace("+", "");
        result = result.replace(" ", "");
        result = result.replace("(", "");
        result = result.replace(")", "");
        return result;
    }

    /**
     * Uses the calendar's actual maximum day, so leap years count: Calendar.FEBRUARY (1) gives 29
     * in a leap year and 28 otherwise. The month is zero-based.
     */
    public static int getDaysCountInMonth(int year, int month) {
        Calendar cal = new GregorianCalendar(year, month, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getDaysCountInMonth(String year, int month) {
        int yearInt = 0;
        // Returns -1 when the year cannot be parsed (empty or non-numeric text makes
        // Integer.valueOf throw, and the catch converts that) or when no month is picked.
        try {
            yearInt = Integer.valueOf(year);
            if (month < 0) {
                return -1;
            }
            return getDaysCountInMonth(yearInt, month);
        } catch (Exception exc) {
            return -1;
        }
    }

    /**
     * Determines the views of enter fields
     */
    private void init() {
        // Copies the binding's views into fields that the check methods use, so it must run after
        // the binding is inflated.
        backIcon = binding.ivBack;
        nameLayout = binding.tilName;
        nameInput = binding.etName;
        surnameLayout = binding.tilSurname;
        surnameInput = binding.etSurname;
        emailLayout = binding.tilEmail;
        emailInput = binding.etEmail;
        birthdayLayout = binding.tilDateOfBirth;
        dayInput = binding.etDay;
        monthInput = binding.etMonth;
        yearInput = binding.etYear;
        genderGroup = binding.radiogroupGender;
        radioFemale = binding.radioButtonFemale;
        radioMale = binding.radioButtonMale;
        cityLayout = binding.tilCity;
        cityInput = binding.actvCity;
        agreeCheckBox = binding.checkboxAgree;
        agreeText = binding.tvAgree;
        readMoreText = binding.tvReadMore;
        dateErrorText = binding.tvDateError;
        continueButton = binding.buttonContinue;

        backIcon.setOnClickListener(v -> onBackClick());

        binding.buttonContinue.setOnClickListener(v -> submitRegistration());
        binding.tvReadMore.setOnClickListener(v -> toggleReadMore());
        // The month field opens a menu on touch instead of accepting typed text.
        binding.etMonth.setOnTouchListener(this::onMonthFieldTouch);
    }

    /**
     * Determines the user's gender
     */
    private void setGender() {
        // Writes the gender into the current me and hides the gender error at once; because
        // updateProfile may replace me, it derives the gender again from the checked button.
        genderGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radioButtonFemale) {
                me.setGender("F");
            }
            if (checkedId == R.id.radioButtonMale) {
                me.setGender("M");
            }
            findViewById(R.id.tvGenderError).setVisibility(View.GONE);
            findViewById(R.id.tvGenderErrorSeparator).setVisibility(View.GONE);
        });
    }

    /**
     * Check all input fields for meeting to registration conditions.
     *
     * @return true if fields is correct, false otherwise
     */
    private boolean validateData() {

        // The checks must run first, because each one sets the tag that the condition below casts
        // to boolean; a tag that was never set would hold null and make the cast fail.
        checkAllFields();

        // Selected state serves as the agreement box's error marker: true while unchecked, false
        // once checked.
        if (!agreeCheckBox.isChecked()) {
            agreeCheckBox.setTag(false);
            agreeCheckBox.setSelected(true);
        } else {
            agreeCheckBox.setTag(true);
            agreeCheckBox.setSelected(false);
        }

        // Every tag must be true; only then does updateProfile run, so me is filled only from
        // validated input.
        if ((boolean) agreeCheckBox.getTag() &&
                (boolean) cityInput.getTag() &&
                (boolean) emailInput.getTag() &&
                (boolean) yearInput.getTag() &&
                (boolean) surnameInput.getTag() &&
                (boolean) nameInput.getTag() &&
                (boolean) dayInput.getTag() &&
                (boolean) monthInput.getTag() &&
                (boolean) cityInput.getTag() &&
                (boolean) genderGroup.getTag()) {
            updateProfile();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fills the city suggestions for Ukrainian phone numbers
     */
    protected void loadCities() {

        // Suggestions are built only for phone code "380"; otherwise the adapter and regionModels
        // keep their previous state.
        Country c = CountryUtils.getByNumber(this, null, getIntent().getStringExtra(PRAM_PHONE));

        if (c != null && c.getPhoneCode().equals("380")) {

            // Uses the regions of the first NewModel and gathers every region's city names into
            // one flat list for the adapter; the region list is passed as well so that a pick can
            // be mapped back to its region.
            List<NewModel> cities = new CityListProvider(this).createCityList();
            List<RegionCityName> temp = new ArrayList<>();
            List<RegionNameModel> regionNameModels = cities.get(0).getRegionNameModels();
            for (RegionNameModel model : regionNameModels) {
                temp.addAll(regionNameModels.get(regionNameModels.indexOf(model)).getRegionCityNames());
            }
            AutoCompleteCityAdapter adapter = new AutoCompleteCityAdapter(cityLayout.getContext(), 0, temp, regionNameModels);
            adapter.setOnItemClickListener(this);
            adapter.setOnItemClickListener(this);
            cityInput.setAdapter(adapter);
            // Kept for containsCity and onItemClick.
            regionModels = regionNameModels;
            // Closed here; the focus listener shows the drop-down after this method returns.
            cityInput.dismissDropDown();
        }
    }

    /**
     * Mark field as successfully validated
     */
    protected void markFieldValid(TextInputLayout textInputLayout) {
        textInputLayout.setHintTextAppearance(R.style.HintCorrectShowTextStyle);
        textInputLayout.setError(null);
    }

    /**
     * Show hint message when input field is blank
     */
    protected void showEmptyError(TextInputLayout textInputLayout) {
        // Differs from showInvalidError only in the message string it sets.
        textInputLayout.setHintTextAppearance(R.style.HintErrorShowTextStyle);
        textInputLayout.setErrorTextAppearance(R.style.AlertInputMessageStyle);
        textInputLayout.setError(getApplicationContext().getResources().getString(R.string.til_error_empty_hint));
    }

    /**
     * Show hint when input field is not valid
     */
    protected void showInvalidError(TextInputLayout textInputLayout) {
        textInputLayout.setHintTextAppearance(R.style.HintErrorShowTextStyle);
        textInputLayout.setErrorTextAppearance(R.style.AlertInputMessageStyle);
        textInputLayout.setError(getApplicationContext().getResources().getString(R.string.til_error_hint));
    }

    /**
     * Show hint when input field is blank
     */
    protected void showBirthdayEmptyError(TextInputLayout textInputLayout) {
        // Birthday messages go to the single dateErrorText under the three date parts; a later
        // call overwrites an earlier message.
        dateErrorText.setVisibility(View.VISIBLE);
        dateErrorText.setText(getString(R.string.til_error_empty_hint));
    }

    /**
     * Show hint when input field is not valid
     */
    protected void showBirthdayInvalidError(TextInputLayout textInputLayout) {
        dateErrorText.setText(getString(R.string.til_error_hint));
        dateErrorText.setVisibility(View.VISIBLE);
    }

    /**
     * Update profile of logged in user
     */
    protected void updateProfile() {
        Log.d(TAG, "updateMe() called");

        // validateData calls this only after every check has passed, so the email is non-empty on
        // that path.
        if (!TextUtils.isEmpty(emailInput.getText())) {
            Log.d(TAG, "updateMe() called email not empty");
            // Starts from the stored Realm user when there is one, else from a fresh Profile;
            // either way the static me is replaced, which is why the gender is set again below.
            me = RealmDataManager.getInstance().getUserFromRealm();

            if (me == null) {
                me = new Profile();
            }

            me.setFirstName(Objects.requireNonNull(nameInput.getText()).toString());
            me.setSecondName(Objects.requireNonNull(surnameInput.getText()).toString());

            String selectedDay = Objects.requireNonNull(dayInput.getText()).toString();
            String selectedMonth = Objects.requireNonNull(monthInput.getText().toString());
            String selectedYear = Objects.requireNonNull(yearInput.getText()).toString();

            // The birthday is stored as the yyyy-MM-dd string from formatBirthday.
            if (!TextUtils.isEmpty(selectedYear) && !TextUtils.isEmpty(selectedMonth) && !TextUtils.isEmpty(selectedDay)) {
                me.setBirthday(formatBirthday());
            }

            if (genderGroup.getCheckedRadioButtonId() == R.id.radioButtonFemale) {
                me.setGender("F");
            } else if (genderGroup.getCheckedRadioButtonId() == R.id.radioButtonMale) {
                me.setGender("M");
            }

            me.setEmail(emailInput.getText().toString());
            me.setCity(cityInput.getText().toString());
            // The region id and "UA" are set only when a suggestion was picked; otherwise both are
            // empty strings.
            me.setRegion(regionItem != null ? regionItem.getId() : "");
            me.setCountry(regionItem != null ? "UA" : "");
        }
    }

    void onBackClick() {
        onBackPressed();
    }

    /**
     * Builds the view, wires the form listeners and connects the presenter; the order of steps
     * below matters.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated before init, because init reads views from the binding.
        binding = ActivitySignUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init();

        // A fresh Profile exists before the gender listener can write into it.
        me = new Profile();
        setGender();
        cityInput.setOnFocusChangeListener(onCityChangeListener);

        // Presenter and interactor refer to each other: the presenter is built first, the
        // interactor receives it and is then set on it, and the view is attached last.
        authPresenter = new AuthPresenterImpl(this);
        AuthInterctor authInterctor = new AuthInterctor(authPresenter);
        ((AuthPresenterImpl) authPresenter).setInteractor(authInterctor);
        authPresenter.setView(this);
    }

    @Override
    protected void onDestroy() {
        // Drops the view references held by the binding before the base teardown.
        binding = null;
        super.onDestroy();
    }

    /**
     * Removing the sticky copy stops later subscribers from receiving it again. A non-null message
     * means failure and is shown as a toast; a null message means success.
     */
    public void onEvent(BusCustomerMe busCustomerMe) {
        EventBus.getDefault().removeStickyEvent(busCustomerMe);
        CommonUtils.hideKeyBoard(SignUpQuestActivity.this);
        if (busCustomerMe.getMessage() != null) {
            hideLoading();
            Toast.makeText(SignUpQuestActivity.this, busCustomerMe.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // Later success events are ignored once MainActivity has been started.
            if (isStartedMain) {
                return;
            }
            isStartedMain = true;
            // Clears the cached news list before MainActivity opens.
            DataManager.getInstance().setCashNewsList(null);

            AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
            Log.e(TAG, "Try To Main1");
            // Marks the stored card as updated only when access data with a card number exists.
            if (accessData != null && !TextUtils.isEmpty(accessData.getCardNumber())) {
                RealmDataManager.getInstance().addWasUpdated(accessData.getCardNumber(), true);

                Log.e(TAG, "Try To Main2");
            }
            Intent intent = new Intent(SignUpQuestActivity.this, MainActivity.class);
            intent.putExtra("card_was_added", true);
            // finishAffinity finishes this activity and the ones below it in the task before
            // MainActivity starts, so back navigation cannot return to sign-up.
            finishAffinity();
            startActivity(intent,
                    ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.enter_from_top, R.anim.exit_to_top).toBundle());
        }
    }

    /**
     * An "OK" message stores the card number in Realm access data (when present) and in
     * DataManager, keeps the SMS code as the pin and logs in with both; any other message is shown
     * as a toast. The message is expected to be non-null.
     */
    public void onEvent(BusEndRegistration busEndRegistration) {
        EventBus.getDefault().removeStickyEvent(busEndRegistration);
        hideLoading();
        if (busEndRegistration.getMessage().equals("OK")) {
            AccessData accessData = RealmDataManager.getInstance().getAccessDataFromRealm();
            if (accessData != null) {
                accessData.setCardNumber(busEndRegistration.getCardNo());
                RealmDataManager.getInstance().addAccessDataToRealm(accessData);
            }
            DataManager.getInstance().setNumberCard(busEndRegistration.getCardNo());
            DataManager.getInstance().setPinCode(getIntent().getStringExtra(PARAM_SMS_CODE));
            showLoading();
            authPresenter.login(busEndRegistration.getCardNo(), getIntent().getStringExtra(PARAM_SMS_CODE));
        } else {
            Toast.makeText(SignUpQuestActivity.this, busEndRegistration.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only failure, a non-null message, is handled here; success arrives through showLoginSuccess.
     */
    public void onEvent(BusLogin login) {
        EventBus.getDefault().removeStickyEvent(login);
        if (login.getMessage() != null) {
            hideLoading();
            Toast.makeText(SignUpQuestActivity.this, login.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A mobile-key response leads straight to the customerMe request.
     */
    public void onEvent(BusMKeyResponseEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        RemoteData.getInstance().customerMe();
    }

    /**
     * On "OK" the base class onPostResume is called; any other message is shown as a toast.
     */
    public void onEvent(BusRegistration regErr) {
        EventBus.getDefault().removeStickyEvent(regErr);
        hideLoading();
        if (regErr.getMessage().equals("OK")) {
            super.onPostResume();
        } else {
            Toast.makeText(SignUpQuestActivity.this, regErr.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Token and response are not used; the callback only requests a mobile key.
     */
    @Override
    public void onFCMTokenCallbackAnswer(String token, BaseResponse baseResponse) {
        RemoteData.getInstance().mobileKey();
    }

    /**
     * Finds every city entry in any region that shares the picked item's code. Entries for which
     * Const.checkInputLanguage returns false supply the shown name and the region, and the last
     * one found wins; when none qualify, the item's own name is kept and regionItem stays null.
     */
    @Override
    public void onItemClick(RegionCityName item, String key) {
        selectedKey = key;
        regionItem = null;
        String city = item.getName().toLowerCase();
        for (RegionNameModel model : regionModels) {
            for (RegionCityName name : model.getRegionCityNames()) {
                if (item.getCode().equals(name.getCode())) {
                    if (!Const.checkInputLanguage(name.getName())) {
                        city = name.getName().toLowerCase();
                        regionItem = model;
                    }
                }
            }
        }
        // Lowercasing first and then raising only the first letter turns "aBC" into "Abc".
        city = city.substring(0, 1).toUpperCase() + city.substring(1);
        cityInput.setText(city);
        // Puts the caret at the end, closes the suggestions and hides the keyboard.
        cityInput.setSelection(cityInput.getText().length());
        cityInput.dismissDropDown();
        KeyboardUtils.hideKeyboard(cityInput);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Shows dialog about age limit restriction when the entered birthday is less than 18 years ago
     */
    protected void showAgeLimitDialog() {
        // The only button just cancels the dialog; the birthday parts stay invalid until they are
        // changed and checked again.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.error_year_input));
        builder.setTitle(R.string.age_limit);
        builder.setPositiveButton(getResources().getString(R.string.ok_button),
                (dialog, which) -> dialog.cancel());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Checks weather current city contain into available region cities map.
     *
     * @param city   name of city it might contain
     * @param models map of region cities to check
     * @return true if map contain such a city container, false otherwice
     */
    protected boolean containsCity(String city, List<RegionNameModel> models) {
        // Case-insensitive exact match that stops at the first hit; an empty model list gives
        // false.
        boolean containCity = false;
        for (RegionNameModel model : models) {
            for (RegionCityName item : model.getRegionCityNames()) {
                if (city.toLowerCase().equals(item.getName().toLowerCase())) {
                    containCity = true;
                    break;
                }
            }
            if (containCity) {
                break;
            }
        }
        return containCity;
    }

    @Override
    public void showLoginFailure() {
        // Only hides the loading indicator; the failure message itself arrives through the
        // BusLogin handler.
        hideLoading();

    }

    @Override
    public void showLoginSuccess() {
        // Stores the SMS code under "PIN" in the default preferences; apply writes it
        // asynchronously.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SignUpQuestActivity.this);
        prefs.edit().putString("PIN", getIntent().getStringExtra(PARAM_SMS_CODE)).apply();
    }

    /* --------------------------------------------------------------------------------------------
     * METHODS FOR CHECK INPUT FIELDS
     * --------------------------------------------------------------------------------------------
     */

    protected void checkAllFields() {
        // Every check runs even when an earlier one fails, so all errors appear at once; the
        // birthday check may also open the age dialog.
        checkInputNameField();
        checkInputSurnameField();
        checkInputBirthdayField();
        checkInputEmailField();
        checkInputCityField();
        checkSexField();
    }

    /**
     * Returns true when the birth date is on or before midnight today minus 18 years: a birth date
     * exactly 18 years before today gives true, one day later gives false. A parse failure or null
     * date also gives true, so no dialog appears.
     */
    protected boolean isUnderAge() {
        String birthday = formatBirthday();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            Date userBirthdate = format.parse(birthday);
            Calendar threshold = Calendar.getInstance();
            // Time fields are zeroed so the comparison is by date; the parsed birthday is itself
            // at midnight.
            threshold.set(Calendar.HOUR_OF_DAY, 0);
            threshold.set(Calendar.MINUTE, 0);
            threshold.set(Calendar.SECOND, 0);
            threshold.set(Calendar.SECOND, 0);
            threshold.set(Calendar.MILLISECOND, 0);
            threshold.add(Calendar.YEAR, -18);
            Date thresholdDate = threshold.getTime();

            return  userBirthdate.before(thresholdDate) || userBirthdate.equals(thresholdDate);
        }
        catch (ParseException | NullPointerException ex){
            ex.printStackTrace();
        }
        return true;
    }

    protected void showMonthMenu(final Context context, View view) {
        // The menu is inflated and its listener attached only once.
        if (popupMenuMonth == null) {
            popupMenuMonth = new PopupMenu(context, view);
            popupMenuMonth.inflate(R.menu.item_month_menu);

            popupMenuMonth.setOnMenuItemClickListener(item -> {

                // The title is shown in the field, while selectedMonth keeps the zero-based
                // Calendar constant that the day count and formatBirthday use.
                monthInput.setText(item.getTitle());

                switch (item.getItemId()) {
                    case R.id.itemFebruary:
                        selectedMonth = Calendar.FEBRUARY;
                        break;
                    case R.id.itemJanuary:
                        selectedMonth = Calendar.JANUARY;
                        break;
                    case R.id.itemMarch:
                        selectedMonth = Calendar.MARCH;
                        break;
                    case R.id.itemApril:
                        selectedMonth = Calendar.APRIL;
                        break;
                    case R.id.itemMay:
                        selectedMonth = Calendar.MAY;
                        break;
                    case R.id.itemJune:
                        selectedMonth = Calendar.JUNE;
                        break;
                    case R.id.itemJuly:
                        selectedMonth = Calendar.JULY;
                        break;
                    case R.id.itemAugust:
                        selectedMonth = Calendar.AUGUST;
                        break;
                    case R.id.itemSeptember:
                        selectedMonth = Calendar.SEPTEMBER;
                        break;
                    case R.id.itemOctober:
                        selectedMonth = Calendar.OCTOBER;
                        break;
                    case R.id.itemNovember:
                        selectedMonth = Calendar.NOVEMBER;
                        break;
                    case R.id.itemDecember:
                        selectedMonth = Calendar.DECEMBER;
                        break;
                }
                // Moves focus to the next field below and puts the caret at the end of its text.
                EditText nextField = (EditText) monthInput.focusSearch(View.FOCUS_DOWN);
                if (nextField != null) {
                    nextField.requestFocus();
                    nextField.setSelection(Objects.requireNonNull(nextField.getText()).length());
                }
                return false;
            });
        }
        // The keyboard is hidden so it does not cover the menu.
        KeyboardUtils.hideKeyboard(dayInput);
        popupMenuMonth.show();
    }

    /**
     * Starts from the current date and replaces year, month and day only when both year and day
     * are typed; otherwise today's date is returned. Example: year Y, selectedMonth 3 and day 5
     * give "Y-04-05", because Calendar months are zero-based and the pattern's MM is one-based.
     */
    protected String formatBirthday() {

        SimpleDateFormat birthdayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendarBirthday = Calendar.getInstance();
        if (!TextUtils.isEmpty(yearInput.getText())) {

            if (!TextUtils.isEmpty(dayInput.getText())) {
                calendarBirthday.set(
                        Integer.parseInt(yearInput.getText().toString()),
                        selectedMonth,
                        Integer.parseInt(dayInput.getText().toString()));
            }
        }
        return birthdayFormat.format(calendarBirthday.getTime());
    }

    /**
     * Only after validation passes does it hide the keyboard, show loading, add the phone and the
     * SMS code (as the password) to me, and send the registration with that code.
     */
    void submitRegistration() {
        if (validateData()) {
            CommonUtils.hideKeyBoard(SignUpQuestActivity.this);
            showLoading();
            me.setPhone(getIntent().getStringExtra(PRAM_PHONE));
            me.setPass(getIntent().getStringExtra(PARAM_SMS_CODE));
            RemoteData.getInstance().registration(getIntent().getStringExtra(PARAM_SMS_CODE), me);
        }
    }

    void toggleReadMore() {
        // A limit of 2 lines means collapsed; any other limit is treated as expanded and collapses
        // back to 2.
        if (agreeText.getMaxLines() == 2) {
            agreeText.setMaxLines(25);
            readMoreText.setText(getString(R.string.read_less));
        } else {
            agreeText.setMaxLines(2);
            readMoreText.setText(getString(R.string.read_more));
        }
    }

    boolean onMonthFieldTouch(View view, MotionEvent motionEvent) {
        // The menu opens only on ACTION_UP, one per tap; returning true consumes every touch, so
        // the EditText never handles the touch itself and no keyboard opens from it.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            showMonthMenu(getApplicationContext(), view);
        }
        return true;
    }
}
