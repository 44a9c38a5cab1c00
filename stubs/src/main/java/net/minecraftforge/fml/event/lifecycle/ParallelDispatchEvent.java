// Stand-in for Forge FML (lifecycle events): not the real code, only what the mod uses.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

/** A setup event whose enqueued work runs, in order, after every listener has seen it. */
public class ParallelDispatchEvent extends Event {
    private final List<Runnable> queue = new ArrayList<>();

    /** The returned future completes when the work has run. */
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        queue.add(() -> {
            work.run();
            done.complete(null);
        });
        return done;
    }

    /** Loader hook: runs the queued work; a failure propagates. */
    public void runQueuedWork() {
        List<Runnable> work = List.copyOf(queue);
        queue.clear();
        work.forEach(Runnable::run);
    }
}
