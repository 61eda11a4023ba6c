/*
 * Collects an amount, a phone number and a save-card choice from a form, hands them to the Paycom
 * PaymentActivity, and then reacts to the result it returns. The button listener builds the
 * request intent and starts it for a result. onActivityResult reads the reply and, when the state
 * is 4, switches ads and network off through SystemHelper before opening MainActivity. Pressing
 * back also returns to MainActivity and closes this screen.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.payment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.BaseActionBar;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.MainActivity;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.R;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.SystemHelper;
import uz.paycom.payment.PaymentActivity;
import uz.paycom.payment.model.Result;
import uz.paycom.payment.utils.PaycomSandBox;

public class PaymeActivity extends BaseActionBar {

    private static final String TAG = "Payme Activity";
    private static final String xAuth = "YOUR_PAYCOM_ID"; //Paycom ID

    private EditText activityTestSum;
    private EditText activityTestPhone;
    private CheckBox activityTestMultiple;
    private Button activityTestPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payme_activity);


        activityTestSum = (EditText) findViewById(R.id.activity_test_sum);
        activityTestPhone = (EditText) findViewById(R.id.activity_test_phone);
        activityTestMultiple = (CheckBox) findViewById(R.id.activity_test_multiple);
        activityTestPayment = (Button) findViewById(R.id.activity_test_payment);

        activityTestPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PaymeActivity.this, PaymentActivity.class);
                intent.putExtra("ID", xAuth);
                // Double.valueOf throws NumberFormatException if the sum field is empty or not a
                // number, so in that case the payment intent is never started.
                intent.putExtra("AMOUNT", Double.valueOf(activityTestSum.getText().toString()));
                intent.putExtra("PHONE", activityTestPhone.getText().toString());
                intent.putExtra("SAVE", activityTestMultiple.isChecked());
                intent.putExtra("LANG", "RU");

                PaycomSandBox.setEnabled(false);
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any successful result is handled as a payment reply.
        if (resultCode == RESULT_OK) {
            Result result = (Result) data.getParcelableExtra("RESULT");
            // The state arrives as a string extra and is parsed here; a non-numeric value throws
            // NumberFormatException before the result is logged.
            int state = Integer.parseInt(data.getExtras().getString("state"));
            if (state == 4) {
                SystemHelper.getInstance(this).setAdsAndNetwork(false);
                startActivity(new Intent(PaymeActivity.this,MainActivity.class));
            }
            Log.d(TAG, result.toString());
        } else if (resultCode == RESULT_CANCELED) {
            Log.d(TAG, "Payment canceled");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Starts MainActivity explicitly instead of relying on the back stack, then finishes this
        // screen.
        startActivity(new Intent(PaymeActivity.this,MainActivity.class));
        finish();
    }
}
