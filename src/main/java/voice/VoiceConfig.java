package voice;

import com.google.gson.annotations.SerializedName;

/** A device's microphone and speaker states (0 off). */
public class VoiceConfig {
    @SerializedName("mic_state")
    private int micState;
    @SerializedName("speaker_state")
    private int speakerState;

    public int getMicState() { return micState; }
    public int getSpeakerState() { return speakerState; }
}
