// Stand-in for the MoPub SDK's reward (com.mopub.common.MoPubReward).
package com.mopub.common;

/**
 * Only success builds a reward here, so every reward keeps the label and amount passed to it.
 */
public class MoPubReward {
    private final String label;
    private final int amount;

    private MoPubReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(label, amount);
    }

    public String getLabel() {
        return label;
    }

    public int getAmount() {
        return amount;
    }
}
