/*
 * Describes one BLE write: a service and characteristic UUID pair, a type, a command code and a
 * raw payload. createPacket fills in the fff0 service and fff1 characteristic UUIDs with type 1
 * and command 2, so the caller supplies only the payload. The UUID getters read through to the
 * pair. The payload array is stored as given, not copied.
 */
package ble;

public class BlePacket {
    public int type = 0;
    public BlePacket.UuidPair lockInfo;
    public byte[] payload;
    public int command;

    public BlePacket(String serviceUuid, String characteristicUuid, int type, int command, byte[] payload) {
        this.lockInfo = new BlePacket.UuidPair(serviceUuid, characteristicUuid);
        this.type = type;
        this.command = command;
        this.payload = payload;
    }

    public static BlePacket createPacket(byte[] payload) {
        return new BlePacket("0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb", 1, 2, payload);
    }

    public String getCharacteristicUuid() {
        return this.lockInfo.characteristicUuid;
    }

    public String getServiceUuid() {
        return this.lockInfo.serviceUuid;
    }

    public static class UuidPair {
        public String characteristicUuid;
        public String serviceUuid;

        public UuidPair(String serviceUuid, String characteristicUuid) {
            this.serviceUuid = serviceUuid;
            this.characteristicUuid = characteristicUuid;
        }
    }
}
