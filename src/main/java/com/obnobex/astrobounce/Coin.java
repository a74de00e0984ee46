/*
 * Tracks one coin's position, red flag, direction and summed animation time. update_x always
 * returns -390. update_y returns 0 for coins that are not red; a red coin returns -90 until y
 * drops below 334, then 90 until y passes 1486.
 */
package com.obnobex.astrobounce;

public class Coin {

	private float x;
	private float y;
	private boolean red;
	private boolean up;
	private float time;
	
	public Coin(float newX, float newY, boolean isRed, boolean isUp)
	{
		this.x = newX;
		this.y = newY;
		this.red = isRed;
		this.up = isUp;
	}
	
	public int update_x() {
		return -390;
	}
	
	public int update_y() {
		int tmp = 0;
		if (red == true && up == true) {
			tmp = -1;
			if (y < 334) {
				up = false;
				tmp = 1;
			}
		}
		if (red == true && up == false)
		{
			tmp = 1;
			if (y > 1486) {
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
	
	/**
	 * Adds t to the running total instead of replacing it.
	 */
	public void setStateTime(float t) {
		time += t;
	}
	
	public float getStateTime() {
		return time;
	}
}
