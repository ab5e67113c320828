package org.andengine.opengl.vbo;

/** AndEngine stand-in: the engine's buffer manager; this stand-in draws nothing, so it holds nothing. */
public class VertexBufferObjectManager {
}
