/*
 * Runs the sign-up phone screen, where the user types a number in an international format. On each
 * edit a text watcher checks the length and guesses the country from the leading digits. That
 * guess picks the flag icon and switches the input mask between the Ukrainian and foreign formats,
 * which in turn sets the length rule the Continue button uses. Touching the flag opens a country
 * picker whose result feeds back into the same state. Continue asks for a token, a token event
 * requests a one-time code, and a registration event either opens the code-entry screen or shows
 * an alert that leads to sign-in.
 */
package com.garteren.android.localapp.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.activity.registration.other.CountryUtils;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.databinding.ActivitySignUpPhoneBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCommonError;
import com.garteren.android.localapp.manager.busEvent.BusRegistration;
import com.garteren.android.localapp.manager.busEvent.BusTokenRegistration;
import com.garteren.android.localapp.manager.realmModel.AccessData;
import com.rilixtech.widget.countrycodepicker.Country;

import de.greenrobot.event.EventBus;

import java.util.Objects;

public class SignUpPhoneActivity extends BaseActivity {
    ImageView backButton;
    TextInputLayout phoneNumberLayout;
    MaskedEditText phoneEditText;
    Button continueButton;
    TextView signInLabel;

    /**
     * Both bounds apply to the formatted text passed to checkPhoneNumberLength, mask characters
     * included, and not to the bare digit count.
     */
    public static final int FOREIGN_PHONE_LENGTH_MIN = 12;
    public static final int FOREIGN_PHONE_LENGTH_MAX = 26;
    /**
     * Written as 12 digits plus 8 mask characters (plus sign, spaces and parentheses), which is
     * exactly the 20 characters of UKRAINE_PHONE_NUMBER_FORMAT once every slot is filled.
     */
    public static final int UKRAINE_PHONE_LENGTH = 12 + 8;
    public static final String UKRAINE_PHONE_NUMBER_FORMAT = "+ ### (##) ### ## ##";
    public static final String FOREIGN_PHONE_NUMBER_FORMAT = "+ ##############";
    public static final String TAG = "SignUpPhoneActivity";
    public static final String PARAM_PHONE = "param_phone";
    private static final String ARG_EXTRA_PHONE_NUMBER = "arg_extra_pn";
    private static final int RC_SELECT_COUNTRY = 0;
    /**
     * Kept in a field so setMask can detach and reattach the same listener instance around its own
     * setText call.
     */
    private TextWatcher textWatcher;
    private ActivitySignUpPhoneBinding binding;
    /**
     * The country guessed from the digits. It starts as Ukraine and becomes null when no country
     * code is recognised, which leaves the mask unchanged and makes the length check fail.
     */
    private Country selectedCountry = new Country("ua", "380", "Ukraine");
    private final Country defaultCountry = new Country("ua", "380", "Ukraine");

    /**
     * The flag must be set first, because setFlag is what updates selectedCountry, and setMask
     * reads that value to decide whether to swap formats.
     */
    private void checkPhoneNumberCountry(String phoneNumber) {
        setFlag(phoneNumber);
        setMask();
    }

    /**
     * Strips formatting for the emptiness test, but compares the raw text length. For example,
     * with code 380 only a text of exactly 20 characters passes. With any other code, 12 to 26
     * characters pass. A null country or a number with no digits always fails.
     */
    private boolean checkPhoneNumberLength(String phoneNumber) {
        String clearNumber = getClearPhoneNumber(phoneNumber);
        if (clearNumber.length() == 0 || selectedCountry == null) {
            return false;
        }
        return
                selectedCountry.getPhoneCode().equals("380") && phoneNumber.length() == UKRAINE_PHONE_LENGTH
                        || !selectedCountry.getPhoneCode().equals("380")
                        && phoneNumber.length() >= FOREIGN_PHONE_LENGTH_MIN
                        && phoneNumber.length() <= FOREIGN_PHONE_LENGTH_MAX;
    }

    private void checkPhoneNumberValidity(String phoneNumber) {
        // Clickable and enabled are kept in step, so the button both looks disabled and ignores
        // taps unless both checks pass.
        continueButton.setClickable(findUserNumberInSystem(phoneNumber) && checkPhoneNumberLength(phoneNumber));
        continueButton.setEnabled(continueButton.isClickable());
    }

    /**
     * Matches the whole digit string against each country code, so a country is only picked up at
     * the moment the digits equal its code, and the last matching country in the list wins. For
     * example, typing 3, 38 and then 380 selects Ukraine at 380. 3801 matches nothing, so Ukraine
     * is kept. Deleting back to 38 keeps Ukraine through the loop, but its three-digit code is
     * longer than the two digits, so it is cleared.
     */
    private void findSelectedCountry(String userNumber) {
        if (userNumber.length() == 0) {
            selectedCountry = null;
        } else {
            for (Country country : CountryUtils.getAllCountries(this)) {
                if (country.getPhoneCode().equals(userNumber)) {
                    if (selectedCountry != country) {
                        selectedCountry = country;
                        // Delayed so the caret is moved to the end after the field has applied the
                        // edit that triggered this lookup.
                        phoneEditText.postDelayed(() -> {
                            phoneEditText.setSelection(phoneEditText.length());
                        }, 100);
                    }
                }
            }
            if (selectedCountry != null && selectedCountry.getPhoneCode().length() > userNumber.length()) {
                selectedCountry = null;
            }
        }
    }

    /**
     * Sets or clears the field's error and text colour from testFindUserNumberInSystem, and
     * returns the same outcome for the button state.
     */
    private boolean findUserNumberInSystem(String value) {
        if (!testFindUserNumberInSystem(value)) {
            phoneNumberLayout.setError(getString(R.string.no_user_with_this_phone));
            phoneEditText.setTextColor(getResources().getColor(R.color.alert_message_color));
            return false;
        } else {
            phoneNumberLayout.setError("");
            phoneEditText.setTextColor(getResources().getColor(R.color.black_effective));
        }
        return true;
    }

    private String getClearPhoneNumber(String phoneNumber) {
        return phoneNumber.replace("+", "").replace(" ", "").replace("(", "").replace(")", "");
    }

    /**
     * When nothing has focus, a fresh View is used so there is still a view to pass a window token
     * from.
     */
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * An empty number shows the drop-down arrow and clears the country. A recognised code shows
     * its flag and returns early. Digits with no resolvable country fall through to the arrow as
     * well.
     */
    private void setFlag(String userNumber) {
        String clearNumber = getClearPhoneNumber(userNumber);
        if (clearNumber.length() == 0) {
            selectedCountry = null;
        } else {
            findSelectedCountry(clearNumber);
            if (selectedCountry != null) {
                phoneEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, CountryUtils.getFlagDrawableResId(selectedCountry), 0);
                return;
            }
        }
        phoneEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_outline_arrow_drop_down_24, 0);
    }

    /**
     * Only acts when the current mask disagrees with the selected country. A Ukrainian code on a
     * non-Ukrainian mask switches to the Ukrainian format, and any other code on the Ukrainian
     * mask switches to the foreign format. Otherwise it returns without touching the text.
     */
    private void setMask() {
        if (phoneEditText.getText() != null) {
            if (selectedCountry != null) {
                String clearedPhoneNumber;
                if (selectedCountry.getPhoneCode().equals("380") && !phoneEditText.getMask().equals(UKRAINE_PHONE_NUMBER_FORMAT)) {
                    // Detached because the setText below would otherwise re-enter
                    // afterTextChanged, and from there run setMask again in the middle of the
                    // swap.
                    phoneEditText.removeTextChangedListener(textWatcher);
                    clearedPhoneNumber = getClearPhoneNumber(phoneEditText.getText().toString());
                    phoneEditText.setMask(UKRAINE_PHONE_NUMBER_FORMAT);
                } else if (!selectedCountry.getPhoneCode().equals("380") && phoneEditText.getMask().equals(UKRAINE_PHONE_NUMBER_FORMAT)) {
                    phoneEditText.removeTextChangedListener(textWatcher);
                    clearedPhoneNumber = getClearPhoneNumber(Objects.requireNonNull(phoneEditText.getText()).toString());
                    phoneEditText.setMask(FOREIGN_PHONE_NUMBER_FORMAT);
                } else {
                    return;
                }
                // Re-entering only the bare digits lets the new mask lay them out in its own
                // pattern. The caret is then moved to the end of the reformatted text.
                phoneEditText.setText(clearedPhoneNumber);
                phoneEditText.addTextChangedListener(textWatcher);
                phoneEditText.setSelection(Objects.requireNonNull(phoneEditText.getText()).toString().length());
            }
        }
    }

    /**
     * Confirming wipes the locally stored card and access data, resets the card number, and opens
     * sign-in with the unmasked number, closing this screen. Cancel only dismisses the dialog.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setTitle(R.string.error);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            RealmDataManager.getInstance().deleteCard();
            RealmDataManager.getInstance().addAccessDataToRealm(new AccessData());
            DataManager.getInstance().setNumberCard("");
            startActivity(new Intent(this, SignInWithPhoneActivity.class)
                    .putExtra(PARAM_PHONE, phoneEditText.getRawText()));
            finish();
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    private boolean testFindUserNumberInSystem(String number) {
        return true;
    }


    /**
     * Request and result codes are not checked, and any returned Intent counts as a picked
     * country. The ISO code and name come from the last list entry with the returned phone code,
     * or stay empty if none matches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String phonecode = data.getStringExtra("selectedCountryCode");
            String iso = "";
            String countryName = "";
            for (Country country : CountryUtils.getAllCountries(this)) {
                if (country.getPhoneCode().equals(phonecode)) {
                    iso = country.getIso();
                    countryName = country.getName();
                }
            }
            selectedCountry = new Country(iso, phonecode, countryName);
            // This setText runs through the text watcher, so validity, flag and mask are
            // recomputed, and selectedCountry may be replaced by the matching list entry.
            phoneEditText.setText(selectedCountry.getPhoneCode());
            phoneEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, CountryUtils.getFlagDrawableResId(selectedCountry), 0);
        } else {
            // With no data returned, the picker was left without a choice, and the flag is redrawn
            // from the current digits.
            setFlag(phoneEditText.getRawText());
        }
    }

    void onBackClick() {
        hideKeyBoard();
        onBackPressed();
    }

    /**
     * Views are wired up, the field is prefilled with the default country code, and then the
     * watcher and the touch handler for the flag are attached.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignUpPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        backButton = binding.ivBack;
        phoneNumberLayout = binding.tilPhoneNumber;
        phoneEditText = binding.etPhoneNumber;
        continueButton = binding.buttonContinue;
        signInLabel = binding.tvSignIn;

        signInLabel.setOnClickListener(v -> openSignIn());
        continueButton.setOnClickListener(v -> continueWithPhone());
        backButton.setOnClickListener(v -> onBackClick());

        checkPhoneNumberLength(Objects.requireNonNull(phoneEditText.getText()).toString());

        // Prefilled before the watcher is attached, so this first value triggers no validity, flag
        // or mask work.
        phoneEditText.setText(selectedCountry.getPhoneCode());
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validity runs before the country update, so the length rule for this edit uses
                // the country chosen on the previous edit.
                checkPhoneNumberValidity(editable.toString());
                checkPhoneNumberCountry(editable.toString());
            }
        };
        phoneEditText.addTextChangedListener(textWatcher);

        // A touch on the right-hand drawable opens the country picker
        phoneEditText.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The touch counts when its x position falls within the width of the right-hand
                // drawable, measured back from the field's right edge.
                if (event.getRawX() >= (phoneEditText.getRight()
                        - phoneEditText.getCompoundDrawables()[2].getBounds().width())) {
                    Intent intent = new Intent(this, SelectCountryActivity.class);
                    if (selectedCountry != null) {
                        intent.putExtra("selectedCountryCode", selectedCountry.getPhoneCode());
                    }
                    startActivityForResult(intent, RC_SELECT_COUNTRY);
                    // Consuming the touch keeps the field from also handling it as an edit or
                    // cursor move.
                    return true;
                }
            }
            return false;
        });
    }


    @Override
    protected void onDestroy() {
        binding = null;
        super.onDestroy();
    }

    public void onEvent(BusCommonError event) {
        // Removing the sticky event keeps it from being delivered again to later subscribers, and
        // each handler here does this first.
        EventBus.getDefault().removeStickyEvent(event);
        hideLoading();
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void onEvent(BusRegistration event) {
        EventBus.getDefault().removeStickyEvent(event);
        hideLoading();
        // Only the exact message OK moves on to code entry, carrying the unmasked number. Any
        // other text is shown in the alert that offers sign-in.
        if (event.getMessage().equals("OK")) {
            startActivity(new Intent(this, SignUpPhoneCodeActivity.class)
                    .putExtra(SignUpPhoneCodeActivity.EXTRA_PARAM_PHONE, phoneEditText.getRawText())
            );
            finish();
        } else {
            showAlert(event.getMessage());
        }
    }

    public void onEvent(BusTokenRegistration event) {
        EventBus.getDefault().removeStickyEvent(event);
        phoneNumberLayout.setError(null);
        // The error is cleared and a one-time code is requested for the unmasked number once the
        // token event arrives.
        RemoteData.getInstance().requestOTP(phoneEditText.getRawText());
    }

    @Override
    protected void onResume() {
        super.onResume();
        signInLabel.setEnabled(true);
        // Fills the number only when the field is empty. It prefers the mobile number held by
        // DataManager, then the phone of the user stored in Realm.
        if (phoneEditText.getText().toString().equals("")) {
            if (DataManager.getInstance().person.mobile != null && !DataManager.getInstance().person.mobile.equals("")) {
                phoneEditText.setText(DataManager.getInstance().person.mobile);
            } else if (RealmDataManager.getInstance().getUserFromRealm() != null) {
                phoneEditText.setText(RealmDataManager.getInstance().getUserFromRealm().getPhone());
            }
        }
    }


    void continueWithPhone() {
        // Only the length rule gates the request here. When it passes, a loading indicator stays
        // up until a later event handler hides it.
        if (checkPhoneNumberLength(Objects.requireNonNull(phoneEditText.getText()).toString())) {
            showLoading();
            RemoteData.getInstance().token();
        } else {
            phoneNumberLayout.setError(getString(R.string.enter_phone_number));
        }
    }

    void openSignIn() {
        // Disabled to block repeated taps. It is enabled again in onResume.
        signInLabel.setEnabled(false);
        startActivity(new Intent(this, SignInWithPhoneActivity.class));
    }
}
