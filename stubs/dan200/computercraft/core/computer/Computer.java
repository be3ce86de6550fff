// Stand-in for a ComputerCraft computer: beside a block, it asks the block entity on one side for
// its peripheral and calls the peripheral's Lua functions by name with Lua values. A function marked
// mainThread is queued for the server's next tick, as ComputerCraft does, and its call answers a
// future of its result.
package dan200.computercraft.core.computer;

import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;

import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.Capability;

public record Computer(Level level, BlockPos pos) {

    public static final Capability<IPeripheral> CAPABILITY_PERIPHERAL = new Capability<>(IPeripheral.class.getName());

    /** The peripheral on that side of the computer, or null where there is none. */
    public IPeripheral peripheral(Direction side) {
        BlockEntity be = level.m_7702_(pos.relative(side));
        return be == null ? null : be.getCapability(CAPABILITY_PERIPHERAL, side.m_122424_()).orElse(null);
    }

    /** Calls a Lua function; Lua numbers are doubles, passed to int parameters as integers. */
    public Object call(IPeripheral peripheral, String function, Object... args) throws ReflectiveOperationException {
        for (Method method : peripheral.getClass().getMethods()) {
            if (!method.getName().equals(function) || !method.isAnnotationPresent(LuaFunction.class)) continue;
            Object[] values = args.clone();
            for (int i = 0; i < values.length; i++) {
                if (method.getParameterTypes()[i] == int.class) values[i] = (int) (double) (Double) values[i];
            }
            if (!method.getAnnotation(LuaFunction.class).mainThread()) return method.invoke(peripheral, values);
            CompletableFuture<Object> result = new CompletableFuture<>();
            ((ServerLevel) level).work.add(() -> {
                try {
                    result.complete(method.invoke(peripheral, values));
                } catch (ReflectiveOperationException e) {
                    result.completeExceptionally(e);
                }
            });
            // This returns a future at once; in ComputerCraft the Lua caller waits for the
            // main-thread result instead.
            return result;
        }
        throw new NoSuchMethodException("No such method " + function);
    }
}
