package pe.dorsano.kindpig.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import pe.dorsano.kindpig.client.model.KindPigModel;
import pe.dorsano.kindpig.entity.KindPig;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KindPigRenderer extends GeoEntityRenderer<KindPig> {

    // Texturas normales en Overworld
    private static final ResourceLocation TEXTURE_OPEN = new ResourceLocation("kindpig", "textures/entity/kindpig/kindpig_open.png");
    private static final ResourceLocation TEXTURE_CLOSE = new ResourceLocation("kindpig", "textures/entity/kindpig/kindpig_close.png");
    private static final ResourceLocation TEXTURE_ANGRY = new ResourceLocation("kindpig", "textures/entity/kindpig/kindpig_angry.png");

    // Texturas específicas para Nether
    private static final ResourceLocation TEXTURE_NETHER_OPEN = new ResourceLocation("kindpig", "textures/entity/kindpig/kindpig_open_nether.png");
    private static final ResourceLocation TEXTURE_NETHER_CLOSE = new ResourceLocation("kindpig", "textures/entity/kindpig/kindpig_close_nether.png");
    private static final ResourceLocation TEXTURE_NETHER_ANGRY = new ResourceLocation("kindpig", "textures/entity/kindpig/kindpig_angry_nether.png");

    public KindPigRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new KindPigModel());
        this.f_114477_ = 0.7F; // Radio de la sombra
    }

    /**
     * Celebrating outranks anger, as in KindPigModel, and anger outranks closed eyes, so an angry pig
     * never shows the blinking texture. The one celebrating texture serves both dimensions; each of
     * the other three states has a Nether variant chosen by isInNether().
     */
    @Override
    public ResourceLocation m_5478_(KindPig entity) {
        // Read once so every branch uses the same answer.
        boolean isNether = entity.isInNether();

        if (entity.isCelebrating()) {
            return KindPigModel.TEXTURE_CELEBRATING;
        } else if (entity.isAngry()) {
            return isNether ? TEXTURE_NETHER_ANGRY : TEXTURE_ANGRY;
        } else if (entity.areEyesClosed()) {
            return isNether ? TEXTURE_NETHER_CLOSE : TEXTURE_CLOSE;
        } else {
            return isNether ? TEXTURE_NETHER_OPEN : TEXTURE_OPEN;
        }
    }
}
