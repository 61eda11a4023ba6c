/*
 * Holds state, amount and phone and writes them to a parcel in that order, which createFromParcel
 * reads back in the same order.
 */
package uz.paycom.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Payme payment SDK's payment result, which no registry here serves: the receipt's
 * state, the amount and the phone.
 */
public class Result implements Parcelable {
    private final String state;
    private final double amount;
    private final String phone;

    public Result(String state, double amount, String phone) {
        this.state = state;
        this.amount = amount;
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(state);
        parcel.writeDouble(amount);
        parcel.writeString(phone);
    }

    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel parcel) {
            return new Result(parcel.readString(), parcel.readDouble(), parcel.readString());
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    @Override
    public String toString() {
        return "Result{state=" + state + ", amount=" + amount + ", phone=" + phone + "}";
    }
}
