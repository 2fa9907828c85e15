/*
 * Shows a transaction screen with a shared header in an empty-card state. Tapping either the empty
 * image or the add-card button opens phone sign-in with custom enter animations. On view creation,
 * the header's collapsible area is shown or hidden according to the class-wide ifOpenCard flag,
 * with a matching up or down arrow. Error events from the event bus are shown as toasts.
 */
package com.garteren.android.localapp.activity.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseFragment;
import com.garteren.android.localapp.activity.login.SignInWithPhoneActivity;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.customViews.MainHeader;
import com.garteren.android.localapp.databinding.AddCardFragmentBinding;
import com.garteren.android.localapp.manager.busEvent.BusCommonError;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

public class AddCardFragment extends BaseFragment {
    /**
     * Static, so the value is shared by every instance of this fragment and kept across
     * recreations while the process lives.
     */
    private static boolean ifOpenCard = false;

    private AddCardFragmentBinding binding;

    TextView cardTextView;
    TextView addCardButton;
    ImageView emptyImageView;

    /**
     * Used by both the empty image and the add-card button; the pending transition overrides the
     * default animation for the activity just started.
     */
    void openSignIn(View view){
        startActivity(new Intent(view.getContext(), SignInWithPhoneActivity.class));
        requireActivity().overridePendingTransition(R.anim.open_activity_one, R.anim.open_activity_two);
    }

    void onEmptyImageClick(View view) {
        openSignIn(view);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState
    ) {
        binding = AddCardFragmentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy; the view fields assigned in onViewCreated still point at
        // the old views afterwards.
        binding = null;
    }

    /**
     * Handler for BusCommonError events delivered by the greenrobot EventBus. Removing the sticky
     * copy first stops the same error from being delivered again to later subscribers.
     */
    public void onEvent(BusCommonError busCommonError) {
        EventBus.getDefault().removeStickyEvent(busCommonError);
        Toast.makeText(getLifecycleActivity(), busCommonError.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final MainHeader header = binding.header;
        header.setBaseFragment(this);
        // The cast requires the host activity to be a MainActivity; any other host throws
        // ClassCastException.
        header.setMainActivity((MainActivity) getLifecycleActivity());
        header.setTitle(requireContext().getString(R.string.transaction));

        binding.imageViewAddCardEmpty.setOnClickListener(this::onEmptyImageClick);
        binding.addCardBtn.setOnClickListener(this::openSignIn);
        cardTextView = binding.addCardTextView;
        addCardButton = binding.addCardBtn;
        emptyImageView = binding.imageViewAddCardEmpty;

        // The header's pressed state, container visibility and arrow icon are set together so the
        // arrow always matches whether the area is open.
        if(ifOpenCard){
            header.isPressed = true;
            header.getHideLayoutContainer().setVisibility(View.VISIBLE);
            header.getImageViewColaps().setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.white_drop_up));
        } else{
            header.isPressed = false;
            header.getHideLayoutContainer().setVisibility(View.GONE);
            header.getImageViewColaps().setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dropdown));
        }
    }
}
