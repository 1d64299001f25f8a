// Stand-in for the HolographicDisplays API.
package com.gmail.filoghost.holographicdisplays.api;

import com.gmail.filoghost.holographicdisplays.api.line.HologramLine;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

public interface Hologram {

    TextLine appendTextLine(String text);

    HologramLine getLine(int index);

    int size();

    void delete();

    boolean isDeleted();
}
