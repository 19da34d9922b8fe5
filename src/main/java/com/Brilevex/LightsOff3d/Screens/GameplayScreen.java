/*
 * Runs one game of the lights puzzle on a cube, either a normal game that can be won or a
 * freestyle one, optionally restoring a saved cube from a local file. Each frame `render` advances
 * the cube unless the back-key menu is open, then draws the cube through its own rotation matrix.
 * Over the cube it draws the freestyle mode button, the win particles, a black fade or dimming
 * quad and the menu. Gestures feed the same `Cube`: drags rotate `viewMat` and taps either hit
 * menu buttons or go to `cube.handleTap`. Win handling happens in `tap`, right after the tap that
 * turns the last light off.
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
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;

public class GameplayScreen extends MyScreen {
	Cube cube;
	/**
	 * Set only in `tap`; `winEffect` exists only once this is true, so drawing and disposal check
	 * it first.
	 */
	boolean won = false;
	boolean isFreestyle;
	boolean loadState;
	ButtonRegion modeToggle;
	Texture btnModeNormal;
	Texture btnModeSingle;
	GameButton btnToggleMode;
	GameButton btnQuit, btnSaveAndQuit, soundOff, soundOn;
	ParticleEffect winEffect;
	boolean showMenu;	
	
	
	public GameplayScreen(AndroidGame game, boolean isFreestyle, boolean loadState) {
		super(game);
		
		this.isFreestyle = isFreestyle;
		this.loadState = loadState;
		cube = new Cube(game, isFreestyle);
		cube.initialize();
		// Restores only when asked to and the file exists; clearing `intro` lets taps reach the
		// cube at once, since `tap` ignores the cube while `intro` is set.
		if (loadState && Gdx.files.local("lightsOffCubeState.bin").exists()) {
			cube.intro = false; 
			cube.loadState();
		}
		
		// Exactly one of the mode-toggle set or `btnSaveAndQuit` is created, so `render`, `tap`
		// and `dispose` must branch on the same flag.
		if (isFreestyle) {
			modeToggle = new ButtonRegion(0,0,85*scaleW,85*scaleH);
			btnModeNormal = new Texture(Gdx.files.internal("buttonModeNormal_85_85.png"));
			btnModeSingle = new Texture(Gdx.files.internal("buttonModeSingle_85_85.png"));
		} else {
			// Centred by subtracting half the scaled width, 94*scaleW; with width 480 and scale 1
			// the x is 240-94=146. y counts up from the bottom.
			btnSaveAndQuit = new GameButton(new Texture(Gdx.files.internal("btnSaveAndQuit_188_55.png")), 
			Gdx.graphics.getWidth() / 2  - 94*scaleW, Gdx.graphics.getHeight() - 469*scaleH, 188*scaleW, 55*scaleH, 0, 0, 188, 55);
		}
		
		btnQuit = new GameButton(new Texture(Gdx.files.internal("btnQuit_188_55.png")), 
				Gdx.graphics.getWidth() / 2  - 94*scaleW, Gdx.graphics.getHeight() - 364*scaleH, 188*scaleW, 55*scaleH, 0, 0, 188, 55);
		
		soundOff = new GameButton(new Texture(Gdx.files.internal("btnSoundOff_62_48.png")), 10*scaleW, 10*scaleH, 62*scaleW, 48*scaleH, 0, 0, 62, 48);
		soundOn = new GameButton(new Texture(Gdx.files.internal("btnSoundOn_56_48.png")), 10*scaleW, 10*scaleH, 56*scaleW, 48*scaleH, 0, 0, 56, 48);
	}
	
	@Override
	public void render(float deltaTime) {
		gameTime += deltaTime;
		
		
		// Equivalent to "fade-out not yet finished", the exact complement of the block below that
		// switches screens.
		if (!fadeOut || !(gameTime > fadeOutStart + fadeTime)) {
			if (!showMenu){
				cube.update(deltaTime);
			}
	
			Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			
			camera.update();
	        camera.apply(Gdx.gl10);
	        Gdx.gl10.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, new float[]{1, -4, 10, 0}, 0);
			Gdx.gl10.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT_AND_DIFFUSE, new float[]{1,1,1,1}, 0);
	        Gdx.graphics.getGL10().glEnable(GL10.GL_TEXTURE_2D);
			
	        // Applies the cube's rotation on top of the camera transform; a copy is transposed so
	        // `viewMat` itself stays unchanged.
	        Gdx.gl10.glMultMatrixf(cube.viewMat.cpy().tra().tmp, 0);
	        
	        cube.draw();
	        
	        // Shows which tap mode `cube.normalToggleMode` selects; hidden while the menu covers
	        // the screen.
	        if (isFreestyle && !showMenu) {
	        	spriteBatch.begin();
	        	if (cube.normalToggleMode) {
	    			spriteBatch.draw(btnModeNormal, 0, 0, 85*scaleW, 85*scaleH, 0, 0, 85, 85, false, false);
	    		} else {
	    			spriteBatch.draw(btnModeSingle, 0, 0, 85*scaleW, 85*scaleH, 0, 0, 85, 85, false, false);	
	    		}
	        	spriteBatch.end();
	        }
	        
	        // Draw win effect
			if (won) {
				spriteBatch.begin();
				winEffect.draw(spriteBatch, deltaTime);
				spriteBatch.end();
			}
			
			// Draw fading quad
			if (gameTime < fadeTime || fadeOut || showMenu) {			
				camera.apply(Gdx.gl10);
				Gdx.gl.glClear(GL10.GL_DEPTH_BUFFER_BIT);
				
				Gdx.gl.glDisable(GL10.GL_TEXTURE_2D);
				Gdx.gl.glDisable(GL10.GL_LIGHTING);
				Gdx.gl.glEnable(GL10.GL_BLEND);
				Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				
				if (fadeOut) {
					// Alpha rises from 0 to 1 over `fadeTime`; with fadeTime 0.5, 0.25 s after
					// `fadeOutStart` it is 0.5. The fade-in below mirrors this: at gameTime 0.25
					// the alpha is 1-0.5=0.5.
					Gdx.gl10.glColor4f(0.0F,  0.0F,  0.0F, (gameTime - fadeOutStart) / fadeTime);
				} else if (showMenu) {
					Gdx.gl10.glColor4f(0.0F,  0.0F,  0.0F, 0.5F);
				} else {
					Gdx.gl10.glColor4f(0.0F,  0.0F,  0.0F, 1 - (gameTime / fadeTime));
				}
				
				quad.render(GL10.GL_TRIANGLE_FAN);
				
				Gdx.gl.glEnable(GL10.GL_TEXTURE_2D);
				Gdx.gl.glEnable(GL10.GL_LIGHTING);
				Gdx.gl.glDisable(GL10.GL_BLEND);
			}
	        
			if (showMenu) {
				spriteBatch.begin();
				btnQuit.draw(spriteBatch);
				// Same condition as in `tap`, so the hidden button can never be pressed.
				if (!cube.intro && !isFreestyle && !won) {
					btnSaveAndQuit.draw(spriteBatch);
				}
				if (game.soundEnabled) {
					soundOn.draw(spriteBatch);
				} else {
					soundOff.draw(spriteBatch);
				}
				spriteBatch.end();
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
		// Each pixel dragged turns the cube 0.25 degrees, with deltaX as yaw and deltaY as pitch;
		// a 40-pixel horizontal drag turns it 10 degrees. The rotation is transposed to match
		// `viewMat`'s layout and accumulated into it.
		cube.viewMat.mul(new Matrix4(new Quaternion().setEulerAngles(deltaX*0.25f, deltaY*0.25f,  0.0f)).tra());
		return true;
	}

    @Override
    public boolean zoom(float initialDistance, float distance) {
    	return false;
    }
	
	@Override
	public boolean tap(int x, int y, int count) {
		if (showMenu) {
			// Touch y counts from the top, but the buttons are placed from the bottom, so it is
			// flipped against the screen height.
			if (btnQuit.touched(x, Gdx.graphics.getHeight() - y)) {
				transition(new MainMenuScreen(game));
				showMenu = false;
			} else if (!cube.intro && !isFreestyle && !won && btnSaveAndQuit.touched(x, Gdx.graphics.getHeight() - y)) {
				cube.saveState();
				transition(new MainMenuScreen(game));
				showMenu = false;
			} else if (game.soundEnabled && soundOn.touched(x, Gdx.graphics.getHeight() - y)) {
				game.soundEnabled = false;
			} else if (!game.soundEnabled && soundOff.touched(x, Gdx.graphics.getHeight() - y)) {
				game.soundEnabled = true;
			}
		} else {
			if (!cube.intro && !won) {
				// In a normal game, taps stop reaching the cube once no light is lit; freestyle
				// always passes them on.
				if (isFreestyle || cube.numLit > 0) {
					cube.handleTap(camera.getPickRay(x, y));
				}
				
				// Checked right after the tap, so the tap that clears the last light triggers the
				// win on the same call; `won` then blocks further cube taps.
				if (!isFreestyle && cube.numLit == 0) {
					winEffect = new ParticleEffect();
					winEffect.load(Gdx.files.internal("LightsOffWin"), Gdx.files.internal(""));
					winEffect.setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
					won = true;
					// A finished game's save is removed only when this game was loaded from it.
					if (loadState && Gdx.files.local("lightsOffCubeState.bin").exists()) {
						Gdx.files.local("lightsOffCubeState.bin").delete();
					}
					
					// Count the number of wins
					if (!Gdx.files.local("lightsOffWon.bin").exists()) {				
						Gdx.files.local("lightsOffWon.bin").writeString("1", false);
					} else {
						Integer winTimes = Integer.parseInt(Gdx.files.local("lightsOffWon.bin").readString());
						winTimes++;
						Gdx.files.local("lightsOffWon.bin").writeString(winTimes.toString(), false);
					}
				}
				
				// The cube has already received this tap, so a tap on the corner button also goes
				// to `handleTap`.
				if (isFreestyle && modeToggle.touched(x, Gdx.graphics.getHeight() - y)) {
					cube.normalToggleMode = !cube.normalToggleMode;
				}
			}
		}
		return true;
	}

	@Override
	public boolean keyUp(int keyCode) {
		// BACK toggles the menu but is ignored once a fade-out has begun.
		if (keyCode == Keys.BACK) {
			if (!fadeOut) {
				showMenu = !showMenu;
			}
		}
		return false;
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
		// Moves the camera 2 units along z after each base resize.
		camera.translate(0,0,2);
	}

	@Override
	public void show() {
		super.show();
		Gdx.input.setCatchBackKey(true);
		// Routing through `resume` restarts the fade-in and sets the GL state needed for lit,
		// depth-tested drawing.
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
		// Zeroing `gameTime` makes `render` draw the fade-in quad again.
		gameTime = 0f;
		fadeComplete = false;
		
		Gdx.gl.glDisable(GL10.GL_BLEND);
		Gdx.gl.glEnable(GL10.GL_DEPTH_TEST);
		Gdx.gl.glEnable(GL10.GL_LIGHTING);
		Gdx.gl.glEnable(GL10.GL_LIGHT0);
		// Low global ambient, so the faces are lit mostly by LIGHT0.
		Gdx.gl10.glLightModelfv(GL10.GL_LIGHT_MODEL_AMBIENT, new float[]{0.1f,0.1f,0.1f,0.0f}, 0);
	}

	@Override
	public void dispose() {
		super.dispose();
		
		cube.dispose();
		// Mirrors the constructor's branch; `winEffect` is only freed if a win created it.
		if (isFreestyle) {
			btnModeNormal.dispose();
			btnModeSingle.dispose();
		} else {
			btnSaveAndQuit.dispose();
		}
		btnQuit.dispose();
		if (won) winEffect.dispose();
		soundOff.dispose();
		soundOn.dispose();
	}
}
