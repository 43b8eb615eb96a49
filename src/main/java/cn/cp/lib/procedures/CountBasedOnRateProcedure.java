/*
 * Runs `times` independent trials with a 30% success chance each, truncating `times` to an int,
 * and returns how many succeeded; 0 or negative input gives 0.
 */
package cn.cp.lib.procedures;

public class CountBasedOnRateProcedure {
	public static double execute(double times) {
		double count = 0;
		for (int index0 = 0; index0 < (int) (times); index0++) {
			if (Math.random() < 0.3) {
				count = 1 + count;
			}
		}
		return count;
	}
}
