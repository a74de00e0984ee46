package com.obnobex.astrobounce;

import com.badlogic.gdx.Game;

/**
 * The game. Keeps the best score, and the platform's handler for interstitials, for GameScreen.
 */
public class AstroBounce extends Game {

	public static int best = 0;
	public static IActivityRequestHandler myRequestHandler;
	
	public AstroBounce(IActivityRequestHandler handler) {
		myRequestHandler = handler;
	}
	
	@Override
	public void create() {
		setScreen(new GameScreen(this));
	}
}
