/*
 * One collector sell, holding the seller's name, its kind (TNT or mob drops), an amount and its
 * creation time in epoch milliseconds. Collector keeps the latest ten of these.
 */
package net.selvalor.collectors.collector;

public class CollectorSellLog {

    private final long sellDate;
    private final String sellerName;
    private final SellLogType sellLogType;
    private final double worth;

    /**
     * Leaves worth at 0.
     */
    public CollectorSellLog(String sellerName,SellLogType sellLogType) {
        this.sellerName = sellerName;
        this.sellLogType = sellLogType;
        this.sellDate = System.currentTimeMillis();
        this.worth = 0;
    }

    public CollectorSellLog(String sellerName,SellLogType sellLogType, double worth) {
        this.sellerName = sellerName;
        this.sellLogType = sellLogType;
        this.sellDate = System.currentTimeMillis();
        this.worth = worth;
    }

    public enum SellLogType {
        TNT,
        MOB_DROPS
    }

    public long getSellDate() {
        return sellDate;
    }

    public String getSellerName() {
        return sellerName;
    }

    public SellLogType getSellLogType() {
        return sellLogType;
    }

    /**
     * For TNT logs this is the TNT count; for mob drop logs it is money.
     */
    public double getWorth() {
        return worth;
    }
}
