// Stand-in for Minecraft client (EntityRendererProvider): not the real code, only what the mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

/** Makes the renderer of an entity type. */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    /** create */
    EntityRenderer<T> m_174009_(Context context);

    /** What renderers are built with; the stand-in needs nothing in it. */
    class Context {
    }
}
