/*
 * Feedback screen: it inflates its view binding, hides the profile header and stub, shows the
 * build version, and wires the call, mail and back actions. The call and mail taps each start
 * their action through CommonUtils and then log a Firebase select-content event that carries that
 * action's KpiType id and title. The binding exists only between onCreateView and onDestroyView.
 */
package com.garteren.android.localapp.activity.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garteren.android.localapp.analytics.KpiType;
import com.garteren.android.localapp.databinding.FeedbackFragmentBinding;
import com.garteren.android.localapp.utils.CommonUtils;

import org.jetbrains.annotations.NotNull;

public class FeedbackFragment extends Fragment {


    /**
     * Null outside the onCreateView to onDestroyView span, so it must not be used after the view
     * is destroyed.
     */
    private FeedbackFragmentBinding binding;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FeedbackFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // instance itself may still be kept.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.clProfileHeader.setVisibility(View.GONE);
        binding.clStub.setVisibility(View.GONE);
        binding.textViewVersion.setText(CommonUtils.getBuildVersion(requireContext()));

        binding.textCall.setOnClickListener(v -> {
            // Runs the call action first, then logs ACTION_FEEDBACK_CALL_TO_ACTION with its id and
            // title as item id and item name, plus the fixed content "Click".
            CommonUtils.callFromDealer(v.getContext());
            Bundle params = new Bundle();
            KpiType type = KpiType.ACTION_FEEDBACK_CALL_TO_ACTION;
            params.putString(FirebaseAnalytics.Param.ITEM_ID, type.getId());
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, type.getTitle());
            params.putString(FirebaseAnalytics.Param.CONTENT, "Click");
            FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        });

        binding.textMail.setOnClickListener(v -> {
            // Same event shape as the call button, but with the send-mail KpiType.
            CommonUtils.sendMail(v.getContext());
            Bundle params = new Bundle();
            KpiType type = KpiType.ACTION_FEEDBACK_SEND_MAIL_TO_ACTION;
            params.putString(FirebaseAnalytics.Param.ITEM_ID, type.getId());
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, type.getTitle());
            params.putString(FirebaseAnalytics.Param.CONTENT, "Click");
            FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        });

        // The back panel hands off to the host activity's back handling.
        binding.backPanel.setOnClickListener(v -> requireActivity().onBackPressed());
    }
}
