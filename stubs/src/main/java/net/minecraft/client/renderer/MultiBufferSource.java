// Stand-in for Minecraft client (MultiBufferSource): not the real code, only what the mod uses.
package net.minecraft.client.renderer;

/** Where vertices would be written; the stand-in draws nothing, so it has no members. */
public interface MultiBufferSource {
}
