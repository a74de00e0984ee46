/*
 * Holds the current menu number, which starts at 1 and has no range check.
 */
package com.obnobex.astrobounce;

public class MyMenu {
	
	private int currentMenu = 1;
	
	public void setMenu(int newMenu) {
		currentMenu = newMenu;
	}
	
	public int getMenu() {
		return currentMenu;
	}
}
