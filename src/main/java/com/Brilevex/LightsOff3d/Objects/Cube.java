/*
 * Models a Lights Off puzzle on a cube: six faces of five by five buttons, 150 in all, linked so
 * that pressing one flips it and its four neighbours, even across face edges. The constructor
 * loads the shared meshes, textures and sound. initialize must run next, because it builds the
 * buttons, their neighbour lists, their picking boxes and the view matrix that update, handleTap,
 * draw, loadState and saveState depend on. Each frame, update runs the timed intro, handleTap
 * turns a screen ray into a press, and draw renders the cube body and every button. Buttons change
 * the shared numLit counter as they toggle, and saveState and loadState keep the lights in a local
 * file as one byte per button.
 */
package com.Brilevex.LightsOff3d.Objects;

import com.RALVATRO.androidgame.AndroidGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.loaders.obj.ObjLoader;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;

import java.util.ArrayList;
import java.util.Random;

public class Cube
{
    /**
     * Count of lit buttons, from 0 to 150 while it stays in step with the lights. LOButton.toggle,
     * the turnAll methods and loadState update it. Direct writes to a button's on flag do not.
     */
    public int numLit=0;
    public boolean intro=true;
    /**
     * Seconds since the intro began; the whole intro sequence in update is driven from this value.
     */
    float introTime=0;
    /**
     * Last ring drawn by the intro; starting at -1 makes the first intro frame always redraw.
     */
    int currIntroGroup=-1;
    /**
     * Seconds each ring of the intro pattern stays lit.
     */
    float introSpeed=0.25f;
    
    /**
     * Set once the intro has cleared the board and run its first shuffle.
     */
    boolean randomized=false;
    boolean freestyleMode=false;
    /**
     * When false, a tap flips only the tapped light, with no neighbours, no sound and no change to
     * numLit; freestyle mode starts with it false.
     */
    public boolean normalToggleMode = true;
    
    /**
     * Read as faces[face].get(j).get(k), where j sets the button's x and k its y in the face's own
     * frame. The slots stay null until initialize fills them.
     */
    ArrayList<ArrayList<LOButton>>[] faces;
    
    public Matrix4 viewMat;
    AndroidGame game;
    
    Mesh cubeMesh;
    Mesh buttonMesh;
    
    Texture cubeTexture;
    Texture buttonTextureON;
    Texture buttonTextureOFF;
    Sound beep;
    
    /**
     * Freestyle skips the intro and starts in single-light mode. Both meshes are shrunk by the
     * same factor of 0.04 on every axis.
     */
    public Cube(AndroidGame game,boolean isFreestyle)
    {
        faces = new ArrayList[6];
        this.game=game;
        
        freestyleMode = isFreestyle;
        
        if(freestyleMode)
        {
            intro=false;
            normalToggleMode=false;
        }
        
        cubeMesh = ObjLoader.loadObj(Gdx.files.internal("Models/cube.obj").read(),false);
        cubeMesh.scale(0.04f, 0.04f, 0.04f);
        buttonMesh = ObjLoader.loadObj(Gdx.files.internal("Models/button.obj").read(),false);
        buttonMesh.scale(0.04f, 0.04f, 0.04f);
        
        cubeTexture= new Texture (Gdx.files.internal("Textures/cubeTexture.png"));
        buttonTextureOFF= new Texture (Gdx.files.internal("Textures/buttonTextureOff.png"));
        buttonTextureON = new Texture (Gdx.files.internal("Textures/buttonTextureOn.png"));

        beep = Gdx.audio.newSound(Gdx.files.internal("sound/beep.wav"));        
    }
    
    /**
     * Frees the GL and audio resources loaded by the constructor. The buttons hold references to
     * these same meshes and textures, so nothing may be drawn after this call.
     */
    public void dispose()
    {
        cubeMesh.dispose();
        buttonMesh.dispose();
        cubeTexture.dispose();
        buttonTextureOFF.dispose();
        buttonTextureON.dispose();
        beep.dispose();
    }
    
    /**
     * Reads the 150-byte layout that saveState writes, where byte face*25 + i*5 + j holds button
     * (i, j) of that face; face 2, i 3, j 4 is byte 69. Only bytes equal to 1 switch a light on
     * and add to numLit, and all other lights keep their current state. initialize must run first,
     * and a file shorter than 150 bytes ends in an index exception.
     */
    public void loadState()
    {
        byte[] stateData = Gdx.files.local("lightsOffCubeState.bin").readBytes();
      
        for(int face=0;face<6;face++)
        {
            for(int i=0;i<5;i++)
            {
                for(int j=0;j<5;j++)
                {
                    if(stateData[face*5*5+i*5+j]==1)
                    {
                        faces[face].get(i).get(j).on=true;
                        numLit++;
                    }                    
                }
            }
        }
    }
    
    public void saveState()
    {
        // One byte per button, 0 or 1, in the same face*25 + i*5 + j order that loadState reads.
        byte[] stateData = new byte[5*5*6];
        
        for(int face=0;face<6;face++)
        {
            for(int i=0;i<5;i++)
            {
                for(int j=0;j<5;j++)
                {
                    if(faces[face].get(i).get(j).on)
                    {
                        stateData[face*5*5+i*5+j]=1;
                    }
                    else
                    {
                        stateData[face*5*5+i*5+j]=0;
                    }
                }
            }
        }
        
        // false overwrites any earlier file instead of appending to it.
        Gdx.files.local("lightsOffCubeState.bin").writeBytes(stateData, false);
    }
    
    /**
     * Must run once before any other method touches faces.
     */
    public void initialize()
    {
        //create button objects and initialize them
        for(int i=0;i<6;i++)
        {
            ArrayList<ArrayList<LOButton>> face = new  ArrayList<ArrayList<LOButton>>();
            for(int j=0;j<5;j++)
            {
                ArrayList<LOButton> row = new ArrayList<LOButton>();
                for(int k=0;k<5;k++)
                {
                    // (8j + 2j - 20) * 0.016 spaces the buttons 0.16 apart: j = 0 gives -0.32, j =
                    // 2 gives 0 and j = 4 gives 0.32. k does the same on y, and every button sits
                    // at z = 0.4025 in its face's frame.
                    LOButton btn = new LOButton(this,new Vector3((8.0f*j+j*2.0f-20.0f)*0.016f,(8.0f*k+k*2.0f-20.0f)*0.016f,0.4025f),buttonMesh,buttonTextureON,buttonTextureOFF);
                    row.add(btn);
                }
                face.add(row);
            }
            faces[i] = face;  
        }
        
        //set up the neighbours list in each button within its own face
        for(int i=0;i<6;i++)
        {
            for(int j=0;j<5;j++)
            {
                for(int k=0;k<5;k++)
                {
                    // Border buttons get three in-face neighbours here and corners get two. The
                    // cross-face links below bring every button up to exactly four.
                    if(j>0)
                        faces[i].get(j).get(k).neighbours.add(faces[i].get(j-1).get(k));
                    if(k>0)
                        faces[i].get(j).get(k).neighbours.add(faces[i].get(j).get(k-1));
                    if(j<4)
                        faces[i].get(j).get(k).neighbours.add(faces[i].get(j+1).get(k));
                    if(k<4)
                        faces[i].get(j).get(k).neighbours.add(faces[i].get(j).get(k+1));
                }
            }
        }
        
        //link the edges of faces 0-3 to each other and to faces 4 and 5
        for(int i=0;i<4;i++)
        {
            for(int j=0;j<5;j++)
            {
                // Faces 0 to 3 form a ring: row 0 of each face pairs with row 4 of the face before
                // it, and face 0 wraps round to face 3. Links are added in both directions, so
                // pressing either side flips the other.
                if(i==0)
                {
                    faces[i].get(0).get(j).neighbours.add(faces[3].get(4).get(j));
                    faces[3].get(4).get(j).neighbours.add(faces[i].get(0).get(j));
                }
                else
                {
                    faces[i].get(0).get(j).neighbours.add(faces[i-1].get(4).get(j));
                    faces[i-1].get(4).get(j).neighbours.add(faces[i].get(0).get(j));
                }
            }   
            
              
            for(int j=0;j<5;j++)
            {               
                // Column 0 of each side face takes a different edge of face 4: column 4, row 4,
                // column 0, then row 0, some in reversed 4-j order. As a result, each corner of
                // face 4 gets links from two side faces.
                switch(i)
                {
                    case 0:
                        faces[i].get(j).get(0).neighbours.add(faces[4].get(j).get(4));
                        faces[4].get(j).get(4).neighbours.add(faces[i].get(j).get(0));
                        break;
                    case 1:
                        faces[i].get(j).get(0).neighbours.add(faces[4].get(4).get(4-j));
                        faces[4].get(4).get(4-j).neighbours.add(faces[i].get(j).get(0));
                        break;
                    case 2:
                        faces[i].get(j).get(0).neighbours.add(faces[4].get(4-j).get(0));
                        faces[4].get(4-j).get(0).neighbours.add(faces[i].get(j).get(0));
                        break;
                    case 3:
                        faces[i].get(j).get(0).neighbours.add(faces[4].get(0).get(j));
                        faces[4].get(0).get(j).neighbours.add(faces[i].get(j).get(0));
                        break;
                }
                
                // Column 4 joins the edges of face 5 in the same way: column 0, row 4, column 4,
                // then row 0.
                switch(i)
                {
                    case 0:
                        faces[i].get(j).get(4).neighbours.add(faces[5].get(j).get(0));
                        faces[5].get(j).get(0).neighbours.add(faces[i].get(j).get(4));
                        break;
                    case 1:
                        faces[i].get(j).get(4).neighbours.add(faces[5].get(4).get(j));
                        faces[5].get(4).get(j).neighbours.add(faces[i].get(j).get(4));
                        break;
                    case 2:
                        faces[i].get(j).get(4).neighbours.add(faces[5].get(4-j).get(4));
                        faces[5].get(4-j).get(4).neighbours.add(faces[i].get(j).get(4));
                        break;
                    case 3:
                        faces[i].get(j).get(4).neighbours.add(faces[5].get(0).get(4-j));
                        faces[5].get(0).get(4-j).neighbours.add(faces[i].get(j).get(4));
                        break;
                }
            }
        }
        
        //set indiv. lights' bounding box
        for(int i=0;i<6;i++)
        {
            // Identity by default, which leaves face 4 unrotated.
            Quaternion rot = new Quaternion();
            
            //rotate each face's bounding boxes to its side of the cube
            switch(i)
            {
                case 0:
                    rot.setEulerAngles(0.0f, 90.0f, 0.0f);
                    break;
                case 1:
                    rot.setEulerAngles(-90.0f, 90.0f, 0.0f);
                    break;
                case 2:
                    rot.setEulerAngles(0.0f, -90.0f, 0.0f);
                    rot.mul(new Quaternion().setEulerAngles(180.0f, 0.0f, 0.0f));
                    break;
                case 3:                    
                    rot.setEulerAngles(90.0f, 90.0f, 0.0f);
                    break;
                case 4:
                    //do nothing
                    
                    break;
                case 5:
                    rot.setEulerAngles(0.0f, 180.0f, 0.0f);
                    break;
                default:
                    break;
            }
            
            Matrix4 rotationMat = new Matrix4(rot);
            for(int j=0;j<5;j++)
            {
                for(int k=0;k<5;k++)
                {
                    // translate post-multiplies, so the fresh box is first moved to the button's
                    // position and then turned by the transposed rotation, which is the inverse
                    // for a pure rotation. draw places faces with its own glRotatef calls, so any
                    // change to a face's orientation has to be made in both places.
                    faces[i].get(j).get(k).bb = buttonMesh.calculateBoundingBox().mul(new Matrix4(rotationMat).tra().translate(faces[i].get(j).get(k).position));
                }
            }
            
            
        }
        // Transposed like the boxes; handleTap multiplies each box by the inverse of this matrix
        // before the ray test.
        viewMat= new Matrix4(new Quaternion().setEulerAngles(0, -60.0f, 45.0f)).tra();
    }
    
    /**
     * Only the intro uses time. Before 3 s it cycles the ring pattern, from 3 s to 3.5 s it
     * shuffles the lights, and after that it ends the intro. Once intro is false, nothing happens
     * here.
     */
    public void update(float deltaTime)
    {
        if(intro)
        {
            introTime+=deltaTime;            
            
            // group cycles 0,1,2 once per introSpeed seconds. At 0.6 s: floor(0.6/0.25 % 3) =
            // floor(2.4) = 2.
            int group=(int)Math.floor((introTime/introSpeed)%3.0f);
            
            if(introTime<3.0f)
            {
                // Redraws only when the group changes. Group n lights ring n: 0 is the outer
                // border, 2 is the centre button.
                if(group!=currIntroGroup)
                {
                    currIntroGroup=group;
                    for(int i=0;i<6;i++)
                    {
                        for(int j=0;j<5;j++)
                        {
                            for(int k=0;k<5;k++)
                            {
                                // Lights (j, k) only when it lies on the border of the square that
                                // runs from group to 4-group. For example, group 1 lights the
                                // eight buttons with j and k in 1..3, leaving out the centre.
                                if(j>=currIntroGroup&&j<5-currIntroGroup&&k>=currIntroGroup&&k<5-currIntroGroup)
                                {
                                    if(j==currIntroGroup||k==currIntroGroup||4-j==currIntroGroup||4-k==currIntroGroup)
                                    {
                                            faces[i].get(j).get(k).on=true;
                                    }
                                    else
                                    {
                                        faces[i].get(j).get(k).on=false;
                                    }
                                }
                                else
                                {
                                    faces[i].get(j).get(k).on=false;
                                }
                            }
                        }
                    }
                    return;
                }
            }
            else if(introTime<3.5f)
            {
                // The ring pattern sets lights without counting them, so the board is cleared and
                // numLit zeroed before the first shuffle. Each later frame in this half second
                // shuffles again on top of the result.
                if(!randomized)
                {
                    for(int i=0;i<6;i++)
                    {
                        for(int j=0;j<5;j++)
                        {
                            for(int k=0;k<5;k++)
                            {
                                faces[i].get(j).get(k).on=false;
                            }
                        }
                    }
                    numLit=0;
                    
                    randomizeLights();   
                    randomized=true;
                    return;
                }
                
                randomizeLights();
            }
            else
            {
                // From here on, handleTap accepts taps.
                intro = false;
            }
        }
    }
    
    /**
     * Presses one button, with its neighbours, by flat index face*25 + row*5 + column; 69 is face
     * 2, row 3, column 4. Indices outside 0..149 are ignored.
     */
    public void toggleButton(int locationIndex)
    {
        if(locationIndex<150&&locationIndex>=0)
        {
            faces[locationIndex/25].get((locationIndex%25)/5).get(locationIndex%5).toggle();
        }
    }
    
    public void turnAllLightsOn()
    {
        for(int i=0;i<6;i++)
        {
            for(int j=0;j<5;j++)
            {
                for(int k=0;k<5;k++)
                {
                    faces[i].get(j).get(k).on=true;
                }
            }
        }
        // 6 faces × 25 buttons.
        numLit=150;
    }
    
    /**
     * Tests the ray against every button's box and keeps the hit whose box centre is nearest the
     * ray origin by squared distance, so the front button beats any box behind it. Nothing happens
     * during the intro or when no box is hit.
     */
    public void handleTap(Ray ray)
    {
        if(intro)
            return;
        LOButton firstButton = null;
        float closestDistance=Float.MAX_VALUE;
        Matrix4 invView = new Matrix4(viewMat).inv();
        for(int i=0;i<6;i++)
        {
            for(int j=0;j<5;j++)
            {
                for(int k=0;k<5;k++)
                {
                    // Copied so that mul, which changes the box it is called on, leaves the stored
                    // box untouched.
                    BoundingBox bb = new BoundingBox(faces[i].get(j).get(k).bb);
                    bb=bb.mul(invView);
                    if(Intersector.intersectRayBoundsFast(ray, bb))
                    {
                        float tempDis = bb.getCenter().dst2(ray.origin);
                        if(tempDis<closestDistance)
                        {
                            closestDistance=tempDis;
                            firstButton=faces[i].get(j).get(k);
                        }
                    }                    
                }
            }
        }
        if(firstButton!=null)
        {
            //toggle clicked and neighbour buttons
            if(normalToggleMode)
            {
                firstButton.toggle();
                if(game.soundEnabled)
                    beep.play();
                        
            }
            else
            {
                // Single-light mode leaves numLit unchanged.
                firstButton.on=!firstButton.on;
            }
            
        }
    }
    
    public void turnAllLightsOff()
    {
        for(int i=0;i<6;i++)
        {
            for(int j=0;j<5;j++)
            {
                for(int k=0;k<5;k++)
                {
                    faces[i].get(j).get(k).on=false;
                }
            }
        }
        numLit=0;
    }
    
    /**
     * Presses each of the 150 buttons with probability one half through toggle, so neighbours flip
     * too and numLit stays in step. Each press undoes itself, so pressing the same buttons again
     * would restore the prior state.
     */
    public void randomizeLights()
    {
        Random r = new Random();
        for(int i=0;i<6;i++)
        {
            for(int j=0;j<5;j++)
            {
                for(int k=0;k<5;k++)
                {                    
                    if(r.nextBoolean())
                        faces[i].get(j).get(k).toggle();
                }
            }
        }
    }
    
    /**
     * Draws the opaque cube body first, then enables alpha blending for the buttons. Each face
     * pushes the matrix, rotates and pops, so rotations never pile up between faces. Face 4 has no
     * case and is drawn unrotated.
     */
    public void draw()
    {        
        cubeTexture.bind();
        cubeMesh.render(GL10.GL_TRIANGLES);
        Gdx.gl.glEnable(GL10.GL_BLEND);
        Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        for(int i=0;i<6;i++)
        {
            Gdx.gl10.glPushMatrix();
            switch (i)
            {
                case 0:
                    Gdx.gl10.glRotatef(-90.0f, 1, 0,0);
                    break;
                case 1:
                    Gdx.gl10.glRotatef(90.0f, 0, 1,0);
                    Gdx.gl10.glRotatef(-90.0f, 0, 0,1);
                    break;
                case 2:
                    Gdx.gl10.glRotatef(90.0f, 1, 0,0);
                    Gdx.gl10.glRotatef(180.0f, 0, 0,1);
                    break;
                case 3:
                    Gdx.gl10.glRotatef(-90.0f, 0, 1,0);
                    Gdx.gl10.glRotatef(90.0f, 0, 0,1);
                    break;
                case 5:
                    Gdx.gl10.glRotatef(180.0f, 1, 0,0);
                    break;
            }
            for(int j=0;j<5;j++)
            {
                for(int k=0;k<5;k++)
                {
                    
                    faces[i].get(j).get(k).draw();
                }
            }
            Gdx.gl10.glPopMatrix();
        }
        
        Gdx.gl.glDisable(GL10.GL_BLEND);
    }
    
}
