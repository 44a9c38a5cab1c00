// Stand-in for GeckoLib (GeoRenderer): not the real code, only what the mod uses.
package software.bernie.geckolib.renderer;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.GeckoLib;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/** What GeckoLib's renderers share. Nothing is drawn: a render loads the files, runs the animations and records the pass. */
public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    ResourceLocation getTextureLocation(T animatable);

    /** The last render: the files used and the pose transform in effect. */
    RenderPass getLastRender();

    record RenderPass(ResourceLocation model, ResourceLocation texture, ResourceLocation animations, Matrix4f pose) {
    }

    /** Checks the model, animation and texture files, runs the controllers and returns the pass. */
    static <T extends GeoAnimatable> RenderPass renderGeo(GeoModel<T> model, T animatable, ResourceLocation texture,
                                                          long instanceId, PoseStack poseStack, float partialTick,
                                                          boolean moving) {
        if (!GeckoLib.isInitialized()) {
            throw new IllegalStateException("GeckoLib.initialize() was not called");
        }
        ResourceLocation modelId = model.getModelResource(animatable);
        ResourceLocation animationId = model.getAnimationResource(animatable);
        GeckoLibCache.getModel(modelId);
        GeckoLibCache.getAnimations(animationId);
        GeckoLibCache.require(texture, "texture");
        model.handleAnimations(animatable, instanceId, new AnimationState<>(animatable, partialTick, moving));
        return new RenderPass(modelId, texture, animationId, new Matrix4f(poseStack.last()));
    }
}
