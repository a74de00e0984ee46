/*
 * Tracks one obstacle's position, red flag and direction. update_x always returns -390, and
 * update_y returns 0 unless the obstacle is red. A red obstacle returns -90 or 90, reversing at
 * -1728 and -576 when up_obstacle is set, or at 576 and 1728 when it is not.
 */
package com.obnobex.astrobounce;

public class Obstacle {

	private float x;
	private float y;
	private boolean red;
	private boolean up;
	private boolean up_obstacle;
	
	public Obstacle(float newX, float newY, boolean isRed, boolean isUp, boolean isUpObstacle)
	{
		this.x = newX;
		this.y = newY;
		this.red = isRed;
		this.up = isUp;
		this.up_obstacle = isUpObstacle;
	}
	
	public int update_x() {
		return -390;
	}
	
	public int update_y() {
		int tmp = 0;
		if (red == true && up == true) {
			tmp = -1;
			// Example: red, moving up, not up_obstacle, y 500. Since 500 is below 576, up turns
			// false, and the block below then returns 90.
			if ((y < -72*24 && up_obstacle == true) || (y < 72*8 && up_obstacle == false)) {
				up = false;
				tmp = 1;
			}
		}
		if (red == true && up == false)
		{
			tmp = 1;
			if ((y > -72*8 && up_obstacle == true) || (y > 72*24 && up_obstacle == false)) {
				up = true;
				tmp = -1;
			}
		}
		tmp = tmp*90;
		return tmp;
	}
	
	public void setX(float newX) {
		x = newX;
	}
	
	public void setY(float newY) {
		y = newY;
	}
	
	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}
	
	public boolean getRed() {
		return red;
	}
	
	public boolean getUp() {
		return up;
	}
}
