/*
 * Holds one slab as plain strings filled through setters, which SlabAdapter reads to build a row.
 * Every field stays null until it is set, and no value is parsed or checked.
 */
package com.mobile.androidapprecharge;

public class SlabItem {
    /**
     * The adapter shows amount and amount2 as the two ends of a range, in the form "amount to
     * amount2".
     */
    private String charge, chargeType, amount, amount2, customerFee, gst;

    public String getCharge() { return charge; }
    public void setCharge(String charge) { this.charge = charge; }
    public String getChargeType() { return chargeType; }
    public void setChargeType(String chargeType) { this.chargeType = chargeType; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getAmount2() { return amount2; }
    public void setAmount2(String amount2) { this.amount2 = amount2; }
    public String getCustomerFee() { return customerFee; }
    public void setCustomerFee(String customerFee) { this.customerFee = customerFee; }
    public String getGst() { return gst; }
    public void setGst(String gst) { this.gst = gst; }
}
