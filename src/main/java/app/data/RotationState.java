/*
 * Holds a mode and an angle and turns them into the CommandPacket that sets rotation. Mode 213
 * uses a one-byte command, and every other mode sends an angle.
 */
package app.data;

import app.media.ByteUtils;

public class RotationState {
    public int mode;
    public int angle;

    public final int defaultMode = 0;
    public final int angle90 = 90;
    public final int angle180 = 180;
    public final int angle270 = 270;
    public final int zero = 0;
    public final int maxMode = 3;

    public RotationState(int mode, int angle) {
        this.mode = mode;
        this.angle = angle;
    }

    public int getMode() {
        return mode;
    }

    /**
     * For mode 213, it returns command 214 with one byte, which is 3 when mirror is set and 0
     * otherwise. For other modes, it returns command 258 with an angle encoded by
     * ByteUtils.intToLeBytes. For example, angle 90 with mirror sends 270, and angle 0 without
     * mirror sends 0.
     */
    public CommandPacket buildRotateCommand(boolean mirror) {
        if (mode == 213) {
            if (mirror) {
                return new CommandPacket(214, 1, new byte[]{maxMode});
            }
            return new CommandPacket(214, 1, new byte[]{zero});
        }

        byte[] bytes;
        if (mirror) {
            bytes = (angle == zero || angle == angle180) ? ByteUtils.intToLeBytes(angle180) : ByteUtils.intToLeBytes(angle270);
        } else {
            bytes = (angle == zero || angle == angle180) ? ByteUtils.intToLeBytes(zero) : ByteUtils.intToLeBytes(angle90);
        }

        return new CommandPacket(258, bytes);
    }

    public int getAngle() {
        return angle;
    }

    /**
     * In mode 213, any nonzero angle counts as flipped. In other modes, only angles other than 0
     * and 90, such as 180 or 270, count.
     */
    public boolean isFlipped() {
        if (mode == 213) {
            return angle != 0;
        }
        return angle != zero && angle != angle90;
    }
}
