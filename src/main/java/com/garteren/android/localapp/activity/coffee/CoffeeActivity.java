/*
 * Shows the coffee catalog for the id given to start and drives ordering through a CoffeeContract
 * presenter. onCreate attaches the presenter and asks for the catalog. The list reaches
 * showInViewCatalog either at once from the cache or after a BusCatalogListEvent is passed to the
 * presenter. The fragment's order callback hands the basket and the id to the presenter, which
 * either opens a top-up for the order total or places orders that answer with BusCreateOrderEvent.
 */
package com.garteren.android.localapp.activity.coffee;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.base.BaseActivity;
import com.garteren.android.localapp.activity.coffee.fragment.CoffeeOrderFragment;
import com.garteren.android.localapp.activity.replenish.ReplenishActivity;
import com.garteren.android.localapp.customViews.Header;
import com.garteren.android.localapp.data.Coffee;
import com.garteren.android.localapp.databinding.ActivityCofeeBinding;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.busEvent.BusCatalogListEvent;
import com.garteren.android.localapp.manager.busEvent.BusCreateOrderEvent;
import com.garteren.android.localapp.manager.busEvent.BusMyWallet;
import com.garteren.android.localapp.utils.DialogUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CoffeeActivity extends BaseActivity implements CoffeeContract.View {

    /**
     * Extra key for the id; showInViewCatalog reads it back from the launching intent.
     */
    private static final String ARG_EXTRA_ID = "arg_extra_id";

    @SuppressWarnings("LocalCanBeFinal")
    private ActivityCofeeBinding binding;
    Header                header;
    CoffeeContract.Presenter presenter;

    /**
     * Hides the header's call, title and flash views and tints the left button with the alert
     * colour using SRC_ATOP.
     */
    private void initHeader() {
        header.getCallBtn().setVisibility(android.view.View.GONE);
        header.getTextViewTitle().setVisibility(android.view.View.GONE);
        header.getFlash().setVisibility(android.view.View.GONE);
        if (header.getLeftBtn() != null) {
            PorterDuffColorFilter filter = new PorterDuffColorFilter(getResources().getColor(R.color.alert_message_color),
                    PorterDuff.Mode.SRC_ATOP);
            header.getLeftBtn().setColorFilter(filter);
        }
    }

    private void onReplenish() {
        // Refreshes the Realm instance so the user read below sees the latest stored data.
        RealmDataManager.getInstance().getRealm().refresh();
        if (RealmDataManager.getInstance().getUserFromRealm() != null) {
            RealmDataManager.getInstance().getUserFromRealm().getBofons();
        }
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CoffeeActivity.class);
        intent.putExtra(ARG_EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCofeeBinding.inflate(getLayoutInflater());
        android.view.View root = binding.getRoot();
        setContentView(root);
        // header must be assigned before initHeader reads it.
        header = binding.headerCoffee;

        initHeader();

        // The presenter is attached before fetching because a cached catalog calls back into the
        // view at once. showLoading is undone by showInViewCatalog or showInViewErrorMessage.
        presenter = new CoffeePresenterImpl();
        presenter.onAttach(this);
        showLoading();
        presenter.fetchCoffeeCatalogItems();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    /**
     * Event bus callback method, update UI.<br>
     * {@link BusCatalogListEvent}.<br>
     *
     * @param event {@link BusCatalogListEvent} object.
     */
    public void onEvent(BusCatalogListEvent event) {
        presenter.onFetchCatalogItems(event);
    }

    /**
     * Event bus callback method.<br>
     * {@link BusCreateOrderEvent}.<br>
     *
     * @param busEvent {@link BusCreateOrderEvent} object.
     */
    public void onEvent(BusCreateOrderEvent busEvent) {
        // Removed as a sticky event so a later subscriber does not receive it again.
        EventBus.getDefault().removeStickyEvent(busEvent);
        presenter.onOrderEvent(busEvent);
    }

    /**
     * Event bus callback method.<br>
     * {@link BusMyWallet}.<br>
     *
     * @param event {@link BusMyWallet} object.
     */
    public void onEvent(BusMyWallet event) {
        EventBus.getDefault().removeStickyEvent(event);
        onReplenish();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // The success flag is handled once: it is removed and the remaining extras are cleared.
        // getIntent still returns the launching intent with the id, because setIntent is not
        // called.
        if (intent.getBooleanExtra("payment_was_successful", false)) {
            intent.removeExtra("payment_was_successful");
            presenter.onReplenishSuccess();
        }

        intent.replaceExtras(new Bundle());
    }

    @Override
    public void showInViewCatalog(List<Coffee> coffeeList) {
        hideLoading();
        CoffeeOrderFragment fragment = CoffeeOrderFragment.newInstance(coffeeList);
        fragment.setOnOrderReadyListener(list ->
                presenter.orderReadyForPay(getIntent().getStringExtra(ARG_EXTRA_ID), list));
        // Each catalog result replaces the fragment in content_frame.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();
    }

    @Override
    public void showInViewDialogReplenishSuccess() {
        DialogUtils.createAccountRefilledCoolDialogue(CoffeeActivity.this);
    }

    @Override
    public void showInViewErrorMessage(String message) {
        hideLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showInViewOnOrderCompleteError() {
        // The activity closes when the dialog is dismissed, after success and after error alike.
        DialogUtils.createOrderCoffeeCompleteDialog(this, false)
                .setOnDismissListener(d -> finish());
    }

    @Override
    public void showInViewOnOrderCompleteSuccess() {
        DialogUtils.createOrderCoffeeCompleteDialog(this, true)
                .setOnDismissListener(d -> finish());
    }

    @Override
    public void showInViewReplenishActivity(String sumForReplenish) {
        // Passes the order total and this class name; a successful top-up is handled in
        // onNewIntent.
        ReplenishActivity.start(this, sumForReplenish, CoffeeActivity.class.getName());
    }
}
