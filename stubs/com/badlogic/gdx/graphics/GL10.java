// Stand-in for libGDX's GL10: the GL ES 1.x constants the game uses, with OpenGL's values, and its
// calls as no-ops, since there is no renderer behind the stand-in.
package com.badlogic.gdx.graphics;

public interface GL10 {
    int GL_DEPTH_BUFFER_BIT = 0x0100;
    int GL_COLOR_BUFFER_BIT = 0x4000;
    int GL_TRIANGLES = 0x0004;
    int GL_TRIANGLE_FAN = 0x0006;
    int GL_SRC_ALPHA = 0x0302;
    int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
    int GL_LIGHTING = 0x0B50;
    int GL_LIGHT_MODEL_AMBIENT = 0x0B53;
    int GL_DEPTH_TEST = 0x0B71;
    int GL_BLEND = 0x0BE2;
    int GL_TEXTURE_2D = 0x0DE1;
    int GL_POSITION = 0x1203;
    int GL_AMBIENT_AND_DIFFUSE = 0x1602;
    int GL_LIGHT0 = 0x4000;

    default void glClear(int mask) {
    }

    default void glEnable(int cap) {
    }

    default void glDisable(int cap) {
    }

    default void glBlendFunc(int sfactor, int dfactor) {
    }

    default void glColor4f(float red, float green, float blue, float alpha) {
    }

    default void glPushMatrix() {
    }

    default void glPopMatrix() {
    }

    default void glTranslatef(float x, float y, float z) {
    }

    default void glRotatef(float angle, float x, float y, float z) {
    }

    default void glMultMatrixf(float[] m, int offset) {
    }

    default void glLightfv(int light, int pname, float[] params, int offset) {
    }

    default void glLightModelfv(int pname, float[] params, int offset) {
    }
}
