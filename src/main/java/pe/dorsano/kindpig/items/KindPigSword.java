package pe.dorsano.kindpig.items;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class KindPigSword extends SwordItem {
    // UUID para el modificador de knockback y velocidad de ataque
    private static final UUID ATTACK_KNOCKBACK_MODIFIER_ID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA4");
    private static final UUID ATTACK_SPEED_MODIFIER_ID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA5");
    
    // Variables para sistema de sweep (sin animación)
    private boolean isSweeping = false;
    private int sweepCooldown = 0;
    // Carga del golpe, leída antes de que el juego la reinicie (en m_7579_ ya vale casi 0)
    private float lastAttackStrength = 0.0f;
    
    public KindPigSword() {
        super(Tiers.DIAMOND, 12, -2.4f, new Item.Properties()
                .m_41503_(1650) // Durabilidad: 1650 usos
                .m_41497_(Rarity.RARE) // Rareza: raro
                .m_41486_()); // Resistente al fuego
    }
    
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // La KindPig Sword puede recibir encantamientos de espada
        return enchantment.f_44672_ == EnchantmentCategory.WEAPON ||
               enchantment.f_44672_ == EnchantmentCategory.BREAKABLE ||
               enchantment.f_44672_ == EnchantmentCategory.VANISHABLE;
    }
    
    @Override
    public int m_6473_() {
        return 15; // Encantabilidad de la espada (más alta que diamante)
    }
    
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        boolean result = super.m_7579_(stack, target, attacker);
        
        if (result && !attacker.m_9236_().m_5776_()) {
            // Sonido de ataque
            attacker.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                                   SoundEvents.f_12316_, SoundSource.PLAYERS, 0.7F, 0.9F);
            
            // Knockback manual más fuerte
            target.m_147240_(0.8f, attacker.m_20185_() - target.m_20185_(), 
                            attacker.m_20189_() - target.m_20189_());
            
            // Efecto de ralentización ocasional (30% chance)
            if (attacker.m_9236_().f_46441_.m_188501_() < 0.3f) {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0));
            }
            
            // SISTEMA DE SWEEP SIN ANIMACIÓN INTERNA
            // Sweep automático cuando el ataque está completamente cargado
            if (attacker instanceof Player) {
                
                // Sweep solo si el ataque está al 90% o más cargado
                if (lastAttackStrength > 0.9f) {
                    performMidGameSweepAttack(attacker, target);
                }
            }
            
            // PARTICULAS DE IMPACTO
            if (attacker.m_9236_() instanceof ServerLevel) {
                spawnMidGameImpactParticles(target);
            }
        }
        
        return result;
    }
    
    // Se llama al atacar, antes del golpe y de reiniciar la carga
    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        lastAttackStrength = player.m_36403_(0.5f);
        return false;
    }
    
    // Ataque de barrido frontal
    private void performMidGameSweepAttack(LivingEntity attacker, LivingEntity mainTarget) {
        if (!(attacker instanceof Player)) return;
        
        Player player = (Player) attacker;
        Level level = player.m_9236_();
        
        double sweepRange = 2.5;  // Rango lateral
        double sweepHeight = 2.5; // Altura
        double sweepDepth = 2.5;  // Profundidad frontal
        
        // Calcular posición del jugador y dirección de mirada
        Vec3 playerPos = player.m_20182_().m_82520_(0, player.m_20192_() * 0.5, 0);
        Vec3 lookVec = player.m_20154_();
        
        // Crear área rectangular extendida hacia donde mira el jugador
        AABB sweepArea = new AABB(
            playerPos.f_82479_ - sweepRange, 
            playerPos.f_82480_ - sweepHeight, 
            playerPos.f_82481_ - sweepRange,
            playerPos.f_82479_ + sweepRange, 
            playerPos.f_82480_ + sweepHeight, 
            playerPos.f_82481_ + sweepRange
        ).m_82369_(lookVec.m_82490_(sweepDepth));
        
        // Buscar entidades válidas
        List<LivingEntity> entities = level.m_6443_(LivingEntity.class, sweepArea, 
            entity -> entity != player && 
                     entity != mainTarget &&
                     entity.m_6084_() && 
                     !entity.m_7307_(player) &&
                     entity.m_20270_(player) <= sweepRange + sweepDepth);
        
        if (!entities.isEmpty()) {
            // Daño base del sweep (menor que el ataque principal)
            float sweepDamage = 10.0f;
            
            // Aplicar daño a todas las entidades en el área frontal real
            int entitiesHit = 0;
            for (LivingEntity entity : entities) {
                // Verificar si la entidad está en el cono frontal
                Vec3 toEntity = entity.m_20182_().m_82546_(playerPos).m_82541_();
                double dot = toEntity.m_82526_(lookVec);
                
                // Solo golpear entidades en la dirección que miramos (cono de 45 grados)
                if (dot > 0.7) { // Cos(45°) ≈ 0.7
                    // Calcular daño reducido por distancia
                    double distance = entity.m_20270_(player);
                    float distanceMultiplier = (float) Math.max(0.6, 1.0 - (distance / (sweepRange + sweepDepth)));
                    float finalDamage = sweepDamage * distanceMultiplier;
                    
                    entity.m_6469_(level.m_269111_().m_269075_(player), finalDamage);
                    entitiesHit++;
                    
                    // Knockback moderado para el sweep
                    entity.m_147240_(0.5f, 
                                   playerPos.f_82479_ - entity.m_20185_(), 
                                   playerPos.f_82481_ - entity.m_20189_());
                    
                    // Partículas reducidas para no saturar
                    if (level instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123797_, 
                                    entity.m_20208_(0.5), entity.m_20187_() + 0.5, entity.m_20262_(0.5),
                                    0, 0, 0.1, 0, 1.0);
                    }
                }
            }
            
            // Solo reproducir sonido si golpeamos a alguien
            if (entitiesHit > 0) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12317_, SoundSource.PLAYERS, 0.6F, 1.0F);
                
                // Marcar el sweep como activo durante unos ticks
                isSweeping = true;
                sweepCooldown = 3;
            }
        }
    }
    
    // Método que se ejecuta cada tick mientras la espada está en el inventario
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        super.m_6883_(stack, level, entity, slot, selected);
        
        // Contador del estado de sweep
        if (sweepCooldown > 0) {
            sweepCooldown--;
            if (sweepCooldown <= 0) {
                isSweeping = false;
            }
        }
        
        if (selected && entity instanceof Player) {
            Player player = (Player) entity;
            
            // Partículas ligeras en el cliente mientras se sostiene
            if (level.m_5776_() && player.f_19797_ % 20 == 0) { // Solo cada segundo
                level.m_7106_(ParticleTypes.f_123748_, 
                    player.m_20208_(0.3), player.m_20187_() + 0.5, player.m_20262_(0.3),
                    0, 0.05, 0);
            }
        }
    }
    
    // HABILIDAD ESPECIAL
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        if (!level.m_5776_()) {
            // Verificar cooldown de 60 segundos (1200 ticks)
            if (!player.m_36335_().m_41519_(this)) {
                // Activar habilidad especial
                player.m_36335_().m_41524_(this, 1200); // 60 segundos
                
                // Efectos de la habilidad especial
                player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 120, 0)); // Fuerza 6 segundos
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 120, 0)); // Velocidad 6 segundos
                player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 0)); // Resistencia 5 segundos
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 0));   // Regeneración 3 segundos
                
                // Sonidos de activación de habilidad
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12316_, SoundSource.PLAYERS, 1.0F, 0.7F);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11871_, SoundSource.PLAYERS, 0.5F, 1.2F);
                
                // Partículas de energía área
                if (level instanceof ServerLevel serverLevel) {
                    for (int i = 0; i < 8; i++) {
                        serverLevel.m_8767_(ParticleTypes.f_123748_,
                            player.m_20208_(0.5), player.m_20187_() + 1.0, player.m_20262_(0.5),
                            0, 0, 0.1, 0, 1.0);
                    }
                }
                
                // Mensaje de activación
                player.m_5661_(Component.m_237115_("message.kindpig.sword_energy")
                    .m_130940_(ChatFormatting.GOLD), true);
                player.m_5661_(Component.m_237115_("message.kindpig.sword_energy.cooldown")
                    .m_130940_(ChatFormatting.YELLOW), false);
                
            }
        } else {
            // Mostrar el porcentaje de cooldown restante
            if (level.m_5776_() && player.m_36335_().m_41519_(this)) {
                int remaining = (int)(player.m_36335_().m_41521_(this, 0.0f) * 100.0f);
                player.m_5661_(Component.m_237110_("message.kindpig.sword_cooldown", remaining)
                    .m_130940_(ChatFormatting.RED), true);
            }
        }
        
        return InteractionResultHolder.m_19090_(stack);
    }
    
    // Modificadores de ataque en la mano principal
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        Multimap<Attribute, AttributeModifier> multimap = super.m_7167_(equipmentSlot);
        
        if (equipmentSlot == EquipmentSlot.MAINHAND) {
            multimap = HashMultimap.create(multimap);
            
            // Knockback base aumentado
            multimap.put(Attributes.f_22282_, new AttributeModifier(ATTACK_KNOCKBACK_MODIFIER_ID, 
                "KindPig Sword knockback", 0.8, AttributeModifier.Operation.ADDITION)); // +0.8 knockback
            
            // Velocidad de ataque ligeramente reducida
            multimap.put(Attributes.f_22283_, new AttributeModifier(ATTACK_SPEED_MODIFIER_ID, 
                "KindPig Sword speed", -0.1f, AttributeModifier.Operation.ADDITION)); // -0.1 velocidad
        }
        
        return multimap;
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        
        tooltip.add(Component.m_237113_("§6════════════§r"));
        tooltip.add(Component.m_237115_("item.kindpig.kindpig_sword").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
        tooltip.add(Component.m_237113_("§7• ").m_7220_(Component.m_237115_("tooltip.damage")).m_7220_(Component.m_237113_(": §c12 ❤ ").m_7220_(Component.m_237115_("tooltip.damage.comparison"))));
        tooltip.add(Component.m_237113_("§7• ").m_7220_(Component.m_237115_("tooltip.kindpig_sword.sweep")));
        tooltip.add(Component.m_237113_("§7• ").m_7220_(Component.m_237115_("tooltip.kindpig_sword.knockback")));
        tooltip.add(Component.m_237113_("§7• ").m_7220_(Component.m_237115_("tooltip.kindpig_sword.slow")));
        tooltip.add(Component.m_237113_("§7• ").m_7220_(Component.m_237115_("tooltip.kindpig_sword.ability")).m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
        tooltip.add(Component.m_237115_("tooltip.kindpig_sword.ability.use"));
        tooltip.add(Component.m_237115_("tooltip.kindpig_sword.ability.effects"));
        tooltip.add(Component.m_237115_("tooltip.kindpig_sword.ability.cooldown"));
        tooltip.add(Component.m_237113_("§6════════════§r"));
        tooltip.add(Component.m_237115_("tooltip.kindpig_sword.flavor"));
    }
    
    // Método helper para partículas de impacto
    private void spawnMidGameImpactParticles(LivingEntity target) {
        Level level = target.m_9236_();
        if (level instanceof ServerLevel serverLevel) {
            // Solo 3 partículas por impacto (más sutil)
            for (int i = 0; i < 3; i++) {
                serverLevel.m_8767_(ParticleTypes.f_123797_, 
                    target.m_20208_(0.4), target.m_20187_() + 0.5, target.m_20262_(0.4),
                    0, (level.f_46441_.m_188500_() - 0.5) * 0.1, 0.1, (level.f_46441_.m_188500_() - 0.5) * 0.1, 1.0);
            }
        }
    }
    
    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        return ToolActions.DEFAULT_SWORD_ACTIONS.contains(toolAction);
    }
    
    @Override
    public int getMaxDamage(ItemStack stack) {
        return 1650; // 1650 usos
    }
    
    @Override
    public boolean m_5812_(ItemStack stack) {
        return stack.m_41793_();
    }
    
    @Override
    public Rarity m_41460_(ItemStack stack) {
        return Rarity.RARE; // Rareza: raro
    }
    
    @Override
    public boolean m_41475_() {
        return true;
    }
    
    // Permitir aplicar encantamientos de libros a la espada
    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true; // Permite aplicar cualquier encantamiento de libro
    }
    
    // Permitir reparación con materiales compatibles
    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repairItem) {
        // Permitir reparar con lingotes de hierro, lingotes de oro o diamantes
        return repairItem.m_41720_() == Items.f_42416_ || // Lingote de hierro
               repairItem.m_41720_() == Items.f_42417_ || // Lingote de oro
               repairItem.m_41720_() == Items.f_42415_; // Diamante
    }
}
