/*
 * Runs one libGDX screen of a side-scrolling game: while a touch is held the ship rises, otherwise
 * it falls, and pairs of obstacle columns with a gap, coins in the gaps and occasional power-ups
 * scroll in from the right. Each frame render first calls update, which advances all state, and
 * then draws everything through a y-down 1080x1920 camera. Flags shared between the two methods
 * set the phase: player_setPlaying while flying, boom and then defeat after a crash, and
 * reset/newGameCreated while a round is rebuilt by newGame. A menu id picks which overlays render
 * draws and which touch zones update reacts to. A scene2d stage holding a score label is drawn
 * only once the game-over panel has finished sliding in.
 */
package com.obnobex.astrobounce;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.Random;

public class GameScreen implements Screen {

	/**
	 * Virtual world size for the camera; every position and speed in this class is in these units,
	 * with y growing downward.
	 */
	public static final int WIDTH = 1080;
	public static final int HEIGHT = 1920;
	
	// stage for score
	private Stage stage;
	/**
	 * Used only as a full-screen label for the final score; createGameOverButton sets its text and
	 * render draws it only after a crash.
	 */
	private TextButton buttonScore;
	
	private OrthographicCamera camera;
	private SpriteBatch batch;
	/**
	 * Reused every frame to hold the latest touch, converted from screen pixels into world
	 * coordinates.
	 */
	Vector3 touch;
	
	private float stateTimeFlames; // time for animation flames
	private float stateTimeExplosion; // time for explosion
	
	/**
	 * Two copies of each scrolling strip sit side by side, overlapping by 2 units, and leapfrog
	 * each other in update.
	 */
	private float bg1_x; 
	private float bg2_x;
	private float borders1_x; 
	private float borders2_x; 
	
	private float bg_planet_x; 
	/**
	 * Cycles through 0..6; render uses it to pick both the planet sprite and that planet's fixed
	 * y.
	 */
	private int planet_id;
	
	private float player_x;
	private float player_y; 
	
	
	
	private boolean started;
	
	private boolean player_setPlaying; // is true when the user is playing
							    
	/**
	 * Gap position of the most recently spawned obstacle pair, compared with the next random gap.
	 */
	private int palios_tuxaios; 
	private int score; 
	
	private ArrayList<Obstacle> obstaclesUp;
	private ArrayList<Obstacle> obstaclesDown;
	
	private boolean boom; // true when the player has crashed
	private boolean reset; // true while the game is being reset
	/**
	 * Hides the ship and its flames from the start of a reset until newGame runs.
	 */
	private boolean dissapear; 
	/**
	 * True only after a frame with no touch; each menu action clears it, so one press triggers at
	 * most one action even while held.
	 */
	private boolean newEvent;
	/**
	 * System.nanoTime() taken when the reset phase starts; update measures elapsed milliseconds
	 * from it.
	 */
	private long startReset;
	/**
	 * Set by newGame; stops the reset branch from rebuilding again and allows the title-screen
	 * touch to start play.
	 */
	private boolean newGameCreated;
	private ArrayList<Coin> coins;
	
	/**
	 * Game-over panel and button start above the screen (set in newGame) and slide down 50 units
	 * per frame after a crash.
	 */
	private float gameover_y;
	private float gameover_button_y;
	private boolean gameover_is_down;
	
	/**
	 * Menu ids used here: 0 while flying, 1 title screen, 2 and 20 the opened menu with sound on
	 * and off, 1000 credits.
	 */
	private MyMenu menu;
	
	/**
	 * A new power-up is spawned only while thereIsPowerUp is false, and render only ever draws the
	 * first entry.
	 */
	private ArrayList<PowerUp> powerUps; 
	private boolean thereIsPowerUp;
	private boolean powerUpObdained;
	private float powerUpTimer; 
	private boolean powerUpShield; // shield power-up: obstacles can't hit the player
	private float powerUpSpeedFactor;
	private int powerUpCoinFactor;
	/**
	 * Type of the spawned or active power-up: 1 adds one point per coin, 2 takes one away, 3 gives
	 * a shield, 4 multiplies scroll speed by 1.4; 0 means none.
	 */
	private int currentPowerUp;
	
	/**
	 * Set one second after a crash; with boom it lets the next touch arm a new game.
	 */
	private boolean defeat;
	/**
	 * Lets the new-record sound play once per game, and only when a previous best existed.
	 */
	private boolean you_can_play_new_highscore_sound;
	
	
	/**
	 * Points from the last coin, which picks the plusN sprite; a green coin during power-up 2
	 * gives 1 + (-1) = 0 and shows sprite_plus0.
	 */
	private int currentCoinAdvance;
	
	private boolean showScoreAdvance;
	private float showScoreAdvance_x; 
	private float showScoreAdvance_y;
	
	/**
	 * Set while the screen is touched after defeat; the new game starts only when the finger is
	 * lifted.
	 */
	private boolean get_ready_for_new_game;
	private boolean mute;
	
	private boolean show_flames; // for the animation flames
	
	private boolean first_time_game; // if is true the player opens up the game for the first time
	private boolean showCredits;
	
	private boolean go_up_is_playing; // if is playing
	private boolean countdown_is_playing; // if is playing
	
	private boolean youCanPlayExplosion; // is true when you can play the explosion and player must explode
	/**
	 * Scores added up over games since the last interstitial; newGame adds to it.
	 */
	private int scoreForAds;
	/**
	 * Starts at 4 instead of 0 because newGame also runs at launch, so fewer rounds pass before
	 * the first interstitial than the seven counted later.
	 */
	private int numOfGamesForAds;

	public GameScreen(AstroBounce game) {
		// Loads the Assets fields that render and update read.
		Assets.load(); // Assets are loaded
		
		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("BD_Cartoon_Shout.ttf"));
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		// Font height is a tenth of the real screen height, e.g. 192 px on a 1920 px tall display.
		parameter.size = Gdx.graphics.getHeight() / 10;
		BitmapFont Bfont = gen.generateFont(parameter);
		gen.dispose();
		
		
		stage = new Stage();
		// The stage receives input events, while the game itself polls Gdx.input directly in
		// update.
		Gdx.input.setInputProcessor(stage);
		
		TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
		textButtonStyle.fontColor = Color.BLACK;
		textButtonStyle.font = Bfont;
		
		buttonScore = new TextButton("",textButtonStyle);
		
		// Stage coordinates are real screen pixels with y up, unlike the world camera, so the
		// label sits a fifth of the screen height from the bottom.
		buttonScore.setPosition(0, (Gdx.graphics.getHeight()/5));
		
		buttonScore.setSize(Gdx.graphics.getWidth(),
							Gdx.graphics.getHeight());
		
		stage.addActor(buttonScore);
		
		
		
		camera = new OrthographicCamera();
		// With y pointing down, small y values are at the top: the current score at y 60 shows at
		// the top and the best score at y 1730 near the bottom.
		camera.setToOrtho(true,WIDTH,HEIGHT); // set it flipped
		batch = new SpriteBatch();
		
		
	
		touch = new Vector3();
		stateTimeFlames = 0;
		stateTimeExplosion = 0;
		
		bg1_x = 0;
		// Second copy starts 2 units short of the screen width so the two images overlap and no
		// seam shows.
		bg2_x = WIDTH - 2;
		borders1_x = 0;
		borders2_x = WIDTH - 2;
		
		// Starts beyond the right edge of the 1080-wide world so the first planet scrolls in.
		bg_planet_x = 1150;
		planet_id = 0;
		
		player_x = 100;
		player_y = 860; 
		
		
	
		
		obstaclesUp = new ArrayList<Obstacle>();
		obstaclesDown = new ArrayList<Obstacle>();
		coins = new ArrayList<Coin>();
		
		menu = new MyMenu();
		
		powerUps = new ArrayList<PowerUp>();
		
		mute = false;
	
		show_flames = false;
		
		
		first_time_game = true; // for the first time showoff screen
		showCredits = false;

		go_up_is_playing = false;
		countdown_is_playing = false;
		scoreForAds = 0;
		// Counts games since the last interstitial; see the comparison with 7 in update.
		numOfGamesForAds = 4;
		
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.95f, 0.95f, 0.95f, 0.95f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
	
		// State is advanced before drawing, so each frame shows the positions computed for it.
		update(touch,camera);
		
		batch.begin();
		
			// Drawing order sets layering: background, planet, obstacles, borders, coins,
			// power-ups, HUD, ship, effects, menus, game over, credits; later draws cover earlier
			// ones.
			batch.draw(Assets.sprite_bg, bg1_x, 0);
			batch.draw(Assets.sprite_bg, bg2_x, 0);
			
			
			if (planet_id == 0) {
				batch.draw(Assets.sprite_bg_planet0, bg_planet_x, 1000);
			} else if(planet_id == 1) {
				batch.draw(Assets.sprite_bg_planet1, bg_planet_x, 400);
			} else if(planet_id == 2) {
				batch.draw(Assets.sprite_bg_planet2, bg_planet_x, 900);
			} else if(planet_id == 3) {
				batch.draw(Assets.sprite_bg_planet3, bg_planet_x, 500);
			} else if(planet_id == 4) {
				batch.draw(Assets.sprite_bg_planet4, bg_planet_x, 200);
			}  else if(planet_id == 5) {
				batch.draw(Assets.sprite_bg_planet5, bg_planet_x, 700);
			} else if(planet_id == 6) {
				batch.draw(Assets.sprite_bg_planet6, bg_planet_x, 800);
			}
			
			for (int i = 0; i < obstaclesUp.size(); i++) {
				if (!obstaclesUp.get(i).getRed()) {
					batch.draw(Assets.texture_green_brick, obstaclesUp.get(i).getX(), obstaclesUp.get(i).getY());
				} else {
					batch.draw(Assets.texture_red_brick, obstaclesUp.get(i).getX(), obstaclesUp.get(i).getY());
				}
				// Shadows are drawn at fixed rows, top edge for upper columns and y 1760 for lower
				// ones, following only the column's x.
				batch.draw(Assets.texture_shadow_down, obstaclesUp.get(i).getX(), 0);
			}
			
			for (int i = 0; i < obstaclesDown.size(); i++) {
				if (!obstaclesDown.get(i).getRed()) {
					batch.draw(Assets.texture_green_brick, obstaclesDown.get(i).getX(), obstaclesDown.get(i).getY());
				} else {
					batch.draw(Assets.texture_red_brick, obstaclesDown.get(i).getX(), obstaclesDown.get(i).getY());
				}
				batch.draw(Assets.texture_shadow_up, obstaclesDown.get(i).getX(), 1760);
			}
			
			batch.draw(Assets.sprite_stone_borders, borders1_x, 0);
			batch.draw(Assets.sprite_stone_borders, borders2_x, 0);
			
			
			for (int i = 0; i < coins.size(); i++) {
				// Each coin passes its own state time, so coins animate independently; the shared
				// Assets frame fields are overwritten per coin.
				Assets.current_frame_coin = Assets.loading_animation_coin.getKeyFrame(coins.get(i).getStateTime(), true);
				Assets.current_frame_red_coin = Assets.loading_animation_red_coin.getKeyFrame(coins.get(i).getStateTime(), true);
				if (!coins.get(i).getRed()) {
					batch.draw(Assets.current_frame_coin, coins.get(i).getX(), coins.get(i).getY());
				} else {
					batch.draw(Assets.current_frame_red_coin, coins.get(i).getX(), coins.get(i).getY());
				}
			}
			
			// The pickup is drawn where it floats only until collected; after that its icon moves
			// to the HUD.
			if (!powerUpObdained) {
				if (powerUps.size() != 0) {
					if (currentPowerUp == 1) {
						batch.draw(Assets.sprite_power1,powerUps.get(0).getX(),powerUps.get(0).getY()); // only one power-up in screen at a time.
					}
					if (currentPowerUp == 2) {
						batch.draw(Assets.sprite_power2,powerUps.get(0).getX(),powerUps.get(0).getY()); // only one power-up in screen at a time.
					}
					if (currentPowerUp == 3) {
						batch.draw(Assets.sprite_power3,powerUps.get(0).getX(),powerUps.get(0).getY()); // only one power-up in screen at a time.
					}
					if (currentPowerUp == 4) {
						batch.draw(Assets.sprite_power4,powerUps.get(0).getX(),powerUps.get(0).getY()); // only one power-up in screen at a time.
					}
				}
			}
			
			if (powerUpObdained && !boom) {
				if (currentPowerUp == 1) {
					batch.draw(Assets.sprite_power1,5,200);
				}
				if (currentPowerUp == 2) {
					batch.draw(Assets.sprite_power2,5,200);
				}
				if (currentPowerUp == 3) {
					batch.draw(Assets.sprite_power3,5,200);
				}
				if (currentPowerUp == 4) {
					batch.draw(Assets.sprite_power4,5,200);
				}
				// Shows whole seconds left, e.g. a timer of 7.8 prints 7.
				Assets.font_powerup.draw(batch, "" + (int)powerUpTimer,130, 200);
			}
			
			if (!showCredits) {
				// The empty branch means the current score and its coin icon are drawn only in
				// menu 0 and before a crash; the best score and crown always show outside credits.
				if (!(menu.getMenu() == 0) || (boom)) {
				} else {
					Assets.font_score.draw(batch, "" + score,115,60); // current score
				}
				
				Assets.font_score.draw(batch, "" + AstroBounce.best, 115,1730);
				
				if (!(menu.getMenu() == 0) || (boom)) {
				} else {
					batch.draw(Assets.sprite_score_coin, 5, 75);
				}
				
				batch.draw(Assets.sprite_score_crown, 5, 1745); 
			}
			
			if (show_flames && !dissapear && !showCredits) {
				// Flame animation time advances here in render, and only while the screen is held.
				stateTimeFlames += Gdx.graphics.getDeltaTime();
				Assets.current_frame_flames = Assets.loading_animation_flames.getKeyFrame(stateTimeFlames, true);
				batch.draw(Assets.current_frame_flames, player_x + 80, player_y + 120);
			}
			
			
			if (!dissapear && !showCredits) {
				batch.draw(Assets.sprite_player, player_x, player_y);
			}
			
			if (powerUpShield && !boom) {
				batch.draw(Assets.sprite_bubble, player_x - 33, player_y - 50);
			}
			
			if (showScoreAdvance && !boom) {
				if (currentCoinAdvance == 0) {
					batch.draw(Assets.sprite_plus0, showScoreAdvance_x, showScoreAdvance_y); 
				}
				if (currentCoinAdvance == 1) {
					batch.draw(Assets.sprite_plus1, showScoreAdvance_x, showScoreAdvance_y); 
				}
				if (currentCoinAdvance == 2) {
					// Reads the oldest obstacle pair to pick green or red, so obstaclesDown must
					// not be empty here.
					if (!obstaclesDown.get(0).getRed()) {
						batch.draw(Assets.sprite_plus2, showScoreAdvance_x, showScoreAdvance_y);
					} else {
						batch.draw(Assets.sprite_plus2red, showScoreAdvance_x, showScoreAdvance_y);
					}
				}
				if (currentCoinAdvance == 3) {
					batch.draw(Assets.sprite_plus3, showScoreAdvance_x, showScoreAdvance_y); 
				}
				if (currentCoinAdvance == 4) {
					batch.draw(Assets.sprite_plus4, showScoreAdvance_x, showScoreAdvance_y); 
				}
			}
			
			if (boom && youCanPlayExplosion) {
				stateTimeExplosion += Gdx.graphics.getDeltaTime();
				Assets.current_frame_explosion = Assets.loading_animation_explosion.getKeyFrame(stateTimeExplosion, true);
				batch.draw(Assets.current_frame_explosion, player_x, player_y);
				
				// Clearing youCanPlayExplosion makes the looping animation play once per crash;
				// newGame sets it again.
				if (Assets.loading_animation_explosion.isAnimationFinished(stateTimeExplosion)) {
					stateTimeExplosion = 0;
					youCanPlayExplosion = false;
				}
			}
			
			if (menu.getMenu() == 1) {
				batch.draw(Assets.sprite_menu1, 1000, 270);
			}
			
			if (menu.getMenu() == 2) {
				batch.draw(Assets.sprite_menu2, 513, 270);
			}
			
			if (menu.getMenu() == 20) {
				batch.draw(Assets.sprite_menu20, 513, 270);
			}
			
			if (boom) {
				batch.draw(Assets.sprite_gameover, 0, gameover_y); 
				batch.draw(Assets.sprite_gameover_button, 61, gameover_button_y);
			}
			
			if (menu.getMenu() == 1) {
				batch.draw(Assets.sprite_instructions, 440, player_y); 
			}
			
			if (showCredits) {
				batch.draw(Assets.sprite_credits, 0, 0);
			}
			
			
	 	batch.end();
	 	
	 	// Stage is drawn after batch.end() since it uses its own batch, and only once the panel
	 	// has stopped sliding.
	 	if (boom && gameover_is_down) {
		 	stage.act(delta);
			stage.draw();
	 	}
	}
	
	
	
	// rules of game.
	public void update(Vector3 touchPoint, OrthographicCamera cam) {
		
		// power-ups
			if (powerUpObdained) {
			// update works on the fields touch and camera; the power-up clock runs down by real
			// frame time.
			powerUpTimer -= Gdx.graphics.getDeltaTime();
			
			// The flag keeps the countdown from restarting each frame once 4 seconds or less
			// remain.
			if (!mute && powerUpTimer <= 4 && !countdown_is_playing && !boom) {
				Assets.countdown.play();
				countdown_is_playing = true;
			}
			
			// Expiry puts every effect back to neutral: no coin bonus, speed factor 1, no shield,
			// and allows a new power-up to spawn.
			if (powerUpTimer <= 0) {
				if (!mute && !boom) {
					Assets.power_up_stop.play();
				}
				powerUpCoinFactor = 0;
				powerUpSpeedFactor = 1f;
				powerUpShield = false;
				currentPowerUp = 0;
				thereIsPowerUp = false;
				powerUpObdained = false;
			}
		}
		// end of power-ups
		
		
		
		if (obstaclesDown.size() > 0 && showScoreAdvance_x > -105) {
			// The "+N" marker scrolls left at the border speed until it passes x -105; for a red
			// front pair it also drifts 90 units per second, downward when getUp() is false and
			// upward when true.
			showScoreAdvance_x -= Gdx.graphics.getDeltaTime() * 390 * powerUpSpeedFactor;
			
			if (obstaclesDown.get(0).getRed()) {
				if (!obstaclesDown.get(0).getUp()) {
					showScoreAdvance_y -=  Gdx.graphics.getDeltaTime()  * (-90);
				} else {
					showScoreAdvance_y -=  Gdx.graphics.getDeltaTime()  * (90);
				}
			}
			
		}
		
		if (boom) {
			if (!gameover_is_down) {
				// Moves per frame, not per second: from -250 the panel reaches 950 after 24 frames
				// (-250 + 24 * 50), leaving the button at -820 + 1200 = 380.
				gameover_y += 50;
				gameover_button_y += 50;
				if (gameover_y >= 950) {
					gameover_is_down = true;
				}
			}
		}
		
		

		if(Gdx.input.isTouched()) {
			touch.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// After unproject, touch holds world coordinates of the flipped camera, which all hit
			// tests below use.
			camera.unproject(touch);
			
			if (!boom && !defeat) {
				
				// if it is on title screen
				if (!player_setPlaying && newGameCreated && reset && menu.getMenu() == 1 && (( (int)touch.x <= 980 || (int)touch.y <= 250 || (int)touch.y >= 390)) && newEvent) {
							player_setPlaying = true;
							menu.setMenu(0);
				}
				
				// While flying and held, the ship rises 750 units per second, about 12.5 per frame
				// at 60 fps.
				if(player_setPlaying) { // so it doesnt move when the player touches the buttons
					
						if(!started) {
							started = true;
						}
	
						if (!mute && !go_up_is_playing) {
							Assets.go_up.play();
							go_up_is_playing = true;
						} 
						
						// Clearing reset lets the next stop of play enter the reset branch and
						// take a fresh start time.
						reset = false;
						player_y -= Gdx.graphics.getDeltaTime() * (750);
						show_flames = true;
				}
					// menu button (from menu1 menu)
				if ((menu.getMenu() == 1) && ((int)touch.x > 980) && ((int)touch.y > 250) && ((int)touch.y < 390) && newEvent) {
						if (!mute) {
							menu.setMenu(2);
						}
						if (mute) {
							menu.setMenu(20);
						}
						if (!mute) {
							Assets.click.play();
						}
						newEvent = false;
				}
	
					// if on menu2 or menu20 and events
				if ((menu.getMenu() == 2) && ((int)touch.x > 493) && ((int)touch.y > 250) && ((int)touch.y < 390) && newEvent) {
						if ((int)touch.x > 763) {
							if (!mute) {
								Assets.click.play();
							}
							showCredits = true;
							menu.setMenu(1000); // credits screen
						}
						else if ((int)touch.x > 620) {
							// Sound is still on at this point, so the click plays before mute is
							// set.
							Assets.click.play();
							menu.setMenu(20);
							mute = true;
						} else {
							if (!mute) {
								Assets.click.play();
							}
							menu.setMenu(1);
						}
						newEvent = false;
				}
	
					
					
				if (( (menu.getMenu() == 20)) && ((int)touch.x > 493) && ((int)touch.y > 250) && ((int)touch.y < 390) && newEvent) {
						if ((int)touch.x > 763) {
							if (!mute) {
								Assets.click.play();
							}
							showCredits = true;
							menu.setMenu(1000); // credits screen
						}
						else if ((int)touch.x > 620) {
							// Unmuting plays the click even though mute is still true on this
							// line.
							Assets.click.play();
							menu.setMenu(2);
							mute = false;
						} else {
							if (!mute) {
								Assets.click.play();
							}
							menu.setMenu(1);
						}
						
						newEvent = false;
				}
				
							
				// Because the press that opened credits cleared newEvent, only a later press
				// closes them.
				if (showCredits && newEvent) {
							showCredits = false;
							menu.setMenu(1);
							if(!mute) {
								Assets.click.play();
							}
							
							newEvent = false;
				}
				
			}
			
			// Touching after defeat only arms the restart; the release path starts it, so the same
			// touch does not launch the ship.
			if (boom && defeat) {
				get_ready_for_new_game = true;
			}
					
		} else {
			// No touch this frame: re-arm newEvent and let the ship fall.
			newEvent = true;
			if(menu.getMenu() == 0) {
				if (!boom && !defeat) {
					if (!mute && go_up_is_playing) {
						Assets.go_up.stop();
						go_up_is_playing = false;
					}
					
					// Falls 600 units per second while not held, slower than the 750 climb.
					player_y += Gdx.graphics.getDeltaTime() * 600;
					show_flames = false;
				}
			
				if (boom && defeat && get_ready_for_new_game) {
					newGame();
					// Right after a new game is built, an interstitial is requested once seven
					// games have passed or 100 points have built up, and both counters restart.
					if (AstroBounce.myRequestHandler != null && (numOfGamesForAds >= 7 || scoreForAds >= 100)) {
						numOfGamesForAds = 0;
						scoreForAds = 0;
						AstroBounce.myRequestHandler.showInterstital();
					}
					
				}
			}
			
		}
		
		
		// Scrolling, spawning and collisions run only while flying; otherwise the reset branch
		// below runs.
		if(player_setPlaying) { // bg movement
			//bg movement
			bg1_x -= Gdx.graphics.getDeltaTime() * 90 * powerUpSpeedFactor;
			bg2_x -= Gdx.graphics.getDeltaTime() * 90 * powerUpSpeedFactor;
			
			
			// When one copy reaches x <= 0 the other is placed just to its right; e.g. bg1_x = -3
			// puts bg2_x at 1075.
			if (bg1_x <= 0) {
				bg2_x = bg1_x + WIDTH - 2;
			}
			if (bg2_x <= 0) {
				bg1_x = bg2_x + WIDTH - 2;
			}
			
			//stone borders movement
			borders1_x -= Gdx.graphics.getDeltaTime() * 390 * powerUpSpeedFactor;
			borders2_x -= Gdx.graphics.getDeltaTime() * 390 * powerUpSpeedFactor;
			
			
			if (borders1_x <= 0) {
				borders2_x = borders1_x + WIDTH - 2;
			}
			if (borders2_x <= 0) {
				borders1_x = borders2_x + WIDTH - 2;
			}
			
			// planet movement
			bg_planet_x -= Gdx.graphics.getDeltaTime() * 150 * powerUpSpeedFactor;
			
			// After passing x -700 the planet jumps back to 1090 and the next of the seven planets
			// is shown.
			if (bg_planet_x <  -700) {
				bg_planet_x = 1090;
				planet_id++;	
				if (planet_id == 7) {
					planet_id = 0;
				}
			}
			
			// Leaving the band 40..1700 is a crash with the same steps as hitting an obstacle, and
			// the shield does not prevent it.
			if (!(player_y >= 40 && player_y <= 1700)) {
				if (!mute && go_up_is_playing) {
					Assets.go_up.stop();
					go_up_is_playing = false;
				}
				
				if (!mute && countdown_is_playing) {
					Assets.countdown.stop();
					countdown_is_playing = false;
				}
				
				if (!mute) {
					Assets.explosion.play();
				}
				boom = true;
				player_setPlaying = false; 
				
				createGameOverButton();
			}
			
			
			//Obstacles
			if (obstaclesDown.size() == 0) {
				// First pair matches a gap top of 678: upper column bottom at -1242 + 1920 = 678,
				// lower column top at 678 + 384 = 1062, coin at 678 + 142 = 820.
				obstaclesUp.add(new Obstacle(WIDTH, -1242,false,false,true));
				obstaclesDown.add(new Obstacle(WIDTH, 1062 , false,false, false)); // opposite conditions for obstacles
				coins.add(new Coin(1079, 820,false, false));
				palios_tuxaios = 960;
				
			} else if(obstaclesDown.get(obstaclesDown.size() - 1).getX() < 360) {
				Random generator = new Random();
				// Random gap top in 192..1179.
				int tuxaios = generator.nextInt(1180 - 192) + 192;
				
				while(Math.abs(palios_tuxaios - tuxaios) > 1056) { // keep the gap close to the previous one
					tuxaios = generator.nextInt(1180 - 192) + 192;
				}
				
				palios_tuxaios = tuxaios;
				// One value in five (0 of 0..4) makes a red pair; the two columns and the coin
				// share one random isGoingUp.
				int tuxaios_gia_red = generator.nextInt(5);
				
				if (tuxaios_gia_red != 0) { // CREATE GREEN OSTACLES
					// Gap of 384 units between the upper column's bottom (y + 1920) and the lower
					// column's top, with the coin centred in it; e.g. a gap top of 500 puts
					// columns at -1420 and 884 and the coin at 642.
					obstaclesUp.add(new Obstacle(WIDTH, tuxaios - 1920,false,false,true));
					obstaclesDown.add(new Obstacle(WIDTH, tuxaios + 384 , false,false, false));
					coins.add(new Coin(1079, tuxaios + 192 - 50,false, false));
				} else {
					
					boolean isGoingUp = (Math.random() < 0.5);
					
					obstaclesUp.add(new Obstacle(WIDTH, tuxaios - 1920,true, isGoingUp,true));
					obstaclesDown.add(new Obstacle(WIDTH, tuxaios + 384 , true,isGoingUp, false));
					coins.add(new Coin(1079, tuxaios + 192 - 50,true,isGoingUp));
				}
				
				
				if (!thereIsPowerUp) {
					// Rolls 1..15; a roll of 1..4 both spawns a power-up and picks its type,
					// placing it off-screen at x 1440 and y 300..1507.
					int tuxaios_gia_powerup = new Random().nextInt(15) + 1;
					
					if (tuxaios_gia_powerup <= 4) { // 4 in 15 chance for a power-up
						int tuxaios_y = new Random().nextInt(1208) + 300;
						
						if (tuxaios_gia_powerup == 1) {
							powerUps.add(new PowerUp(1440, tuxaios_y));
							currentPowerUp = 1;
						}
						
						if (tuxaios_gia_powerup == 2) {
							powerUps.add(new PowerUp(1440, tuxaios_y));
							currentPowerUp = 2;
						}
						
						if (tuxaios_gia_powerup == 3) {
							powerUps.add(new PowerUp(1440, tuxaios_y));
							currentPowerUp = 3;
						}
						
						if (tuxaios_gia_powerup == 4) {
							powerUps.add(new PowerUp(1440, tuxaios_y));
							currentPowerUp = 4;
						}
						thereIsPowerUp = true;
					}
					
				}
				
				
		}
		
		// Index i is one pair in both lists, always added and removed together; only horizontal
		// motion is scaled by the speed factor.
		for (int i = 0; i < obstaclesDown.size(); i++) {
			obstaclesUp.get(i).setX(obstaclesUp.get(i).getX() + Gdx.graphics.getDeltaTime() * (obstaclesUp.get(i).update_x()) *  powerUpSpeedFactor); 
			obstaclesUp.get(i).setY(obstaclesUp.get(i).getY() + Gdx.graphics.getDeltaTime() * (obstaclesUp.get(i).update_y()));
			obstaclesDown.get(i).setX(obstaclesDown.get(i).getX() + Gdx.graphics.getDeltaTime() * (obstaclesDown.get(i).update_x()) * powerUpSpeedFactor); 
			obstaclesDown.get(i).setY(obstaclesDown.get(i).getY() + Gdx.graphics.getDeltaTime() * (obstaclesDown.get(i).update_y()));
			
			// The shield only skips obstacle hits.
			if (!powerUpShield &&  (collisionWithDownObstacle(obstaclesDown.get(i)) || collisionWithUpObstacle(obstaclesUp.get(i)))) {
				// start the stateTimeExplosion.
					
				if (!mute && go_up_is_playing) {
					Assets.go_up.stop();
					go_up_is_playing = false;
				}
				
				if (!mute && countdown_is_playing) {
					Assets.countdown.stop();
					countdown_is_playing = false;
				}
				
				if (!mute) {
					Assets.explosion.play();
				}
				
				boom = true;
				player_setPlaying = false;
				
				createGameOverButton();
			}
			
		}
		
		
		// The oldest pair is dropped once past x -110; the list is never empty here because an
		// empty list was refilled above.
		if (obstaclesDown.get(0).getX() < -110) {
			obstaclesDown.remove(0);
			obstaclesUp.remove(0);
		}
		
		for (int i = 0; i < coins.size(); i++) {
			
			coins.get(i).setStateTime(Gdx.graphics.getDeltaTime());
			coins.get(i).setX(coins.get(i).getX() + Gdx.graphics.getDeltaTime() * (coins.get(i).update_x()) *  powerUpSpeedFactor); 
			coins.get(i).setY(coins.get(i).getY() + Gdx.graphics.getDeltaTime() * (coins.get(i).update_y()));
		}
		
		for (int i = 0; i < coins.size(); i++) {
			if (collisionWithCoin(coins.get(i))) {
				
				showScoreAdvance = true;
				showScoreAdvance_x = coins.get(i).getX();
				showScoreAdvance_y = coins.get(i).getY();
				
				if (coins.get(i).getRed()) {
					if (!mute) {
						Assets.coin_red.play();
					}
					
					// Red coins give 3 plus the bonus, green 1 plus it; e.g. red during power-up 1
					// gives 4 points and the plus4 sprite.
					score = score + 3 + powerUpCoinFactor;
					currentCoinAdvance = 3 + powerUpCoinFactor;
				} else {
					if (!mute) {
						Assets.coin.play();
					}
					
					score = score + 1 + powerUpCoinFactor; 
					currentCoinAdvance = 1 + powerUpCoinFactor;
				}
				
				// The best score is raised at once, while the record sound fires only the first
				// time in a game.
				if (score > AstroBounce.best) {

					AstroBounce.best = score;
					if (you_can_play_new_highscore_sound) {
						if (!mute) {
							Assets.highscore.play();
						}
						you_can_play_new_highscore_sound = false;
					}
				}
				
				coins.remove(i);
			}
			
		}
		
		for (int i = 0; i < coins.size(); i++) {
			if (coins.get(i).getX() < -110) {
				coins.remove(i);
			}
		}
		
		// Power-ups
		for (int i = 0; i < powerUps.size(); i++) {
			// Power-ups move at a fixed 390 units per second, not scaled by the speed factor.
			powerUps.get(i).setX(powerUps.get(i).getX() + Gdx.graphics.getDeltaTime() * (-390));
			
			if (collisionWithPowerUp(powerUps.get(i)) && !powerUpObdained) {
				if (!mute) {
					Assets.power_up_start.play();
				}
				// Effects last about 15 seconds; the top of update counts this down.
				powerUpTimer = Gdx.graphics.getDeltaTime() + 15;
				powerUpObdained = true;
				
				if (currentPowerUp == 1) {
					powerUpCoinFactor = 1;
				}
				
				if (currentPowerUp == 2) {
					powerUpCoinFactor = -1;
				}
				
				if (currentPowerUp == 3) {
					powerUpShield = true;
				}
				
				if (currentPowerUp == 4) {
					powerUpSpeedFactor = 1.4f;
				}
				
			}
		}
		
		for (int i = 0; i < powerUps.size(); i++) {
			if (powerUps.get(i).getX() < -115) {
				// An uncollected power-up leaving the screen frees the spawn slot; a collected one
				// keeps it until its timer ends.
				if (!powerUpObdained) {
					thereIsPowerUp = false;
				}
				powerUps.remove(i);	
			}
		}
		
		////// Restart here ///////
		
	} else {
		
	
		// Runs whenever not flying, both at launch and after a crash; the first pass stamps the
		// start time and hides the ship.
		if (!reset) {
			newGameCreated = false;
			startReset = System.nanoTime();
			reset = true;
			dissapear = true;
		}
		
		long resetElapsed = (System.nanoTime() - startReset) / 1000000;
		
		// At launch the first round is built after just 5 ms, with no defeat step.
		if ((resetElapsed > 5) && first_time_game && !newGameCreated) {
				newGame();
			first_time_game = false;
		}
		
		// After a crash, one second must pass before a touch can restart.
		if (resetElapsed > 1000 && !first_time_game && !newGameCreated) {
			defeat = true;
		}
		
		// While not flying, columns and coins keep only their vertical motion, so red pairs keep
		// moving in place.
		for (int i = 0; i < obstaclesDown.size(); i++) {
			obstaclesUp.get(i).setY(obstaclesUp.get(i).getY() + Gdx.graphics.getDeltaTime() * (obstaclesUp.get(i).update_y()));
			obstaclesDown.get(i).setY(obstaclesDown.get(i).getY() + Gdx.graphics.getDeltaTime() * (obstaclesDown.get(i).update_y()));
		}
		
		for (int i = 0; i < coins.size(); i++) {
			coins.get(i).setStateTime(Gdx.graphics.getDeltaTime());
			coins.get(i).setY(coins.get(i).getY() + Gdx.graphics.getDeltaTime() * (coins.get(i).update_y()));
		}
	  }
	}


	/**
	 * Circle test: coin centre (x + 50, y + 50) against ship centre (player_x + 117, player_y +
	 * 100), hit when the squared distance is under 130 squared = 16900; anything right of x 350 is
	 * skipped.
	 */
	public boolean collisionWithCoin(Coin coin) {
		if (coin.getX() > 350) {
			return false;
		}
		Vector2 coin_coords = new Vector2(coin.getX() + 50, coin.getY() + 50);
		
		Vector2 player_coords = new Vector2(player_x + 117, player_y + 100);
				
		if (Math.pow((coin_coords.x - player_coords.x),2) + Math.pow((coin_coords.y - player_coords.y),2) 
				< Math.pow((50 + 80),2)) {
			return true;
		}

		return false;
	}
	
	/**
	 * With player_x at 100, the ship's nose is at x 334, so the first test hits when the column's
	 * left edge is in 217..333 and the ship's bottom (player_y + 200) is above the column's
	 * bottom; otherwise a radius-49 circle at the column's lower end is tested against the ship's
	 * radius-80 circle.
	 */
	public boolean collisionWithUpObstacle(Obstacle obstacle) {
		if (obstacle.getX() > 350) {
			return false;
		}
		
		// the 171 + 58 is the front of the ship.
		if (obstacle.getX() - (player_x + 5 + 171 + 58) < 0 && (player_y + 200) <  (obstacle.getY() + 1920) && obstacle.getX() >= 217) {
			return true;
		}
		
		Vector2 obstacle_coords = new Vector2( obstacle.getX() + 49, obstacle.getY() + 1920 - 49);
		
		Vector2 player_coords = new Vector2(player_x + 117, player_y + 100);
		
		if (Math.pow((obstacle_coords.x - player_coords.x),2) + Math.pow((obstacle_coords.y - player_coords.y),2) 
				< Math.pow((49 + 80),2)) {
			return true;
		}

			return false;
	}
	
	/**
	 * Same scheme as the upper column, but the straight test needs the ship's top below the
	 * column's top edge and the circle sits at the column's upper end.
	 */
	public boolean collisionWithDownObstacle(Obstacle obstacle) {
		if (obstacle.getX() > 350) {
			return false;
		}
		// collision obs down
		if (obstacle.getX() - (player_x + 5 + 171 + 58) < 0 && player_y >  obstacle.getY() && obstacle.getX() >= 217) {
			return true;
		} else {
			
			Vector2 obstacle_coords = new Vector2( obstacle.getX() + 49, obstacle.getY() + 49);
			
			Vector2 player_coords = new Vector2(player_x + 117, player_y + 100);
			
			if (Math.pow((obstacle_coords.x - player_coords.x),2) + Math.pow((obstacle_coords.y - player_coords.y),2) 
					< Math.pow((49 + 80),2)) {
				return true;
			}
		}

			return false;
	}
	
	/**
	 * Circle test with the power-up centre at +61 and radii 64 + 77 = 141.
	 */
	public boolean collisionWithPowerUp(PowerUp powerUp) {
		if (powerUp.getX() > 350) {
			return false;
		}
		Vector2 powerup_coords = new Vector2(powerUp.getX() + 61, powerUp.getY() + 61);
		
		Vector2 player_coords = new Vector2(player_x + 117, player_y + 100);
		
		if (Math.pow((powerup_coords.x - player_coords.x),2) + Math.pow((powerup_coords.y - player_coords.y),2) 
				< Math.pow((64 + 77),2)) {
			return true;
		}

			return false;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}
	
	@Override
	public void dispose() {
	}
	
	/**
	 * Puts the final score into the stage label shown after a crash.
	 */
	public void createGameOverButton() {
		buttonScore.setText("" + score);
	}
	
	/**
	 * Rebuilds a round: clears all moving objects and effects, hides the game-over panel, returns
	 * to the title menu and places the ship at y 960.
	 */
	public void newGame() {
		 player_setPlaying = false;
		 
		 countdown_is_playing = false;
		 
		 
		 powerUpSpeedFactor = 1f;
		 powerUpCoinFactor = 0;
		 currentPowerUp = 0;
		 thereIsPowerUp = false;
		 powerUpObdained = false;
		 powerUpShield = false;
		 
		 boom = false;
		 defeat = false;
		 get_ready_for_new_game = false;
		 
		  gameover_y = -250;
		  gameover_button_y = -820;
		  gameover_is_down = false;
		
		 obstaclesDown.clear();
		 obstaclesUp.clear();
		 coins.clear();
		 powerUps.clear();
		
		 menu.setMenu(1);
		 
		 player_y = 960;
		 show_flames = false;
		 
		 // Must run before score is zeroed so the finished game counts toward the interstitial
		 // threshold.
		 scoreForAds += score;
		 numOfGamesForAds++;
		 
		 score = 0;
		 showScoreAdvance= false;
		 
		 // With no best score yet, the first record of a session makes no sound.
		 if (AstroBounce.best == 0) {
			 you_can_play_new_highscore_sound = false;
		 } else {
			 you_can_play_new_highscore_sound = true;
		 }
		 
		youCanPlayExplosion = true; // is true when you can play the explosion and player must explode
		 
		dissapear = false;
		 
		// Ends the reset phase; the title-screen touch in update needs this flag.
		newGameCreated = true;
	}

}
