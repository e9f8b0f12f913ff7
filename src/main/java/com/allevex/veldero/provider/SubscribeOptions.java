/*
 * Holds plain public flags with no logic of their own. ServerApi sets twelve of them from bits of
 * the order mask and saves them to GuardPrefs, and screens read and write the same shared instance
 * through getOrderItem.
 */
package com.allevex.veldero.provider;

/**
 * The account's subscription flags, one per box of the subscription screen. ServerApi fills them
 * from the order relation; SubscribeOrderSubmitTask overwrites them before it submits.
 */
public class SubscribeOptions {
    public boolean leakOrdered;
    public boolean leaksOrdered;
    public boolean leakssOrdered;
    public boolean usageOrdered;
    public boolean usageeOrdered;
    public boolean generalOrdered;
    public boolean serviceOrdered;
    public boolean service2Ordered;
    public boolean service3Ordered;
    public boolean contrastOrdered;
    public boolean contrast2Ordered;
    public boolean contrast3Ordered;
    /** True once the flags were read from the server for the current account. */
    public boolean synced;
}
