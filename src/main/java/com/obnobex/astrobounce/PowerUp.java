package com.obnobex.astrobounce;

/**
 * A power-up icon. GameScreen moves it left and decides its type.
 */
public class PowerUp {

	private float x;
	private float y;
	
	public PowerUp(float newX, float newY)
	{
		this.x = newX;
		this.y = newY;
	}
	
	public void setX(float newX) {
		x = newX;
	}
	
	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}
}
