package uz.paycom.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import uz.paycom.payment.model.Result;

/**
 * Stand-in for the Payme payment SDK's payment screen, which no registry here serves. It takes the
 * extras ID, AMOUNT, PHONE, SAVE and LANG and answers at once with RESULT_OK, the receipt's
 * "state" and a "RESULT". It always answers unpaid (state "0").
 */
public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String state = "0";
        Intent data = new Intent();
        data.putExtra("state", state);
        data.putExtra("RESULT", new Result(state, getIntent().getDoubleExtra("AMOUNT", 0),
                getIntent().getStringExtra("PHONE")));
        setResult(RESULT_OK, data);
        finish();
    }
}
