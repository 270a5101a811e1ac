package com.luckcome.lmtpdecorder.help;

/**
 * Stand-in for the Luckcome LMTP decoder's ADPCM helper: standard IMA ADPCM decoding of the
 * monitor's sound.
 */
public class ADPCM {
	/** The IMA step index and step size tables (the simulated monitor's encoder uses them too). */
	public static final int[] INDEX_TABLE = {-1, -1, -1, -1, 2, 4, 6, 8, -1, -1, -1, -1, 2, 4, 6, 8};
	public static final int[] STEP_TABLE = {7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28,
			31, 34, 37, 41, 45, 50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209,
			230, 253, 279, 307, 337, 371, 408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166,
			1282, 1411, 1552, 1707, 1878, 2066, 2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871,
			5358, 5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899, 15289, 16818, 18500,
			20350, 22385, 24623, 27086, 29794, 32767};

	/**
	 * Decodes len bytes of in from inOffset, low nibble first, into 2 × len samples in out from
	 * outOffset, as 8-bit unsigned PCM (the high byte of each 16-bit sample plus 128). Decoding
	 * starts from the sample predLow | predHigh << 8 and the step index index (kept within 0 to 88).
	 */
	public static void decodeAdpcm(byte[] out, int outOffset, byte[] in, int inOffset, int len,
			byte predLow, byte predHigh, byte index) {
		int predictor = (short) ((predLow & 0xFF) | (predHigh << 8));
		int step = Math.max(0, Math.min(88, (int) index));
		for (int i = 0; i < len; i++) {
			for (int n = 0; n < 2; n++) {
				int nibble = (in[inOffset + i] >> (4 * n)) & 0x0F;
				int s = STEP_TABLE[step];
				int diff = s >> 3;
				if ((nibble & 4) != 0) {
					diff += s;
				}
				if ((nibble & 2) != 0) {
					diff += s >> 1;
				}
				if ((nibble & 1) != 0) {
					diff += s >> 2;
				}
				predictor = Math.max(-32768, Math.min(32767, predictor + ((nibble & 8) != 0 ? -diff : diff)));
				step = Math.max(0, Math.min(88, step + INDEX_TABLE[nibble]));
				out[outOffset + 2 * i + n] = (byte) ((predictor >> 8) + 128);
			}
		}
	}
}
