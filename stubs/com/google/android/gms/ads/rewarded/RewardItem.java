// Stand-in for Google Mobile Ads' RewardItem (an ad service, not rebuilt).
package com.google.android.gms.ads.rewarded;

/**
 * Empty here, whereas the SDK's RewardItem gives the reward's type and amount.
 */
public interface RewardItem {
}
