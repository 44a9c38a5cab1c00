/*
 * Maps the totem block entity to fixed GeckoLib geometry, texture and animation paths, the same
 * for every totem whatever its state.
 */
package pe.dorsano.kindpig.client.model;

import net.minecraft.resources.ResourceLocation;

import pe.dorsano.kindpig.block.entity.PigChiefTotemBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public class PigChiefTotemModel extends GeoModel<PigChiefTotemBlockEntity> {

    @Override
    public ResourceLocation getModelResource(PigChiefTotemBlockEntity animatable) {
        return new ResourceLocation("kindpig", "geo/pigchief_totem.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PigChiefTotemBlockEntity animatable) {
        // The texture is read from the textures/block folder, unlike the entity textures used by
        // the other models.
        return new ResourceLocation("kindpig", "textures/block/pigchief_totem_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(PigChiefTotemBlockEntity animatable) {
        return new ResourceLocation("kindpig", "animations/pigchief_totem.animation.json");
    }
}
