// Stand-in for ComputerCraft's IPeripheral: a block a computer can talk to.
package dan200.computercraft.api.peripheral;

import org.jetbrains.annotations.Nullable;

public interface IPeripheral {

    String getType();

    boolean equals(@Nullable IPeripheral other);
}
