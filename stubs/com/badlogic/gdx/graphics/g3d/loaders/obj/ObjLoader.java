// Stand-in for libGDX's old ObjLoader: parsing hands on to de.javagl obj; the mesh holds each
// vertex's position and texture coordinates.
package com.badlogic.gdx.graphics.g3d.loaders.obj;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;

import de.javagl.obj.Obj;
import de.javagl.obj.ObjData;
import de.javagl.obj.ObjReader;
import de.javagl.obj.ObjUtils;

import java.io.IOException;
import java.io.InputStream;

public class ObjLoader {
    public static Mesh loadObj(InputStream in, boolean flipV) {
        Obj obj;
        try {
            obj = ObjUtils.convertToRenderable(ObjReader.read(in));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't read OBJ model", e);
        }
        float[] positions = ObjData.getVerticesArray(obj);
        float[] texCoords = ObjData.getTexCoordsArray(obj, 2, flipV);
        int count = obj.getNumVertices();
        float[] vertices = new float[count * 5];
        for (int i = 0; i < count; i++) {
            System.arraycopy(positions, i * 3, vertices, i * 5, 3);
            // Without texture coordinates the two slots stay zero; libGDX's loader leaves that
            // attribute out instead, and keeps normals, which this drops.
            if (texCoords.length > 0)
                System.arraycopy(texCoords, i * 2, vertices, i * 5 + 3, 2);
        }
        Mesh mesh = new Mesh(true, count, 0, new VertexAttribute(0, 3, "a_position"),
                new VertexAttribute(3, 2, "a_texCoords"));
        mesh.setVertices(vertices);
        return mesh;
    }
}
