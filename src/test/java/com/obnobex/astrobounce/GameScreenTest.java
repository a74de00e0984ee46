package com.obnobex.astrobounce;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.SplittableRandom;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;
import org.mockito.MockedConstruction;
import org.mockito.invocation.Invocation;

/**
 * Plays GameScreen as AstroBounce.create() builds it, frame by frame, with mocks for the host's
 * graphics, input and audio. The game's SpriteBatch is a mock, so every draw can be read back, and
 * its dice are fixed: every pair has the first pair's gap, green unless a test says otherwise,
 * and no power-up unless a test picks one.
 */
class GameScreenTest {

	// 1/64 s keeps every step exact: rising 11.71875, falling 9.375, the world 6.09375 a frame.
	static final float DELTA = 1 / 64f;
	
	AstroBounce game;
	Input input;
	SpriteBatch batch;
	SpriteBatch stageBatch;
	IActivityRequestHandler ads;
	MockedConstruction<SpriteBatch> batches;
	MockedConstruction<Random> dice;
	int red = 1; // nextInt(5): 0 makes a red pair
	int powerUp = 14; // nextInt(15): 0..3 spawn power-up 1..4
	
	@BeforeAll
	static void natives() {
		GdxNativesLoader.load();
		Gdx.files = new HeadlessFiles();
		// their generators are made now, outside the fixed dice
		Math.random();
		MathUtils.random();
	}
	
	@BeforeEach
	void titleScreen() throws InterruptedException {
		Gdx.app = mock(Application.class);
		Gdx.gl = Gdx.gl20 = mock(GL20.class);
		Gdx.graphics = mock(Graphics.class); // the world's size, so a touch is at world coordinates
		when(Gdx.graphics.getWidth()).thenReturn(GameScreen.WIDTH);
		when(Gdx.graphics.getHeight()).thenReturn(GameScreen.HEIGHT);
		when(Gdx.graphics.getDeltaTime()).thenReturn(DELTA);
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newSound(any())).thenAnswer(call -> mock(Sound.class));
		Gdx.input = input = mock(Input.class);
		batches = mockConstruction(SpriteBatch.class, (b, context) -> when(b.getTransformMatrix()).thenReturn(new Matrix4()));
		dice = mockConstruction(Random.class, (r, context) -> when(r.nextInt(anyInt())).thenAnswer(call -> {
			int bound = call.getArgument(0);
			// 988: the gap's top at 192 + 486 = 678; 1208: a power-up centred on the flying ship;
			// other bounds are Mockito's own
			return bound == 988 ? 486 : bound == 5 ? red : bound == 15 ? powerUp : bound == 1208 ? 489 : new SplittableRandom().nextInt(bound);
		}));
		AstroBounce.best = 0;
		game = new AstroBounce(ads = mock(IActivityRequestHandler.class));
		game.create();
		stageBatch = batches.constructed().get(0);
		batch = batches.constructed().get(1);
		frames(1);
		Thread.sleep(10);
		frames(1);
	}
	
	@AfterEach
	void close() {
		batches.close();
		dice.close();
	}
	
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			clearInvocations(batch);
			game.render();
		}
	}
	
	void touch(int x, int y) {
		when(input.isTouched()).thenReturn(true);
		when(input.getX()).thenReturn(x);
		when(input.getY()).thenReturn(y);
	}
	
	void release() {
		when(input.isTouched()).thenReturn(false);
	}
	
	void tap(int x, int y) {
		touch(x, y);
		frames(1);
		release();
		frames(1);
	}
	
	/** From the title screen up to y 772.5, in line with the first pair's coin. */
	void climb() {
		touch(500, 1000);
		frames(16);
	}
	
	/** Four frames up and five down come back to the same height. */
	void hover(int cycles) {
		for (int i = 0; i < cycles; i++) {
			touch(500, 1000);
			frames(4);
			release();
			frames(5);
		}
	}
	
	/** After a crash, waits out the second that taps are ignored (it starts a frame later), and taps. */
	void restart() throws InterruptedException {
		frames(1);
		Thread.sleep(1001);
		frames(1);
		tap(500, 1000);
	}
	
	/** Where the last frame drew any of these. */
	List<Vector2> drawn(Object... what) {
		List<Vector2> at = new ArrayList<Vector2>();
		for (Invocation call : mockingDetails(batch).getInvocations()) {
			Object[] args = call.getArguments();
			if (call.getMethod().getName().equals("draw") && args.length == 3 && Arrays.asList(what).contains(args[0])) {
				at.add(new Vector2((Float) args[1], (Float) args[2]));
			}
		}
		return at;
	}
	
	List<Vector2> at(float x, float y) {
		return List.of(new Vector2(x, y));
	}
	
	@Test
	void startsOnTheTitleScreen() {
		Assets.font_score = spy(Assets.font_score);
		frames(1);
		assertEquals(at(100, 960), drawn(Assets.sprite_player));
		assertEquals(at(440, 960), drawn(Assets.sprite_instructions));
		assertEquals(at(1000, 270), drawn(Assets.sprite_menu1));
		assertEquals(at(5, 1745), drawn(Assets.sprite_score_crown));
		verify(Assets.font_score).draw(batch, "0", 115, 1730);
		verify(Assets.font_score, never()).draw(eq(batch), any(CharSequence.class), eq(115f), eq(60f));
	}
	
	@Test
	void aTouchFliesTheShipUpAndReleasingLetsItFall() {
		touch(500, 1000);
		frames(32);
		assertEquals(at(100, 585), drawn(Assets.sprite_player));
		assertEquals(at(180, 705), drawn(Assets.current_frame_flames));
		verify(Assets.go_up).play();
		
		release();
		frames(16);
		assertEquals(at(100, 735), drawn(Assets.sprite_player));
		assertEquals(List.of(), drawn(Assets.current_frame_flames));
		verify(Assets.go_up).stop();
		// 48 frames of play: stars 90/s, stone borders 390/s, the planet 150/s
		assertEquals(new Vector2(-67.5f, 0), drawn(Assets.sprite_bg).get(0));
		assertEquals(new Vector2(-292.5f, 0), drawn(Assets.sprite_stone_borders).get(0));
		assertEquals(at(1037.5f, 1000), drawn(Assets.sprite_bg_planet0));
	}
	
	@Test
	void planetsCycleThroughAllSevenAndBackToTheFirst() {
		Sprite[] planets = {Assets.sprite_bg_planet0, Assets.sprite_bg_planet1, Assets.sprite_bg_planet2,
				Assets.sprite_bg_planet3, Assets.sprite_bg_planet4, Assets.sprite_bg_planet5, Assets.sprite_bg_planet6};
		List<Sprite> seen = new ArrayList<Sprite>();
		climb();
		for (int i = 0; i < 600; i++) {
			hover(1);
			for (Sprite planet : planets) {
				if (!drawn(planet).isEmpty() && (seen.isEmpty() || seen.get(seen.size() - 1) != planet)) {
					seen.add(planet);
				}
			}
		}
		verify(Assets.explosion, never()).play();
		assertEquals(List.of(planets[0], planets[1], planets[2], planets[3], planets[4], planets[5], planets[6], planets[0]), seen);
	}
	
	@Test
	void leavingTheBottomExplodesTheShipAndThePanelShowsTheScore() {
		ArgumentCaptor<InputProcessor> stage = ArgumentCaptor.forClass(InputProcessor.class);
		verify(input).setInputProcessor(stage.capture());
		TextButton button = (TextButton) ((Stage) stage.getValue()).getActors().first();
		touch(500, 1000);
		frames(1);
		release();
		frames(80);
		verify(Assets.explosion, never()).play();
		
		frames(1); // y 1707.65625
		verify(Assets.explosion).play();
		assertEquals(at(100, 1707.65625f), drawn(Assets.current_frame_explosion));
		assertEquals(at(0, -250), drawn(Assets.sprite_gameover));
		frames(23);
		verify(stageBatch, never()).begin();
		
		frames(1);
		assertEquals(at(0, 950), drawn(Assets.sprite_gameover));
		assertEquals(at(61, 380), drawn(Assets.sprite_gameover_button));
		verify(stageBatch).begin();
		assertEquals("0", button.getText().toString());
	}
	
	@Test
	void leavingTheTopCrashesToo() {
		touch(500, 1000);
		frames(78); // y 45.9375
		verify(Assets.explosion, never()).play();
		frames(1);
		verify(Assets.explosion).play();
	}
	
	@Test
	void hittingABrickExplodesTheShip() {
		touch(500, 1000);
		frames(1);
		hover(15); // between 901.40625 and 948.28125, low enough to meet the lower brick's corner
		verify(Assets.explosion).play();
	}
	
	@Test
	void pairsComeEvery720WithA384GapAndRedOnesDriftWithTheirCoin() {
		red = 0;
		climb();
		hover(12); // the second pair came when the first passed x 360
		List<Vector2> green = drawn(Assets.texture_green_brick);
		List<Vector2> redBricks = drawn(Assets.texture_red_brick);
		assertEquals(720, redBricks.get(0).x - green.get(0).x, 6.1f);
		assertEquals(384, redBricks.get(1).y - redBricks.get(0).y - 1920);
		Vector2 coin = drawn((Object[]) Assets.sheet_frames_red_coin).get(0);
		
		frames(1);
		float drift = drawn(Assets.texture_red_brick).get(0).y - redBricks.get(0).y;
		assertEquals(90 * DELTA, Math.abs(drift));
		assertEquals(drift, drawn(Assets.texture_red_brick).get(1).y - redBricks.get(1).y);
		assertEquals(drift, drawn((Object[]) Assets.sheet_frames_red_coin).get(0).y - coin.y);
	}
	
	@Test
	void aCoinAddsToTheScoreAndTheBest() {
		Assets.font_score = spy(Assets.font_score);
		climb();
		hover(15);
		verify(Assets.coin).play();
		assertEquals(1, drawn(Assets.sprite_plus1).size());
		verify(Assets.font_score, atLeastOnce()).draw(batch, "1", 115, 60);
		verify(Assets.font_score, atLeastOnce()).draw(batch, "1", 115, 1730);
		assertEquals(1, AstroBounce.best);
		verify(Assets.highscore, never()).play(); // a first best is no record
	}
	
	@Test
	void beatingAnEarlierBestSoundsOnceAGame() throws InterruptedException {
		climb();
		hover(30); // two coins
		assertEquals(2, AstroBounce.best);
		release();
		frames(100);
		restart();
		
		climb();
		hover(58); // four coins
		assertEquals(4, AstroBounce.best);
		verify(Assets.highscore, times(1)).play();
	}
	
	@Test
	void theShieldPowerUpLetsTheShipThroughBricksUntilItsCountdownEnds() {
		powerUp = 2;
		Assets.font_powerup = spy(Assets.font_powerup);
		climb();
		hover(35); // the power-up spawned 360 behind the second pair
		verify(Assets.power_up_start).play();
		assertEquals(at(5, 200), drawn(Assets.sprite_power3));
		assertEquals(at(67, 722.5f), drawn(Assets.sprite_bubble));
		verify(Assets.font_powerup, atLeastOnce()).draw(batch, "14", 130, 200);
		
		release();
		frames(19);
		hover(12); // as low as the crash with a brick
		verify(Assets.explosion, never()).play();
		
		hover(100); // past 15 s
		InOrder countdown = inOrder(Assets.countdown, Assets.font_powerup);
		countdown.verify(Assets.countdown).play();
		countdown.verify(Assets.font_powerup).draw(batch, "4", 130, 200); // at 4.0 s exactly
		// the last second shows 0 for 63 frames; in the 64th, at 0, the power-up stops
		verify(Assets.font_powerup, times(63)).draw(batch, "0", 130, 200);
		verify(Assets.power_up_stop).play();
		verify(Assets.explosion).play();
	}
	
	@ParameterizedTest
	@CsvSource({"0, 2, 1", "1, 0, 1", "3, 1, 1.4"})
	void powerUpsChangeTheCoinsAndTheSpeed(int roll, int plus, float speed) {
		Sprite[] labels = {Assets.sprite_plus0, Assets.sprite_plus1, Assets.sprite_plus2};
		powerUp = roll;
		climb();
		hover(35);
		float stars = drawn(Assets.sprite_bg).get(0).x;
		frames(1);
		assertEquals(90 * DELTA * speed, stars - drawn(Assets.sprite_bg).get(0).x, 0.001f);
		
		hover(6); // the third coin
		assertEquals(1, drawn(labels[plus]).size());
	}
	
	@Test
	void aTapAfterASecondStartsANewGameAndKeepsTheBest() throws InterruptedException {
		Assets.font_score = spy(Assets.font_score);
		climb();
		hover(15);
		release();
		frames(125); // out at the bottom, and the panel down
		tap(500, 1000);
		assertEquals(at(0, 950), drawn(Assets.sprite_gameover));
		
		Thread.sleep(1001);
		frames(2);
		assertEquals(at(0, 950), drawn(Assets.sprite_gameover)); // the early tap is not kept
		tap(500, 1000);
		assertEquals(List.of(), drawn(Assets.sprite_gameover));
		assertEquals(at(1000, 270), drawn(Assets.sprite_menu1));
		assertEquals(at(100, 960), drawn(Assets.sprite_player));
		
		clearInvocations(Assets.font_score);
		touch(500, 1000);
		frames(1);
		verify(Assets.font_score).draw(batch, "0", 115, 60);
		verify(Assets.font_score).draw(batch, "1", 115, 1730);
	}
	
	@Test
	void theMenuOpensTheCreditsAndAnyTapClosesThem() {
		tap(1030, 320);
		assertEquals(at(513, 270), drawn(Assets.sprite_menu2));
		tap(764, 320); // right of 763: credits
		assertEquals(at(0, 0), drawn(Assets.sprite_credits));
		assertEquals(List.of(), drawn(Assets.sprite_player));
		
		tap(500, 1000);
		assertEquals(List.of(), drawn(Assets.sprite_credits));
		assertEquals(at(1000, 270), drawn(Assets.sprite_menu1));
		
		tap(1030, 320);
		tap(620, 320); // 620 and left of it: close
		assertEquals(at(1000, 270), drawn(Assets.sprite_menu1));
		assertEquals(List.of(), drawn(Assets.sprite_menu2));
		verify(Assets.click, times(5)).play();
		verify(Assets.go_up, never()).play();
	}
	
	@Test
	void whileMutedOnlyTheMuteTapsClick() {
		tap(1030, 320);
		tap(763, 320); // 621 to 763: mute
		assertEquals(at(513, 270), drawn(Assets.sprite_menu20));
		tap(550, 320);
		tap(1030, 320);
		assertEquals(at(513, 270), drawn(Assets.sprite_menu20));
		tap(621, 320);
		assertEquals(at(513, 270), drawn(Assets.sprite_menu2));
		tap(700, 320);
		tap(550, 320);
		verify(Assets.click, times(4)).play();
		
		touch(500, 1000);
		frames(79);
		verify(Assets.go_up, never()).play();
		verify(Assets.explosion, never()).play();
		assertEquals(1, drawn(Assets.current_frame_explosion).size());
	}
	
	@Test
	void theSecondRestartAsksForOneInterstitialAndTheCountersRestart() throws InterruptedException {
		// games since the last ad start at 4, and the title screen's game makes 5
		for (int restart = 1; restart <= 3; restart++) {
			touch(500, 1000);
			frames(79); // out at the top
			restart();
			verify(ads, times(restart == 1 ? 0 : 1)).showInterstital();
		}
	}
}
