/*
 * Defines the bidding calls that AdUtils forwards by key: asking the adapter for its price,
 * telling it the auction result, and cutting off its native callbacks.
 */
package com.facebook.appevents.a.bidding;

/**
 * An ad adapter that takes part in the engine's bidding. AdUtils hands each bidding call to the
 * adapter with the given key only when it implements this.
 */
public interface IAdBidding {
    /**
     * Reports the loaded ad's bid price back to the engine.
     */
    void bidQueryPrice();

    /**
     * auctionBidToWin is passed to the loaded ad. Without an ad, the interstitial adapter drops
     * it.
     */
    void notifyWin(float auctionBidToWin);

    /**
     * auctionPrice is passed to the loaded ad. Without an ad, the interstitial adapter drops it.
     */
    void notifyLoss(float auctionPrice);

    /**
     * After this, the adapter calls nothing more back to native.
     */
    void destructCallback();
}
