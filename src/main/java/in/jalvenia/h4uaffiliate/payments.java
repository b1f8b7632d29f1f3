/*
 * Holds one monthly payment record: the constructor copies its eleven arguments into same-named
 * fields, and each getter returns one field unchanged, with no checks or conversions.
 */
package in.jalvenia.h4uaffiliate;

/**
 * The fields are package-private and not final, so code in this package can change them after
 * construction.
 */
public class payments {
    /**
     * Only the id is numeric; every amount, share and count below is kept as text, so arithmetic
     * on them needs parsing first.
     */
    int paymentId;
    String month;
    String year;
    String paymentMethod;
    String amountPerRegistration;
    String helperRegistered;
    String percentageShare;
    String amount;
    String helperHired;
    String totalAmount;
    String paymentStatus;

    /**
     * Ten String parameters follow the id, so swapped arguments still compile; pass them in the
     * declared order.
     */
    payments(int paymentId, String month, String year, String paymentMethod, String amountPerRegistration, String helperRegistered, String percentageShare, String amount, String helperHired, String totalAmount, String paymentStatus) {
        this. paymentId = paymentId;
        this. month = month;
        this. year = year;
        this. paymentMethod = paymentMethod;
        this. amountPerRegistration = amountPerRegistration;
        this. helperRegistered = helperRegistered;
        this. percentageShare = percentageShare;
        this. amount = amount;
        this. helperHired = helperHired;
        this. totalAmount = totalAmount;
        this. paymentStatus = paymentStatus;
    }
    public  int getPaymentId() {
        return this.paymentId;
    }
    public String getMonth() {
        return this.month;
    }
    public String getYear() {
        return this.year;
    }
    public String getPaymentMethod() {
        return this.paymentMethod;
    }
    public String getAmountPerRegistration() {
        return this.amountPerRegistration;
    }
    public String getHelperRegistered() {
        return  this.helperRegistered;
    }
    public String getPercentageShare() {
        return this.percentageShare;
    }
    public  String getAmount(){
        return this.amount;
    }
    public String getHelperHired() {
        return  this.helperHired;
    }
    public  String getTotalAmount() {
        return this.totalAmount;
    }
    public String getPaymentStatus() {
        return this.paymentStatus;
    }

}
