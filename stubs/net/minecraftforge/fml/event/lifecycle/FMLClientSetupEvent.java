// Stand-in for Forge 47's FMLClientSetupEvent: posted on the mod bus after the common setup.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {

    /** Runs the work on the main thread; this stand-in loads on one thread, so at once. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
