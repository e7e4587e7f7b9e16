/*
 * Holds the GL helpers every drawable part uses. LoadProgram builds and links the shader program,
 * and loadTexture uploads a drawable and reports its pixel size. drawTexture writes one quad into
 * shared static buffers and draws it with the attribute and uniform locations and matrices it
 * reads from the renderer. Because those buffers are static and rewritten on every draw, all
 * drawing must stay on the one GL thread, in sequence.
 */
package com.prirelia.xyzqx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Shader, texture and quad helpers that every component shares. A texture is kept as
 * {id, width, height}; a quad is drawn in game coordinates (800x480, origin top left, y down).
 */
public class OpenGLUtils {
	// Filled per draw on the GL thread: x, y, z of four corners, then their texture coordinates
	private static final FloatBuffer vertices = ByteBuffer.allocateDirect(12 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	/**
	 * Corner order matches the vertex order in drawTexture: (0,0) goes to the quad's top-left game
	 * corner, (0,1) to bottom-left, (1,0) to top-right and (1,1) to bottom-right. After the put
	 * the position is 8, which is why drawTexture rewinds it.
	 */
	private static final FloatBuffer texCoords = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
			.put(new float[] { 0, 0, 0, 1, 1, 0, 1, 1 });

	/**
	 * Needs a current GL context. A compile error in either shader, or a failed link, throws a
	 * RuntimeException that carries GL's info log.
	 */
	public static int LoadProgram(String vertexShader, String fragmentShader) {
		int program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexShader));
		GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
		GLES20.glLinkProgram(program);
		int[] status = new int[1];
		GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
		// A link status of 0 means failure.
		if (status[0] == 0) throw new RuntimeException("Program link failed: " + GLES20.glGetProgramInfoLog(program));
		return program;
	}

	private static int loadShader(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		int[] status = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
		if (status[0] == 0) throw new RuntimeException("Shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
		return shader;
	}

	/** Uploads a drawable and answers {texture id, width, height}; the size is the quad's size in the game. */
	public static int[] loadTexture(Context context, int resId) {
		// The width and height reported later come from this decoded bitmap, so density scaling of
		// the resource changes the quad's size in the game.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		int[] id = new int[1];
		GLES20.glGenTextures(1, id, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id[0]);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		// Uploads into the texture bound just above, so the bind must come first.
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		// The size must be read before recycle, because the bitmap can't be used afterwards.
		int[] texture = { id[0], bitmap.getWidth(), bitmap.getHeight() };
		bitmap.recycle();
		return texture;
	}

	public static void deleteTexture(int[] texture) {
		// Only element 0, the texture id, is deleted, because the count is 1 and the offset is 0.
		GLES20.glDeleteTextures(1, texture, 0);
	}

	public static void drawTexture(GL2GameSurfaceRenderer renderer, int[] texture, float x, float y, int layer, float alpha) {
		// Draws at the texture's own pixel size; element 1 is the width and element 2 the height.
		drawTexture(renderer, texture[0], x, y, texture[1], texture[2], layer, alpha);
	}

	/** Draws a textured quad with its top-left corner at game point (x, y); layer 1 draws over layer 0. */
	public static void drawTexture(GL2GameSurfaceRenderer renderer, int textureId, float x, float y, float width,
			float height, int layer, float alpha) {
		// The view matrix mirrors both axes, so game point (x, y) is world point (-x, -y).
		float z = -layer;
		vertices.clear();
		// Example: x=10, y=20, width=24, height=24 on layer 0 gives (-10,-20,0), (-10,-44,0),
		// (-34,-20,0), (-34,-44,0), and the triangle strip joins them into two triangles.
		vertices.put(new float[] { -x, -y, z, -x, -y - height, z, -x - width, -y, z, -x - width, -y - height, z }).position(0);
		texCoords.position(0);
		// The combined matrix is rebuilt on every draw from the renderer's current projection and
		// view.
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fViewMatrix, 0);
		GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
		GLES20.glUniform1f(renderer.iAlpha, alpha);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		// The sampler reads texture unit 0, the unit activated and bound just above.
		GLES20.glUniform1i(renderer.iTexLoc, 0);
		GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 0, vertices);
		GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 0, texCoords);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}
}
