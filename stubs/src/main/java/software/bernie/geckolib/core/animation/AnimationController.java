// Stand-in for GeckoLib (AnimationController): not the real code, only what the mod uses.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;

/**
 * Runs its handler when processed (on render) and keeps the animation the handler set. Each set animation is
 * looked up in the model's animation file; a name the file does not hold is an error. Nothing is drawn or timed.
 */
public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentRawAnimation;
    private RawAnimation resolvedRawAnimation;
    private QueuedAnimation currentAnimation;
    private double animationSpeed = 1.0;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    /** Sets the animation to play; setting the same one again keeps it playing. */
    public void setAnimation(RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        currentRawAnimation = rawAnimation;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    /** The animation playing (resolved from the model's file at the last process), or null. */
    public QueuedAnimation getCurrentAnimation() {
        return currentAnimation;
    }

    public void setAnimationSpeed(double speed) {
        this.animationSpeed = speed;
    }

    public void stop() {
        currentRawAnimation = null;
        resolvedRawAnimation = null;
        currentAnimation = null;
    }

    /** Runs the handler with {@code state}, then resolves the animation it set against {@code model}'s file. */
    public PlayState process(GeoModel<T> model, AnimationState<T> state) {
        state.withController(this);
        PlayState result = stateHandler.handle(state);
        if (result == PlayState.STOP) {
            stop();
            return result;
        }
        if (currentRawAnimation != null && !currentRawAnimation.equals(resolvedRawAnimation)) {
            List<QueuedAnimation> queue = new ArrayList<>();
            for (RawAnimation.Stage stage : currentRawAnimation.getAnimationStages()) {
                Animation animation = model.getAnimation(animatable, stage.animationName());
                if (animation == null) {
                    throw new IllegalStateException("Unable to find animation: " + stage.animationName() + " in "
                            + model.getAnimationResource(animatable) + " (controller " + name + ")");
                }
                Animation.LoopType loop = stage.loopType() == Animation.LoopType.DEFAULT ? animation.loopType() : stage.loopType();
                queue.add(new QueuedAnimation(animation, loop));
            }
            currentAnimation = queue.get(0);
            resolvedRawAnimation = currentRawAnimation;
        }
        return result;
    }

    /** An animation from the file with the loop type it plays with. */
    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
