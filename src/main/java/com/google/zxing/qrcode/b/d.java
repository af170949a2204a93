package com.google.zxing.qrcode.b;

public final class d {
	
	/**
	 * Total penalty is the horizontal pass plus the vertical pass over the same matrix.
	 */
	public static int a(b matrix) {
		return a(matrix, true)
				+ a(matrix,false);
	}

	private static int a(b matrix, boolean isHorizontal) {
		// The previous cell value is kept across rows (or columns).
		int prevBit = -1;

		int iLimit = isHorizontal ? matrix.a() : matrix.b();
		int jLimit = isHorizontal ? matrix.b() : matrix.a();

		byte[][] bytes = matrix.c();
		int penalty = 0;
		for (int i = 0; i < iLimit; i++) {
			// The run count restarts on each line, so a run never spans two lines.
			int numSameBitCells = 0;
			for (int j = 0; j < jLimit; j++) {
				int bit = isHorizontal ? bytes[i][j] : bytes[j][i];
				if (bit == prevBit) {
					numSameBitCells++;
					// Three points once a run reaches five cells, one more for each further cell.
					if (numSameBitCells == 5) {
						// A run of 7 equal cells scores 3 + 1 + 1 = 5.
						penalty += 3;
					} else if (numSameBitCells > 5) {
						penalty += 1;
					}
				} else {
					numSameBitCells = 1;  // include the cell itself
					prevBit = bit;
				}
			}
		}
		return penalty;
	}

}
