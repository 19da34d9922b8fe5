/*
 * One light of the cube puzzle. It holds its on state, plus a neighbour list and picking box that
 * Cube.initialize fills in, and a reference back to its Cube, whose numLit it keeps in step. The
 * mesh and textures it draws with belong to the Cube.
 */
package com.Brilevex.LightsOff3d.Objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

import java.util.ArrayList;

public class LOButton
{
    public BoundingBox bb;
    public boolean on;
    public ArrayList<LOButton> neighbours;
    public Matrix4 faceOrientation;
    public Cube cube;
    public Vector3 position;
    Mesh buttonMesh;
    Texture btnTexture;
    Texture texOn, texOff;
    
    public LOButton(Cube callingCube, Vector3 pos,Mesh btnMesh,Texture tOn,Texture tOff)
    {
        on=false;
        faceOrientation = new Matrix4();
        neighbours = new ArrayList<LOButton>(4);
        cube=callingCube;
        position=pos;
        buttonMesh = btnMesh;
        texOn = tOn;
        texOff = tOff;
    }
    
    /**
     * Flips this light and each neighbour once, adding or taking one from numLit per flip. A press
     * on a button with four neighbours therefore changes five lights.
     */
    public void toggle()
    {
        on = !on;
        
        if(on)
            cube.numLit++;
        else
            cube.numLit--;
        
        for(int i=0;i<neighbours.size();i++)
        {
            neighbours.get(i).on=!neighbours.get(i).on;
            if(neighbours.get(i).on)
                cube.numLit++;
            else
                cube.numLit--;
        }
    }
    
    /**
     * Translates inside whatever face rotation Cube.draw has pushed, then restores the matrix.
     */
    public void draw()
    {
        Gdx.gl10.glPushMatrix();
        Gdx.gl10.glTranslatef(position.x, position.y, position.z);
        if(on)
            texOn.bind();
        else
            texOff.bind();
        buttonMesh.render(GL10.GL_TRIANGLES);
        Gdx.gl10.glPopMatrix();
    }
}
