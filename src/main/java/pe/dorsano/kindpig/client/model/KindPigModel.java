/*
 * Tells GeckoLib where the KindPig geometry, animation and texture live, with the texture picked
 * from the pig's current state on each lookup.
 */
package pe.dorsano.kindpig.client.model;

import net.minecraft.resources.ResourceLocation;

import pe.dorsano.kindpig.entity.KindPig;

import software.bernie.geckolib.model.GeoModel;

public class KindPigModel extends GeoModel<KindPig> {

    // Usamos archivos .json, compatibles con 1.20.1
    public static final ResourceLocation MODEL = new ResourceLocation("kindpig", "geo/kindpig.geo.json");
    /**
     * Geometry and animation are the same for every pig; only the texture varies.
     */
    public static final ResourceLocation ANIMATION = new ResourceLocation("kindpig", "animations/kindpig.animation.json");

    /**
     * These constants are public so KindPigRenderer can reuse the celebrating texture.
     */
    public static final ResourceLocation TEXTURE_NORMAL = new ResourceLocation("kindpig", "textures/entity/kindpig/kindpig_open.png");
    public static final ResourceLocation TEXTURE_ANGRY = new ResourceLocation("kindpig", "textures/entity/kindpig/kindpig_angry.png");
    public static final ResourceLocation TEXTURE_CELEBRATING = new ResourceLocation("kindpig", "textures/entity/kindpig/kindpig_celebrating.png");

    @Override
    public ResourceLocation getModelResource(KindPig animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(KindPig animatable) {
        // Celebrating is checked first, so a pig that is both celebrating and angry shows
        // TEXTURE_CELEBRATING; an angry pig gets TEXTURE_ANGRY, and any other state gets the
        // open-eyed texture.
        if (animatable.isCelebrating()) {
            return TEXTURE_CELEBRATING;
        }
        if (animatable.isAngry()) {
            return TEXTURE_ANGRY;
        }
        return TEXTURE_NORMAL;
    }

    @Override
    public ResourceLocation getAnimationResource(KindPig animatable) {
        return ANIMATION;
    }
}
