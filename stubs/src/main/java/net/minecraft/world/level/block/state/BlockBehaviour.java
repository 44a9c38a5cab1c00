// Stand-in for Minecraft (block settings and behaviour): not the real code, only what the mod uses.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.material.MapColor;

/** Base of Block: holds the settings the block was built with. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    /** Block settings, chained as the mod builds them. */
    public static class Properties {
        public MapColor mapColor = MapColor.NONE;
        public float destroyTime = 0.0F;
        public float explosionResistance = 0.0F;
        public ToIntFunction<BlockState> lightEmission = state -> 0;
        public boolean canOcclude = true;
        public boolean requiresCorrectTool = false;
        public boolean hasCollision = true;
        public boolean replaceable = false;
        public boolean isAir = false;

        /** of(): fresh default settings. */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** mapColor */
        public Properties m_284180_(MapColor color) {
            this.mapColor = color;
            return this;
        }

        /** strength: destroy time and explosion resistance (a negative time means unbreakable). */
        public Properties m_60978_(float strength) {
            this.destroyTime = strength;
            this.explosionResistance = Math.max(0.0F, strength);
            return this;
        }

        /** lightLevel: the light a state gives off. */
        public Properties m_60953_(ToIntFunction<BlockState> light) {
            this.lightEmission = light;
            return this;
        }

        /** noOcclusion: the block does not hide its neighbours and is not a full solid cube. */
        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        /** requiresCorrectToolForDrops */
        public Properties m_60999_() {
            this.requiresCorrectTool = true;
            return this;
        }

        /** Plants and the like: nothing to stand on or bump into, not solid, replaceable. */
        public Properties noCollission() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }

        public Properties air() {
            this.isAir = true;
            this.hasCollision = false;
            this.canOcclude = false;
            this.replaceable = true;
            return this;
        }
    }
}
