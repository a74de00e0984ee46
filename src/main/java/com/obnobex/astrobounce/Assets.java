/*
 * Loads every font, sound, texture, sprite and frame animation into public static fields, so a
 * single call to load() fills global state that the rest of the program reads directly. The fields
 * are null until load() runs. It must run after libGDX has a live graphics and audio context,
 * because textures, fonts and sounds are created on the spot. Each still image becomes a linearly
 * filtered texture wrapped in a sprite, and the four sprite sheets are cut into frame arrays that
 * back Animation objects. Almost every graphic, and both fonts, is mirrored vertically so that
 * they share one orientation.
 */
package com.obnobex.astrobounce;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

public class Assets {

  /**
   * Both fonts come from one TrueType file at different pixel sizes, and both are drawn with a y
   * scale of -1.
   */
  public static BitmapFont font_score;
  public static BitmapFont font_powerup;
  
  /**
   * Each animated asset has three parts: the sheet texture, the frames cut from it in play order,
   * and the Animation built over those frames.
   */
  public static Texture sheet_coin;
  /**
   * These frames are already flipped vertically, the same as the sprites.
   */
  public static TextureRegion[] sheet_frames_coin;
  public static Animation<TextureRegion> loading_animation_coin;
  
  public static Texture sheet_red_coin;
  public static TextureRegion[] sheet_frames_red_coin;
  public static Animation<TextureRegion> loading_animation_red_coin;
  
  public static Texture sheet_flames;
  public static TextureRegion[] sheet_frames_flames;
  public static Animation<TextureRegion> loading_animation_flames;
  
  public static Texture sheet_explosion;
  public static TextureRegion[] sheet_frames_explosion;
  public static Animation<TextureRegion> loading_animation_explosion;
  
  /**
   * load() never assigns these four fields, so they stay null until something else stores a frame
   * in them.
   */
  public static TextureRegion current_frame_coin;
  public static TextureRegion current_frame_red_coin;
  public static TextureRegion current_frame_flames;
  public static TextureRegion current_frame_explosion;
  
  /**
   * Short effects held as libGDX Sound objects; each keeps its native audio data until it is
   * disposed.
   */
  public static Sound countdown;
  public static Sound explosion;
  public static Sound coin_red;
  public static Sound coin;
  public static Sound highscore;
  public static Sound power_up_start;
  public static Sound power_up_stop;
  public static Sound go_up;
  public static Sound click;
  
  /**
   * Each sprite wraps the texture declared next to it. The sprite carries its own position, size
   * and flip state, while the texture owns the pixels.
   */
  public static Sprite sprite_bubble;
  public static Texture texture_bubble;
  
  public static Sprite sprite_bg;
  public static Texture texture_bg;
  
  public static Sprite sprite_stone_borders;
  public static Texture texture_stone_borders;
  
  public static Sprite sprite_player;
  public static Texture texture_player;
  
  public static Sprite sprite_bg_planet0;
  public static Texture texture_bg_planet0;
  
  public static Sprite sprite_bg_planet1;
  public static Texture texture_bg_planet1;
  
  public static Sprite sprite_bg_planet2;
  public static Texture texture_bg_planet2;
  
  public static Sprite sprite_bg_planet3;
  public static Texture texture_bg_planet3;
  
  public static Sprite sprite_bg_planet4;
  public static Texture texture_bg_planet4;
  
  public static Sprite sprite_bg_planet5;
  public static Texture texture_bg_planet5;
  
  public static Sprite sprite_bg_planet6;
  public static Texture texture_bg_planet6;
  
  public static Sprite sprite_green_brick;
	public static Texture texture_green_brick;
	
	public static Sprite sprite_red_brick;
	public static Texture texture_red_brick;
  
  public static Sprite sprite_gameover;
  public static Texture texture_gameover;
  
  public static Sprite sprite_gameover_button;
  public static Texture texture_gameover_button;
  
  public static Sprite sprite_shadow_up;
  public static Texture texture_shadow_up;
  
  public static Sprite sprite_shadow_down;
  public static Texture texture_shadow_down;
  
  public static Sprite sprite_score_coin;
  public static Texture texture_score_coin;
  
  public static Sprite sprite_score_crown;
  public static Texture texture_score_crown;
  
  public static Sprite sprite_power1;
  public static Texture texture_power1;
  
  public static Sprite sprite_power2;
  public static Texture texture_power2;
  
  public static Sprite sprite_power3;
  public static Texture texture_power3;
  
  public static Sprite sprite_power4;
  public static Texture texture_power4;
  
  public static Sprite sprite_plus0;
  public static Texture texture_plus0;
  
  public static Sprite sprite_plus1;
  public static Texture texture_plus1;
  
  public static Sprite sprite_plus2;
  public static Texture texture_plus2;
  
  public static Sprite sprite_plus2red;
  public static Texture texture_plus2red;
  
  public static Sprite sprite_plus3;
  public static Texture texture_plus3;
  
  public static Sprite sprite_plus4;
  public static Texture texture_plus4;
  
  public static Sprite sprite_menu1;
  public static Texture texture_menu1;
  
  public static Sprite sprite_menu2;
  public static Texture texture_menu2;
  
  public static Sprite sprite_menu20;
  public static Texture texture_menu20;
  
  public static Sprite sprite_credits;
  public static Texture texture_credits;
  
  public static Sprite sprite_instructions;
  public static Texture texture_instructions;

  /**
   * Builds the assets in this order: fonts, sounds, still images, animations, then the remaining
   * icons and screens. A missing file makes its constructor throw, which leaves every field after
   * that point null.
   */
  public static void load () {
	  
	  // The generator rasterises the TrueType file at whatever size the parameter asks for. This
	  // one generator serves both fonts before it is disposed.
	  FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("BD_Cartoon_Shout.ttf"));
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		// The size is in pixels; 130 produces the larger score font.
		parameter.size = 130;
		font_score = gen.generateFont(parameter);
		// Linear filtering smooths the glyph texture when the font is scaled or drawn at positions
		// that are not whole pixels.
		font_score.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font_score.setColor(Color.WHITE);
		// A y scale of -1 turns the glyphs upside down, the same vertical mirror the sprites get
		// from flip(false, true).
		font_score.getData().setScale(1, -1);
		// The same parameter object is reused, so only its size changes for the second font.
		parameter.size = 100;
		font_powerup = gen.generateFont(parameter);
		font_powerup.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font_powerup.setColor(Color.WHITE);
		font_powerup.getData().setScale(1, -1);
		// The generator may be disposed only after both fonts are generated; the generated fonts
		// keep their own glyph textures.
		gen.dispose();
    
    // All sounds load from the sounds folder; every one is MP3 except go_up, which is WAV.
    click = Gdx.audio.newSound(Gdx.files.internal("sounds/click.mp3"));
    coin_red = Gdx.audio.newSound(Gdx.files.internal("sounds/coin_red.mp3"));
    coin = Gdx.audio.newSound(Gdx.files.internal("sounds/coin.mp3"));
    countdown = Gdx.audio.newSound(Gdx.files.internal("sounds/countdown.mp3"));
    explosion = Gdx.audio.newSound(Gdx.files.internal("sounds/explosion.mp3"));
    go_up = Gdx.audio.newSound(Gdx.files.internal("sounds/go_up.wav"));
    highscore = Gdx.audio.newSound(Gdx.files.internal("sounds/highscore.mp3"));
    power_up_start = Gdx.audio.newSound(Gdx.files.internal("sounds/power_up_start.mp3"));
    power_up_stop = Gdx.audio.newSound(Gdx.files.internal("sounds/power_up_stop.mp3"));
	  
	  // The background sets the pattern for every still image: load the texture, set linear min
	  // and mag filtering, wrap it in a sprite, then mirror the sprite vertically.
	  texture_bg = new Texture(Gdx.files.internal("stars.jpg"));
	  texture_bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_bg = new Sprite(texture_bg);
	  // flip(false, true) mirrors only the sprite's texture coordinates. The texture itself is
	  // unchanged, so another sprite made from it would start unflipped.
	  sprite_bg.flip(false, true);
	  
	  texture_stone_borders = new Texture(Gdx.files.internal("stone_borders.png"));
	  texture_stone_borders.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_stone_borders = new Sprite(texture_stone_borders);
	  sprite_stone_borders.flip(false, true);
		  
	  texture_player = new Texture(Gdx.files.internal("spaceship.png"));
	  texture_player.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_player = new Sprite(texture_player);
	  sprite_player.flip(false, true);
	  
	  // The seven planet sprites are numbered 0 to 6, and each comes from its own image file.
	  texture_bg_planet0 = new Texture(Gdx.files.internal("earth_moon.png"));
	  texture_bg_planet0.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_bg_planet0 = new Sprite(texture_bg_planet0);
	  sprite_bg_planet0.flip(false, true);
	  
	  texture_bg_planet1 = new Texture(Gdx.files.internal("sun.png"));
	  texture_bg_planet1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_bg_planet1 = new Sprite(texture_bg_planet1);
	  sprite_bg_planet1.flip(false, true);
		  
	  texture_bg_planet2 = new Texture(Gdx.files.internal("mars.png"));
	  texture_bg_planet2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_bg_planet2 = new Sprite(texture_bg_planet2);
	  sprite_bg_planet2.flip(false, true);
	  
	  texture_bg_planet3 = new Texture(Gdx.files.internal("neptune.png"));
	  texture_bg_planet3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_bg_planet3 = new Sprite(texture_bg_planet3);
	  sprite_bg_planet3.flip(false, true);
	  
	  texture_bg_planet4 = new Texture(Gdx.files.internal("saturn.png"));
	  texture_bg_planet4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_bg_planet4 = new Sprite(texture_bg_planet4);
	  sprite_bg_planet4.flip(false, true);
		  
	  texture_bg_planet5 = new Texture(Gdx.files.internal("jupiter.png"));
	  texture_bg_planet5.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_bg_planet5 = new Sprite(texture_bg_planet5);
	  sprite_bg_planet5.flip(false, true);
	  
	  texture_bg_planet6 = new Texture(Gdx.files.internal("uranus.png"));
	  texture_bg_planet6.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_bg_planet6 = new Sprite(texture_bg_planet6);
	  sprite_bg_planet6.flip(false, true);
		  
	  // The two brick sprites are the only sprites here that are not flipped, so they draw in the
	  // image file's original vertical orientation.
	  texture_green_brick = new Texture(Gdx.files.internal("green_brick.png"));
		texture_green_brick.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_green_brick = new Sprite(texture_green_brick);
	  
		texture_red_brick = new Texture(Gdx.files.internal("red_brick.png"));
		texture_red_brick.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_red_brick = new Sprite(texture_red_brick);
	  
	  // Sheet textures keep the default filtering, because no setFilter call is made on them.
	  sheet_coin = new Texture(Gdx.files.internal("coin.png"));
	  // split cuts the sheet into 100 by 100 cells indexed [row][column]. Taking 15 frames from
	  // row 0 needs a sheet at least 1500 pixels wide; otherwise the copy loop below runs past the
	  // array.
	  TextureRegion[][] tmp_coin = TextureRegion.split(sheet_coin, 100, 100);
	  // The size 1*15 is the number of rows times the number of columns used.
	  sheet_frames_coin = new TextureRegion[1*15];
	  int index_coin = 0;
	  // Copies row by row, left to right, so array order becomes play order.
	  for (int i = 0; i < 1; i++) {
		  for (int j = 0; j < 15; j++) {
			  sheet_frames_coin[index_coin++] = tmp_coin[i][j];
		  }
	  }
	  // Each region is flipped exactly once, because a second flip would restore the original
	  // orientation. The bound 15 must match the array length.
	  for (int i = 0; i < 15; i++) {
				sheet_frames_coin[i].flip(false, true);
			}
	  // Each frame lasts 0.05 seconds, so the 15 coin frames span 0.75 seconds.
	  loading_animation_coin = new Animation(0.05f, sheet_frames_coin);
	  
	  // The red coin uses the same 15-frame, 100 by 100 layout and frame time as the plain coin.
	  sheet_red_coin = new Texture(Gdx.files.internal("red_coin.png"));
	  TextureRegion[][] tmp_red_coin = TextureRegion.split(sheet_red_coin, 100, 100);
	  sheet_frames_red_coin = new TextureRegion[1*15];
	  int index_red_coin = 0;
	  for (int i = 0; i < 1; i++) {
		  for (int j = 0; j < 15; j++) {
			  sheet_frames_red_coin[index_red_coin++] = tmp_red_coin[i][j];
		  }
	  }
	  for (int i = 0; i < 15; i++) {
				sheet_frames_red_coin[i].flip(false, true);
			}
	  loading_animation_red_coin = new Animation(0.05f, sheet_frames_red_coin);
	  
	  sheet_flames = new Texture(Gdx.files.internal("flames.png"));
	  // Flame cells are 70 wide and 156 high. Nine frames in one row need a sheet at least 630
	  // pixels wide, and at 0.05 seconds each the cycle lasts 0.45 seconds.
	  TextureRegion[][] tmp_flames = TextureRegion.split(sheet_flames, 70, 156);
	  sheet_frames_flames = new TextureRegion[1*9];
	  int index_flames = 0;
	  for (int i = 0; i < 1; i++) {
		  for (int j = 0; j < 9; j++) {
			  sheet_frames_flames[index_flames++] = tmp_flames[i][j];
		  }
	  }
	  for (int i = 0; i < 9; i++) {
				sheet_frames_flames[i].flip(false, true);
			}
	  loading_animation_flames = new Animation(0.05f, sheet_frames_flames);
	  
	  sheet_explosion = new Texture(Gdx.files.internal("explosion.png"));
	  // Explosion cells are 256 by 192 in 3 columns and 4 rows, so the sheet must be at least 768
	  // by 768 pixels.
	  TextureRegion[][] tmp_explosion = TextureRegion.split(sheet_explosion, 256, 192);
	  // The array length 3*4 gives 12 frames.
	  sheet_frames_explosion = new TextureRegion[3*4];
	  int index_explosion = 0;
	  // The outer loop walks the 4 rows and the inner loop the 3 columns. This puts row 1, column
	  // 0 at index 3 and keeps all 12 frames in reading order.
	  for (int i = 0; i < 4; i++) {
		  for (int j = 0; j < 3; j++) {
			  sheet_frames_explosion[index_explosion++] = tmp_explosion[i][j];
		  }
	  }
	  // The bound 12 must equal 3*4; a smaller bound leaves frames unflipped, and a larger one
	  // runs past the array.
	  for (int i = 0; i < 12; i++) {
				sheet_frames_explosion[i].flip(false, true);
			}
	  // Twelve frames at 0.05 seconds each make a 0.6-second explosion.
	  loading_animation_explosion = new Animation(0.05f, sheet_frames_explosion);

	  // The rest of the images return to the still-image pattern: load, linear filter, wrap in a
	  // sprite, flip vertically.
	  texture_score_coin = new Texture(Gdx.files.internal("score_coin.png"));
	  texture_score_coin.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_score_coin = new Sprite(texture_score_coin);
	  sprite_score_coin.flip(false, true);
	  
	  texture_score_crown = new Texture(Gdx.files.internal("score_crown.png"));
	  texture_score_crown.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_score_crown = new Sprite(texture_score_crown);
	  sprite_score_crown.flip(false, true);
	  
	  texture_power1 = new Texture(Gdx.files.internal("power1.png"));
	  texture_power1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_power1 = new Sprite(texture_power1);
	  sprite_power1.flip(false, true);
	  
	  texture_power2 = new Texture(Gdx.files.internal("power2.png"));
	  texture_power2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_power2 = new Sprite(texture_power2);
	  sprite_power2.flip(false, true);
	  
	  texture_power3 = new Texture(Gdx.files.internal("power3.png"));
	  texture_power3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_power3 = new Sprite(texture_power3);
	  sprite_power3.flip(false, true);
	  
	  texture_power4 = new Texture(Gdx.files.internal("power4.png"));
	  texture_power4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_power4 = new Sprite(texture_power4);
	  sprite_power4.flip(false, true);
	  
	  texture_plus0 = new Texture(Gdx.files.internal("plus0.png"));
	  texture_plus0.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_plus0 = new Sprite(texture_plus0);
	  sprite_plus0.flip(false, true);
	  
	  texture_plus1 = new Texture(Gdx.files.internal("plus1.png"));
	  texture_plus1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_plus1 = new Sprite(texture_plus1);
	  sprite_plus1.flip(false, true);
	  
	  texture_plus2 = new Texture(Gdx.files.internal("plus2.png"));
	  texture_plus2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_plus2 = new Sprite(texture_plus2);
	  sprite_plus2.flip(false, true);
	  
	  // plus2red is loaded from its own file rather than tinted from plus2.
	  texture_plus2red = new Texture(Gdx.files.internal("plus2red.png"));
	  texture_plus2red.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_plus2red = new Sprite(texture_plus2red);
	  sprite_plus2red.flip(false, true);
	  
	  texture_plus3 = new Texture(Gdx.files.internal("plus3.png"));
	  texture_plus3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_plus3 = new Sprite(texture_plus3);
	  sprite_plus3.flip(false, true);
	  
	  texture_plus4 = new Texture(Gdx.files.internal("plus4.png"));
	  texture_plus4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_plus4 = new Sprite(texture_plus4);
	  sprite_plus4.flip(false, true);
	  
	  texture_bubble = new Texture(Gdx.files.internal("bubble.png"));
	  texture_bubble.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_bubble = new Sprite(texture_bubble);
	  sprite_bubble.flip(false, true);
	  
	  texture_menu1 = new Texture(Gdx.files.internal("menu1.png"));
	  texture_menu1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_menu1 = new Sprite(texture_menu1);
	  sprite_menu1.flip(false, true);
	  
	  texture_menu2 = new Texture(Gdx.files.internal("menu2.png"));
	  texture_menu2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_menu2 = new Sprite(texture_menu2);
	  sprite_menu2.flip(false, true);
	  
	  // menu20 comes from a separate file, distinct from menu2.
	  texture_menu20 = new Texture(Gdx.files.internal("menu20.png"));
	  texture_menu20.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_menu20 = new Sprite(texture_menu20);
	  sprite_menu20.flip(false, true);
		  
	  texture_gameover = new Texture(Gdx.files.internal("gameover.png"));
	  texture_gameover.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_gameover = new Sprite(texture_gameover);
	  sprite_gameover.flip(false, true);
	  
	  texture_gameover_button = new Texture(Gdx.files.internal("gameover_button.png"));
	  texture_gameover_button.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_gameover_button = new Sprite(texture_gameover_button);
	  sprite_gameover_button.flip(false, true);
		  
	  texture_shadow_up = new Texture(Gdx.files.internal("shadow_up.png"));
	  texture_shadow_up.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_shadow_up = new Sprite(texture_shadow_up);
	  sprite_shadow_up.flip(false, true);
	  
	  texture_shadow_down = new Texture(Gdx.files.internal("shadow_down.png"));
	  texture_shadow_down.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_shadow_down = new Sprite(texture_shadow_down);
	  sprite_shadow_down.flip(false, true);
	  
	  texture_credits = new Texture(Gdx.files.internal("credits.png"));
	  texture_credits.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_credits = new Sprite(texture_credits);
	  sprite_credits.flip(false, true);
		  
	  // instructions is the last asset loaded, so a failure on any earlier file leaves it null.
	  texture_instructions = new Texture(Gdx.files.internal("instructions.png"));
	  texture_instructions.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	  sprite_instructions = new Sprite(texture_instructions);
	  sprite_instructions.flip(false, true);
  }
}
