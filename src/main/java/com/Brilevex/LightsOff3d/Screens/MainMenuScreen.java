/*
 * Builds and draws the main menu. It shows a background (swapped once a local win marker file
 * exists), a title, and buttons for play, freestyle, how-to-play and a sound toggle, plus load
 * game only when a saved cube state file exists. Button rectangles are scaled by the inherited
 * scaleW and scaleH factors. Taps choose the next screen through transition. render fades in from
 * black for fadeTime after gameTime is reset, and while fadeOut is set it fades to black and then
 * calls gotoNextScreen.
 */
package com.Brilevex.LightsOff3d.Screens;

import com.RALVATRO.androidgame.AndroidGame;
import com.RALVATRO.androidgame.GameButton;
import com.RALVATRO.androidgame.MyScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

public class MainMenuScreen extends MyScreen {

	Texture background;
	Texture title;
	GameButton play;
	GameButton freeStyle;
	GameButton howToPlay;
	GameButton soundOff;
	GameButton soundOn;
	GameButton loadGame;

	/**
	 * Records whether loadGame was created. dispose, render and tap all check it before touching
	 * loadGame, which is null otherwise.
	 */
	boolean stateExists = false;

	public MainMenuScreen(AndroidGame game) {
		super(game);

		// Alternate background once the game has been won
		if (Gdx.files.local("lightsOffWon.bin").exists()) {
			background = new Texture(
					Gdx.files.internal("background2_480_800.png"));
		} else {
			background = new Texture(
					Gdx.files.internal("background_480_800.png"));
		}
		title = new Texture(Gdx.files.internal("title_480_197.png"));
		// x centres the button: half the screen width minus half its scaled 188-pixel width. y
		// counts up from the bottom edge. At scale 1 on a 480x800 screen this gives x = 240 - 94 =
		// 146 and y = 800 - 364 = 436. The last four numbers match the image size in the file
		// name.
		play = new GameButton(
				new Texture(Gdx.files.internal("btnPlay_188_55.png")),
				(

				Gdx.graphics.getWidth() / 2 - (94 * scaleW)),
				Gdx.graphics.getHeight() - 364 * scaleH, 188 * scaleW,
				55 * scaleH, 0, 0, 188, 55);
		freeStyle = new GameButton(
				new Texture(Gdx.files.internal("btnFreestyle_188_55.png")),
				(Gdx.graphics.getWidth() / 2 - (94 * scaleW)),
				Gdx.graphics.getHeight() - 469 * scaleH, 188 * scaleW,
				55 * scaleH, 0, 0, 188, 55);
		howToPlay = new GameButton(
				new Texture(Gdx.files.internal("btnHowToPlay_188_55.png")),
				(Gdx.graphics.getWidth() / 2 - (94 * scaleW)),
				Gdx.graphics.getHeight() - 574 * scaleH, 188 * scaleW,
				55 * scaleH, 0, 0, 188, 55);
		// The sound off and sound on buttons share the bottom-left spot. render draws only the one
		// that matches game.soundEnabled.
		soundOff = new GameButton(
				new Texture(Gdx.files.internal("btnSoundOff_62_48.png")),
				10 * scaleW, 10 * scaleH, 62 * scaleW, 48 * scaleH, 0, 0, 62,
				48);
		soundOn = new GameButton(
				new Texture(Gdx.files.internal("btnSoundOn_56_48.png")),
				10 * scaleW, 10 * scaleH, 56 * scaleW, 48 * scaleH, 0, 0, 56,
				48);

		// Offer "load game" only when a saved cube state exists
		if (Gdx.files.local("lightsOffCubeState.bin").exists()) {
			stateExists = true;
			loadGame = new GameButton(
					new Texture(Gdx.files.internal("btnLoadGame_188_55.png")),
					(Gdx.graphics.getWidth() / 2 - (94 * scaleW)),
					Gdx.graphics.getHeight() - 679 * scaleH, 188 * scaleW,
					55 * scaleH, 0, 0, 188, 55);
		}

	}

	@Override
	public void dispose() {
		super.dispose();
		background.dispose();
		title.dispose();
		play.dispose();
		freeStyle.dispose();
		howToPlay.dispose();
		soundOff.dispose();
		soundOn.dispose();
		// loadGame is only built when the state file existed, so disposing it without this check
		// would throw a NullPointerException.
		if (stateExists)
			loadGame.dispose();
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {

		gameTime += delta;
		// Once the fade-out has run its full fadeTime, nothing more is drawn.
		if (fadeOut && gameTime > (fadeOutStart + fadeTime)) {
			// fully faded out: nothing to draw
		} else {
			Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
			camera.update();

			spriteBatch.begin();
			spriteBatch.draw(background, 0, 0, 480 * scaleW, 800 * scaleH, 0,
					0, 480, 800, false, false);
			spriteBatch.draw(title, 0,
					Gdx.graphics.getHeight() - 227 * scaleH, 480 * scaleW,
					197 * scaleH, 0, 0, 480, 197, false, false);

			play.draw(spriteBatch);
			freeStyle.draw(spriteBatch);
			howToPlay.draw(spriteBatch);
			if (stateExists)
				loadGame.draw(spriteBatch);
			if (game.soundEnabled)
				soundOn.draw(spriteBatch);
			else
				soundOff.draw(spriteBatch);
			spriteBatch.end();

			// Transition
			if (gameTime < fadeTime || fadeOut) // render black quad while
												// transitioning
			{
				// set up the quad with the perspective camera
				camera.apply(Gdx.gl10);
				// Texturing is switched off so the quad draws as flat colour, and blending lets
				// its alpha set how much of the menu shows through. Both are restored afterwards
				// so the next frame's sprites draw normally.
				Gdx.gl.glDisable(GL10.GL_TEXTURE_2D);
				Gdx.gl.glEnable(GL10.GL_BLEND);
				Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA,
						GL10.GL_ONE_MINUS_SRC_ALPHA);

				// Fade-out alpha rises from 0 at fadeOutStart to 1 after fadeTime. For example,
				// with fadeTime 0.5, alpha is 0.5 at 0.25 s in. Fade-in alpha falls from 1 to 0
				// over the first fadeTime seconds.
				if (fadeOut) // fade to opaque
					Gdx.gl10.glColor4f(0, 0, 0,
							(gameTime - fadeOutStart) / fadeTime);
				else // fade to transparent
					Gdx.gl10.glColor4f(0, 0, 0, 1 - (gameTime / fadeTime));
				quad.render(GL10.GL_TRIANGLE_FAN);
				Gdx.gl.glEnable(GL10.GL_TEXTURE_2D);
				Gdx.gl.glDisable(GL10.GL_BLEND);
			}
		}
		if (fadeOut && gameTime > (fadeOutStart + fadeTime)) // done fading out
		{
			// The first frame past the fade only clears the screen and sets fadeComplete. The
			// screen switch happens on the following frame.
			if (fadeComplete == false) {
				Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
				fadeComplete = true;
			} else {
				gotoNextScreen();
				Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
			}
		}

	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// Moves the camera 2 units along z, relative to where the base resize leaves it.
		camera.translate(0, 0, 2);
	}

	@Override
	public void resume() {
		// Resetting gameTime restarts the fade-in. Depth testing and lighting are turned off so
		// the 2D sprites and the quad draw without depth rejection or shading.
		gameTime = 0;
		fadeComplete = false;
		Gdx.gl.glDisable(GL10.GL_DEPTH_TEST);
		Gdx.gl.glDisable(GL10.GL_LIGHTING);
		Gdx.gl.glDisable(GL10.GL_LIGHT0);

	}

	@Override
	public void show() {
		super.show();

		// The back key is not caught here, so it goes to the system.
		Gdx.input.setCatchBackKey(false);
		this.resume();
		gameTime = 0;
	}

	@Override
	public boolean fling(float velocityX, float velocityY) {
		return false;
	}

	@Override
	public boolean longPress(int x, int y) {
		return false;
	}

	@Override
	public boolean pan(int x, int y, int deltaX, int deltaY) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public boolean tap(int x, int y, int count) {
		boolean handled = false;
		// Touch y runs down from the top while button y runs up, so each test passes height - y.
		// Only the sound button currently shown is tested, so a tap toggles sound once. A toggle
		// still returns false.
		if (play.touched(x, Gdx.graphics.getHeight() - y)) {
			transition(new GameplayScreen(game, false, false));
			handled = true;
		} else if (freeStyle.touched(x, Gdx.graphics.getHeight() - y)) {
			transition(new GameplayScreen(game, true, false));
			handled = true;
		} else if (howToPlay.touched(x, Gdx.graphics.getHeight() - y)) {
			transition(new HowToPlayScreen(game));
			handled = true;
		} else if (stateExists
				&& loadGame.touched(x, Gdx.graphics.getHeight() - y)) {
			transition(new GameplayScreen(game, false, true));
			handled = true;
		} else if (game.soundEnabled
				&& soundOn.touched(x, Gdx.graphics.getHeight() - y)) {
			game.soundEnabled = false;
		} else if (!game.soundEnabled
				&& soundOff.touched(x, Gdx.graphics.getHeight() - y)) {
			game.soundEnabled = true;
		}
		return handled;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

}
