// Stand-in for GeckoLib (AnimatableManager): not the real code, only what the mod uses.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** The animation controllers of one animatable object, by name. */
public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>());
        animatable.registerControllers(registrar);
        for (AnimationController<? extends GeoAnimatable> c : registrar.controllers()) {
            // Two controllers with the same name throw here in this stub, while GeckoLib's manager
            // keeps the last one added under that name.
            if (controllers.put(c.getName(), (AnimationController<T>) c) != null) {
                throw new IllegalArgumentException("Duplicate animation controller name " + c.getName());
            }
        }
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return Collections.unmodifiableMap(controllers);
    }

    /** Collects the controllers an animatable adds in registerControllers. */
    public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (AnimationController<?> c : controllers) {
                if (c == null) {
                    throw new IllegalArgumentException("Null animation controller");
                }
                this.controllers.add(c);
            }
            return this;
        }
    }
}
