package dev.galrolor.miband_watchface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The checksums and byte order of the firmware packets both install screens send to the band
 * (the header: 1, 8, length, CRC32; the closing packet: 4, CRC16). Static helpers only: the
 * activities themselves cannot be constructed (their UUIDs are hidden strings).
 */
public class FirmwarePacketTest {
    private static final byte[] CHECK = "123456789".getBytes(StandardCharsets.US_ASCII);
    /** Bytes at and above 0x80 too, where a missed sign mask would show. */
    private static final byte[] IMAGE = {0x00, 0x7f, (byte) 0x80, (byte) 0xff, 0x12, (byte) 0xd3, 0x01, (byte) 0xa5};

    /** Bit by bit CRC-16/CCITT-FALSE (polynomial 0x1021, start 0xFFFF), as a reference. */
    private static int crc16Reference(byte[] data) {
        int crc = 0xffff;
        for (byte b : data) {
            crc ^= (b & 0xff) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
                crc &= 0xffff;
            }
        }
        return crc;
    }

    @Test
    public void crc32IsTheStandardChecksum() {
        assertEquals(0xCBF43926, WatchFaceActivity.getCRC32(CHECK));
        assertEquals(0xCBF43926, UserAddActivity.getCRC32(CHECK));
    }

    @Test
    public void crc16IsCcittFalse() {
        assertEquals(0x29B1, WatchFaceActivity.getCRC16(CHECK));
        assertEquals(0x29B1, UserAddActivity.getCRC16(CHECK));
        assertEquals(crc16Reference(IMAGE), WatchFaceActivity.getCRC16(IMAGE));
        assertEquals(crc16Reference(IMAGE), UserAddActivity.getCRC16(IMAGE));
    }

    @Test
    public void numbersAreSentLeastSignificantByteFirst() {
        byte[] crc32 = {0x26, 0x39, (byte) 0xf4, (byte) 0xcb};
        assertArrayEquals(crc32, WatchFaceActivity.fromUint32(0xCBF43926));
        assertArrayEquals(crc32, UserAddActivity.fromUint32(0xCBF43926));
        byte[] length = {0x40, (byte) 0xe2, 0x01, 0x00};
        assertArrayEquals(length, WatchFaceActivity.fromUint32(123456));
        assertArrayEquals(length, UserAddActivity.fromUint32(123456));
        byte[] crc16 = {(byte) 0xb1, 0x29};
        assertArrayEquals(crc16, WatchFaceActivity.fromUint16(0x29B1));
        assertArrayEquals(crc16, UserAddActivity.fromUint16(0x29B1));
    }
}
