// Stand-in for Forge EventBus (IEventBus): not the real code, only what the mod uses.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods; an instance registers its instance ones. */
    void register(Object target);

    /** Listens for the event type resolved from the consumer's generic argument. */
    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer);

    /** Calls every matching listener; returns true when the event ended up cancelled. */
    boolean post(Event event);
}
