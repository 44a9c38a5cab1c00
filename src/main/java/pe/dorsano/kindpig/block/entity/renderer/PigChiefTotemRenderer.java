/*
 * Renders the totem block entity through GeckoLib, taking every geometry, texture and animation
 * path from PigChiefTotemModel.
 */
package pe.dorsano.kindpig.block.entity.renderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import pe.dorsano.kindpig.block.entity.PigChiefTotemBlockEntity;
import pe.dorsano.kindpig.client.model.PigChiefTotemModel;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class PigChiefTotemRenderer extends GeoBlockRenderer<PigChiefTotemBlockEntity> {

    /**
     * Each renderer instance builds its own model; the provider context is received but not passed
     * to the superclass.
     */
    public PigChiefTotemRenderer(BlockEntityRendererProvider.Context context) {
        super(new PigChiefTotemModel());
    }
}
