// Stand-in for Forge 47's ServerStoppedEvent: posted on the game's bus once the server has stopped.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStoppedEvent extends Event {
}
