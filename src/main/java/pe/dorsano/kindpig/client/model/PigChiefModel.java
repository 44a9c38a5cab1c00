/*
 * Supplies GeckoLib resource paths for the boss. Geometry and animation paths are rebuilt on each
 * call, while getTextureResource always returns the open-eyed texture. getTextureForState holds
 * the state-driven choice, with the same order of checks as PigChiefRenderer.
 */
package pe.dorsano.kindpig.client.model;

import net.minecraft.resources.ResourceLocation;

import pe.dorsano.kindpig.entity.boss.PigChief;

import software.bernie.geckolib.model.GeoModel;

public class PigChiefModel extends GeoModel<PigChief> {

    private static final ResourceLocation TEXTURE_OPEN = new ResourceLocation("kindpig", "textures/entity/pigchief/pigchief_open.png");
    private static final ResourceLocation TEXTURE_CLOSE = new ResourceLocation("kindpig", "textures/entity/pigchief/pigchief_close.png");
    private static final ResourceLocation TEXTURE_ANGRY = new ResourceLocation("kindpig", "textures/entity/pigchief/pigchief_angry.png");

    @Override
    public ResourceLocation getModelResource(PigChief animatable) {
        // A new ResourceLocation is made per call; equal paths compare equal, so it names the same
        // resource each time.
        return new ResourceLocation("kindpig", "geo/pig_chief.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PigChief animatable) {
        // Usar una textura por defecto, la lógica dinámica estará en el renderer
        return TEXTURE_OPEN;
    }

    @Override
    public ResourceLocation getAnimationResource(PigChief animatable) {
        return new ResourceLocation("kindpig", "animations/pig_chief.animation.json");
    }

    /**
     * Anger outranks blinking: a boss that is angry, enraged or in phase 2 gets TEXTURE_ANGRY even
     * while blinking, and only a calm, blinking boss gets TEXTURE_CLOSE.
     */
    public ResourceLocation getTextureForState(PigChief entity) {
        // Only a phase of exactly 2 forces the angry texture; any other phase value falls through
        // to the blink check.
        if (entity.isAngry() || entity.isEnraged() || entity.getPhase() == 2) {
            return TEXTURE_ANGRY;
        } else if (entity.isBlinking()) {
            return TEXTURE_CLOSE;
        }
        return TEXTURE_OPEN;
    }
}
