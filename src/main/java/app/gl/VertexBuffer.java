package app.gl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Creates one static GL array buffer and uploads eight floats of vertex data into it. The
 * constructor must run on a thread with a current GL context.
 */
public final class VertexBuffer extends BaseBuffer {
    public VertexBuffer(){
        final int[] buffers = new int[1];
        GLES20.glGenBuffers(1, buffers, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferId = buffers[0]);
        FloatBuffer buffer = FloatBuffer.allocate(8);
        // Rewinding to position 0 lets glBufferData read the data from the start.
        buffer.put(vertices).position(0);
        // 8 floats of 4 bytes each
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 32, buffer, GLES20.GL_STATIC_DRAW);

    }
}
