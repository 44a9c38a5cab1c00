// Stand-in for GeckoLib (GeoEntityRenderer): not the real code, only what the mod uses.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/** Renders a GeckoLib entity: turns the pose by the body yaw (and the death tilt), then runs its model. */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    private RenderPass lastRender;

    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    /** getTextureLocation: the model's texture unless a subclass picks another. */
    @Override
    public ResourceLocation m_5478_(T animatable) {
        return model.getTextureResource(animatable);
    }

    @Override
    public ResourceLocation getTextureLocation(T animatable) {
        return m_5478_(animatable);
    }

    /** Degrees a dead entity tips over by. */
    protected float getDeathMaxRotation(T animatable) {
        return 90f;
    }

    /** Horizontal speed above which the entity counts as moving for its animations. */
    public float getMotionAnimThreshold(T animatable) {
        return 0.015f;
    }

    /** render */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        try {
            poseStack.last().rotateY((float) Math.toRadians(180f - entityYaw));
            if (entity instanceof LivingEntity living && living.m_21223_() <= 0) {
                poseStack.last().rotateZ((float) Math.toRadians(getDeathMaxRotation(entity)));
            }
            boolean moving = entity.m_20184_().m_165924_() > getMotionAnimThreshold(entity);
            lastRender = GeoRenderer.renderGeo(model, entity, m_5478_(entity), entity.m_19879_(), poseStack,
                    partialTick, moving);
        } finally {
            poseStack.popPose();
        }
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public RenderPass getLastRender() {
        return lastRender;
    }
}
