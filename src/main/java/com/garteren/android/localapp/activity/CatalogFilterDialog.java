/*
 * A bottom-anchored filter dialog that lets the user choose a price range on a range seek bar, or
 * tick a "show me" option that replaces the range with 1 up to the stored user's balance. Callers
 * set the bounds with setMinSeekBar and setMaxSeekBar before the view is created, because
 * onViewCreated reads them. onViewCreated then restores the last range saved in DataManager. The
 * flag field is flipped by toggleShowMe and read by submitFilter. submitFilter sends the result to
 * the listener, saves it in DataManager for the next opening, and dismisses.
 */
package com.garteren.android.localapp.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.SSeekRangeSeekBar;
import com.garteren.android.localapp.databinding.CatalogFilterDialogBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.Profile;

import org.jetbrains.annotations.NotNull;

public class CatalogFilterDialog extends DialogFragment {

    SSeekRangeSeekBar seekBar;
    ImageView radioButton;
    ConstraintLayout constraintShowMe;
    View line1;
    TextView textViewShowAvailable;


    private CatalogFilterDialogBinding binding;


    /**
     * Only an empty bundle is attached, so min, max and the listener live in plain fields. A
     * fragment rebuilt by the system gets the defaults 1 and 100 and no listener.
     */
    public static CatalogFilterDialog newInstance() {
        CatalogFilterDialog catalogInPlaceDetailsDialog = new CatalogFilterDialog();
        Bundle args = new Bundle();
        catalogInPlaceDetailsDialog.setArguments(args);
        return catalogInPlaceDetailsDialog;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        binding = CatalogFilterDialogBinding.inflate(inflater, container, false);
        View view = binding.getRoot();


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view so the fragment holds no views between
        // onDestroyView and a later onCreateView.
        binding = null;
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        // Window layout is applied in onResume, when the dialog window exists: bottom gravity,
        // full width and content height. getDialog() must be non-null here.
        WindowManager.LayoutParams window = getDialog().getWindow().getAttributes();
        window.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setAttributes(window);
        super.onResume();
    }


    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        seekBar = binding.seekBar;
        radioButton = binding.radioButton;
        constraintShowMe = binding.constraintShowMe;
        line1 = binding.line1;
        textViewShowAvailable = binding.textViewShowAvilable;

        constraintShowMe.setOnClickListener(view1 -> {
            onShowMeClick();
        });
        binding.radioButton.setOnClickListener(v -> onShowMeClick());
        binding.buttonConfirm.setOnClickListener(v -> {
            submitFilter();
        });

        if (RealmDataManager.getInstance().getUserFromRealm() != null) {

            seekBar.setCurrentBalance(RealmDataManager.getInstance().getUserFromRealm().getBofons());
        } else {
            // With no stored user there is no balance to filter by, so the show-me row and its
            // divider are hidden and the label is disabled.
            seekBar.setCurrentBalance(-1.0);
            constraintShowMe.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            textViewShowAvailable.setEnabled(false);
        }

        // The bounds come from the setters, or default to 1 and 100.
        seekBar.setMaxValue(max);
        seekBar.setMinValue(min);

        // Equal bounds leave nothing to choose, so the bar is disabled and the saved selection is
        // not restored.
        if (max == min) {
            seekBar.setEnabled(false);
        } else {

            double lastSelectedMinValue = DataManager.getInstance().getSeekBarSelectedMinValue();
            double lastSelectedMaxValue = DataManager.getInstance().getSeekBarSelectedMaxValue();

            // A value of -1 marks "no saved range"; submitFilter writes it when no listener is
            // set.
            if (lastSelectedMaxValue != -1 && lastSelectedMinValue != -1) {

                // The test uses half the span, not the midpoint. For min 1 and max 100 the limit
                // is (100 - 1) / 2 = 49 in integer division, so a saved range of 20 to 20 marks
                // the MAX thumb as last pressed.
                if (lastSelectedMinValue == lastSelectedMaxValue && lastSelectedMinValue < (max - min) / 2) {

                    seekBar.setLastPressedThumb(SSeekRangeSeekBar.Thumb.MAX);
                }

                seekBar.setNormalizedMinValue(seekBar.normalizedToMaxValue(lastSelectedMinValue));
                seekBar.setNormalizedMaxValue(seekBar.normalizedToMaxValue(lastSelectedMaxValue));
            }

            if (RealmDataManager.getInstance().getUserFromRealm() != null) {

                // A range from 1 to a balance below min would lie under every selectable value, so
                // the show-me option is disabled and greyed.
                if (RealmDataManager.getInstance().getUserFromRealm().getBofons() < min) {
                    constraintShowMe.setEnabled(false);
                    radioButton.setEnabled(false);
                    constraintShowMe.setBackgroundResource(R.drawable.constraint_show_to_me_background);
                    textViewShowAvailable.setTextColor(getContext().getResources().getColor(R.color.text_disablet));
                }
            }
        }
    }

    /**
     * With a listener and show-me ticked, it sends 1 to the balance, or 1 to the bar's maximum if
     * no user is stored. Otherwise it sends both thumbs truncated to int, e.g. 12.7 becomes 12.
     * Whatever is sent is also saved for the next opening. Without a listener the saved range is
     * reset to the -1 marker. The dialog is dismissed in every case.
     */
    void submitFilter() {

        if (listener != null) {

            if (flag) {
                Profile profile = RealmDataManager.getInstance().getUserFromRealm();
                if (profile != null) {
                    listener.onButtonEnterClick(1.0, profile.getBofons());
                    DataManager.getInstance().setSeekBarSelectedMinValue(1);
                    DataManager.getInstance().setSeekBarSelectedMaxValue(profile.getBofons());
                } else {
                    listener.onButtonEnterClick(1.0, seekBar.getMaxVal());
                    DataManager.getInstance().setSeekBarSelectedMinValue(1);
                    DataManager.getInstance().setSeekBarSelectedMaxValue(seekBar.getMaxVal());
                }

            } else {
                listener.onButtonEnterClick(seekBar.getSelectedMinValue().intValue(), seekBar.getSelectedMaxValue().intValue());
                DataManager.getInstance().setSeekBarSelectedMinValue(seekBar.getSelectedMinValue().intValue());
                DataManager.getInstance().setSeekBarSelectedMaxValue(seekBar.getSelectedMaxValue().intValue());

            }

        } else {
            DataManager.getInstance().setSeekBarSelectedMinValue(-1);
            DataManager.getInstance().setSeekBarSelectedMaxValue(-1.0);
        }

        dismiss();
    }

    void onShowMeClick() {

        toggleShowMe();
    }

    /**
     * flag is true while show-me is ticked, and the seek bar stays disabled for as long as it is
     * on.
     */
    private boolean flag = false;
    private int max = 100;
    private int min = 1;

    void toggleShowMe() {
        if (flag) {

            flag = false;
            seekBar.setEnabled(true);
            radioButton.setImageResource(R.drawable.empty_chek);
        } else {
            flag = true;
            seekBar.setEnabled(false);
            radioButton.setImageResource(R.drawable.chek);

        }
    }

    public void setMaxSeekBar(int max) {
        this.max = max;
    }

    public void setMinSeekBar(int min) {
        this.min = min;
    }

    /**
     * If this is left null, submitFilter sends nothing and clears the saved range.
     */
    private OnCatalogFilterDialogListener listener;

    public interface OnCatalogFilterDialogListener {
        void onButtonEnterClick(double minValue, double maxValue);
    }

    public void setOnCatalogFilterDialogListener(OnCatalogFilterDialogListener listener) {
        this.listener = listener;
    }

}
