package pe.dorsano.kindpig.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import pe.dorsano.kindpig.client.model.PigChiefModel;
import pe.dorsano.kindpig.entity.boss.PigChief;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PigChiefRenderer extends GeoEntityRenderer<PigChief> {

    private static final ResourceLocation TEXTURE_OPEN = new ResourceLocation("kindpig", "textures/entity/pigchief/pigchief_open.png");
    private static final ResourceLocation TEXTURE_CLOSE = new ResourceLocation("kindpig", "textures/entity/pigchief/pigchief_close.png");
    private static final ResourceLocation TEXTURE_ANGRY = new ResourceLocation("kindpig", "textures/entity/pigchief/pigchief_angry.png");

    public PigChiefRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PigChiefModel());
        this.f_114477_ = 2.5F; // Sombra más grande para el jefe
    }

    /**
     * The pose stack is changed before delegating to super, so everything super draws sees the
     * factor. At 0.5 versus 1.5, the m_6162_ case is one third the size of the other.
     */
    @Override
    public void m_7392_(PigChief entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        if (entity.m_6162_()) {
            poseStack.m_85841_(0.5F, 0.5F, 0.5F);
        } else {
            poseStack.m_85841_(1.5F, 1.5F, 1.5F);
        }
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /**
     * Phase 2 forces the angry texture even when neither anger flag is set. Blinking shows only
     * when no anger condition holds.
     */
    @Override
    public ResourceLocation m_5478_(PigChief entity) {
        // Lógica para cambiar la textura basada en el estado del jefe
        if (entity.isAngry() || entity.isEnraged() || entity.getPhase() == 2) {
            return TEXTURE_ANGRY;
        } else if (entity.isBlinking()) {
            return TEXTURE_CLOSE;
        }
        return TEXTURE_OPEN;
    }

    @Override
    protected float getDeathMaxRotation(PigChief animatable) {
        // Devolver 0 para evitar que el cuerpo se incline o gire al morir.
        return 0.0F;
    }

    @Override
    public float getMotionAnimThreshold(PigChief animatable) {
        // Umbral muy bajo para que cualquier mínimo movimiento active la animación de caminar/atacar.
        return 0.005F;
    }
}
