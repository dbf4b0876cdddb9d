package com.melsario.JAGatherAd.api.ad;

/**
 * How a source takes part in the auction (the header bidding switch of the ad settings).
 */
public enum BidOption {
    NONE(0), CLIENT(1), SERVER(2);

    public final int option;

    BidOption(int option) {
        this.option = option;
    }

    public static BidOption get(Integer option) {
        for (BidOption bidOption : values()) {
            if (option != null && bidOption.option == option) {
                return bidOption;
            }
        }
        return NONE;
    }
}
