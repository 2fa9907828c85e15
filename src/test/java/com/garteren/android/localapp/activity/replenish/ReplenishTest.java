/*
 * Checks the top-up flow from the amount screen to the payment page and back. pay enters an
 * amount, submits it and takes the WebPaymentActivity that starts. pageLoaded plays the callbacks
 * a WebView sends during a load, so the activity reacts as if a page had arrived. A result URL
 * with a transaction id makes the activity hide the page, start the main screen with a success
 * flag and a cleared task, and post the URL to the server. A result marked unsuccessful, or an
 * empty amount, leaves the user on the same screen.
 */
package com.garteren.android.localapp.activity.replenish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.TabTestBase;
import com.garteren.android.localapp.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class ReplenishTest extends TabTestBase {

    @Before
    public void signedIn() {
        // Each test needs a signed-in card, because the payment URL carries the card number.
        signIn(CARD, PIN);
    }

    /**
     * The amount is set as text before the click, so the screen reads it as typed input; next
     * returns the activity that replenish started.
     */
    private WebPaymentActivity pay(ReplenishActivity replenish, String amount) {
        ((EditText) replenish.findViewById(R.id.etTotal)).setText(amount);
        click(replenish.findViewById(R.id.buttonReplenishAccount));
        return next(replenish, WebPaymentActivity.class);
    }

    /**
     * The payment page is outside: its progress reaches the screen as the WebView reports it.
     */
    private static void pageLoaded(WebView page, String url) {
        ShadowWebView shadow = shadowOf(page);
        // The callbacks come in the order a WebView reports them: started, the load itself, full
        // progress, then finished; idle runs the work these post before any assertion.
        shadow.getWebViewClient().onPageStarted(page, url, null);
        page.loadUrl(url);
        shadow.getWebChromeClient().onProgressChanged(page, 100);
        shadow.getWebViewClient().onPageFinished(page, url);
        idle();
    }

    @Test
    public void aTopUpFromTheHeaderLoadsThePaymentPageAndReturnsToMain() {
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.qr_scan2));
        WebPaymentActivity payment = pay(next(main, ReplenishActivity.class), "150");
        WebView page = payment.findViewById(R.id.webView);
        // The amount and the card number reach the page as query parameters of the form URL.
        String form = "https://easypay.ua/ua/partners/lokal-site-application?amount=150&account=" + CARD;
        assertEquals(form, shadowOf(page).getLastLoadedUrl());

        pageLoaded(page, form);
        // The page's Google Pay button: the payment stand-in is not ready to pay
        assertEquals("javascript:showGPayButton('false')", shadowOf(page).getLastEvaluatedJavascript());
        // A finished form page alone must start no activity.
        assertNull(shadowOf(payment).peekNextStartedActivity());

        String result = "https://easypay.ua/partners/result?transactionId=77";
        pageLoaded(page, result);
        assertEquals(View.GONE, page.getVisibility());
        Intent back = started(payment, MainActivity.class);
        assertTrue(back.getBooleanExtra("payment_was_successful", false));
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The post comes after the activity switch, so the test waits until some form post carries
        // the result URL as a value.
        waitFor(() -> server.formPosts().stream().anyMatch(post -> post.containsValue(result)));
    }

    @Test
    public void aFailedPaymentStaysOnThePage() {
        WebPaymentActivity payment = pay(start(ReplenishActivity.class, null), "40");
        pageLoaded(payment.findViewById(R.id.webView), "https://easypay.ua/partners/result?success=false");
        assertNull(shadowOf(payment).peekNextStartedActivity());
        // The activity also stays open, so the user can retry on the page.
        assertFalse(payment.isFinishing());
    }

    @Test
    public void anEmptyAmountStaysWithItsMessage() {
        ReplenishActivity replenish = start(ReplenishActivity.class, null);
        // The message shows before any input, and submitting with no amount starts nothing.
        assertEquals(View.VISIBLE, replenish.findViewById(R.id.text_replenish_message).getVisibility());
        click(replenish.findViewById(R.id.buttonReplenishAccount));
        assertNull(shadowOf(replenish).peekNextStartedActivity());
    }
}
