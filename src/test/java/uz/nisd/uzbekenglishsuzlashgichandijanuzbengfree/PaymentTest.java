/*
 * Robolectric tests of the paid path. Offline, the favourites screen shows an alert: its positive
 * button starts home again and its negative button opens ProVersion. An in-app payment starts the
 * Paycom SDK screen. The result that screen returns on its own leaves ads and the network check
 * on. An RESULT_OK answer with state "4" turns them off and starts home, after which favourites
 * shows neither an alert nor an ad. The web payment must load the checkout URL followed by the
 * Base64 of the order string.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.Screens.next;
import static uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.Screens.openFavourites;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.payment.PaymeActivity;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.payment.PaymeActivityWeb;
import uz.paycom.payment.PaymentActivity;
import uz.paycom.payment.model.Result;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Clears the shadow's active network so the app's connectivity check finds none; it stays
     * cleared for the rest of the test.
     */
    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Pays in PaymeActivity and returns the request that the pay button started for the SDK's screen. */
    private static Intent pay(PaymeActivity payme) {
        ((EditText) payme.findViewById(R.id.activity_test_sum)).setText("5000");
        ((EditText) payme.findViewById(R.id.activity_test_phone)).setText("998901234567");
        ((CheckBox) payme.findViewById(R.id.activity_test_multiple)).setChecked(true);
        // The pay button must start the SDK's PaymentActivity with the typed sum as a double, the
        // phone number, and the save flag taken from the check box.
        payme.findViewById(R.id.activity_test_payment).performClick();
        Intent request = shadowOf(payme).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(5000.0, request.getDoubleExtra("AMOUNT", 0), 0.0);
        assertEquals("998901234567", request.getStringExtra("PHONE"));
        assertTrue(request.getBooleanExtra("SAVE", false));
        return request;
    }

    /** Offline, the favourites screen's alert offers the purchase, which opens ProVersion. */
    private static ProVersion purchase(Activity from) {
        goOffline();
        FavoruiteWords favourites = openFavourites(from);
        // The negative button is the purchase choice; idling the looper lets its click run before
        // the started screen is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        return next(favourites, ProVersion.class);
    }

    @Test
    public void offlineAlertLeadsToRetryOrPurchaseAndAPaidAnswerTurnsAdsOff() {
        MainActivity main = Screens.start();
        goOffline();
        FavoruiteWords favourites = openFavourites(main);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The alert appears over a visible ad, because the ad flag is still on.
        assertTrue(alert.isShowing());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.adView).getVisibility());
        // Positive is the retry, and it starts home again.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        MainActivity retried = next(favourites, MainActivity.class);

        ProVersion proVersion = purchase(retried);
        proVersion.findViewById(R.id.pay_in_app).performClick();
        PaymeActivity payme = next(proVersion, PaymeActivity.class);
        Intent request = pay(payme);
        // Builds the SDK screen from the request and passes back whatever result the untouched
        // screen set. With that result the flag stays on and nothing is started.
        PaymentActivity sdk = Robolectric.buildActivity(PaymentActivity.class, request).setup().get();
        shadowOf(payme).receiveResult(request, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        assertTrue(SystemHelper.getInstance(payme).isCheckAdsAndNetwork());
        assertNull(shadowOf(payme).getNextStartedActivity());

        // The paid answer is built by hand, with state "4" in the extras and a Result carrying the
        // same sum and phone number.
        Intent paidAnswer = new Intent();
        paidAnswer.putExtra("state", "4");
        paidAnswer.putExtra("RESULT", new Result("4", 5000, "998901234567"));
        // A fresh pay() supplies the request this answer replies to; after it the flag goes off
        // and home is started.
        shadowOf(payme).receiveResult(pay(payme), Activity.RESULT_OK, paidAnswer);
        assertFalse(SystemHelper.getInstance(payme).isCheckAdsAndNetwork());
        MainActivity paid = next(payme, MainActivity.class);

        // Clears earlier dialogs, so a null latest dialog proves that none was opened afterwards.
        ShadowAlertDialog.reset();
        FavoruiteWords adFree = openFavourites(paid);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.GONE, adFree.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void noAlertWithANetwork() {
        // With Robolectric's default connected network, opening favourites shows no alert.
        openFavourites(Screens.start());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void webPaymentLoadsTheCheckoutWithTheEncodedOrder() {
        ProVersion proVersion = purchase(Screens.start());
        proVersion.findViewById(R.id.pay_on_web).performClick();
        PaymeActivityWeb web = next(proVersion, PaymeActivityWeb.class);
        // Merchant, order and amount are the ProVersion constants; l=uz follows from a language
        // type other than "0".
        String order = "m=YOUR_PAYCOM_ID;ac.order_id=pro_version;a=500000;l=uz;ct=0";
        String loaded = shadowOf((WebView) web.findViewById(R.id.webpayme)).getLastLoadedUrl();
        // Newlines are stripped before comparing, in case the loaded Base64 is split into lines.
        assertEquals(ProVersion.CHECKOUT_URL + Base64.getEncoder().encodeToString(order.getBytes(StandardCharsets.UTF_8)),
                loaded.replace("\n", ""));
    }
}
