// Stand-in for FactionsKore.
package com.golfing8.kore;

import com.golfing8.kore.feature.OutpostFeature;

/** Holds one feature here: the outposts. */
public class FactionsKore {

    private static final FactionsKore INSTANCE = new FactionsKore();

    private final OutpostFeature outposts = new OutpostFeature();

    public static FactionsKore get() {
        return INSTANCE;
    }

    public <T> T getFeature(Class<T> type) {
        return type.cast(outposts);
    }
}
