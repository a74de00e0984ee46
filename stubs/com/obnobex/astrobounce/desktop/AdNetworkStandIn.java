package com.obnobex.astrobounce.desktop;

import com.badlogic.gdx.Gdx;
import com.obnobex.astrobounce.IActivityRequestHandler;

/**
 * Stand-in for the ad network that a phone's launcher hands the game. It shows no real ad: an
 * interstitial is a line in the game's log.
 */
public class AdNetworkStandIn implements IActivityRequestHandler {

	private boolean ready;
	
	public AdNetworkStandIn() {
		loadInterstital();
	}
	
	@Override
	public void showInterstital() {
		if (ready) {
			ready = false;
			Gdx.app.log("AdNetworkStandIn", "interstitial shown");
		}
		loadInterstital();
	}
	
	@Override
	public void loadInterstital() {
		ready = true;
	}
}
