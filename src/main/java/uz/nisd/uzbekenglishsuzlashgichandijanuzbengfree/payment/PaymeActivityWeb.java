/*
 * Opens a payment page in a WebView. onCreate reads the url, merchant, account, amount and lang
 * extras and joins them into one parameter string; loadView then Base64-encodes that string and
 * appends it to the url. initUI must run before loadView because it assigns webView.
 */
package uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.payment;

import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;

import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.BaseActionBar;
import uz.nisd.uzbekenglishsuzlashgichandijanuzbengfree.R;

public class PaymeActivityWeb extends BaseActionBar {
    WebView webView;
    String encodeUrl;
    String merchand;
    String account;
    String amount;
    String lang;
    String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payme_activity_web);
        url = getIntent().getExtras().getString("url");
        merchand = getIntent().getExtras().getString("merchant");
        account = getIntent().getExtras().getString("account[account]");
        amount = getIntent().getExtras().getString("amount");
        lang = getIntent().getExtras().getString("lang");
        // For example, merchant m1, account 7, amount 500 and lang ru give
        // m=m1;ac.order_id=7;a=500;l=ru;ct=0, and a missing extra appears as the text null.
        encodeUrl = "m="+merchand+";ac.order_id="+account+";a="+amount+";l="+lang+";ct=0";
        initUI();
        loadView(url);
    }


    private void initUI(){
        initActionBar();
        webView = (WebView) findViewById(R.id.webpayme);
    }

    private void loadView(String url){
        try {
            byte[] data;
            data = encodeUrl.getBytes("UTF-8");
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            System.out.println(url+base64);
            // JavaScript is enabled before loading so that the page can run its scripts.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url+base64);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
