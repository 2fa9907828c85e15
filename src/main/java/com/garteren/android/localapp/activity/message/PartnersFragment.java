/*
 * Shows the partner list under a collapsible header. Partners come from DataManager's cache, or
 * from RemoteData with the answer arriving as a BusPartners event that fills the cache.
 * onViewCreated wires the views, restores the header's open state from the static ifOpenCard flag
 * (set by downToUp and upToDown), and then either builds the list or shows the progress bar and
 * fetches. Tapping a partner waits briefly, stores the partner in DataManager and opens
 * PartnerDetails. BusMyWallet events refresh the balance in the header.
 */
package com.garteren.android.localapp.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.PartnerDetails;
import com.garteren.android.localapp.activity.base.BaseFragment;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.analytics.KpiType;
import com.garteren.android.localapp.apiClient.RemoteData;
import com.garteren.android.localapp.apiClient.model.partners.Partner;
import com.garteren.android.localapp.customViews.MainHeader;
import com.garteren.android.localapp.customViews.PartnersAdapter_v2;
import com.garteren.android.localapp.databinding.MessageFragmentBinding;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.busEvent.BusMyWallet;
import com.garteren.android.localapp.manager.busEvent.BusPartners;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PartnersFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = PartnersFragment.class.getSimpleName();
    List<Partner> partners;
    RecyclerView partnersList;
    private PartnersAdapter_v2 adapter;
    private ProgressBar progressBar;
    private MessageFragmentBinding binding;
    private MainHeader header;
    /**
     * Static, so the header's open or closed state is shared by every instance and survives the
     * fragment being recreated.
     */
    private static boolean ifOpenCard;
    /**
     * Made with the no-argument constructor, so it posts to the looper of the thread that builds
     * the fragment; onDestroyView drops whatever it still holds.
     */
    private final Handler handler = new Handler();

    /**
     * Replaces the adapter on each call with one over the current partners list, and hides the
     * progress bar.
     */
    private void initList() {
        progressBar.setVisibility(View.INVISIBLE);
        partnersList.setVisibility(View.VISIBLE);
        adapter = new PartnersAdapter_v2(getContext(), partners);
        adapter.setListener(partner -> {
            header.collapse2(header.getHideLayoutContainer());
            showLoading();
            // The 400 ms delay lets the header collapse and the loading view be drawn before
            // navigation. The guard skips navigation if the fragment was detached in the meantime.
            handler.postDelayed(() -> {
                if (!isAdded() || getLifecycleActivity() == null) return;
                // The chosen partner is handed over through DataManager, not as an intent extra.
                DataManager.getInstance().setPartner(partner);
                Intent intent = new Intent(getLifecycleActivity()
                        .getApplicationContext(),
                        PartnerDetails.class);
                startActivity(intent);
                hideLoading();
                // Called after startActivity so the custom open animation replaces the default
                // transition.
                getLifecycleActivity()
                        .overridePendingTransition(R.anim.open_activity, R.anim.open_activity2);
            }, 400);
        });
        partnersList.setAdapter(adapter);
    }

    @Override
    public void downToUp() {
        // Only records the state; it is applied the next time onViewCreated runs.
        ifOpenCard = true;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MessageFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Pending delayed taps are cancelled before the view goes, so none runs against a
        // destroyed view. The binding is cleared only after super.onDestroyView.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        binding = null;
    }

    public void onEvent(final BusMyWallet event) {
        Log.e(TAG, "BusMyWallet" + event.getBalance() + " R=" + isResumed() + " A=" + isAdded());
        // When the fragment is not resumed it returns before removeStickyEvent, so the event stays
        // sticky.
        if (!isResumed()) return;
        EventBus.getDefault().removeStickyEvent(event);
        // A balance that is not numeric throws here.
        double parseDouble = Double.parseDouble(event.balance);
        // Commas become dots and minus signs are stripped, so a formatted "-12,50" is shown as
        // "12.50".
        header.getTextViewBoffons().setText(String
                .format(DataManager.getBofonsFormater(), parseDouble)
                .replace(',', '.')
                .replace("-", ""));
    }

    /**
     * Unlike the wallet handler, this runs whether or not the fragment is resumed. The progress
     * bar is hidden for both success and failure.
     */
    public void onEvent(BusPartners event) {
        EventBus.getDefault().removeStickyEvent(event);
        progressBar.setVisibility(View.INVISIBLE);
        partnersList.setVisibility(View.VISIBLE);
        // A null message means success: the list is cached for later visits and the adapter is
        // rebuilt. Otherwise the message is shown as a toast and the old list stays.
        if (event.getMessage() == null) {
            partners = event.getList();
            DataManager.getInstance().setCashPartners(partners);
            initList();
        } else
            Toast.makeText(getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
        // The progress bar shown here is hidden only by the BusPartners handler.
        progressBar.setVisibility(View.VISIBLE);
        // This also asks for the partners, with their places, which the details screens need
        RemoteData.getInstance().getTransactionsAndWalletAndPartners();
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        partnersList = binding.listPartners;
        progressBar = binding.progressBar2;
        header = binding.headerMain;
        header.setBaseFragment(this);
        // The cast throws if the host activity is not MainActivity.
        header.setMainActivity((MainActivity) getLifecycleActivity());
        header.getHideLayoutContainer().setVisibility(View.GONE);
        header.setTitle(getContext().getString(R.string.parthners));
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(
                getLifecycleActivity(), KpiType.SECTION_PARTNERS.getTitle(), KpiType.SECTION_PARTNERS.getId());


        // Sets the header's flag, container visibility and arrow icon together so they agree with
        // the saved state.
        if (ifOpenCard) {
            header.isPressed = true;
            header.getHideLayoutContainer().setVisibility(View.VISIBLE);
            header.getImageViewColaps().setImageDrawable(ContextCompat.getDrawable(header.getContext(),
                    R.drawable.white_drop_up));
        } else {
            header.isPressed = false;
            header.getHideLayoutContainer().setVisibility(View.GONE);
            header.getImageViewColaps().setImageDrawable(ContextCompat.getDrawable(header.getContext(),
                    R.drawable.dropdown));
        }

        // Only a null cache triggers a fetch; an empty cached list is shown as-is.
        partners = DataManager.getInstance().getCashPartners();
        if (partners == null) {
            progressBar.setVisibility(View.VISIBLE);
            RemoteData.getInstance().getPartners(true);
        } else {
            initList();
        }
        partnersList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Any change of scroll state, including the start of a drag, collapses the header.
        partnersList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                header.collapse(header.getHideLayoutContainer());
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void upToDown() {
        // Only records the state; it is applied the next time onViewCreated runs.
        ifOpenCard = false;
    }

}
