// Stand-in for GeckoLib (GeoBlockRenderer): not the real code, only what the mod uses.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/** Renders a GeckoLib block entity: centres the pose on the block, then runs its model. */
public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T>, GeoRenderer<T> {
    protected final GeoModel<T> model;
    private RenderPass lastRender;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public ResourceLocation getTextureLocation(T animatable) {
        return model.getTextureResource(animatable);
    }

    /** render */
    @Override
    public void m_6922_(T animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
                        int packedLight, int packedOverlay) {
        poseStack.pushPose();
        try {
            // Nothing is drawn in this stub: bufferSource, packedLight and packedOverlay go
            // unused, unlike GeckoLib, which renders the model's vertices into those buffers with
            // that light.
            poseStack.translate(0.5, 0, 0.5);
            lastRender = GeoRenderer.renderGeo(model, animatable, getTextureLocation(animatable),
                    System.identityHashCode(animatable), poseStack, partialTick, false);
        } finally {
            poseStack.popPose();
        }
    }

    @Override
    public RenderPass getLastRender() {
        return lastRender;
    }
}
