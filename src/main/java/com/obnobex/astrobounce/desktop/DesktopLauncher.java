package com.obnobex.astrobounce.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.obnobex.astrobounce.AstroBounce;

/**
 * Opens the game in a portrait window, half the 1080 x 1920 world.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Astro Bounce");
		config.setWindowedMode(540, 960);
		new Lwjgl3Application(new AstroBounce(new AdNetworkStandIn()), config);
	}
}
