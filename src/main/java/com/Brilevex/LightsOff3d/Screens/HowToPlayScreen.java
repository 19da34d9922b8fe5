/*
 * Plays a fixed tutorial on a freestyle cube: each tap advances `helpStep` and runs one step of a
 * scripted sequence. The steps change the caption and show a finger image, and on the odd steps
 * from 3 to 9 they tap the cube where the finger points by casting a pick ray from that screen
 * spot. `render` advances and draws the cube, the caption and the finger, spins the cube slowly on
 * step 10, and draws a black fade-in or fade-out quad. The eleventh tap, or BACK, returns to the
 * main menu.
 */
package com.Brilevex.LightsOff3d.Screens;

import com.RALVATRO.androidgame.AndroidGame;
import com.RALVATRO.androidgame.ButtonRegion;
import com.RALVATRO.androidgame.GameButton;
import com.RALVATRO.androidgame.MyScreen;
import com.Brilevex.LightsOff3d.Objects.Cube;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;

public class HowToPlayScreen extends MyScreen {
	Cube cube;
	Texture finger;
	Vector2 fingerPos;
	/**
	 * Step 0 is the caption set in the constructor; `tap` increments before switching, so the
	 * first tap runs case 1.
	 */
	int helpStep = 0;
	Texture btnModeNormal;
	Texture btnModeSingle;
	/**
	 * Drawn each frame at the top left; newlines split it into lines.
	 */
	String helpText = " ";
	ButtonRegion modeToggle;
	GameButton btnToggleMode;
	boolean showFinger = false;
	BitmapFont helpFont;
	Texture helpFontTexture;
	
	public HowToPlayScreen(AndroidGame game) {
		super(game);
		
		cube = new Cube(game, true);
		cube.initialize();
		// Forces this mode so the demonstration taps do not depend on the cube's default.
		cube.normalToggleMode = true;
		
		finger = new Texture(Gdx.files.internal("finger_73_150.png"));
		fingerPos = new Vector2();
		
		// The font's glyphs come from a 125x256 region of segoe.png. The texture is kept in
		// `helpFontTexture` so `dispose` can free it, and the font scale follows the screen scale.
		helpFont = new BitmapFont(Gdx.files.internal("fonts/segoe.fnt"), new TextureAtlas.AtlasRegion(helpFontTexture = new Texture(Gdx.files.internal("fonts/segoe.png")), 0, 0, 125, 256), false);
		helpFont.setScale(scaleW, scaleH);
		
		helpText = "This is a cube with all the lights\noff, this is your goal.";
	}

	@Override
	public void render(float deltaTime) {
		gameTime += deltaTime;
		
		// Runs until the fade-out has finished, the complement of the screen-switch block below.
		if (!fadeOut || !(gameTime > fadeOutStart + fadeTime)) {
			cube.update(deltaTime);
			
			// Slowly spin the cube on the last help step
			if (helpStep == 10){
				// Turns 4, 8 and 12 degrees per second about the three axes regardless of frame
				// rate; at 60 fps yaw advances about 0.067 degrees per frame.
				cube.viewMat.mul(new Matrix4(new Quaternion().setEulerAngles(4*deltaTime, 8*deltaTime, 12*deltaTime)).tra());
			}
	
			Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			
			camera.update();
	        camera.apply(Gdx.gl10);
	        Gdx.gl10.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, new float[]{1, -4, 10, 0}, 0);
			Gdx.gl10.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT_AND_DIFFUSE, new float[]{1,1,1,1}, 0);
	        Gdx.graphics.getGL10().glEnable(GL10.GL_TEXTURE_2D);
			
	        // Pushing and popping keeps the cube's rotation from remaining in the modelview matrix
	        // after this draw.
	        Gdx.gl10.glPushMatrix();
	        Gdx.gl10.glMultMatrixf(cube.viewMat.cpy().tra().tmp, 0);
	        cube.draw();
	        spriteBatch.begin();
	        // 10 pixels from the left and 10 below the top, since sprite y counts from the bottom.
	        helpFont.drawMultiLine(spriteBatch, helpText, 10, Gdx.graphics.getHeight() - 10);
	        if (showFinger) {
	        	spriteBatch.draw(finger, fingerPos.x, fingerPos.y, 73*scaleW, 150*scaleH, 0, 0, 73, 150, false, false);
	        }
	        spriteBatch.end();
	        Gdx.gl10.glPopMatrix();
	        
	        // Draw fading quad
			if (gameTime < fadeTime || fadeOut) {			
				camera.apply(Gdx.gl10);
				Gdx.gl10.glClear(GL10.GL_DEPTH_BUFFER_BIT);
				
				Gdx.gl10.glDisable(GL10.GL_TEXTURE_2D);
				Gdx.gl10.glDisable(GL10.GL_LIGHTING);
				Gdx.gl10.glEnable(GL10.GL_BLEND);
				Gdx.gl10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				
				if (fadeOut) {
					Gdx.gl10.glColor4f(0.0F,  0.0F,  0.0F, (gameTime - fadeOutStart) / fadeTime);
				} else {
					Gdx.gl10.glColor4f(0.0F,  0.0F,  0.0F, 1 - (gameTime / fadeTime));
				}
				
				quad.render(GL10.GL_TRIANGLE_FAN);
				
				Gdx.gl10.glEnable(GL10.GL_TEXTURE_2D);
				Gdx.gl10.glEnable(GL10.GL_LIGHTING);
				Gdx.gl10.glDisable(GL10.GL_BLEND);
			}
		}
		
        // Fade out screen when transition needed
		if (fadeOut && gameTime > fadeOutStart + fadeTime) {
			if (!fadeComplete) {
				Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
				fadeComplete = true;
			} else {
				gotoNextScreen();
				Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
			}
		}
        
	}

	@Override
	public boolean pan(int x, int y, int deltaX, int deltaY) {
		// Consumes drags without rotating, so the cube keeps the orientation the finger positions
		// assume.
		return true;
	}
	
	@Override
	public boolean tap(int x, int y, int count) {
		helpStep++;
		switch (helpStep) {
		case 1:
			cube.turnAllLightsOn();
			helpText = "This is a cube with all the lights\non, this is NOT your goal.";
			break;
		case 2:
			cube.turnAllLightsOff();
			helpText = "If we press this light, it will\ntoggle itself, AND the adjacent\nlights to the right/left and\ntop/bottom";
			showFinger = true;
			// Finger position in bottom-origin coordinates: with height 800 and scale 1 it sits at
			// (300, 190).
			fingerPos = new Vector2(300*scaleW, Gdx.graphics.getHeight() - 610*scaleH);
			break;
		case 3:
			helpText = "Like so.";
			showFinger = false;
			// Converts the finger into a top-origin screen point 54 pixels in from its left edge,
			// at its top edge (the image is 150 tall). For the finger at (300, 190) on an 800-high
			// screen, this taps (354, 800-150-190=460).
			cube.handleTap(camera.getPickRay(fingerPos.x + 54*scaleW, Gdx.graphics.getHeight() - 150*scaleH - fingerPos.y));
			break;
		case 4:
			helpText = "And you can see the effect if\nwe press here, the lights near\nit that are on will turn off\nand the ones that are off will\nturn on.";
			showFinger = true;
			fingerPos = new Vector2(260*scaleW, Gdx.graphics.getHeight() - 590*scaleH);
			break;
		case 5:
			helpText = "Like so.";
			showFinger = false;
			cube.handleTap(camera.getPickRay(fingerPos.x + 54*scaleW, Gdx.graphics.getHeight() - 150*scaleH - fingerPos.y));
			break;
		case 6:
			helpText = "The toggle pattern will also\nbend around edges of the cube\nmaking the puzzle very difficult\nto solve.";
			showFinger = true;
			fingerPos = new Vector2(215*scaleW, Gdx.graphics.getHeight() - 570*scaleH);
			break;
		case 7:
			helpText = "Like so.";
			showFinger = false;
			cube.handleTap(camera.getPickRay(fingerPos.x + 54*scaleW, Gdx.graphics.getHeight() - 150*scaleH - fingerPos.y));
			break;
		case 8:
			helpText = "And...";
			showFinger = true;
			fingerPos = new Vector2(160*scaleW, Gdx.graphics.getHeight() - 750*scaleH);
			break;
		case 9:
			helpText = "Like this too.";
			showFinger = false;
			cube.handleTap(camera.getPickRay(fingerPos.x + 54*scaleW, Gdx.graphics.getHeight() - 150*scaleH - fingerPos.y));
			break;
		case 10:
			helpText = "Don't get discouraged, the puzzle\nis hard to figure out. Try playing\naround in freestyle mode to try\nto figure out patterns...\nand have fun!";
			break;
		case 11:
			// Taps after this reach the default branch and change nothing.
			transition(new MainMenuScreen(game));
			break;
		default:
			// Covers any step past 11, so extra taps during the transition do nothing.
			break;
		}
		
		return true;
	}

    @Override
    public boolean zoom(float initialDistance, float distance) {
    	return false;
    }

	@Override
	public boolean keyUp(int keyCode) {
		if (keyCode == Keys.BACK) {
			// BACK always leaves the tutorial, whatever step it is on.
			transition(new MainMenuScreen(game));
		}
		return true;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer) {
		return false;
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
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}
	
	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// Same camera offset as the game screen, so the pick rays built from the finger positions
		// hit the same faces.
		camera.translate(0,0,2);
	}

	@Override
	public void show() {
		super.show();
		Gdx.input.setCatchBackKey(true);
		// `resume` zeroes `gameTime`, restarting the fade-in each time the screen is shown.
		resume();
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		Gdx.gl.glEnable(GL10.GL_DEPTH_TEST);
		Gdx.gl.glEnable(GL10.GL_LIGHTING);
		Gdx.gl.glEnable(GL10.GL_LIGHT0);
		Gdx.gl10.glLightModelfv(GL10.GL_LIGHT_MODEL_AMBIENT, new float[]{0.1f,0.1f,0.1f,0.0f}, 0);
		
		gameTime = 0f;
		fadeComplete = false;
	}

	@Override
	public void dispose() {
		super.dispose();
		
		cube.dispose();
		finger.dispose();
		helpFont.dispose();
		// The font texture was created here, so it is disposed alongside the font.
		helpFontTexture.dispose();
	}
}
