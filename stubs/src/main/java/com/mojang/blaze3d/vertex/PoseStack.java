// Stand-in for blaze3d (matrix stack): not the real code, only what the mod uses.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import java.util.ArrayDeque;
import java.util.Deque;

/** A stack of transforms; the top one is changed by scale/translate and read back with last(). */
public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Matrix4f());
    }

    public void pushPose() {
        stack.push(new Matrix4f(stack.peek()));
    }

    public void popPose() {
        if (stack.size() == 1) {
            throw new IllegalStateException("PoseStack underflow");
        }
        stack.pop();
    }

    /** scale(x, y, z) on the top transform. */
    public void m_85841_(float x, float y, float z) {
        stack.peek().scale(x, y, z);
    }

    public void translate(double x, double y, double z) {
        stack.peek().translate((float) x, (float) y, (float) z);
    }

    /** The top transform (live). */
    public Matrix4f last() {
        return stack.peek();
    }

    /** The scale factors of the top transform. */
    public Vector3f scale() {
        return stack.peek().getScale(new Vector3f());
    }
}
