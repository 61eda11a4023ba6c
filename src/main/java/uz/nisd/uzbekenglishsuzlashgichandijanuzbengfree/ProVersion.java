package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.payment.PaymeActivity;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.payment.PaymeActivityWeb;

/**
 * Tells what the pro version gives and opens the payment in the app or on the web.
 */
public class ProVersion extends BaseActionBar {
    /** The web checkout; PaymeActivityWeb appends the Base64 of the payment's parameters. */
    public static final String CHECKOUT_URL = "https://checkout.paycom.uz/";
    private static final String MERCHANT = "YOUR_PAYCOM_ID"; //Paycom ID, as in PaymeActivity
    private static final String ORDER = "pro_version";
    private static final String AMOUNT = "500000"; //in tiyin

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pro_version);
        initActionBar();
        setTitle(R.string.pro_version);
        findViewById(R.id.pay_in_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ProVersion.this, PaymeActivity.class));
            }
        });
        findViewById(R.id.pay_on_web).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProVersion.this, PaymeActivityWeb.class);
                intent.putExtra("url", CHECKOUT_URL);
                intent.putExtra("merchant", MERCHANT);
                intent.putExtra("account[account]", ORDER);
                intent.putExtra("amount", AMOUNT);
                intent.putExtra("lang", mHelper.getLanguageType().equals("0") ? "en" : "uz");
                startActivity(intent);
            }
        });
    }
}
