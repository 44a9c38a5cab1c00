package pe.dorsano.kindpig.items.food;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Food item whose extra effects, healing and sound are applied after eating, on top of the effects
 * in its food properties.
 */
public class RoastHamItem extends Item {
    
    public RoastHamItem() {
        super(new Properties()
                .m_41497_(Rarity.EPIC) // Rareza épica
                .m_41487_(8) // Stack de 8
                .m_41489_(new FoodProperties.Builder()
                        .m_38760_(16) // Cura la mayoría del hambre
                        .m_38758_(1.8f) // Saturación alta
                        .effect(() -> new MobEffectInstance(MobEffects.f_19605_, 400, 1), 1.0f) // Regeneración II por 20s
                        .effect(() -> new MobEffectInstance(MobEffects.f_19606_, 1200, 0), 1.0f) // Resistencia I por 60s
                        .m_38757_() // Es carne
                        .m_38765_() // Se puede consumir siempre
                        .m_38767_()));
    }
    
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // The base call runs first and its result is what gets returned, so the extras below never
        // replace the normal eating result.
        ItemStack itemstack = super.m_5922_(stack, level, entity);
        
        // Only players get the extras; any other entity that eats it gets just the base result.
        if (!level.m_5776_() && entity instanceof Player player) {
            // Efectos poderosos para el jugador
            player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 2400, 3)); // Absorción IV por 2 minutos!
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 6000, 0)); // Resistencia al fuego por 5 minutos
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 1200, 0)); // Fuerza I por 1 minuto
            player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 1200, 0)); // Rapidez I por 1 minuto
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1200, 0)); // Velocidad I por 1 minuto
            
            // Curar hasta 4 corazones sin pasar de la vida máxima
            float maxHealAmount = 8.0f; // +4 corazones
            float currentHealth = player.m_21223_();
            float maxHealth = player.m_21233_();
            
            // Heals at most 8 points and never past the maximum. At 14 of 20 it heals 6, up to 20;
            // at 5 of 20 it heals 8, up to 13. At full health it sets nothing.
            if (currentHealth < maxHealth) {
                float healAmount = Math.min(maxHealAmount, maxHealth - currentHealth);
                player.m_21153_(currentHealth + healAmount);
            }
            
            // Pequeña posibilidad de hambre (30%)
            if (level.f_46441_.m_188501_() < 0.3f) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 300, 1)); // Hambre II por 15s
            }
            
            // Partículas y sonido
            level.m_46796_(2007, player.m_20183_(), 0xFFD700);
            // The pitch is 0.8 plus a random share of 0.4, so each eating sound differs a little.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12321_, SoundSource.PLAYERS, 1.0f, 0.8f + level.f_46441_.m_188501_() * 0.4f);
        }
        
        return itemstack;
    }
    
    @Override
    public int m_8105_(ItemStack stack) {
        return 64; // Tiempo más largo para consumir (el doble que una manzana dorada)
    }
    
    @Override
    public boolean m_5812_(ItemStack stack) {
        return true; // Siempre brilla
    }
    
    @Override
    public Component m_7626_(ItemStack stack) {
        return Component.m_237113_("§6§lJamón Asado Épico"); // Nombre dorado en negrita
    }
    
    /**
     * These lines are fixed text and are not read from the effects above, so changing a duration
     * or level means editing them too.
     */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        
        tooltip.add(Component.m_237113_("§7Efectos al consumir:"));
        tooltip.add(Component.m_237113_("§a✓ Absorción IV (2:00)"));
        tooltip.add(Component.m_237113_("§a✓ Regeneración II (0:20)"));
        tooltip.add(Component.m_237113_("§a✓ Resistencia I (1:00)"));
        tooltip.add(Component.m_237113_("§a✓ Resistencia al Fuego (5:00)"));
        tooltip.add(Component.m_237113_("§a✓ Fuerza I (1:00)"));
        tooltip.add(Component.m_237113_("§a✓ Rapidez I (1:00)"));
        tooltip.add(Component.m_237113_("§a✓ Velocidad I (1:00)"));
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("§c⚠️ 30% de hambre después (0:15)"));
        tooltip.add(Component.m_237113_("§eAlimento Épico - Consume con estrategia"));
    }
}
