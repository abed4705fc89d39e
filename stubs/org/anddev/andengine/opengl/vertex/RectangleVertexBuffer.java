// Stand-in for the engine's vertex buffer: without OpenGL a sprite has no vertices to share.
package org.anddev.andengine.opengl.vertex;

public class RectangleVertexBuffer {
}
