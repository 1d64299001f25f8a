// Stand-in for FactionsKore.
package com.golfing8.kore.feature;

import java.util.HashMap;
import java.util.Map;

/** Outposts by name; one that nobody controls has the controlling id "". */
public class OutpostFeature {

    private final Map<String, Outpost> outposts = new HashMap<>();

    public Outpost getOutpost(String name) {
        return outposts.computeIfAbsent(name, key -> new Outpost());
    }

    public static class Outpost {

        private String controllingID = "";

        public String getControllingID() {
            return controllingID;
        }

        public void setControllingID(String controllingID) {
            this.controllingID = controllingID;
        }
    }
}
