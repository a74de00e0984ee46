/*
 * Checks the per-second steps that coins and obstacles report: in each case here they move left by
 * 390, green ones don't move vertically, and red ones move at 90 or -90, turning only once set
 * past an edge of their band.
 */
package com.obnobex.astrobounce;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CoinObstacleTest {

	@Test
	void coinsMoveLeftAndOnlyRedOnesTurnAtTheirBand() {
		assertEquals(-390, new Coin(0, 0, false, true).update_x());
		assertEquals(0, new Coin(0, 100, false, true).update_y());
		Coin red = new Coin(0, 334, true, true);
		assertEquals(-90, red.update_y());
		// One below 334 turns the coin to 90, and the next call keeps 90, so the direction is
		// stored rather than read from y.
		red.setY(333);
		assertEquals(90, red.update_y());
		assertEquals(90, red.update_y());
		red.setY(1487);
		assertEquals(-90, red.update_y());
		assertEquals(-90, red.update_y());
	}
	
	@Test
	void upperAndLowerRedObstaclesKeepTheirOwnBands() {
		Obstacle green = new Obstacle(0, -1800, false, true, true);
		assertEquals(-390, green.update_x());
		assertEquals(0, green.update_y());
		
		Obstacle upper = new Obstacle(0, -72*24, true, true, true);
		assertEquals(-90, upper.update_y());
		// The upper band runs from -1728 to -576 and the lower band from 576 to 1728.
		upper.setY(-72*24 - 1);
		assertEquals(90, upper.update_y());
		upper.setY(-72*8 + 1);
		assertEquals(-90, upper.update_y());
		
		Obstacle lower = new Obstacle(0, 72*8, true, true, false);
		assertEquals(-90, lower.update_y());
		lower.setY(72*8 - 1);
		assertEquals(90, lower.update_y());
		lower.setY(72*24 + 1);
		assertEquals(-90, lower.update_y());
	}
}
