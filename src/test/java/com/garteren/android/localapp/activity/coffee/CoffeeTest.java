/*
 * Drives a coffee order from the catalog tab through payment, checking the card balance the test
 * backend keeps. openCoffee signs in, opens MainActivity, taps the coffee category and relaunches
 * the CoffeeActivity intent that tap started. It keeps the main screen's controller in mainScreen,
 * so the first test can bring the catalog back after the coffee screen closes. tap sends DOWN and
 * UP touch pairs to the grid. The second test follows a top-up through ReplenishActivity and
 * WebPaymentActivity, then delivers the payment screen's result intent back to the same
 * CoffeeActivity controller.
 */
package com.garteren.android.localapp.activity.coffee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.TabTestBase;
import com.garteren.android.localapp.activity.main.MainActivity;
import com.garteren.android.localapp.activity.replenish.ReplenishActivity;
import com.garteren.android.localapp.activity.replenish.WebPaymentActivity;
import com.garteren.android.localapp.customViews.ToolbarCategoryButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class CoffeeTest extends TabTestBase {

    @Before
    public void signedIn() {
        signIn(CARD, PIN);
    }

    /**
     * The catalog tab's coffee button, once the catalog is read.
     */
    private ActivityController<MainActivity> mainScreen;

    private ActivityController<CoffeeActivity> openCoffee() {
        mainScreen = launch(MainActivity.class, null, null);
        MainActivity main = mainScreen.get();
        click(main.findViewById(R.id.buttonCatalog));
        ViewGroup strip = main.findViewById(R.id.horisontalCategory);
        String coffee = main.getString(R.string.coffee_category);
        // The strip fills only once the catalog is read, and the coffee button is expected last.
        // Tapping before the last child's title matches could open another category.
        waitFor(() -> strip.getChildCount() > 0
                && coffee.equals(((ToolbarCategoryButton) strip.getChildAt(strip.getChildCount() - 1)).getTitle()));
        click(strip.getChildAt(strip.getChildCount() - 1));
        Intent intent = started(main, CoffeeActivity.class);
        // The coffee screen must be opened for the partner id PR-1.
        assertEquals("PR-1", intent.getStringExtra("arg_extra_id"));
        // Paused and stopped as Android does when CoffeeActivity covers it, so the first test can
        // later restart and resume it.
        mainScreen.pause().stop();
        return launch(CoffeeActivity.class, intent, null);
    }

    /**
     * Taps a cup in the grid, which reads touches rather than clicks.
     */
    private static void tap(CoffeeActivity coffee, int position, int times) {
        // The grid and the holder at this position exist only once the adapter has laid out its
        // items; until then findViewHolderForAdapterPosition returns null.
        waitFor(() -> coffee.findViewById(R.id.grid_coffee) != null
                && ((RecyclerView) coffee.findViewById(R.id.grid_coffee)).findViewHolderForAdapterPosition(position) != null);
        RecyclerView grid = coffee.findViewById(R.id.grid_coffee);
        View cup = grid.findViewHolderForAdapterPosition(position).itemView;
        // The touch point is the cup's centre in the grid's coordinates, which getLeft and getTop
        // give because the item view is a direct child of the grid.
        float x = cup.getLeft() + cup.getWidth() / 2f, y = cup.getTop() + cup.getHeight() / 2f;
        for (int i = 0; i < times; i++) {
            long now = SystemClock.uptimeMillis();
            // Each tap is a DOWN and an UP at one point, 20 ms apart, and idle lets the grid
            // handle it before the next.
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
            idle();
        }
    }

    @Test
    public void cupsWithinTheBalanceArePaidFromIt() {
        CoffeeActivity coffee = openCoffee().get();
        tap(coffee, 0, 2);
        ViewGroup order = coffee.findViewById(R.id.content_order);
        // Two taps on the first cup merge into one order line carrying a count, not two lines.
        assertEquals("Latte\n(x2)", ((TextView) order.getChildAt(0)).getText().toString());
        click(coffee.findViewById(R.id.button_payment));

        String thanks = coffee.getString(R.string.thank_you_for_your);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && thanks.equals(String.valueOf(shadowOf(ShadowDialog.getLatestDialog()).getTitle())));
        // If each cup costs the same and the top-up adds its 225, this and the other test's 180
        // fit a cup of 45 on a balance of 180: 180 − 2 × 45 = 90, and 180 + 225 − 5 × 45 = 180.
        assertEquals(90, server.balanceOf(CARD), 0);
        Dialog done = ShadowDialog.getLatestDialog();
        done.dismiss();
        idle();
        // Dismissing the thank-you dialog closes the coffee screen.
        assertTrue(coffee.isFinishing());
        // Back on the catalog, the order's answer is not shown again
        mainScreen.restart().resume();
        idle();
        assertNull(mainScreen.get().getSupportFragmentManager().findFragmentByTag("CreateOrderMessageDialog"));
    }

    @Test
    public void aSumAboveTheBalanceIsToppedUpFirst() {
        ActivityController<CoffeeActivity> controller = openCoffee();
        CoffeeActivity coffee = controller.get();
        // Five cups cost more than the balance, so payment opens the top-up screen instead of
        // paying.
        tap(coffee, 0, 5);
        click(coffee.findViewById(R.id.button_payment));
        ReplenishActivity replenish = next(coffee, ReplenishActivity.class);
        ((EditText) replenish.findViewById(R.id.etTotal)).setText("225");
        click(replenish.findViewById(R.id.buttonReplenishAccount));
        WebPaymentActivity payment = next(replenish, WebPaymentActivity.class);
        WebView page = payment.findViewById(R.id.webView);
        // The success result page is loaded, and 100% progress is reported to the chrome client by
        // hand, as after a completed payment.
        page.loadUrl("https://easypay.ua/partners/result?success=true");
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        idle();

        Intent back = started(payment, CoffeeActivity.class);
        assertTrue(back.getBooleanExtra("payment_was_successful", false));
        // newIntent hands the result to the existing CoffeeActivity through onNewIntent, so the
        // thank-you dialog must show on that same screen.
        controller.newIntent(back);
        idle();
        assertEquals(coffee.getString(R.string.thank_you_for_your), shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        assertEquals(180, server.balanceOf(CARD), 0);
    }
}
