package uz.paycom.payment.utils;

/**
 * Stand-in for the Payme payment SDK's sandbox switch, which no registry here serves: it only
 * keeps the setting.
 */
public class PaycomSandBox {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        PaycomSandBox.enabled = enabled;
    }
}
