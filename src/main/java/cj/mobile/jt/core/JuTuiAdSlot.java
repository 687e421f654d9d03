package cj.mobile.jt.core;

/** The media's ad slot: its id and how long (ms) a load may take; 0 = the default. */
public class JuTuiAdSlot {
    public final String slotId;
    public final int fetchTime;

    public JuTuiAdSlot(String slotId, int fetchTime) {
        this.slotId = slotId;
        this.fetchTime = fetchTime;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getFetchTime() {
        return fetchTime;
    }
}
